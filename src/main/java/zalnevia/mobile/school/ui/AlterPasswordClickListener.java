/*
 * Click listener that holds the login fragment and calls its openChangePassword on every click,
 * whichever view was clicked.
 */
package zalnevia.mobile.school.ui;

import android.view.View;

/**
 * Forwards clicks to LoginFragment_.openChangePassword.
 */
class AlterPasswordClickListener
    implements View.OnClickListener
{

    final LoginFragment_ fragment;

    AlterPasswordClickListener(LoginFragment_ fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.openChangePassword();
    }
}
