/*
 * Lists a class's children with check marks so a teacher can either submit their saved life-diary
 * drafts in one batch or open one shared editor for the selected children. setupViews builds the
 * progress, success and confirm dialogs and then calls loadChildList, which asks
 * lifeDiaryService.checkLifeDiaryState for the class and hands the reply to a ChildCheckListCall.
 * Whatever adapter sits on childListView holds the rows and their selection flags, and every
 * action reads them through getChildChecks. Submitting runs menu item, network check, confirm
 * dialog, then submitLifeDiaries. The editor comes back under request code 202, which marks this
 * activity's result OK and reloads the list.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.ChildCheckAdapter;
import zalnevia.mobile.school.data.LifeDiaryService;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.BaseActivity;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.UiUtil;

@OptionsMenu(R.menu.sm_hs_child_lifediary_edit_list)
@EActivity(R.layout.sm_hs_child_lifediary_edit_list)
public class ChildLifeDiaryEditListActivity extends BaseActivity {
    final static String TAG = ChildLifeDiaryEditListActivity.class
            .getSimpleName();

    @ViewById(R.id.hs_layout_child_lifediary_edit_child_list)
    ListView childListView;
    @ViewById(R.id.hs_layout_child_lifediary_edit_list_progress)
    ProgressBar progressBar;
    @ViewById(R.id.hs_layout_child_lifediary_edit_list_not)
    TextView emptyTextView;
    @ViewById(R.id.hs_layout_child_lifediary_edit_manuscript_btn)
    Button manuscriptButton;
    @OptionsMenuItem(R.id.hs_menu_child_lifediary_edit_select)
    MenuItem selectMenuItem;
    @Extra
    UserInfo userInfo;
    @Bean
    LifeDiaryService lifeDiaryService;

    ProgressDialog progressDialog;
    AlertDialog successDialog;

    private AlertDialog confirmDialog;
    Activity hostActivity = this;

    /**
     * Keeps the menu item's checked flag and its icon in step. toggleSelectAll reads the flag back
     * through item.isChecked right after this call, so the flag must be set here first.
     */
    void updateSelectMenu(boolean checked) {
        selectMenuItem.setChecked(checked);
        if (checked) {
            selectMenuItem
                    .setIcon(R.drawable.sm_hs_child_lifediary_edit_list_check_on);
        } else {
            selectMenuItem
                    .setIcon(R.drawable.sm_hs_child_lifediary_edit_list_check_off);
        }
    }

    /**
     * Builds new Child objects carrying only code and name from the rows marked selected. When
     * lifeDiaryCheck is true, rows whose lifediary state is false are skipped as well. Example:
     * three rows selected, one of them with a draft, gives one child for submitting and three for
     * the editor.
     */
    private List<Child> collectSelectedChildren(boolean lifeDiaryCheck)
            throws SystemException {
        List<Child> children = new ArrayList<Child>();
        for (ChildCheck childCheck : getChildChecks()) {
            if (!childCheck.isSelect()) {
                continue;
            }
            if (lifeDiaryCheck && !childCheck.isLifediaryState()) {
                continue;
            }
            Child child = new Child();
            child.setChildCode(childCheck.getChildCode());
            child.setChildName(childCheck.getChildName());
            children.add(child);
        }
        // No qualifying rows is reported as a SystemException with a user-facing message that
        // depends on the mode. Both callers show it and stop, so nothing is sent with an empty
        // list.
        if (children.isEmpty()) {
            if (lifeDiaryCheck) {
                throw new SystemException("没有可提交的生活日记草稿!");
            } else {
                throw new SystemException("请选择至少选择一名幼儿!");
            }
        }
        return children;
    }

    /**
     * Hides the empty text, shows the spinner and disables the manuscript button before the
     * request. If the network check fails, the message is shown both as an error and in the empty
     * text, the spinner is hidden and no request is made.
     */
    void loadChildList() {
        emptyTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        manuscriptButton.setEnabled(false);
        try {
            AppUtils.checkNetwork(this);
        } catch (SystemException ex) {
            ErrorReporter.showError(this, ex);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(ex.getMessage());
            progressBar.setVisibility(View.GONE);
            return;
        }
        Log.i(TAG, "获取操作幼儿列表 开始");
        lifeDiaryService.checkLifeDiaryState(userInfo.getClasscode(), new ChildCheckListCall(this));
    }

    /**
     * Sends only the selected children that have a draft, their codes joined by
     * AppUtils.joinChildCodes. The progress dialog is shown before the asynchronous submit, and
     * ChildCheckSaveCall receives the outcome.
     */
    final void submitLifeDiaries() {
        LifeDiaryEdit lifeDiaryEdit = new LifeDiaryEdit();
        try {
            lifeDiaryEdit.setChildCodes(AppUtils
                    .joinChildCodes(collectSelectedChildren(true)));
        } catch (SystemException e) {
            ErrorReporter.showError(this, e);
            return;
        }
        progressDialog.show();
        lifeDiaryService.submitLifeDiary(lifeDiaryEdit, new ChildCheckSaveCall(this));
    }

    /**
     * Before a list view or adapter exists, returns a fixed-size empty list, so selection loops do
     * nothing until the list has loaded. Otherwise returns the adapter's items cast as
     * ChildCheckAdapter.
     */
    final List<ChildCheck> getChildChecks() {
        List<ChildCheck> checks = Arrays.asList();
        if (childListView != null
                && childListView.getAdapter() != null) {
            ChildCheckAdapter adapter = (ChildCheckAdapter) childListView
                    .getAdapter();
            return adapter.getItems();
        }
        return checks;
    }

    /**
     * The dialogs are created before loadChildList so that they exist by the time any callback or
     * menu action can use them. The success dialog cannot be dismissed by touching outside it, so
     * it closes only through its own button and ChildDiaryEditRefreshCall.
     */
    @AfterViews
    void setupViews() {
        setTitleText("批量填写生活日记");
        progressDialog = UiUtil.createProgressDialog(this, "提交幼儿生活日记中...");
        successDialog = UiUtil.createNoticeDialog(this, "已选草稿全部提交成功!", new ChildDiaryEditRefreshCall(this));
        successDialog.setCanceledOnTouchOutside(false);
        // Choosing yes dismisses the dialog and submits. Choosing no does nothing.
        confirmDialog = UiUtil.createYesNoDialog(this, "提示", "是否提交已选幼儿生活日记？",
                new CommonCall<DialogInterface>() {
                    @Override
                    public void onSuccess(DialogInterface dialog) {
                        dialog.dismiss();
                        submitLifeDiaries();
                    }

                    @Override
                    public void onError(DialogInterface dialog) {
                    }
                });
        loadChildList();
    }

    /**
     * Code 202 matches startForResult(202) in openManuscriptEditor. On OK this activity also
     * reports RESULT_OK to its own caller and reloads the rows so their draft state is current.
     */
    @OnActivityResult(202)
    void onChildDraftResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "草稿多幼儿操作关闭回调");
            setResult(RESULT_OK, new Intent());
            loadChildList();
        }
    }

    /**
     * Flips the checked state and then applies the new state to every row. Example: an unchecked
     * item becomes checked, every row is selected, and refreshListView redraws the checks.
     */
    @OptionsItem(R.id.hs_menu_child_lifediary_edit_select)
    void toggleSelectAll(MenuItem item) {
        updateSelectMenu(!item.isChecked());
        for (ChildCheck check : getChildChecks()) {
            check.setSelect(item.isChecked());
        }
        AppUtils.refreshListView(childListView);
    }

    /**
     * The network is checked before the confirm dialog opens, so the user is not asked to confirm
     * while offline.
     */
    @OptionsItem(R.id.hs_menu_child_lifediary_edit_save)
    void confirmSubmit() {
        try {
            AppUtils.checkNetwork(this);
        } catch (SystemException ex) {
            ErrorReporter.showError(this, ex);
            return;
        }
        confirmDialog.show();
    }

    /**
     * Puts every selected child, draft or not, into the userInfo extra itself, which is then
     * passed to the editor with type 2 under request code 202.
     */
    @Click(R.id.hs_layout_child_lifediary_edit_manuscript_btn)
    void openManuscriptEditor() {
        try {
            userInfo.setChildList(collectSelectedChildren(false));
        } catch (SystemException e) {
            ErrorReporter.showError(this, e);
            return;
        }
        TeacherLifeDiaryEditActivity_.createBuilder(this)
                .withType(2)
                .withUserInfo(userInfo).startForResult(202);
    }

    /**
     * Makes the select-all item visible only when the list has at least one row. Otherwise its
     * visibility stays as the menu resource sets it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (childListView.getAdapter() != null
                && childListView.getAdapter().getCount() > 0) {
            MenuItem selectMenu = menu
                    .findItem(R.id.hs_menu_child_lifediary_edit_select);
            if(null != selectMenu) {
                selectMenu.setVisible(true);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }
}
