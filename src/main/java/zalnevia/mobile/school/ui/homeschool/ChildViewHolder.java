/*
 * Plain holder for the views of one child row: image, text and layout fields with package access
 * and no behaviour, meant to be set and read directly by other classes in this package.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    ImageView menuFlagImage;
    TextView healthRecordText;
    TextView registerText;
    View menuLayout;
    TextView workFlagText;
    TextView msgCountText;
    TextView calendarText;
    ImageView portraitImage;
    TextView nameText;
    TextView diaryText;
    View registerLayout;
    TextView abilityText;
    TextView diaryFlagText;
    TextView childFlagText;
    TextView chatText;
    View menuClickView;

    ChildViewHolder() {
    }
}
