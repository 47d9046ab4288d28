/*
 * Builds the intent for the teacher life-diary edit activity, carrying a type number, a list of
 * child strings and a UserInfo. It starts the activity for a result from a fragment when one is
 * held, or else from the context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zalnevia.mobile.school.model.UserInfo;

/** 日记编辑 */
public class TeacherLifeDiaryEditIntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<TeacherLifeDiaryEditIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;

    private android.app.Fragment fragment;

    public TeacherLifeDiaryEditIntentBuilder(Context context) {
        super(context, TeacherLifeDiaryEditActivity_.class);
    }

    public TeacherLifeDiaryEditIntentBuilder withType(int _type) {
        return super.extra("type", _type);
    }

    public TeacherLifeDiaryEditIntentBuilder withChildCheckList(List<String> _childCheckList) {
        // The cast needs the list object to be Serializable at run time, as ArrayList is. Any
        // other List type throws ClassCastException here.
        return super.extra("childCheckList", (Serializable) _childCheckList);
    }

    public TeacherLifeDiaryEditIntentBuilder withUserInfo(UserInfo _userInfo) {
        return super.extra("userInfo", _userInfo);
    }

    @Override
    public void startForResult(int requestCode) {
        // Support fragment first, then platform fragment, so the result goes back to the fragment
        // that made the request.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
