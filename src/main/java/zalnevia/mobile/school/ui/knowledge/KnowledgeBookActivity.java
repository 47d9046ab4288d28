/*
 * Shows one knowledge book: its cover and text come from the Book passed in the intent, and its
 * categories load asynchronously through the knowledge service by the book's code. Tapping a
 * category opens the search screen with the category name as the keyword. KnowledgeBookActivity_
 * calls setupWindow before onCreate and initViews after the layout is set, so book must be present
 * by then.
 */
package zalnevia.mobile.school.ui.knowledge;

import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.KnowledgeCategoryAdapter;
import zalnevia.mobile.school.data.KnowledgeSearchBean;
import zalnevia.mobile.school.model.Book;
import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.ui.BaseActivity;

@EActivity(R.layout.knowledge_book)
public class KnowledgeBookActivity extends BaseActivity {
    static final String TAG = KnowledgeBookActivity.class.getSimpleName();

    @ViewById(R.id.kl_book_img)
    ImageView coverImage;

    @ViewById(R.id.kl_book_text)
    TextView descriptionView;

    @ViewById(R.id.kl_book_list)
    ListView categoryList;

    @Extra
    Book book;

    @Bean
    KnowledgeSearchBean knowledgeService;

    @AfterInject
    void setupWindow() {
        // Window features must be requested before any content view is set, and the subclass calls
        // setContentView only after this has run.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    }

    /**
     * 点击分类后以分类名称作为关键字打开知识搜索页。
     */
    @ItemClick(R.id.kl_book_list)
    void onCategoryClick(int position) {
        // The cast relies on the list's adapter being a KnowledgeCategoryAdapter, and position
        // indexes its item list directly.
        KnowledgeCategoryAdapter adaptor = (KnowledgeCategoryAdapter) categoryList.getAdapter();
        KnowledgeCategory category = adaptor.getItems().get(position);
        SearchBean searchBean = new SearchBean(category.getCatName());
        // The fixed id "BOOK" is the same one KnowledgeFragment sets when it searches a book title
        // directly, so both paths build the same kind of search request.
        searchBean.setId("BOOK");
        KnowledgeSearchActivity_.builder(this).withSearchBean(searchBean).start();
    }

    /**
     * 显示图书封面和名称，并按图书编码加载其下的分类。
     */
    @AfterViews
    void initViews() {
        setHeaderTitle("知识库分类");
        // book is read from the "book" intent extra; if that extra is absent, book stays null and
        // these calls throw.
        coverImage.setImageResource(book.getImg());
        descriptionView.setText(book.getText());
        KnowledgeCategory category = new KnowledgeCategory(book.getCode());
        knowledgeService.loadSubMenu(category, new KnowledgeBookCallback(this));
    }

}
