/*
 * Subclass that puts ChangePwdActivity's annotations into effect at runtime. During onCreate it
 * builds the REST client and data service, reads the intent extras, and runs initRestClient. Each
 * setContentView then triggers view lookup and listener wiring. showToast is rerouted to the main
 * looper and submitChangePwd to BackgroundExecutor. The posted tasks call back through the static
 * callSuper helpers to reach the parent bodies. Callers start it through intentBuilder.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.ChispRestClient;
import zalnevia.mobile.school.model.ChangePwd;

public final class ChangePwdActivity_ extends ChangePwdActivity implements HasViews, OnViewChangedListener {

	/**
	 * Collects the listeners registered in init_ and tells them to rebind whenever content is set.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posts from the background task run on the UI thread.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public static ChangePwdIntentBuilder intentBuilder(Context context) {
		return new ChangePwdIntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Making this activity's notifier current means the registration in init_ lands here.
		// Restoring the previous notifier after super.onCreate leaves other components unaffected.
		// Injection runs before super.onCreate, and the layout is set last.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.change_pwd);
	}

	/**
	 * All three setContentView variants notify, so views are rebound however the content is
	 * replaced.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	/**
	 * pwdService must be assigned before initRestClient, which reads its rest template.
	 */
	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		pwdService = new ChispRestClient(this);
		userSession = ApiImpl.create(this);
		injectExtras_();
		initRestClient();
	}

	/**
	 * A missing key leaves the field as it was, and no extras at all leaves both fields untouched.
	 */
	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("userCode")) {
				userCode = extras_.getString("userCode");
			}
			if (extras_.containsKey("phoneNumber")) {
				phoneNumber = extras_.getString("phoneNumber");
			}
		}
	}

	/**
	 * Maps old_pwd, new_pwd_1, new_pwd_2 and change_sv to their fields. A listener is attached
	 * only when its view was found. setupTitle runs after binding, on every content change.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		oldPwdInput = ((EditText) hasViews.findViewById(R.id.old_pwd));
		newPwdAgainInput = ((EditText) hasViews.findViewById(R.id.new_pwd_2));
		newPwdInput = ((EditText) hasViews.findViewById(R.id.new_pwd_1));
		scrollView = ((ScrollView) hasViews.findViewById(R.id.change_sv));
		View view_ = hasViews.findViewById(R.id.commit);
		if (view_ != null) {
			view_.setOnClickListener(new ChangePwdClickListener(this));
		}
		if (newPwdInput != null) {
			newPwdInput.setOnTouchListener(new NewPwdTouchListener(this));
		}
		if (newPwdAgainInput != null) {
			newPwdAgainInput.setOnTouchListener(new NewPwdAgainTouchListener(this));
		}
		if (oldPwdInput != null) {
			oldPwdInput.setOnTouchListener(new OldPwdTouchListener(this));
		}
		setupTitle();
	}

	/**
	 * Returns immediately. The message is shown when the main looper runs the posted task.
	 */
	@Override
	public void showToast(final String msg) {
		handler_.post(new ChangePwdToastRunnable(this, msg));
	}

	/**
	 * Re-reads extras so that a replacement intent's values overwrite the old ones.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	/**
	 * Queued with an empty id, zero delay and an empty serial. The task later calls
	 * callSuperSubmitChangePwd on a worker thread.
	 */
	@Override
	public void submitChangePwd(final ChangePwd changePwd) {
		BackgroundExecutor.execute(new ChangePwdBackgroundTask(this, "", 0, "", changePwd));
	}

	// Let the posted tasks run the inherited implementations.
	static void callSuperShowToast(ChangePwdActivity_ activity, String msg) {
		activity.superShowToast(msg);
	}

	/**
	 * Lets the background task run the parent's network logic.
	 */
	static void callSuperSubmitChangePwd(ChangePwdActivity_ activity, ChangePwd changePwd) {
		activity.superSubmitChangePwd(changePwd);
	}

	/**
	 * The private wrappers exist because a super call can only be made from inside the instance.
	 */
	private void superShowToast(String msg) {
		super.showToast(msg);
	}

	private void superSubmitChangePwd(ChangePwd changePwd) {
		super.submitChangePwd(changePwd);
	}
}
