/*
 * Enables each view handed to onSuccess and ignores error calls. DiaryCheckboxClickListener
 * creates one and passes it to visitButtons over snoozeTimeGroup after a qualifying box is
 * checked.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.model.CommonCall;

class DiaryEnableCallback
    implements CommonCall
{

    final DiaryCheckboxClickListener parent;

    DiaryEnableCallback(DiaryCheckboxClickListener listener)
    {
        parent = listener;
    }

    public void enableView(View view)
    {
        view.setEnabled(true);
    }

    public void ignoreView(View view)
    {
    }

    @Override
    public void onError(Object view)
    {
        ignoreView((View)view);
    }

    @Override
    public void onSuccess(Object view)
    {
        enableView((View)view);
    }
}
