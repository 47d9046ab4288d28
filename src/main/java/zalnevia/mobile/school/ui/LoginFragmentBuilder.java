/*
 * Creates the generated login fragment and attaches the builder's arguments bundle.
 */
package zalnevia.mobile.school.ui;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * A FragmentBuilder for LoginFragment
 */
public class LoginFragmentBuilder extends FragmentBuilder {
    public LoginFragment create() {
        LoginFragment_ fragment_;
        fragment_ = new LoginFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    /**
     * Stores the flag as a boolean under isLogin and returns this builder for chaining.
     */
    public LoginFragmentBuilder setLogin(boolean isLogin) {
        args.putBoolean("isLogin", isLogin);
        return this;
    }

    /**
     * Delegates to create, so base callers get the same fragment.
     */
    @Override
	public Object build() {
        return create();
    }
}
