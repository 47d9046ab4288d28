/*
 * Robolectric tests of the account flows on MainActivity_: login and its refusals, logout,
 * password change, settings that survive a restart, and the update offer with its download. Each
 * test gets a fresh server from the Backend rule. Screens are driven through the Ui and Screens
 * helpers, and background work is awaited with Ui.waitFor before any assertion. Login state is
 * read back from the activity's shared preferences file and from the user_info table through
 * ApiImpl.
 */
package zalnevia.mobile.school;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;


import org.androidannotations.api.BackgroundExecutor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.db.SchoolDatabaseHelper;
import zalnevia.mobile.school.ui.ChangePwdActivity_;
import zalnevia.mobile.school.ui.MainActivity_;
import zalnevia.mobile.school.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public Backend backend = new Backend();

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the file the app writes, so the isLogin and pwd keys can
        // be checked directly.
        return Ui.app().getSharedPreferences("ui.MainActivity__SharedManager", 0);
    }

    /** Account panel -> 注销 -> 确定, until the menu is back to three items. */
    private static void logout(MainActivity_ main) {
        Ui.menu(main, "登录");
        main.findViewById(R.id.logout).performClick();
        // The confirmation is the latest AlertDialog, and its positive button carries out the
        // logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Three menu items is the logged-out menu, the same count that
        // emptyInputAndAWrongPasswordAreRefused asserts.
        Ui.waitFor("logout", () -> Ui.app().getMenuItems().size() == 3);
        // Runs the UI work still posted, so the login screen is in place before the caller checks
        // it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void teacherLogsInAndSeesTheHub() {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, "13800000001", "123456");
        assertEquals("共育宝", main.getSupportActionBar().getTitle());
        assertTrue(prefs().getBoolean("isLogin", false));
        // The login broadcast is searched for among every broadcast sent so far, not only the last
        // one.
        assertTrue(shadowOf(Ui.app()).getBroadcastIntents().stream().anyMatch(i -> "school.action.user.login".equals(i.getAction())));
        // The stored password is compared with the md5 of what was typed, not with the plain text.
        assertEquals(AppUtils.md5("123456"), prefs().getString("pwd", ""));
        // The server stores the version name that the login request carried, keyed by the endpoint
        // path.
        assertEquals(Ui.app().getVersionName(), backend.server.versions.get("userManage/schoolUserLogin"));
        // Login leaves two user_info rows under U01.
        assertEquals(2, ApiImpl.create(Ui.app()).queryUserInfos("U01").size());
        Ui.menu(main, "登录");
        assertEquals("13800000001", Ui.text(main, R.id.user_account));
        // an update of the app that raises the database version keeps the stored account
        SQLiteDatabase updated = new SchoolDatabaseHelper(Ui.app(), "zalnevia", null, 2).getWritableDatabase();
        assertEquals(2, DatabaseUtils.queryNumEntries(updated, "user_info"));
        updated.close();
    }

    @Test
    public void emptyInputAndAWrongPasswordAreRefused() {
        MainActivity_ main = Ui.main();
        // An empty password comes first, then a wrong one, and neither changes the three-item
        // menu.
        Ui.login(main, "13800000001", "");
        Ui.waitFor("refusal", () -> Ui.shows(main, "用户名或密码不能为空"));
        Ui.login(main, "13800000001", "654321");
        Ui.waitFor("message", () -> Ui.shows(main, "密码错误"));
        assertEquals(3, Ui.app().getMenuItems().size());
    }

    @Test
    public void logoutClearsTheAccountAndShowsTheLoginAgain() {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, "13900000001", "123456");
        logout(main);
        // Logout removes the isLogin key instead of storing false.
        assertFalse(prefs().contains("isLogin"));
        // The logged-out user's rows are gone from user_info.
        assertEquals(0, ApiImpl.create(Ui.app()).queryUserInfos("P01").size());
        assertTrue(main.findViewById(R.id.login).isShown());
        assertFalse(Ui.shows(main, "共育宝"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        MainActivity_ main = Ui.main();
        Ui.loggedIn(main, "13800000002", "123456");
        Ui.menu(main, "登录");
        main.findViewById(R.id.alter_password).performClick();
        // Screens.next gives the activity that was started from main.
        ChangePwdActivity_ change = (ChangePwdActivity_) Screens.next(main);
        ((EditText) change.findViewById(R.id.old_pwd)).setText("123456");
        ((EditText) change.findViewById(R.id.new_pwd_1)).setText("abcdef");
        ((EditText) change.findViewById(R.id.new_pwd_2)).setText("abcdeg");
        // The mismatched pair must be refused first; then the corrected second entry goes through.
        change.findViewById(R.id.commit).performClick();
        Ui.waitFor("refusal", () -> Ui.shows(change, "两次输入的新密码不一致"));
        ((EditText) change.findViewById(R.id.new_pwd_2)).setText("abcdef");
        change.findViewById(R.id.commit).performClick();
        Ui.waitFor("change", () -> Ui.shows(change, "修改成功"));
        assertEquals(AppUtils.md5("abcdef"), prefs().getString("pwd", ""));
        // Closes the change screen so that logout works on the main activity again.
        change.finish();

        logout(main);
        // Logging back in with the new password shows that the server accepted the change.
        Ui.loggedIn(main, "13800000002", "abcdef");
    }

    @Test
    public void settingsAreKeptAcrossARestartAndTheCacheClears() {
        // Built directly, not through Ui.main, so the controller can later pause, stop and destroy
        // it like a restart.
        ActivityController<MainActivity_> first = Robolectric.buildActivity(MainActivity_.class).setup().visible();
        MainActivity_ main = first.get();
        Ui.menu(main, "设置");
        assertEquals("1.0", Ui.text(main, R.id.version_name));
        assertEquals("示例软件", Ui.text(main, R.id.copy_right));
        CheckBox sound = (CheckBox) main.findViewById(R.id.sound);
        assertTrue(sound.isChecked());
        // Sound starts checked and is turned off; after the restart it must still be off, while
        // vibrate stays on by default.
        sound.performClick();
        main.findViewById(R.id.clear_cache).performClick();
        Ui.waitFor("cache cleared", () -> Ui.shows(main, "清除完成"));
        first.pause().stop().destroy();

        MainActivity_ again = Ui.main();
        Ui.menu(again, "设置");
        assertFalse(((CheckBox) again.findViewById(R.id.sound)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.vibrate)).isChecked());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Ui.main();
        // The wait ends once every task given to BackgroundExecutor has finished, which includes
        // the start-up version check.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        Ui.waitFor("version check", () -> pool.getCompletedTaskCount() == pool.getTaskCount());
        ShadowLooper.idleMainLooper();
        assertNull("same version: nothing offered", ShadowAlertDialog.getLatestAlertDialog());

        byte[] apk = "release 1.1".getBytes();
        // Publishes a newer release carrying these bytes, so the next start finds an update.
        backend.server.release("YOUR_APP_ID", "1.1", 2, apk);
        // The phone: SD card mounted; installed app and downloaded archive signed with one key
        // (Robolectric cannot read an archive's signature itself).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/exampleschool/apk/school.apk");
        Signature[] key = {new Signature("0a0b0c")};
        ShadowPackageManager pm = shadowOf(Ui.app().getPackageManager());
        // The installed package and the archive get the same signature array, so the app's
        // comparison sees a match.
        pm.getInternalMutablePackageInfo(Ui.app().getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.signatures = key;
        pm.setPackageArchiveInfo(file.getAbsolutePath(), archive);

        // A second start runs the version check again, this time against the new release.
        MainActivity_ main = Ui.main();
        Ui.waitFor("update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新：1.1", shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts the download and then the installer, and the wait is for that started
        // activity.
        Ui.waitFor("installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals(Uri.fromFile(file), install.getData());
        // The installer gets the file's URI, and the file holds exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
