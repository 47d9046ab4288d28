/*
 * Holds process-wide state: login flag, user list, current user, menu map, caches, layout widths,
 * version info and a device-based appKey. onCreate runs once per process. It starts background
 * setup, may exit the app when there is no device id, restores a saved login from preferences and
 * repository, and builds the menu. initMenu rebuilds the menu map on every call and starts or
 * stops ChatService to match. LoginFragment calls it again after login and logout.
 */
package zalnevia.mobile.school.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jodd.util.StringUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.MenuItem;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.service.ChatService_;
import zalnevia.mobile.school.ui.homeschool.ClassFragment_;
import zalnevia.mobile.school.ui.knowledge.KnowledgeFragment_;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.BitmapCache;
import zalnevia.mobile.school.util.DataCache;
import zalnevia.mobile.school.util.DimenUtil;
import zalnevia.mobile.school.util.PhotoLoader;
import zalnevia.mobile.school.util.ScreenInfo;
import zalnevia.mobile.school.util.StringUtils;
import zalnevia.mobile.school.util.UiUtil;

@EApplication
public class MApplication extends Application {
	private static final String logTag = MApplication.class.getName();

	/**
	 * Supplied by MApplication_ before onCreate runs, so the login restore in onCreate can query
	 * it.
	 */
	@Bean
	SchoolDataService userRepository;

	// 菜单项
	private Map<Integer, MenuItem> menuItems;

	// 用户的学校对应的信息；
	private List<UserInfo> users;
	private UserInfo currentUser;
	private boolean loggedIn;

	private int versionCode;

	private String versionName;

	// 图片缓存；
	private BitmapCache bitmapCache;

	private DataCache dataCache;

	private String userType;

	private SharedPreferences prefs;

	// 标签栏标题宽度；
	private int tabWidth;
	private int contentWidth;
	
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * Starts at 0 and changes only through setConnectState.
	 */
	private int connectState = 0;

	private String appKey;

	public void setConnectState(int state) {
		connectState = state;
	}

	public void setUsers(List<UserInfo> users) {
		this.users = users;
	}

