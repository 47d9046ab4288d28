/*
 * Wraps AppUpdater so that network work and UI work each run on the right thread. Each override
 * only queues a task: fetch and download go to the background executor, while progress, toasts and
 * prompts are posted to a main-looper handler. That task then calls a static entry point. The
 * entry point calls a private method that runs the inherited implementation, so the work never
 * re-enters the override and loops.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.data.ChispRestClient;
import zalnevia.mobile.school.model.NewVersion;

public final class VersionUpdater extends AppUpdater {

	/**
	 * The handler is bound to the main looper, so everything posted to it runs on the UI thread,
	 * whichever thread posts it.
	 */
	private Handler mainHandler;
	private Context creationContext;

	private VersionUpdater(Context context) {
		mainHandler = new Handler(Looper.getMainLooper());
		creationContext = context;
		// Injection happens in the constructor, so an instance from newInstance is already
		// initialised.
		injectFields();
	}

	public static VersionUpdater newInstance(Context context) {
		return new VersionUpdater(context);
	}

	// The overrides below only dispatch to the UI thread or a background
	// thread; these entry points run the inherited implementations there.
	static void callSuperFetchVersion(VersionUpdater updater) {
		updater.superFetchVersion();
	}

	static void callSuperUpdateProgress(VersionUpdater updater, int progress) {
		updater.superUpdateProgress(progress);
	}

	static void callSuperShowToast(VersionUpdater updater, String message) {
		updater.superShowToast(message);
	}

	static void callSuperPromptUpdate(VersionUpdater updater, NewVersion version) {
		updater.superPromptUpdate(version);
	}

	static void callSuperDownloadApk(VersionUpdater updater, NewVersion version) {
		updater.superDownloadApk(version);
	}

	/**
	 * Sets app, restClient and context before calling init, so init sees all three fields already
	 * filled.
	 */
	private void injectFields() {
		app = MApplication_.getInstance();
		restClient = new ChispRestClient(creationContext);
		context = creationContext;
		init();
	}

	@Override
	public void updateProgress(int progress) {
		mainHandler.post(new VersionStatusRunnable(this, progress));
	}

	@Override
	public void showToast(String message) {
		mainHandler.post(new VersionMessageRunnable(this, message));
	}

	@Override
	public void promptUpdate(NewVersion version) {
		mainHandler.post(new VersionResultRunnable(this, version));
	}

	@Override
	public void fetchVersion() {
		// Uses an empty id and tag with zero delay, so the check is queued to run at once.
		BackgroundExecutor.execute(new VersionCheckTask(this, "", 0, ""));
	}

	@Override
	public void downloadApk(NewVersion version) {
		// The version is captured by the task, which later hands it to the inherited download
		// step.
		BackgroundExecutor.execute(new VersionDownloadTask(this, "", 0, "",
				version));
	}

	private void superFetchVersion() {
		super.fetchVersion();
	}

	private void superUpdateProgress(int progress) {
		super.updateProgress(progress);
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}

	private void superPromptUpdate(NewVersion version) {
		super.promptUpdate(version);
	}

	private void superDownloadApk(NewVersion version) {
		super.downloadApk(version);
	}

}
