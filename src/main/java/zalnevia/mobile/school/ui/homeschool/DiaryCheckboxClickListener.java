package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.CompoundButton;

class DiaryCheckboxClickListener
    implements android.view.View.OnClickListener
{

    final DiaryClickBinder binder;

    DiaryCheckboxClickListener(DiaryClickBinder diaryclickbinder)
    {
        binder = diaryclickbinder;
    }

    @Override
    public void onClick(View view)
    {
        CompoundButton compoundbutton = (CompoundButton)view;
        // Only checking re-enables snoozeTimeGroup and every view inside it. Unchecking does nothing,
        // and the exempt boxes are excluded again.
        if(compoundbutton.isChecked() && compoundbutton != binder.activity.snoozeNoButton && compoundbutton != binder.activity.snoozeGoHomeButton)
        {
            binder.activity.snoozeTimeGroup.setEnabled(true);
            binder.activity.diaryService.visitButtons(binder.activity.snoozeTimeGroup, new DiaryEnableCallback(this));
        }
    }
}
