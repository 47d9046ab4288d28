/*
 * Restores saved selections on CheckBoxes of TeacherLifeDiaryEditActivity. Each box whose String
 * tag equals an entry of items is checked and disabled, so a restored choice cannot be changed by
 * tapping. Boxes with an empty tag, and error calls, leave the view as it is.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.util.StringUtils;

class DiaryCheckboxRestoreCallback
    implements CommonCall
{

    final TeacherLifeDiaryEditActivity activity;
    final List items;

    DiaryCheckboxRestoreCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity, List list)
    {
        activity = teacherlifediaryeditactivity;
        items = list;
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
        restoreChecked((View)view);
    }

    public void restoreChecked(View view)
    {
        // Only CheckBox views carrying String tags are expected. Any other view or tag type throws
        // ClassCastException.
        CheckBox checkbox = (CheckBox)view;
        String tag = (String)checkbox.getTag();
        if(!StringUtils.isEmpty(tag))
        {
            // The loop does not stop at the first match, so duplicate entries in items just
            // reapply the same checked and disabled state. Matching uses String.equals, so only
            // String entries can ever match.
            for(int i = 0; i < items.size(); i++)
            {
                if(!tag.equals(items.get(i)))
                    continue;
                // A match containing the tlde_health_10 string also checks and locks
                // healthWoundButton and shows its detail view.
                if(tag.contains(activity.getResources().getString(R.string.tlde_health_10)))
                {
                    activity.healthWoundButton.setChecked(true);
                    activity.healthWoundButton.setEnabled(false);
                    activity.healthWoundMenu.setVisibility(View.VISIBLE);
                }
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
            }

        }
    }
}
