/*
 * Subclass that supplies LoginFragment's dependencies, binds its views and moves its annotated
 * methods onto the right threads. During onCreate it fills the injected fields and reads the
 * isLogin argument. Once the view exists, onViewChanged looks up every view, attaches listeners
 * and calls init. doLogin, doLogout and clearLoginData are sent to BackgroundExecutor;
 * showLoginError, onLoginResult and onLogoutDone are posted to a main-looper Handler. The static
 * call methods give outside classes a way to reach the superclass bodies directly, skipping that
 * thread switching.
 */
package zalnevia.mobile.school.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ApiImpl;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.data.SchoolRestService_;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public final class LoginFragment_ extends LoginFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. findViewById depends on it.
     */
    private View rootView;

    /**
     * For the length of onCreate, this notifier is the current one, so the registration in init_
     * attaches this fragment to it alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so every injected field is set before any lifecycle code in the
     * superclass uses it.
     */
    private void init_(Bundle savedInstanceState) {
        userPrefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
        app = MApplication_.getInstance();
        restClient = new SchoolRestService_(getActivity());
        userRepository = ApiImpl.create(getActivity());
    }

    /**
     * loggedIn changes only when the "isLogin" key is present; with no arguments it keeps its
     * default of false.
     */
    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("isLogin")) {
            loggedIn = args.getBoolean("isLogin");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before, so other components built later are not
        // registered on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call normally returns null here, so the login layout is inflated without
        // attaching it. The fragment manager adds it to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.login, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    /**
     * Invoked through onViewCreated. The null checks skip listeners for any id missing from the
     * layout. init comes last because it reads the views bound above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        progressView = hasViews.findViewById(R.id.progress);
        userAccountText = ((TextView) hasViews.findViewById(R.id.user_account));
        logoutButton = ((TextView) hasViews.findViewById(R.id.logout));
        accountPanel = hasViews.findViewById(R.id.login_2);
        passwordEdit = ((EditText) hasViews.findViewById(R.id.user_pwd));
        alterPasswordButton = ((TextView) hasViews.findViewById(R.id.alter_password));
        loginScrollView = ((ScrollView) hasViews.findViewById(R.id.login_sv));
        loginPanel = hasViews.findViewById(R.id.login_1);
        loginButton = ((TextView) hasViews.findViewById(R.id.login));
        userNameEdit = ((EditText) hasViews.findViewById(R.id.user_name));
        if (alterPasswordButton!= null) {
            alterPasswordButton.setOnClickListener(new AlterPasswordClickListener(this));
        }
        if (loginButton!= null) {
            loginButton.setOnClickListener(new LoginButtonClickListener(this));
        }
        if (logoutButton!= null) {
            logoutButton.setOnClickListener(new LogoutClickListener(this));
        }
        if (userNameEdit!= null) {
            userNameEdit.setOnTouchListener(new UserNameTouchListener(this));
        }
        if (passwordEdit!= null) {
            passwordEdit.setOnTouchListener(new PasswordTouchListener(this));
        }
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view binding and init run again each time the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragmentBuilder builder() {
        return new LoginFragmentBuilder();
    }

    /**
     * Returns at once and runs the superclass body later on the UI thread, so the background login
     * task can call it.
     */
    @Override
    public void showLoginError(final String string) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginFragment_.super.showLoginError(string);
            }
        });
    }

    @Override
    public void doLogin(final String phonenumber, final String password) {
        // A zero delay queues the login right away. The REST call then runs off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                LoginFragment_.super.doLogin(phonenumber, password);
            }
        });
    }

    @Override
    public void onLoginResult(final RestBaseResult<UserInfo> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginFragment_.super.onLoginResult(result);
            }
        });
    }

    @Override
    public void doLogout() {
        // doLogout and the clearLoginData it calls each get their own background task, one queued
        // after the other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                LoginFragment_.super.doLogout();
            }
        });
    }

    @Override
    public void clearLoginData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                LoginFragment_.super.clearLoginData();
            }
        });
    }

    @Override
    public void onLogoutDone() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginFragment_.super.onLogoutDone();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        // Returns null after onDestroyView, so lookups made after the view is gone find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    // Bridges for the task/runnable classes: super calls cannot be made from another class.
    static void callSuperDoLogin(LoginFragment_ fragment, String phonenumber, String password) {
        // Runs the superclass login, including its network call, on the calling thread rather than
        // through the executor.
        fragment.superDoLogin(phonenumber, password);
    }

    // Login work with the credentials captured by onLoginClick; refreshing the session logs in again the same way.
    static void callLogin(LoginFragment_ fragment) {
        // Uses phone and encryptedPassword as they stand; both are null until onLoginClick has run
        // once.
        fragment.superDoLogin(fragment.phone, fragment.encryptedPassword);
    }

    static void callRefreshTimer(LoginFragment_ fragment) {
        callLogin(fragment);
    }

    static void callSuperHandleLoginResult(LoginFragment_ fragment, RestBaseResult<UserInfo> result) {
        // Runs onLoginResult on the calling thread without posting, so the caller must already be
        // on the UI thread.
        fragment.superOnLoginResult(result);
    }

    // The UI step after a login attempt: shows the message and restores the login button.
    static void callSuperShowLoginError(LoginFragment_ fragment, String message) {
        fragment.superShowLoginError(message);
    }

    // Re-reads the saved telephone and login state into the views.
    static void callInit(LoginFragment_ fragment) {
        // Calls init directly. The views must already be bound, or init dereferences null fields.
        fragment.init();
    }

    private void superDoLogin(String phonenumber, String password) {
        super.doLogin(phonenumber, password);
    }

    private void superOnLoginResult(RestBaseResult<UserInfo> result) {
        super.onLoginResult(result);
    }

    private void superShowLoginError(String message) {
        super.showLoginError(message);
    }

}
