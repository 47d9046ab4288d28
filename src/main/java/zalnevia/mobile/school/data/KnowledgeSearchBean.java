/*
 * Serves knowledge search to the screens: it styles the search box, validates a query and opens
 * the search screen, and runs remote lookups whose outcome reaches a CommonCall. Categories and
 * sub-menus are fetched on background threads through AndroidAnnotations and reported on the UI
 * thread by notifyResult. Keyword searches and item loads run in KnowledgeSearchTask and
 * KnowledgeInfoLoadTask. Those tasks read this bean's context, restClient and callback fields and
 * reuse applyResult, checkSearchResult and firstItem. Every result travels as a bean whose
 * exception field, when set, selects onError instead of onSuccess.
 */
package zalnevia.mobile.school.data;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;

import de.keyboardsurfer.android.widget.crouton.Style;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.web.client.RestClientException;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.BaseBean;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.ui.MApplication_;
import zalnevia.mobile.school.ui.knowledge.KnowledgeSearchActivity_;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;
import zalnevia.mobile.school.view.ClearableEditText;

/**
 * 异步知识库搜索服务使用的bean.
 */
@EBean
public class KnowledgeSearchBean extends BaseRemoteCaller {

    static final String TAG = KnowledgeSearchBean.class.getSimpleName();
    /**
     * The injected root context is cast to Activity and to SherlockActivity, so this bean must be
     * created from such an activity.
     */
    @RootContext
    Context context;
    @RestService
    KnowledgeApi restClient;
    /**
     * Holds the callback of the most recent searchKnowledge call. KnowledgeSearchTask reads it
     * when it finishes, so a search still running when a newer one starts reports to the newer
     * callback.
     */
    CommonCall<SearchBean> callback;

    void applyResult(RestBaseResult<SearchBean> restBaseResult, SearchBean searchBean) {
        // On success, the server's items are copied into the bean. On failure, the server's error
        // message is stored as a SystemException and items stay untouched.
        if (restBaseResult.isSuccess()) {
            searchBean.setItems(restBaseResult.getItems());
        } else {
            searchBean.setException(new SystemException(restBaseResult.getErrorMessage()));
        }
    }

    /*
     * 检查获得的bean是否合格，如果有异常将他显示出来，如果内容为空也认为异常将他显示出来
     */
    boolean checkSearchResult(SearchBean searchBean, String waringText) {
        if (searchBean.getException() == null) {
            // An empty or absent item list counts as a failure too. The alert text goes to the
            // kl_search_info view, and waringText is only logged.
            if (ValueChecker.isEmptyList(searchBean.getItems())) {
                UiUtil.showTextInViewId((Activity) context, "内部错误！",
                        Style.ALERT,
                        R.id.kl_search_info);
                Log.e(TAG, waringText);
                return false;
            }

        } else {
            ErrorReporter.showError((Activity) context, searchBean.getException());
            return false;
        }
        return true;
    }

    SearchBean firstItem(SearchBean searchBean) {
        // Returns null for an empty list. Callers first pass checkSearchResult, which rejects that
        // case.
        return searchBean.getItems().size() > 0 ? searchBean.getItems().get(0) : null;
    }

    /**
     * 使用异步任务方式来进行知识信息的搜索
     *
     * @param search   SearchBean 封装有查询信息的实例对象
     * @param callback 回调的实例
     * @return KnowledgeSearchTask 返回已启动的KnowledgeSearchTask实例
     */
    public KnowledgeSearchTask searchKnowledge(final SearchBean search, final CommonCall<SearchBean> callback) {
        // Stored before the task starts, so the task finds it when onPostExecute runs.
        this.callback = callback;
        // A new task is made on each call because an AsyncTask instance can be executed only once.
        final KnowledgeSearchTask task = new KnowledgeSearchTask(this);
        task.execute(search);
        return task;
    }

    @AfterInject
    void init() {
        // Runs after injection, so restClient is already set here. The android-version header is
        // then attached to later requests made through this client.
        configureRequestFactory(restClient.getRestTemplate());
        restClient.setHeader("android-version", MApplication_.getInstance().getVersionName());
    }

