/*
 * Loads the full content of one knowledge item off the UI thread, then opens
 * KnowledgeInfoActivity_ on it. onPreExecute turns on the owner's progress spinner. doInBackground
 * validates the id and keyword and calls searchContent through the owner's rest client.
 * onPostExecute checks the result with the owner's helpers, opens the first item and turns the
 * spinner off. All UI work goes through owner.context, which must be a SherlockActivity.
 */
package zalnevia.mobile.school.data;

import android.os.AsyncTask;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;

import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.ChKlItemBase;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.knowledge.KnowledgeInfoActivity_;
import zalnevia.mobile.school.util.StringUtils;

/**
 * 异步的加载知识信息内容的任务
 */
class KnowledgeInfoLoadTask extends AsyncTask<SearchBean, Void, SearchBean> {

    final KnowledgeSearchBean owner;

    KnowledgeInfoLoadTask(KnowledgeSearchBean owner) {
        this.owner = owner;
    }

    /**
     * Reads only searchBeans[0], so execute needs at least one argument. Fills a new SearchBean
     * rather than the input. A missing id or keyword returns the bean with only an exception and
     * no request made. A RestClientException likewise returns it with only an exception.
     */
    protected SearchBean queryKnowledge(SearchBean[] searchBeans) {
        SearchBean searchBean = new SearchBean();
        RestBaseResult<SearchBean> result;
        if (searchBeans[0] == null || StringUtils.isEmpty(searchBeans[0].getId()) ||
                StringUtils.isEmpty(searchBeans[0].getKeyword())) {
            searchBean.setException(new SystemException("得到知识内容数据错误!"));
            return searchBean;
        }
        // Copied so that showKnowledge can name the keyword in its log and warning text.
        searchBean.setKeyword(searchBeans[0].getKeyword());
        ChKlItemBase itemBase = new ChKlItemBase(searchBeans[0].getId(), searchBeans[0].getKeyword());
        try {
            result = owner.restClient.searchContent(itemBase);
        } catch (RestClientException e) {
            searchBean.setException(new SystemException("网络异常!", e));
            return searchBean;
        }
        owner.applyResult(result, searchBean);
        return searchBean;
    }

    protected void showKnowledge(SearchBean searchBean) {
        // Proceeds only when there is no exception and the item list is non-empty, which is why
        // first below cannot be null.
        if (owner.checkSearchResult(searchBean, searchBean.getKeyword() + ">没有对应的知识内容！")) {
            SearchBean first = owner.firstItem(searchBean);
            Log.i(KnowledgeSearchBean.TAG, searchBean.getKeyword() + ">得到知识内容：" + first);
            // The detail screen uses the item's name as its title.
            first.setTitle(first.getItemName());
            KnowledgeInfoActivity_.builder(owner.context).withSearchData(first).start();
        }
        ((SherlockActivity) owner.context).setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected SearchBean doInBackground(SearchBean... params) {
        return queryKnowledge(params);
    }

    @Override
    protected void onPostExecute(SearchBean searchBean) {
        showKnowledge(searchBean);
    }

    @Override
    protected void onPreExecute() {
        ((SherlockActivity) owner.context).setSupportProgressBarIndeterminateVisibility(true);
    }
}
