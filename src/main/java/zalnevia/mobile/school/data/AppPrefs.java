/*
 * Typed access to one private SharedPreferences file that holds the login account, a login flag,
 * three notification switches and an unread-notice counter. The constructor opens the file. Each
 * getter returns a field wrapper bound to one key and its default, and callers read and write
 * through that wrapper.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPrefs extends SharedPreferencesHelper {
    public AppPrefs(Context context) {
        // The file name is the context's class name, with the package prefix stripped, followed by
        // "_SharedManager". Contexts of different classes therefore open different files.
        super(context.getSharedPreferences(buildPrefsName(context) + "_SharedManager", Context.MODE_PRIVATE));
    }

    private static String buildPrefsName(Context context) {
        String fullyQualifiedClassName = context.getClass().getName();

        String packageName = context.getPackageName();
        int packageNameLength = packageName.length();
        // The prefix is stripped only when the class name starts with the package followed by a
        // dot. With package a.b, class a.b.ui.Main gives ui.Main, while a.bc.Main, or a class
        // named exactly a.b, is returned whole.
        if (!fullyQualifiedClassName.startsWith(packageName) || fullyQualifiedClassName.length() <= packageNameLength || fullyQualifiedClassName.charAt(packageNameLength) != '.') {
            return fullyQualifiedClassName;
        }

        return fullyQualifiedClassName.substring(packageNameLength + 1);
    }
    public StringPrefField getUserName() {
        return stringField("userName", "");
    }

    public StringPrefField getName() {
        return stringField("name", "");
    }

    public StringPrefField getPwd() {
        return stringField("pwd", "");
    }

    public StringPrefField getUserCode() {
        return stringField("userCode", "");
    }

    public StringPrefField getUserType() {
        return stringField("userType", "");
    }

    public BooleanPrefField isLogin() { return booleanField("isLogin", false); }

    /**
     * The notification switches read as on until a value has been stored.
     */
    public BooleanPrefField isPush() { return booleanField("isPush", true); }
    public BooleanPrefField isSound() { return booleanField("isSound", true); }
    public BooleanPrefField isVibrate() { return booleanField("isVibrate", true); }

    /**
     * The counter reads 0 until a value has been stored.
     */
    public IntPrefField getUnReadNotice() { return intField("unReadNotice", 0); }
}
