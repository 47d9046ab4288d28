/*
 * Pager of full-size images. Each page is a portrait image view that loads its picture by URL
 * through the shared image loader. loadPhoto fetches the photo at the same position separately and
 * hands the result to the caller's callback through a PhotoCallForwarder.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.Photo;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.PhotoLoader;
import zalnevia.mobile.school.view.PortraitImageView;

public class PictureAdapter extends BasePagerAdapter<Image> {

	protected static final String TAG = PictureAdapter.class.getSimpleName();

	public PictureAdapter(List<Image> items, Context context) {
		super(context, items);
	}

	@Override
	public View createPage(ViewGroup container, int position) {
		PortraitImageView view = PhotoLoader.createPortraitView(getContext());
		// The URL is built from the item on each call, so a page and loadPhoto for the same
		// position use the same address.
		view.setImageUrl(ImageUtils.buildImageUrl(getItems().get(position)),
				PhotoLoader.getImageLoader());
		return view;
	}

	public void loadPhoto(int position, final CommonCall<Photo> callback) {
		PhotoLoader.loadPhoto(
				ImageUtils.buildImageUrl(getItems().get(position)),
				new PhotoCallForwarder(this,callback));
	}
}
