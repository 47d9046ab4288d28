/*
 * Searches knowledge by keyword and lists the results. initViews puts the incoming keyword into a
 * new search bar and runs search at once. search checks the keyword, hides the keyboard and starts
 * an asynchronous search whose callback gets this activity. Tapping a result passes that
 * SearchBean to startInfoSearch. The running task is kept in searchTask and cancelled in onStop.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.keyboardsurfer.android.widget.crouton.Style;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.KnowledgeSearchBean;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.UiUtil;
import zalnevia.mobile.school.util.ValueChecker;
import zalnevia.mobile.school.view.ClearableEditText;

/**
 * 按关键字搜索知识并列出结果，点击结果打开知识内容。
 */
@EActivity(R.layout.knowledge_search)
public class KnowledgeSearchActivity extends BaseActivity {
    static final String TAG = KnowledgeSearchActivity.class.getSimpleName();

    @ViewById(R.id.kl_search_list)
    ListView resultList;

    @ViewById(R.id.kl_search_top_layout)
    LinearLayout topLayout;

    @SystemService
    InputMethodManager inputMethodManager;

    @Extra
    SearchBean searchBean;

    @Bean
    KnowledgeSearchBean searchService;

    /**
     * 当前执行中的搜索任务，在onStop中取消。
     */
    private AsyncTask searchTask;

    /**
     * An empty keyword shows the search_null_hint text in the kl_search_info area and starts no
     * task, leaving searchTask as it was.
     */
    void search(SearchBean searchBean) {
        try {
            ValueChecker.requireNonEmpty(searchBean.getKeyword(), getResources().getString(R.string.search_null_hint));
        } catch (SystemException e) {
            UiUtil.showTextInViewId(this, e.getMessage(), Style.ALERT, R.id.kl_search_info);
            return;
        }
        // getCurrentFocus is null when no view holds focus, and the window token is taken from the
        // focused view, so the keyboard is hidden only when one exists.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Each call overwrites searchTask, so onStop can cancel only the latest task.
        searchTask = searchService.searchKnowledge(searchBean, new KnowledgeSearchCallback(this));
    }

    @ItemClick(R.id.kl_search_list)
    void onResultClick(int index) {
        // The adapter's items must be SearchBean objects; index goes straight to getItem.
        SearchBean knowledge = (SearchBean) resultList.getAdapter().getItem(index);
        Log.i(TAG, "通过知识ID:" + knowledge.getId() + " 点击获得知识内容");
        searchService.startInfoSearch(knowledge);
    }

    @AfterInject
    void setupWindow() {
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
    }

    @AfterViews
    void initViews() {
        setHeaderTitle("知识搜索");
        final ClearableEditText searchBar = new ClearableEditText(this,
                R.drawable.kl_search_btn, new KnowledgeSearchInputListener(this));
        searchService.styleSearchView(topLayout, searchBar);
        // searchBean comes from the "searchBean" extra; if that extra is absent, it is null and
        // this line throws.
        searchBar.setText(searchBean.getKeyword());
        search(searchBean);
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "stop");
        // Once a task has been cancelled, isCancelled is true and later onStop calls skip this
        // block. The progress indicator is turned off before cancel(true), which may interrupt the
        // task's thread.
        if (searchTask != null && !searchTask.isCancelled()) {
            Log.i(TAG, " isCancelled");
            setSupportProgressBarIndeterminateVisibility(false);
            searchTask.cancel(true);
        }
        super.onStop();
    }
}