	public void setCurrentUser(UserInfo currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * This setter is synchronized, but initMenu and onCreate write loggedIn directly.
	 */
	public synchronized void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getVersionName() {
		return versionName;
	}

	@Background
	void initServices() {
		AppUtils.initFastDfs();
	}

	@SuppressLint("UseSparseArrays")
	public void initMenu() {
		// Each call builds new fragment instances. Fragments from an earlier call stay with the
		// items that callers already hold.
		menuItems = null;
		menuItems = new HashMap<Integer, MenuItem>();
		loggedIn = prefs.getBoolean("isLogin", false);
		userType = prefs.getString("userType", "");

		// 知识库；
		MenuItem knowledge = new MenuItem();
		knowledge.setMenuItemName("知识库");
		knowledge.setFragment(new KnowledgeFragment_());
		knowledge.setDrawableId(R.drawable.menu_knowledge);
		knowledge.setBackgroundId(R.drawable.menu_knowledge_bg);

		// 家校互动
		MenuItem homeschool = new MenuItem();
		homeschool.setMenuItemName("共育宝");
		homeschool.setDrawableId(R.drawable.menu_hs);
		homeschool.setBackgroundId(R.drawable.menu_hs_bg);
		homeschool.setFragment(new ClassFragment_());

		// 登录
		MenuItem login = new MenuItem();
		login.setMenuItemName("登录");
		login.setDrawableId(R.drawable.menu_login);
		login.setBackgroundId(R.drawable.menu_login_bg);
		// The login fragment gets the current flag, so it opens on the account panel when the user
		// is logged in.
		LoginFragment loginFragment = LoginFragment_.builder().setLogin(loggedIn)
				.create();
		login.setFragment(loginFragment);

		// 设置
		MenuItem setting = new MenuItem();
		setting.setMenuItemName("设置");
		setting.setDrawableId(R.drawable.menu_set);
		setting.setBackgroundId(R.drawable.menu_set_bg);
		setting.setFragment(new SettingFragment_());

		// Logged in: four entries, with key 1 the home-school item. Logged out: three entries,
		// with key 1 the login item. Callers that open key 1 depend on this layout.
		if (loggedIn) {
			menuItems.put(0, knowledge);
			menuItems.put(1, homeschool);
			menuItems.put(2, login);
			menuItems.put(3, setting);

			ChatService_.intent(this).start();
		} else {
			menuItems.put(0, knowledge);
			menuItems.put(1, login);
			menuItems.put(2, setting);

			ChatService_.intent(this).stop();
		}

	}

	public String getUserType() {
		return userType;
	}

	public Map<Integer, MenuItem> getMenuItems() {
		return menuItems;
	}

	public List<UserInfo> getUsers() {
		return users;
	}

	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public BitmapCache getBitmapCache() {
		return bitmapCache;
	}

	public DataCache getDataCache() {
		return dataCache;
	}

	// The chat connection state, set by ChatService/ConnectionReceiver: 1 connected, 2 failed or
	// no network.
	public int getConnectState() {
		return connectState;
	}

	public String getRole() {
		return userType;
	}

	public int getScreenWidth() {
		return ScreenInfo.getInstance(this).screenWidth;
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public int getTabWidth() {
		return tabWidth;
	}

	public String getAppKey() {
		return appKey;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onCreate() {
		Log.i(logTag, "app init");

		super.onCreate();

		initServices();

		PhotoLoader.init(getApplicationContext());

		// Integer division happens first. A 1080 px screen gives 360 * 2 = 720; a 1000 px screen
		// gives 333 * 2 = 666.
		tabWidth = (ScreenInfo.getInstance(this).screenWidth / 3) * 2;

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		// With no usable device id, the app shows a toast, blocks for 5000 ms and ends the
		// process, so appKey is never set.
		if (StringUtils.isEmpty(deviceId)
				|| deviceId.equals("000000000000000")) {
			Log.i(logTag, "没有设备ID号，不能正常使用！");
			UiUtil.showToast(getApplicationContext(), "没有设备ID号，不能正常使用！");
			SystemClock.sleep(5000);
			System.exit(0);
		}
		appKey = "child.android.school." + deviceId;
		bitmapCache = new BitmapCache(this);
		dataCache = new DataCache();

		// Login is restored only when the flag is true and a user code is stored.
		prefs = getSharedPreferences("ui.MainActivity__SharedManager",
				Context.MODE_PRIVATE);
		loggedIn = prefs.getBoolean("isLogin", false);
		String uc = prefs.getString("userCode", "");
		if (loggedIn && !StringUtil.isEmpty(uc)) {
			List<UserInfo> listUsers = userRepository.queryUserInfos(prefs
					.getString("userCode", ""));

			// 验证用户是否存在学生身份；
			for (UserInfo userInfo : listUsers) {
				// users receives the whole queried list, invalid entries included, as soon as any
				// one entry validates. If none validate, users stays null and no current user is
				// set.
				if (userRepository.validateUserInfo(userInfo)) {
					users = listUsers;
				}
			}

			if (users != null && users.size() > 0) {
				currentUser = users.get(0);
				
			}
		}

		// Runs before the version info below is read, so getVersionCode still returns 0 during
		// this first menu build.
		initMenu();

		int contentPadding = DimenUtil.roundScaled(10f,
				ScreenInfo.getInstance(this).density);

		// Three columns fit between equal left and right padding. With 20 px padding, a 1080 px
		// screen gives (1080 - 40) / 3 = 346.
		contentWidth = (ScreenInfo.getInstance(this).screenWidth - contentPadding * 2) / 3;

		try {
			PackageInfo pInfo = AppUtils.getPackageInfo(this);
			versionCode = pInfo.versionCode;
			versionName = pInfo.versionName;
		} catch (SystemException e) {
			Log.e(logTag, "", e);
		}

	}

}