    /**
     * 封装知识搜索View，将其加入到container中
     *
     * @param container  ViewGroup 需要显示搜索框的容器
     * @param searchView ClearableEditText 搜索框
     */
    public void styleSearchView(ViewGroup container, ClearableEditText searchView) {
        searchView.setBackgroundResource(R.drawable.kl_search_view_bg);
        searchView.setSingleLine(true);
        searchView.setTextColor(context.getResources().getColor(R.color.white));
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setHint(context.getResources().getString(R.string.search_hint));
        searchView.setHintTextColor(context.getResources().getColor(R.color.white));
        // getDimension already returns pixels for the current density, so the size is set in px
        // units to avoid scaling it twice.
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.kl_search_text_size));
        // Fills the whole container in both directions.
        container.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @UiThread
    <T> void notifyResult(BaseBean resultObj, CommonCall<T> callback) {
        if (resultObj.getException() == null) {
            callback.onSuccess((T) resultObj);
        } else {
            callback.onError((T) resultObj);
        }
    }

    /**
     * 加载知识分类（KnowledgeCategory)列表，将结果通过callback返回
     *
     * @param callback 用于返回 KnowledgeCategory
     */
    public void loadCategories(CommonCall<KnowledgeCategory> callback) {
        // No spinner is shown for this load, unlike loadSubMenu.
        fetchCategories(callback);
    }

    /**
     * 加载子菜单，将启动进度条的显示
     *
     * @param node     知识分类的节点封装类型（KnowledgeCategory）
     * @param callback 用于返回 KnowledgeCategory
     */
    public void loadSubMenu(KnowledgeCategory node, CommonCall<KnowledgeCategory> callback) {
        ((SherlockActivity) context).setSupportProgressBarIndeterminateVisibility(true);
        // The spinner is switched on here on the UI thread; fetchSubMenu itself never switches it
        // off.
        fetchSubMenu(node, callback);
    }

    /**
     * 加载知识库的信息，使用SearchBean的id和关键字进行查询
     *
     * @param searchBean 含有需要显示的知识信息的SearchBean实例
     */
    public void startInfoSearch(final SearchBean searchBean) {
        // A fresh task is needed per call for the same reason as in searchKnowledge.
        final KnowledgeInfoLoadTask task = new KnowledgeInfoLoadTask(this);
        task.execute(searchBean);
    }

    /**
     * 搜索提交
     *
     * @param editText   搜索框，提交后清空其内容
     * @param searchBean 需要被搜索的实例
     * @return boolean 搜索条件不合法的时候返回true，直接停止搜索启动；否则返回false
     */
    public boolean submitSearch(final EditText editText, SearchBean searchBean) {
        try {
            // Throws SystemException when the keyword is empty; the error is shown and the method
            // returns true. For example, an empty keyword starts no activity and leaves the text
            // box untouched.
            ValueChecker.requireNonEmpty(searchBean.getKeyword(), context.getResources().getString(R.string.search_null_hint));
        } catch (SystemException ex) {
            ErrorReporter.showError((Activity) context, ex);
            return true;
        }
        // The search itself is not run here; the bean is handed to KnowledgeSearchActivity_.
        KnowledgeSearchActivity_.builder(context).withSearchBean(searchBean).start();
        if (editText != null) {
            // The box is cleared only after the search screen has been started.
            editText.setText("");
        }
        return false;
    }

    @Background
    void fetchCategories(CommonCall<KnowledgeCategory> callback) {
        KnowledgeCategory knowledgeCategory = new KnowledgeCategory();
        RestBaseResult<KnowledgeCategory> result = null;
        try {
            result = restClient.getHotKeywords();
        } catch (RestClientException e) {
            knowledgeCategory.setException(new SystemException("网络异常!", e));
        }
        if (result != null) {
            if (result.isSuccess()) {
                // A successful reply with no hot keywords is treated as an error here, unlike
                // fetchSubMenu, which accepts an empty list.
                if (ValueChecker.isEmptyList(result.getItems())) {
                    knowledgeCategory.setException(new SystemException("获取热词为空！"));
                } else {
                    knowledgeCategory.setItems(result.getItems());
                }
            } else {
                knowledgeCategory.setException(new SystemException(result.getErrorMessage()));
            }
        }
        notifyResult(knowledgeCategory, callback);
    }

    @Background
    void fetchSubMenu(final KnowledgeCategory node, CommonCall<KnowledgeCategory> callback) {
        Log.i(TAG, "需要获取的二级菜单：" + node);
        RestBaseResult<KnowledgeCategory> result = null;
        try {
            result = restClient.getSubCategories(node.getCatCode());
        } catch (RestClientException e) {
            node.setException(new SystemException("网络异常!", e));
        }
        if (result != null) {
            if (result.isSuccess()) {
                node.setItems(result.getItems());
            } else {
                node.setException(new SystemException(result.getErrorMessage()));
            }
        }
        notifyResult(node, callback);
    }

}
