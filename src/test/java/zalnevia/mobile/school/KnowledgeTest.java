/*
 * Tests the knowledge section of the main screen: the grid of six books, hot words loaded from the
 * server, keyword search, a book's categories and the article web view. The tests run without
 * logging in and wait on visible texts through waitShows, because the content arrives
 * asynchronously. search drives whichever screen's search bar is found in the given top layout,
 * and tap clicks a list or grid row by its text. One test stops the server to force a failed load
 * and restarts it in a finally block, so the retry runs against a live server.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.ui.knowledge.KnowledgeBookActivity_;
import zalnevia.mobile.school.ui.knowledge.KnowledgeInfoActivity_;
import zalnevia.mobile.school.ui.knowledge.KnowledgeSearchActivity_;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The books in grid order; the test compares them whole, order included, with the grid's
     * texts.
     */
    static final List<String> BOOKS = Arrays.asList("幼儿常见疾病", "幼儿饮食营养", "幼儿运动游戏", "幼儿安全", "幼儿行为习惯", "幼儿心理");

    static void waitShows(Activity a, String... texts) {
        // Waits until every given text appears somewhere in the window's view tree; the array's
        // text names the wait in its failure message.
        Ui.waitFor(Arrays.toString(texts), () -> Screens.texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    /** Types the word into the screen's search bar and presses the keyboard's search (enter) key. */
    static void search(Activity a, int topLayout, String word) {
        // The first child of the top layout is taken to be the search box and cast to EditText.
        View bar = ((ViewGroup) a.findViewById(topLayout)).getChildAt(0);
        ((android.widget.EditText) bar).setText(word);
        // Only an ACTION_UP of the enter key is dispatched, straight to the box, which is what
        // starts the search.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the row of a list or grid that shows this text. */
    static void tap(Activity a, int list, String text) {
        // The wait makes sure the row exists; if no child matches, nothing is clicked and the test
        // fails at a later assertion.
        waitShows(a, text);
        AbsListView l = (AbsListView) a.findViewById(list);
        for (int i = 0; i < l.getChildCount(); i++)
            if (Screens.texts(l.getChildAt(i)).contains(text)) {
                // The child's index is passed as the adapter position, which matches only while
                // the list is scrolled to its top.
                l.performItemClick(l.getChildAt(i), i, l.getItemIdAtPosition(i));
                return;
            }
    }

    static int rows(Activity a) {
        // Counts the rows laid out in the results list; the tests compare it with 0, 1 and 2.
        return ((AbsListView) a.findViewById(R.id.kl_search_list)).getChildCount();
    }

    @Test
    public void homeShowsSixBooksAndAfterAFailedLoadRetryBringsTheHotWords() throws Exception {
        // The server is stopped before the main screen is built, so its first load of hot words
        // fails; finally restarts it even if the wait times out.
        backend.server.stop();
        MainActivity_ main;
        try {
            main = Ui.main();
            waitShows(main, "加载失败，点击重试", "网络异常!");
        } finally {
            backend.start();
        }
        main.findViewById(R.id.kl_main_hot_retry).performClick();
        waitShows(main, "感冒", "挑食", "安全");
        // After a successful retry the retry button is GONE, not merely hidden.
        assertEquals(View.GONE, main.findViewById(R.id.kl_main_hot_retry).getVisibility());
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.kl_main_book_grid);
        assertEquals(BOOKS, Screens.texts(grid));
        // The covers load after the titles, so each of the six cells is polled until its image has
        // a drawable.
        Ui.waitFor("book covers", () -> {
            for (int i = 0; i < 6; i++)
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.kl_main_book_img)).getDrawable() == null) return false;
            return true;
        });
        assertTrue(((ViewGroup) main.findViewById(R.id.kl_main_search_top_layout)).getChildAt(0).isShown());
    }

    @Test
    public void aBookListsItsCategoriesAndACategoryListsItsArticles() {
        MainActivity_ main = Ui.main();
        tap(main, R.id.kl_main_book_grid, "幼儿心理");
        // Tapping 幼儿心理 leads straight to an article list; 幼儿常见疾病 then opens a book screen with
        // categories.
        waitShows(Screens.next(main), "孩子入园焦虑的应对");
        tap(main, R.id.kl_main_book_grid, "幼儿常见疾病");
        Activity book = Screens.next(main);
        assertTrue(book instanceof KnowledgeBookActivity_);
        waitShows(book, "呼吸道疾病", "消化道疾病");
        tap(book, R.id.kl_book_list, "呼吸道疾病");
        Activity found = Screens.next(book);
        waitShows(found, "幼儿感冒的护理", "预防流感小常识");
        // The respiratory category holds exactly two articles.
        assertEquals(2, rows(found));
    }

    @Test
    public void aHotWordOrATypedWordListsTheArticlesHoldingItAndAnUnknownWordNone() {
        MainActivity_ main = Ui.main();
        waitShows(main, "感冒");
        ViewGroup hot = (ViewGroup) main.findViewById(R.id.kl_main_hot);
        for (int i = 0; i < hot.getChildCount(); i++)
            if (Screens.texts(hot.getChildAt(i)).contains("感冒")) hot.getChildAt(i).performClick();
        Activity found = Screens.next(main);
        assertTrue(found instanceof KnowledgeSearchActivity_);
        waitShows(found, "幼儿感冒的护理");
        // A typed word replaces the results on the same screen: 习惯 gives two, and an unknown word
        // gives none along with a message.
        assertEquals(1, rows(found));
        search(found, R.id.kl_search_top_layout, "习惯");
        waitShows(found, "如何纠正孩子挑食", "培养良好的作息习惯");
        assertEquals(2, rows(found));
        search(found, R.id.kl_search_top_layout, "台风");
        waitShows(found, "没有搜索到内容");
        assertEquals(0, rows(found));
    }

    @Test
    public void anEmptySearchBoxIsRefusedWithoutLeavingTheScreen() {
        MainActivity_ main = Ui.main();
        search(main, R.id.kl_main_search_top_layout, "");
        waitShows(main, "请输入搜索内容");
        // An empty search shows a message and starts no activity.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aResultOpensItsArticleInTheWebViewFromWhichOneSearchesAgain() {
        MainActivity_ main = Ui.main();
        search(main, R.id.kl_main_search_top_layout, "腹泻");
        Activity found = Screens.next(main);
        tap(found, R.id.kl_search_list, "幼儿腹泻怎么办");
        // The article screen starts only after the tap has been handled, so the test waits for a
        // started activity before taking it.
        Ui.waitFor("article", () -> Shadows.shadowOf(found).peekNextStartedActivity() != null);
        KnowledgeInfoActivity_ article = (KnowledgeInfoActivity_) Screens.next(found);
        assertEquals("幼儿腹泻怎么办", article.getSupportActionBar().getTitle());
        WebView web = (WebView) article.findViewById(R.id.kl_webview);
        assertFalse(web.getSettings().getAllowFileAccess()); // the server's page reads no files of the phone
        String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Whitespace is stripped before matching, so only the markup and text of the article's
        // data div count.
        assertTrue(html, html.replaceAll("\\s", "").contains("<divid=\"data\"><p>腹泻时注意补充水分和电解质，饮食宜清淡。</p></div>"));
        // Searching from an article starts a new results screen.
        search(article, R.id.kl_info_top_layout, "营养");
        Activity again = Screens.next(article);
        assertNotNull(again);
        waitShows(again, "一周营养食谱搭配");
    }
}
