/*
 * Form for publishing a notice: a title, content, an expiry date chosen through a date picker,
 * and, for message type 2, a pair of target checkboxes. commit() validates the fields in order and
 * stops at the first failure with an error message. A valid form becomes a PublicMsg, a progress
 * dialog is shown, and submitMessage uploads it on a worker thread. The upload result reaches the
 * user through showToast on the UI thread, which also hides the keyboard.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.ui.BaseFragmentActivity;
import zalnevia.mobile.school.ui.MApplication;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.release_msg)
@OptionsMenu(R.menu.order_drug)
public class ReleaseMsgActivity extends BaseFragmentActivity {

    /**
     * Code sent as the message's classCode; PublicMsgActivity passes its kgCode here.
     */
    @Extra
    String classCode;

    /**
     * Type 2 enables the target checkboxes and the dests field; PublicMsgActivity also sends 3.
     */
    @Extra
    int messageType;

    @App
    MApplication app;

    @Bean
    SchoolDataService messageService;

    @ViewById
    View masterLayout;

    @ViewById
    EditText titleEdit, contentEdit;

    @ViewById
    TextView expiryText;

    @ViewById
    CheckBox firstTargetBox, secondTargetBox;

    private ProgressDialog progressDialog;

    private InputMethodManager inputMethodManager;

    /**
     * Initialised to today's date in setupViews; commit sends the text of expiryText rather than
     * this field.
     */
    Date expiryDate;

    @AfterViews
    void setupViews() {
        setActionBarTitle("发布公告");
        try {
            // Parses today's date string back to a Date; on ParseException it uses the current
            // time, so the field is never null after setupViews.
            expiryDate = AppUtils.DATE_FORMAT.parse(AppUtils.getCurrentDate());
        } catch (ParseException e) {
            expiryDate = Calendar.getInstance().getTime();
        }
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // target selection is only offered for message type 2
        if (messageType == 2) {
            masterLayout.setVisibility(View.VISIBLE);
        }
        // Both text fields get the input filters from StringUtils.getInputFilters.
        titleEdit.setFilters(StringUtils.getInputFilters());
        contentEdit.setFilters(StringUtils.getInputFilters());
    }

    @Background
    void submitMessage(PublicMsg message) {
        try {
            // A service result of exactly 1 counts as success; any other value shows the failure
            // text.
            if (messageService.uploadPublicMsg(message) == 1) {
                showToast("发布成功");
            } else {
                showToast("发布失败");
            }
        } catch (SystemException e) {
            ErrorReporter.showErrorToast(this, e);
        }
        // Reached after both success and a SystemException, so the dialog opened in commit is
        // closed either way.
        progressDialog.dismiss();
    }

    @Click
    void showDatePicker() {
        // Opens the date picker with a ReleaseMsgDateListener bound to this activity.
        UiUtil.showDatePicker(getSupportFragmentManager(), new ReleaseMsgDateListener(this));
    }

    @UiThread
    void showToast(String toast) {
        // Both outcomes are shown through UiUtil.showError; the keyboard is hidden using
        // contentEdit's window token.
        UiUtil.showError(this, toast);
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @OptionsItem
    void commit() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        String expiryDate = expiryText.getText().toString();
        // Checks run in a fixed order and only the first failing one is reported: title present
        // and at most 13 characters, content present and at most 1000 characters, an expiry date,
        // and for type 2 at least one target.
        if (StringUtil.isEmpty(title)) {
            UiUtil.showError(this, "标题为空");
        } else if (title.length() > 13) {
            UiUtil.showError(this, "标题超过13个字符");
        } else if (StringUtil.isEmpty(content)) {
            UiUtil.showError(this, "内容为空");
        } else if (content.length() > 1000) {
            UiUtil.showError(this, "内容超过1000字符");
        } else if (StringUtil.isEmpty(expiryDate)) {
            UiUtil.showError(this, "有效期为空");
        } else if (messageType == 2 && (!firstTargetBox.isChecked() && !secondTargetBox.isChecked())) {
            UiUtil.showError(this, "目标未选择");
        } else {
            PublicMsg message = new PublicMsg();
            message.setClassCode(classCode);
            message.setTitle(title);
            message.setMessage(content);
            message.setExpiryDate(expiryDate);
            message.setMessageType(messageType);
            // The creator is the first logged-in user's code.
            message.setCreateBy(app.getUsers().get(0).getUsercode());
            if (messageType == 2) {
                // comma-separated tags of the checked targets
                StringBuffer dest = new StringBuffer();
                if (firstTargetBox.isChecked()) {
                    dest.append(String.valueOf(firstTargetBox.getTag()) + ",");
                }
                if (secondTargetBox.isChecked()) {
                    dest.append(String.valueOf(secondTargetBox.getTag()) + ",");
                }
                String str = dest.toString();
                // Removes the trailing comma, e.g. tags "1" and "2" give "1,2," and then "1,2".
                // The target check above ensures at least one box is checked, so str is never
                // empty here.
                String dests = str.substring(0, str.length() - 1);
                Log.v("tag",dests);
                message.setDests(dests);
            }
            // A new dialog is created for each submission and stored in the field that
            // submitMessage closes.
            progressDialog = UiUtil.createProgressDialog(this, "正在上传...");
            progressDialog.show();
            submitMessage(message);
        }
    }

}
