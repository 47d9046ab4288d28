/*
 * Drives the login screen and the account panel that replaces it once a user is signed in. A tap
 * on the login button checks the fields, hashes the password with MD5 and starts doLogin on a
 * background thread. doLogin's REST result comes back to onLoginResult on the UI thread. On
 * success, onLoginResult stores the user data, rebuilds the application menu, swaps in a new menu
 * fragment and removes this fragment. Logout runs the other way: doLogout, then clearLoginData,
 * both in the background, then onLogoutDone on the UI thread. The fields phone and
 * encryptedPassword are shared across those threads: onLoginClick sets them and onLoginResult
 * reads them.
 */
package zalnevia.mobile.school.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.data.SchoolRestService;
import zalnevia.mobile.school.model.MenuItem;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.RestBaseResult;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.RabbitMqManager;
import zalnevia.mobile.school.util.UiUtil;

@EFragment(R.layout.login)
public class LoginFragment extends SherlockFragment {

	private static final String TAG = LoginFragment.class.getSimpleName();

	@App
	MApplication app;

	// 账户登录UI；
	@ViewById
	EditText userNameEdit;
	@ViewById
	EditText passwordEdit;
	@ViewById
	TextView loginButton;
	@ViewById
	TextView logoutButton;
	@ViewById
	TextView alterPasswordButton;

	// 登录UI部分；
	@ViewById
	View loginPanel;
	// 个人中心部分；
	@ViewById
	View accountPanel;
	@ViewById
	TextView userAccountText;

	// 进度条；
	@ViewById
	View progressView;

	// 输入法；
	private InputMethodManager inputMethodManager;

	@ViewById
	ScrollView loginScrollView;

	@RestService
	SchoolRestService restClient;

	@Pref
	AppPrefs userPrefs;

	@Bean
	SchoolDataService userRepository;

	// 判断是否登录；
	@FragmentArg
	boolean loggedIn;

	ProgressDialog progressDialog;

	// 用户信息；
	String phone;
	String password;
	String encryptedPassword;

	/**
	 * Runs each time the view is bound, so the timeout, header and prefilled phone are set again
	 * after the view is recreated.
	 */
	@AfterViews
	void init() {
		RestTemplate restTemplate = restClient.getRestTemplate();
		// set the connect timeout for http requests
		HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
		// The connect timeout is 10 * 1000 = 10000 ms. A connection that takes longer surfaces as
		// a RestClientException, which doLogin reports as a timeout.
		requestFactory.setConnectTimeout(10 * 1000);
		restTemplate.setRequestFactory(requestFactory);

		restClient.setCredentials("android-version", MApplication_.getInstance().getVersionName());

		sharedPrefs = getSherlockActivity().getSharedPreferences(
				"version__SharedManager", Context.MODE_PRIVATE);

		// This local shadows the phone field, so the field stays null until onLoginClick sets it.
		// The default "" makes the prefill empty on first launch.
		String phone = sharedPrefs.getString("telephone", "");
		userNameEdit.setText(phone);

		int textLength = phone.length();
		// Puts the cursor after the prefilled text. An 11-character number gives selection 11; an
		// empty string gives 0.
		userNameEdit.setSelection(textLength);

		inputMethodManager = (InputMethodManager) getSherlockActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 依据登录标识，判定加载登录或个人中心；
		if (loggedIn) {
			loginPanel.setVisibility(View.GONE);
			accountPanel.setVisibility(View.VISIBLE);
			// Requires app.getUsers() to hold at least one entry whenever the loggedIn argument is
			// true; otherwise get(0) throws.
			userAccountText.setText(app.getUsers().get(0).getPhonenumber());
		}

	}

	/**
	 * Does nothing when the fragment is detached or hosted by any activity other than
	 * MainActivity.
	 */
	private void switchMenuItem(MenuItem item, int index) {
		if (getSherlockActivity() != null
				&& getSherlockActivity() instanceof MainActivity) {
			((MainActivity) getSherlockActivity()).showFragment(item, index);
		}
	}

