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
        // Only checking re-enables itemGroup4 and every view inside it. Unchecking does nothing,
        // and the exempt boxes are excluded again.
        if(compoundbutton.isChecked() && compoundbutton != binder.activity.exemptBox1 && compoundbutton != binder.activity.exemptBox2)
        {
            binder.activity.itemGroup4.setEnabled(true);
            binder.activity.viewWalker.walk(binder.activity.itemGroup4, new DiaryEnableCallback(this));
        }
    }
}
