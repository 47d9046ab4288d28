/*
 * Shows a class's children in a list and keeps three pieces of shared state in step: the children,
 * their diary check states and the unread counts from ChatMessageDao. Loading runs on a background
 * thread that fills loadedChildren and checkStates. A UI-thread step then swaps the list in,
 * redraws and dismisses the progress dialog. Signing in or out, opening a diary and the batch menu
 * each go to the server or to another screen, and a RESULT_OK return repeats the load. The message
 * receiver is registered in setupViews and unregistered in onDestroy.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.ParentAdapter;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

/**
 * The children of one class (userInfo) with their diary and sign-in states; each row opens the
 * child's actions (ChildAdapter). Teachers also get the batch diary list from the menu.
 */
@EActivity(R.layout.child_list)
public class ChildActivity extends BaseActivity {

    @Extra int position;
    @Extra UserInfo userInfo;
    @ViewById ListView listView;
    @Bean SchoolDataService childService;
    @App MApplication app;

    /**
     * The current list; it is replaced only on the UI thread, in showChildren, right before the
     * adapter is notified.
     */
    List<Child> children = new ArrayList<Child>();
    /**
     * Written by the background load and copied into children on the UI thread.
     */
    private List<Child> loadedChildren;
    /**
     * Never null: it starts empty and a null server answer is turned into an empty list. Single
     * entries are replaced by updateCheckState.
     */
    List<ChildLifeDiaryCheckState> checkStates = new ArrayList<ChildLifeDiaryCheckState>();
    Map<String, Integer> phoneCounts;
    /**
     * -1 means no row is expanded; ChildMenuToggleListener sets and clears it.
     */
    int selectedPosition = -1;
    String className;
    ProgressDialog progressDialog;
    ParentAdapter parentAdapter;
    ChildAdapter adapter;
    private ConnectionStatusReceiver receiver = new ConnectionStatusReceiver(this);

    @AfterViews
    void setupViews() {
        className = userInfo.getClassname();
        setActionBarTitle(className);
        // Unread counts are read before the adapter is attached; onResume reads them again.
        phoneCounts = ChatMessageDao.getInstance(this).queryUnreadCounts();
        adapter = new ChildAdapter(this, this);
        listView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter("school.action.newmessage");
        filter.addAction("school.openfire.success");
        registerReceiver(receiver, filter);
        reloadList();
    }

    /** A child's diary target: the class of userInfo with the child's code and name. */
    static UserInfo toDiaryChild(ChildActivity activity, Child child) {
        // Class code, class name and user code come from this screen's userInfo; only the child
        // code and name come from the child.
        UserInfo info = new UserInfo();
        info.setClasscode(activity.userInfo.getClasscode());
        info.setClassname(activity.userInfo.getClassname());
        info.setUsercode(activity.userInfo.getUsercode());
        info.setChildcode(child.getChildCode());
        info.setChildname(child.getChildName());
        return info;
    }

    /** checkState 1 = signed in, so the button offers signing out. */
    boolean toRegister(ChildLifeDiaryCheckState state) {
        // Any other value, such as 2 or 0, returns false, so toggleCheckState sends type 1.
        return state.getCheckState() == 1;
    }

    void reloadList() {
        // Shown before the background load starts; showChildren dismisses it whether or not the
        // state query failed.
        progressDialog = UiUtil.createProgressDialog(this, "正在加载...");
        progressDialog.show();
        loadChildren();
    }

    @Background
    void loadChildren() {
        // Children are fetched outside the try, so a failed state query below still shows them
        // while checkStates keeps its previous contents.
        loadedChildren = childService.queryChildren(userInfo.getClasscode());
        try {
            List<ChildLifeDiaryCheckState> states = childService.queryDiaryCheckStates(userInfo.getClasscode());
            checkStates = states == null ? new ArrayList<ChildLifeDiaryCheckState>() : states;
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
        }
        // Reached both on success and after a state-query error.
        showChildren();
    }

    @UiThread
    void showChildren() {
        // Swapped here, on the UI thread, so the list never sees a change it was not notified of.
        children = loadedChildren;
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @UiThread
    void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /** Signs the child in (type 1) or out (type 2); the new checkState is the type. */
    @Background
    void toggleCheckState(ChildLifeDiaryCheckState state) {
        // Example: checkState 1 sends type 2 (sign out); checkState 2 or 0 sends type 1 (sign in).
        int type = toRegister(state) ? 2 : 1;
        try {
            childService.submitStatus(state.getChildCode(), type);
            // The local state changes only after submitStatus returned without a SystemException,
            // so a failed request leaves the button as it was.
            state.setCheckState(type);
            // The index is looked up here on the background thread; the set and the redraw happen
            // in the UI-thread updateCheckState.
            updateCheckState(state, checkStates.indexOf(state));
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
            // On success the dialog is dismissed by showChildren through updateCheckState; on
            // failure it has to be dismissed here.
            hideProgress();
        }
    }

    @UiThread
    void updateCheckState(ChildLifeDiaryCheckState state, int index) {
        // Afterwards showChildren copies loadedChildren into children again and redraws, which
        // also dismisses the dialog.
        checkStates.set(index, state);
        showChildren();
    }

    /** Loads today's morning-check items of the child, then opens the diary editor (type 1). */
    @Background
    void loadChildInfo(Child child) {
        LifeDiaryEdit edit = new LifeDiaryEdit();
        edit.setChildCode(child.getChildCode());
        try {
            // A null item list becomes an empty one before it is passed on.
            List<String> items = childService.fetchCheckInfo(edit);
            // Request code 201; a RESULT_OK answer reloads the list in onActivityResult.
            TeacherLifeDiaryEditActivity_.createBuilder(this).withType(1).withUserInfo(toDiaryChild(this, child))
                    .withChildCheckList(items == null ? new ArrayList<String>() : items).startForResult(201);
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
        }
        // Runs after the editor launch and after an error toast alike.
        hideProgress();
    }

    void updateMessageNotify() {
        phoneCounts = ChatMessageDao.getInstance(this).queryUnreadCounts();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Teachers are recognised by comparing the user type with the teacher string resource.
        if (app.getUserType().equals(getString(R.string.teacher))) {
            menu.add("批量填写生活日记");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked: any selection opens the batch list, with request code 203.
        ChildLifeDiaryEditListActivity_.intent(this).withUserInfo(userInfo).startForResult(203);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A written or submitted diary changes the diary flags.
        if (resultCode == RESULT_OK) reloadList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null until setupViews has run, so a resume before that skips the refresh.
        if (adapter != null) updateMessageNotify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
