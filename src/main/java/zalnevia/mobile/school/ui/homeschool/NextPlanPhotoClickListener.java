/*
 * When an item in a two-way photo strip is tapped, opens PictureActivity_ from the fragment's host
 * activity at the tapped position, with the photo list captured at construction.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayAdapterView.OnItemClickListener;

import java.util.List;

class NextPlanPhotoClickListener implements OnItemClickListener {

    final NextPlanFragment fragment;
    /**
     * PictureActivityBuilder.setImages casts this list to Serializable, so its runtime class must
     * implement Serializable or the tap throws ClassCastException.
     */
    final List photos;

    NextPlanPhotoClickListener(NextPlanFragment fragment, List photos) {
        this.fragment = fragment;
        this.photos = photos;
    }


    @Override
    public void onItemClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int position, long id) {
        // Opens the viewer at the tapped position, so photos must match the adapter's order.
        PictureActivity_.newBuilder(fragment.getSherlockActivity())
                .setPosition(position)
                .setImages(photos)
                .start();
    }

}
