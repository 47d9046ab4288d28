/*
 * Logs exceptions and messages under one tag and shows them to the user, either as an alert-style
 * Crouton message on an activity or as a toast on a context.
 */
package zalnevia.mobile.school.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.keyboardsurfer.android.widget.crouton.Style;

import zalnevia.mobile.school.model.SystemException;

/**
 * 错误报告工具
 *
 */
public class ErrorReporter {
	private static final String TAG = ErrorReporter.class.getSimpleName();

	/**
	 * Logs the exception's message and cause but shows the caller's message; a null activity skips
	 * the display.
	 */
	public static void showErrorWithMessage(Activity activity, String message, SystemException e){
		Log.e(TAG, e.getMessage(), e.getCause());
		if (activity != null) {
			UiUtil.showMessage(activity,message, Style.ALERT);
		}
	}
	
	public static void showError(Activity activity,SystemException e){
		Log.e(TAG, e.getMessage(), e.getCause());
		if (activity != null) {
			UiUtil.showMessage(activity,e.getMessage(), Style.ALERT);
		}
	}
	
	public static void reportMessage(Context context, String message) {
		Log.e(TAG, message);
		UiUtil.showToast(context, message);
	}
	public static void reportErrorWithMessage(Context context, String message, SystemException e) {
		Log.e(TAG, e.getMessage(), e.getCause());
		UiUtil.showToast(context, message);
	}
	
	public static void reportError(Context context,SystemException e) {
		Log.e(TAG, e.getMessage(), e.getCause());
		UiUtil.showToast(context, e.getMessage());
	}
	
	/**
	 * message is a String.format pattern, so a literal percent sign has to be written as %%.
	 */
	public static void logInfo(String tag, String message, Object... args){
		Log.i(tag, String.format(message, args));
	}

	/**
	 * Shows the exception message through UiUtil.showTextOnUi with the alert style, not through a
	 * toast.
	 */
	public static void showErrorToast(Activity activity, SystemException e) {
		Log.e(TAG, e.getMessage(), e.getCause());
		if (activity != null) {
			UiUtil.showTextOnUi(activity,e.getMessage(), Style.ALERT);
		}
	}
}