	/**
	 * Restores the login button and hides the progress view, undoing what onLoginClick did before
	 * starting the request.
	 */
	@UiThread
	void showLoginError(String string) {
		UiUtil.showError(getSherlockActivity(), string);

		loginButton.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);

	}

	/**
	 * Only RestClientException is caught. Any other exception ends the background task without
	 * restoring the login button.
	 */
	@Background
	void doLogin(String phonenumber, String password) {

		try {
			RestBaseResult<UserInfo> result = restClient.schoolUserLogin(
					phonenumber, password, String.valueOf(app.getVersionCode()),
					"10250002");

			onLoginResult(result);
		} catch (RestClientException e) {

			showLoginError("登录超时");

		}
	}

	// 处理登录结果；
	@UiThread
	void onLoginResult(RestBaseResult<UserInfo> result) {
		// Login counts as successful only when the result is non-null, flagged as success, has at
		// least one item, and every item passes validateUserInfo. If validation fails, the button
		// comes back with no message shown.
		boolean isSuccess = false;
		// 验证登录信息是否正确；
		if (result != null && result.isSuccess() && result.getItems() != null
				&& result.getItems().size() != 0) {
			isSuccess = true;
			for (UserInfo userInfo : result.getItems()) {
				if (!userRepository.validateUserInfo(userInfo)) {
					isSuccess = false;
					break;
				}
			}

			if (isSuccess) {
				userRepository.saveUserInfos(result);

				// 保存手机号信息；
				sharedPrefs
						.edit()
						.putString("telephone",
								this.phone).commit();

				// Stores the phone field and the MD5 hash kept by onLoginClick, not the raw
				// password. The name, type and code come from the first returned user.
				userPrefs.getName().put(this.phone);
				userPrefs.getPwd().put(this.encryptedPassword);
				userPrefs.getUserName()
						.put(result.getItems().get(0).getUsername());
				userPrefs.getUserType().put(
						result.getItems().get(0).getUsertypecode());
				userPrefs.isLogin().put(true);
				userPrefs.getUserCode().put(
						result.getItems().get(0).getUsercode());

				app.setUsers(result.getItems());
				app.setLoggedIn(true);
				if (result.getItems() != null && result.getItems().size() > 0) {
					app.setCurrentUser(result.getItems().get(0));
				}

				// initMenu reloads the login flag from its own SharedPreferences, overwriting the
				// value set by setLoggedIn. When that flag reads true, key 1 is the home-school
				// item that switchMenuItem opens below.
				app.initMenu();

				Intent loginIntent = new Intent("school.action.user.login");
				getActivity().sendBroadcast(loginIntent);

				FragmentManager fm = getSherlockActivity()
						.getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				MenuFragment_ menuF = new MenuFragment_();
				transaction.replace(R.id.menu_frame, menuF);
				transaction.commit();
				switchMenuItem(
						app.getMenuItems().get(1),
						1);

				// 隐藏输入法键盘；
				inputMethodManager.hideSoftInputFromWindow(
						passwordEdit.getWindowToken(), 0);

				getSherlockActivity().getSupportActionBar().setTitle("共育宝");

				FragmentManager manager = getSherlockActivity()
						.getSupportFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				// Removes this fragment in a separate transaction after the menu swap and the
				// switch to item 1 have been queued.
				ft.remove(LoginFragment.this);
				ft.commit();
			} else {
				loginButton.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.GONE);

			}
		} else {
			// The server's message is preferred; the fixed text is used when there is no result or
			// its message is empty.
			if (result != null && !StringUtil.isEmpty(result.getErrorMessage())) {
				UiUtil.showError(getSherlockActivity(),
						result.getErrorMessage());
			} else {
				UiUtil.showError(getSherlockActivity(), "登录错误");
			}

			loginButton.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);

		}
	}

	SharedPreferences sharedPrefs;

	@Touch
	boolean onUserNameTouch(MotionEvent event, View v) {
		final int eventAction = event.getAction();
		if (eventAction == MotionEvent.ACTION_DOWN) {
			// Waits 200 ms after the touch, then runs UserNameFocusRunnable with this fragment and
			// the touched view.
			loginScrollView.postDelayed(new UserNameFocusRunnable(this,
 v), 200);
		}

		// Returning false lets the EditText also handle the touch, so it still takes focus and
		// places the cursor.
		return false;
	}

	@Click
	@SuppressLint("NewApi")
	void showLogoutDialog() {
		AlertDialog.Builder mDialog;
		// 确定注销；
		mDialog = new AlertDialog.Builder(getSherlockActivity());
		// Each button gets a listener that holds this fragment. Nothing else happens until one of
		// them is pressed.
		mDialog.setTitle("是否注销？");
		mDialog.setPositiveButton("确定", new LogoutConfirmListener(
				this));
		mDialog.setNegativeButton("取消", new LogoutCancelListener(
				this));

		AlertDialog dialog = mDialog.create();
		dialog.show();
	}

	@Touch
	boolean onPasswordTouch(MotionEvent event, View v) {
		final int eventAction = event.getAction();
		if (eventAction == MotionEvent.ACTION_DOWN) {
 loginScrollView.postDelayed(new PasswordFocusRunnable(this,
 v), 200);
		}
		return false;
	}

	@Background
	void doLogout() {
		try {
			// Logs out the phone number held in userPrefs. A failed result keeps all local login
			// data and only shows the server message, if there is one.
			RestBaseResult<Object> result = restClient.logOut(userPrefs
					.getName().get());
			if (result.isSuccess()) {
				clearLoginData();
			} else {
				String msg = result.getErrorMessage();
				if (!StringUtil.isEmpty(msg)) {
					UiUtil.showInfo(getSherlockActivity(), msg);
				}
			}
		} catch (RestClientException e) {
			showLoginError("注销超时");
			progressDialog.dismiss();
		}
	}

	/**
	 * Called from doLogout's background thread, and queued as a further background task.
	 */
	@Background
	void clearLoginData() {
		// 删除通知栏
		NotificationManager nm = (NotificationManager) getSherlockActivity().getSystemService(
				Context.NOTIFICATION_SERVICE);
		nm.cancelAll();

		// The user prefs and tables are cleared before the topic unbind. The finally block resets
		// the application state and calls onLogoutDone even when the unbind throws.
		userPrefs.clear();
		userRepository.clearUserTables();
		try {
			RabbitMqManager.getInstance().unbindAllTopics(app);
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {

			app.setCurrentUser(null);
			app.setUsers(null);
			app.setLoggedIn(false);
			onLogoutDone();
		}
	}

	/**
	 * Rebuilds the menu from the now-cleared state, replaces the menu fragment and removes this
	 * one in a single transaction. It then opens item 1, which is the login item when initMenu
	 * finds the user logged out.
	 */
	@UiThread
	void onLogoutDone() {
		app.initMenu();
		getSherlockActivity().invalidateOptionsMenu();
		FragmentManager fm = getSherlockActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// 布局的切换；
		MenuFragment menuF = MenuFragment_.builder().create();

		transaction.replace(R.id.menu_frame, menuF);
		transaction.remove(this);
		transaction.commit();
		progressDialog.dismiss();
		switchMenuItem(app.getMenuItems().get(1),
				1);

	}

	// 修改密码账户界面；
	@Click
	void openChangePassword() {

		// Passes the user code and phone number stored at login. Both are read from userPrefs, not
		// from the views.
		ChangePwdActivity_.intentBuilder(getSherlockActivity())
				.setUserCode(userPrefs.getUserCode().get())
				.setPhoneNumber(userPrefs.getName().get()).start();
	}

	// 登录；
	@Click
	void onLoginClick() {

		// 隐藏输入法键盘；
		inputMethodManager.hideSoftInputFromWindow(
				passwordEdit.getWindowToken(), 0);

		// 登录用户名；
		phone = userNameEdit.getText().toString();

		// 登录密码；
		password = passwordEdit.getText().toString();

		// 检验用户名和密码；
		if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(password)) {
			// Checks run in order: empty fields, then a phone length of exactly 11, then the
			// minimum password length. Only the first failing check shows its message.
			UiUtil.showError(getSherlockActivity(), "用户名或密码不能为空");
		} else {

			if (phone.length() != 11) {
				UiUtil.showError(getSherlockActivity(), "无效的用户名");
			} else if (password.length() < 5) {
				UiUtil.showError(getSherlockActivity(), "密码长度至少6位");
			} else {
				// The button stays hidden until showLoginError or a failed onLoginResult restores
				// it. The MD5 hash is kept in a field because onLoginResult saves it after the
				// background call returns.
				loginButton.setVisibility(View.GONE);
				progressView.setVisibility(View.VISIBLE);

				// 密码加密；
				encryptedPassword = AppUtils.md5(password);

				// 登录；
				doLogin(phone, encryptedPassword);
			}
		}
	}

}
