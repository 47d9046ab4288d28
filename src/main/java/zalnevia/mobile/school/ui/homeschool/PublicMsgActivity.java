/*
 * Lists public notices for a kindergarten code and, for some user types, offers a menu entry that
 * opens ReleaseMsgActivity to publish one. Each onResume fills kgCode from the first logged-in
 * user when no extra gave one, builds a class-code filter for teachers, and starts loadMessages on
 * a worker thread. loadMessages queries the service and passes the list, or null on failure, to
 * showMessages on the UI thread. setupViews also clears the stored unread-notice count.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.PublicMsgAdapter;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.ErrorReporter;

@EActivity(R.layout.public_msg)
public class PublicMsgActivity extends BaseActivity {

    @Extra
    String kgCode;

    @App
    MApplication app;

    @Bean
    SchoolDataService messageService;

    @ViewById
    ListView listView;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    TextView noContentView;

    @AfterViews
    void setupViews() {
        setActionBarTitle("公告");
        // reset the unread notice counter shown on the main screen
        getSharedPreferences("ui.MainActivity__SharedManager", Context.MODE_PRIVATE).edit()
                .putInt("unReadNotice", 0).commit();
    }

    /**
     * null means the load failed and shows the empty-state text; a non-null list, even an empty
     * one, gets an adapter. The progress bar is hidden in both cases.
     */
    @UiThread
    void showMessages(List<PublicMsg> list) {
        progressBar.setVisibility(View.GONE);
        if (list != null) {
            PublicMsgAdapter adapter = new PublicMsgAdapter(this, list);
            listView.setAdapter(adapter);
        } else {
            noContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On SystemException the error toast is shown and showMessages(null) still runs, so the
     * progress bar is hidden after a failure too.
     */
    @Background
    void loadMessages(String classCodes) {
        try {
            List<PublicMsg> list = messageService.queryPublicMsgs(kgCode, classCodes);
            showMessages(list);
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
            showMessages(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The publish entry is added for every user type except teacher and cook; it has no id, so
        // onOptionsItemSelected matches it by its title.
        if (!app.getUserType().equals(getString(R.string.teacher)) && !app.getUserType().equals(getString(R.string.cook))) {
            menu.add("发布公告").setIcon(R.drawable.release_msg).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Schoolmasters publish with type 2 and doctors with type 3, both passing kgCode as the
        // code; other user types that see the entry start nothing.
        if (item.getTitle().equals("发布公告")) {
            if (app.getUserType().equals(getString(R.string.schoolmaster))) {
                ReleaseMsgActivity_.newBuilder(this).setCode(kgCode).setType(2).start();
            } else if (app.getUserType().equals(getString(R.string.doctor))) {
                ReleaseMsgActivity_.newBuilder(this).setCode(kgCode).setType(3).start();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, including the return from the publish screen, so the list is queried
     * again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty or null kgCode falls back to the first user's kindergarten code, so
        // app.getUsers() must hold at least one user here.
        if (StringUtil.isEmpty(kgCode)) {
            kgCode = app.getUsers().get(0).getKgcode();
        }
        // For teachers every class code is joined with a trailing comma, e.g. classes A1 and B2
        // give "A1,B2,"; other users pass "".
        if (app.getUserType().equals(getString(R.string.teacher))) {
            StringBuilder sb = new StringBuilder();
            for (UserInfo ui : app.getUsers()) {
                sb.append(ui.getClasscode());
                sb.append(",");
            }
            loadMessages(sb.toString());
        } else {
            loadMessages("");
        }
    }

}
