package zalnevia.mobile.school.ui.homeschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row. Every field stays null until it is assigned.
 */
class ChildViewHolder {
    ImageView avatarImage;
    TextView actionText;
    TextView countText;
    View contentLayout;
    TextView dateText;
    TextView detailText;
    TextView extraText;
    ImageView flagImage;
    TextView nameText;
    TextView noteText;
    View rootView;
    TextView stateText;
    TextView timeText;
    TextView titleText;
    TextView remarkText;
    View dividerView;

    ChildViewHolder() {
    }
}
