/*
 * Holds a list row's widgets, found once when ChildCheckAdapter inflates the row and reused when
 * the row is recycled.
 */
package zalnevia.mobile.school.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChildCheckViewHolder {
    TextView nameText;
    ImageView portrait;
    CheckBox checkBox;
    TextView manuscriptFlag;//草稿标识
    View menuView;
    final ChildCheckAdapter adapter;

    ChildCheckViewHolder(ChildCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
