/*
 * Runs one keyword search off the UI thread for KnowledgeSearchBean.searchKnowledge. onPreExecute
 * shows the owner's spinner. doInBackground picks one of two KnowledgeApi searches and folds the
 * reply into a fresh SearchBean through applyResult. onPostExecute passes that bean to
 * owner.callback and hides the spinner. Unlike the info load task, an empty item list is not
 * treated as an error here.
 */
package zalnevia.mobile.school.data;

import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockActivity;

import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.ChKlItemBase;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.util.StringUtils;

/**
 * 异步任务，指定输出类型为SearchBean，执行时候需要的参数类型也是SearchBean。
 */
public class KnowledgeSearchTask extends AsyncTask<SearchBean, Void, SearchBean> {

    final KnowledgeSearchBean owner;

    KnowledgeSearchTask(KnowledgeSearchBean owner) {
        this.owner = owner;
    }

    /**
     * Only searchBeans[0] is read. The id chooses the endpoint: with no id, the trimmed keyword
     * goes to searchItems inside a ChKlItemBase. With an id, the untrimmed keyword goes to
     * searchKnowledgeItems, and the id itself is not sent.
     */
    protected SearchBean searchInBackground(SearchBean[] searchBeans) {
        SearchBean searchBean = new SearchBean();
        RestBaseResult<SearchBean> result;
        if (searchBeans[0] == null ||
                StringUtils.isEmpty(searchBeans[0].getKeyword())) {
            searchBean.setException(new SystemException(owner.context.getResources().getString(R.string.search_null_hint)));
        } else {
            // The result keeps the keyword as typed, not the trimmed form.
            searchBean.setKeyword(searchBeans[0].getKeyword());
            ChKlItemBase itemBase = new ChKlItemBase(StringUtils.trimDown(searchBeans[0].getKeyword()));
            try {
                if (StringUtils.isEmpty(searchBeans[0].getId())) {
                    result = owner.restClient.searchItems(itemBase);
                } else {
                    result = owner.restClient.searchKnowledgeItems(searchBeans[0].getKeyword());
                }
            } catch (RestClientException e) {
                searchBean.setException(new SystemException("网络异常!", e));
                return searchBean;
            }
            owner.applyResult(result, searchBean);
        }
        return searchBean;
    }

    protected void deliverResult(SearchBean searchBean) {
        // owner.callback is read at completion time, so the result goes to whichever callback
        // searchKnowledge stored last.
        if (searchBean.getException() == null) {
            owner.callback.onSuccess(searchBean);
        } else {
            owner.callback.onError(searchBean);
        }
        ((SherlockActivity) owner.context).setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected SearchBean doInBackground(SearchBean... params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(SearchBean searchBean) {
        deliverResult(searchBean);
    }

    @Override
    protected void onPreExecute() {
        ((SherlockActivity) owner.context).setSupportProgressBarIndeterminateVisibility(true);
    }
}
