/*
 * Subclass that sets the static instance and injects the repository before MApplication.onCreate
 * runs. initServices is moved onto BackgroundExecutor. getInstance returns null until onCreate has
 * run.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.BackgroundExecutor;

import zalnevia.mobile.school.data.ApiImpl;

public final class MApplication_ extends MApplication {

	private static MApplication instance;

	public static MApplication getInstance() {
		return instance;
	}

	private void injectBeans() {
		// set the application's context as the context for the bean field if
		// needed
		userRepository = ApiImpl.create(this);
	}

	@Override
	public void initServices() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				MApplication_.super.initServices();
			}
		});
	}

	@Override
	public void onCreate() {
		// Assigned first, so code called from super.onCreate can already reach the application
		// through getInstance.
		instance = this;
		injectBeans();
		super.onCreate();
	}

	// Super calls cannot be made from another class.
	static void callSuperInitServices(MApplication_ application) {
		// Runs initServices on the calling thread, bypassing the background executor.
		application.superInitServices();
	}

	private void superInitServices() {
		super.initServices();
	}

}
