/*
 * Builds the knowledge home screen: a fixed grid of six books, a search bar placed in the top
 * layout and a set of hot categories loaded asynchronously. onCreateView inflates the layout and
 * keeps the views in fields that the listener and callback classes share. loadBooks then fills the
 * grid and calls refresh, which shows the progress bar and starts loading the hot categories.
 * Tapping a book either searches its title directly or opens its category screen.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.BookAdapter;
import zalnevia.mobile.school.data.KnowledgeSearchBean;
import zalnevia.mobile.school.model.Book;
import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.ui.BaseFragment;
import zalnevia.mobile.school.view.AutoLineFeedLayout;
import zalnevia.mobile.school.view.ClearableEditText;

@EFragment
public class KnowledgeFragment extends BaseFragment {
    static final String TAG = KnowledgeFragment.class.getSimpleName();

    private LinearLayout topLayout;

    ProgressBar progressBar;

    AutoLineFeedLayout hotLayout;

    TextView retryView;

    private GridView bookGrid;

    ClearableEditText searchBar;

    @Bean
    KnowledgeSearchBean knowledgeService;

    /**
     * Turns the given view into a hot-category button with white text showing the category's
     * search key and a listener that searches it; the view must be a TextView or the cast fails.
     */
    final TextView bindCategoryView(KnowledgeCategory category,
                                    View view) {
        TextView button = (TextView) view;
        button.setTextColor(getActivity().getResources().getColor(R.color.white));
        button.setText(category.getSearchKey());
        button.setOnClickListener(new KnowledgeFragmentSearchClickListener(this));
        return button;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On restore no view is built, so retryView, bookGrid and the other fields are not
        // assigned and loadBooks does not run.
        if (savedInstanceState != null) {
            // 从保存的状态恢复时不创建视图
            return null;
        }
        View v = inflater.inflate(R.layout.knowledge_main, container, false);
        retryView = (TextView) v.findViewById(R.id.kl_main_hot_retry);
        progressBar = (ProgressBar) v.findViewById(R.id.kl_main_hot_progress);
        bookGrid = (GridView) v.findViewById(R.id.kl_main_book_grid);
        topLayout = (LinearLayout) v.findViewById(R.id.kl_main_search_top_layout);
        hotLayout = (AutoLineFeedLayout) v.findViewById(R.id.kl_main_hot);
        // The retry view's listener belongs with refresh, which hides that view again each time it
        // reloads.
        bookGrid.setOnItemClickListener(new KnowledgeFragmentItemClickListener(this));
        retryView.setOnClickListener(new KnowledgeFragmentClickListener(this));
        loadBooks();
        return v;
    }

    /**
     *
     * InfoDescription：
     * <li>加载图书列表。
     * <li>创建搜索框并放入顶部布局。
     * <li>加载热点知识库分类。
     */
    void loadBooks() {
        List<Book> books = new ArrayList<>();
        // Each book holds a title, a category code that KnowledgeBookActivity uses to load its
        // categories, a cover drawable and a flag that onBookClick reads through isOne.
        books.add(new Book("幼儿常见疾病", "CA10066", R.drawable.kl_main_book_common_ailment, false));
        books.add(new Book("幼儿饮食营养", "CA10073", R.drawable.kl_main_book_food_nutrition, false));
        books.add(new Book("幼儿运动游戏", "CA10079", R.drawable.kl_main_book_action_custom, true));
        books.add(new Book("幼儿安全", "CA10081", R.drawable.kl_main_book_security, false));
        books.add(new Book("幼儿行为习惯", "CA10080", R.drawable.kl_main_book_action_custom, true));
        books.add(new Book("幼儿心理", "CA10087", R.drawable.kl_main_book_heart, true));
        BookAdapter bookAdapter = new BookAdapter(getActivity(), books);
        bookGrid.setAdapter(bookAdapter);
        // searchBar is built in code rather than taken from the layout, and styleSearchView places
        // it in topLayout; onBookClick passes it to submitSearch, so it must exist before any book
        // is tapped.
        searchBar = new ClearableEditText(getActivity(), R.drawable.kl_search_btn, new KnowledgeFragmentSearchListener(this));
        knowledgeService.styleSearchView(topLayout, searchBar);
        refresh();
    }

    /**
     *
     * InfoDescription：重新加载热点条目，同时显示进度条，并隐藏重新刷新的按钮。
     */
    void refresh() {
        // The progress bar is shown and the retry view hidden before the asynchronous load starts;
        // KnowledgeHotWordCallback receives this fragment, through which progressBar, retryView
        // and hotLayout can be reached.
        progressBar.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        knowledgeService.loadCategories(new KnowledgeHotWordCallback(this));
    }

    void onBookClick(int index) {
        BookAdapter adaptor = (BookAdapter) bookGrid.getAdapter();
        Book book = adaptor.getItems().get(index);
        // E.g. "幼儿运动游戏" has the flag set to true, so tapping it submits a search with that title,
        // while "幼儿常见疾病" has false and opens KnowledgeBookActivity with the book.
        if (book.isOne()) {
            SearchBean searchBean = new SearchBean(book.getText());
            searchBean.setId("BOOK");
            knowledgeService.submitSearch(searchBar, searchBean);
        } else {
            KnowledgeBookActivity_.builder(getSherlockActivity()).withBook(book).start();
        }
    }

}
