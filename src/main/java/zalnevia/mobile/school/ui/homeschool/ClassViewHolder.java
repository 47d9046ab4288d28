/*
 * Caches the views of one class_item row. ClassAdapter stores it as the row's tag, so a recycled
 * row skips the findViewById lookups.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ClassViewHolder {

    TextView className;

    View menu;

    ImageView menuFlag;

    View menuClick;

    TextView classFlag;

    TextView msgCount;

    TextView morningCheck;

    TextView publicMsg;

    TextView classPicture;

    TextView classChild;
}
