/*
 * Lets the user change their password. onCommitClick checks the three input fields on the UI
 * thread and hashes the old and new passwords with AppUtils.md5. It shows a progress dialog and
 * hands a ChangePwd request to submitChangePwd, which calls pwdService off the UI thread. On
 * success, the new hash is stored in shared preferences and in userSession. onCommitClick must set
 * newPwd and show the dialog before submitChangePwd runs, because the background step reads both.
 * The touch handlers only schedule delayed runnables on the scroll view.
 */
package zalnevia.mobile.school.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.data.SchoolRestService;
import zalnevia.mobile.school.model.ChangePwd;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.UiUtil;

@EActivity(R.layout.change_pwd)
public class ChangePwdActivity extends BaseActivity {
	/**
	 * Filled from the launching intent's extras and copied unchanged into the request. They stay
	 * null if the extra is absent.
	 */
	@Extra
	String userCode;
	@Extra
	String phoneNumber;

	@ViewById
	EditText oldPwdInput;
	@ViewById
	EditText newPwdInput;
	@ViewById
	EditText newPwdAgainInput;
	@ViewById
	ScrollView scrollView;
	@RestService
	SchoolRestService pwdService;
	@Bean
	SchoolDataService userSession;
	/**
	 * Hash of the new password. It is written by onCommitClick and read later by submitChangePwd,
	 * which stores it after a successful change.
	 */
	String newPwd;
	private ProgressDialog progressDialog;

	/**
	 * Runs after injection and before any request is made. It swaps in an HttpComponents request
	 * factory with a 10000 ms connect timeout and attaches the app version name as the
	 * "android-version" credential pair.
	 */
	@AfterInject
	void initRestClient() {
		RestTemplate restTemplate = pwdService.getRestTemplate();
		HttpComponentsClientHttpRequestFactory httpComponentsClientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		httpComponentsClientHttpRequestFactory.setConnectTimeout(10000);
		restTemplate.setRequestFactory(httpComponentsClientHttpRequestFactory);
		pwdService.setCredentials("android-version", MApplication_.getInstance().getVersionName());
	}

	/**
	 * Runs off the UI thread, so messages go through showToast. Every outcome dismisses the
	 * dialog. A null result and a failure with an empty error message both fall back to the
	 * generic failure text. A non-empty server message is shown as it is.
	 */
	@Background
	void submitChangePwd(ChangePwd changePwd) {
		try {
			RestBaseResult<Object> result = pwdService.changePwd(changePwd);
			if (result == null) {
				showToast("修改失败");
				progressDialog.dismiss();
			} else {
				if (!result.isSuccess()) {
					if (!StringUtil.isEmpty(result.getErrorMessage())) {
						showToast(result.getErrorMessage());
					} else {
						showToast("修改失败");
					}
					progressDialog.dismiss();
				} else {
					showToast("修改成功");
					progressDialog.dismiss();
					// The hash is saved under "pwd", and commit writes synchronously. The userCode
					// passed to userSession is read from this preferences file, with an
					// empty-string default, not from the userCode extra.
					SharedPreferences sharedPreferences = getSharedPreferences(
							"ui.MainActivity__SharedManager", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("pwd", newPwd);
					editor.commit();
					userSession.updatePassword(sharedPreferences.getString("userCode", ""), newPwd);
				}
			}
		} catch (RestClientException ex) {
			showToast("修改超时");
			progressDialog.dismiss();
		}

	}

	/**
	 * On ACTION_DOWN, a focus runnable is posted 200 ms later on the scroll view. Returning false
	 * leaves the event unconsumed, so the field still gets its normal touch handling.
	 */
	@Touch
	boolean onOldPwdTouch(MotionEvent event, View view) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrollView.postDelayed(new OldPwdFocusRunnable(this, view), 200);
		}
		return false;
	}

	@AfterViews
	void setupTitle() {
		setTitleText("修改密码");
	}

	/**
	 * Can be called from the background task, because the annotation runs the body on the UI
	 * thread.
	 */
	@UiThread
	void showToast(String msg) {
		UiUtil.showError(this, msg);
	}

	@Touch
	boolean onNewPwdTouch(MotionEvent event, View view) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrollView.postDelayed(new NewPwdFocusRunnable(this, view), 200);
		}
		return false;
	}

	/**
	 * The checks run in order, and the first failure shows its message and returns without sending
	 * anything. The length check rejects a field of 4 characters ("abcd") and accepts one of 5
	 * ("abcde"). The equality check compares the two raw new-password entries before any hashing.
	 */
	@Click
	void onCommitClick() {
		String oldPwd = oldPwdInput.getText().toString();
		String newPwd_1 = newPwdInput.getText().toString();
		String newPwd_2 = newPwdAgainInput.getText().toString();
		if (StringUtil.isEmpty(oldPwd)) {
			UiUtil.showError(this, "请输入原始密码");
			return;
		}
		if (StringUtil.isEmpty(newPwd_1)) {
			UiUtil.showError(this, "请输入新密码");
			return;
		}
		if (StringUtil.isEmpty(newPwd_2)) {
			UiUtil.showError(this, "请再次输入新密码");
			return;
		}
		if (oldPwd.length() < 5 || newPwd_1.length() < 5 || newPwd_2.length() < 5) {
			UiUtil.showError(this, "密码至少6位");
			return;
		}
		if (!newPwd_2.equals(newPwd_1)) {
			UiUtil.showError(this, "两次输入的新密码不一致");
			return;
		}
		// Only the hashes go into the request, never the typed text.
		oldPwd = AppUtils.md5(oldPwd);
		newPwd = AppUtils.md5(newPwd_1);
		ChangePwd changePwd = new ChangePwd();
		changePwd.setNewPwd(newPwd);
		changePwd.setOldPwd(oldPwd);
		changePwd.setUserCode(userCode);
		changePwd.setPhoneNumber(phoneNumber);
		// Created before the background call so that every branch of submitChangePwd has a dialog
		// to dismiss.
		progressDialog = UiUtil.createProgressDialog(this, "正在修改...");
		progressDialog.show();
		submitChangePwd(changePwd);
	}

	@Touch
	boolean onNewPwdAgainTouch(MotionEvent event, View view) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			scrollView.postDelayed(new NewPwdAgainFocusRunnable(this, view), 200);
		}
		return false;
	}
}
