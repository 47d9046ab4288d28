/*
 * Builds and shows the app's dialogs and short messages. Every dialog factory funnels into
 * createDialog, which wires both buttons to PositiveClickListener and NegativeClickListener around
 * one MCommonCall. CommonCall callers are first wrapped in ConfirmCallAdapter or
 * NoticeCallAdapter, which dismiss the dialog on finish. Crouton messages clear the activity's
 * existing Croutons before showing, and toasts and showTextOnUi move their work to the main thread
 * themselves.
 */
package zalnevia.mobile.school.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.Toast;

import com.roomorama.caldroid.CaldroidFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.MCommonCall;

public class UiUtil {
	public static int lengthLong = Toast.LENGTH_LONG;
	public static int lengthShort = Toast.LENGTH_SHORT;

	public static AlertDialog createDialog(Context ctx, String title, String content,
			String positiveText, String negativeText, MCommonCall<DialogInterface> callback) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(ctx).setTitle(title).setMessage(content);
		// A button is added only when StringUtils.isNotEmpty accepts its label, so a dialog may
		// have one button or none.
		if(StringUtils.isNotEmpty(positiveText)) {
			dlg.setPositiveButton(positiveText, new PositiveClickListener(callback));
		}
		if(StringUtils.isNotEmpty(negativeText)) {
			dlg.setNegativeButton(negativeText, new NegativeClickListener(callback));	
		}
		return dlg.create();		
	}
	
	public static AlertDialog createYesNoDialog(Context ctx, String title, String content, CommonCall<DialogInterface> callback) {
		// CommonCall callers get a ConfirmCallAdapter, so both answers reach the callback and the
		// dialog is dismissed after either.
		return createDialog(ctx, title, content, "是", "否", new ConfirmCallAdapter(callback));
	}
	
	public static AlertDialog createYesNoDialog(Context ctx, String title, String content, MCommonCall<DialogInterface> callback) {
		// The MCommonCall is wired in unchanged, so its own onFinish runs after either button.
		return createDialog(ctx, title, content, "是", "否", callback);
	}
	
	public static AlertDialog createNoticeDialog(Context ctx, String content, CommonCall<DialogInterface> callback) {
		// Only a positive label is given, and NoticeCallAdapter drops onError.
		return createDialog(ctx, "提示", content, "知道了", null, new NoticeCallAdapter(callback));
	}
	
	public static AlertDialog createSaveDialog(Context ctx, CommonCall<DialogInterface> callback) {
		// Resolves to the CommonCall yes/no overload, so the callback is wrapped in
		// ConfirmCallAdapter.
		return createYesNoDialog(ctx, "保存确认", "是否保存当前内容?", callback);
	}
	
	public static void clearCroutons(Activity activity) {
		if (activity != null)
			Crouton.clearCroutonsForActivity(activity);
	}
	
	public static void showInfoRes(Activity activity, int resId) {
		// activity is dereferenced to resolve the string before showError runs, so it must be
		// non-null here; the text is shown with Style.INFO.
		showError(activity, activity.getResources().getString(resId));
	}
	
	public static void showInfo(Activity activity, String text) {
		showTextOnUi(activity, text, Style.INFO);
	}
	
	public static void showTextOnUi(final Activity activity, final String text, final Style style) {
		if (activity != null) {
			// runOnUiThread lets background threads call this method; on the UI thread the task
			// runs at once.
			activity.runOnUiThread(new ShowTextTask(activity, text, style));
		}
	}
	
	public static void showTextInViewId(Activity activity, final String text, final Style style, final int viewId) {
		// activity.findViewById runs before the null check in showTextInGroup, so activity must be
		// non-null, and the view found must be a ViewGroup.
		showTextInGroup(activity, text, style, (ViewGroup) activity.findViewById(viewId));
	}
	
	public static void showTextInGroup(Activity activity, final String text, final Style style, final ViewGroup viewGroup) {
		if (activity != null) {
			clearCroutons(activity);
			// The Crouton is attached inside viewGroup instead of at the activity's default
			// position.
			Crouton.showText(activity, text, style, viewGroup);
		}
	}
	
	public static void showToast(Context context, String text) {
		showToastWithDuration(context, text, Toast.LENGTH_LONG);
	}
	
	public static void showToastWithDuration(final Context context, final String text, final int duration) {
		// Background tasks toast too; a toast needs the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					// The posted call re-enters this method on the main thread, where the check
					// passes and the toast is shown; a thread without a Looper also takes this
					// path.
					showToastWithDuration(context, text, duration);
				}
			});
			return;
		}
		Toast.makeText(context, text, duration).show();
	}
	
	public static void showDatePicker(FragmentManager fgMgr, final DateSelectListener callback) {
		final CaldroidFragment customserCalendarFragment = new CaldroidFragment();
		// The listener is given the fragment, so DateSelectListener receives it along with each
		// date.
		customserCalendarFragment.setCaldroidListener(new CalendarDateListener(callback, customserCalendarFragment));
		Bundle args = new Bundle();
		// Caldroid reads the dialogTitle argument as the dialog's title.
		args.putString("dialogTitle", "选择日期");
        customserCalendarFragment.setArguments(args);
		customserCalendarFragment.show(fgMgr, "CALDROID_DIALOG_FRAGMENT");
	}
	
	public static AlertDialog showDialog(Context ctx, String title, String content, final MCommonCall<DialogInterface> call) {
		AlertDialog dlg = createYesNoDialog(ctx, title, content, call);
		dlg.show();
		return dlg;
	}
	
	public static ProgressDialog createProgressDialog(Context ctx, String message) {
		ProgressDialog progDialog = new ProgressDialog(ctx);
		// Neither an outside touch nor the back key closes this dialog, so whoever shows it must
		// dismiss it.
		progDialog.setCanceledOnTouchOutside(false);
		progDialog.setCancelable(false);
		progDialog.setMessage(message);
		return progDialog;
	}
	
	public static void showError(Activity activity, String text) {
		// Uses Style.INFO, the same style that showInfo passes.
		showMessage(activity, text, Style.INFO);
	}
	
	public static void showMessage(Activity activity, String text, Style style) {
		if (activity != null) {
			// Runs on the calling thread, unlike showInfo; clearing first removes any Crouton
			// already queued for this activity.
			clearCroutons(activity);
			Crouton.showText(activity, text, style);
		}
	}
}
