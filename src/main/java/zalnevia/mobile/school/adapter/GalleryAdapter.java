/*
 * Shows a grid of square image thumbnails loaded over the network. A row view is built once with
 * placeholders and a size of imageSize by imageSize, and its Holder stores a check mark view as id
 * and the NetworkImageView as content. Each bind hides the check mark, loads the small image URL
 * and keeps the full-size URL as the image view's tag. updateImages swaps the list and redraws.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.netroid.image.NetworkImageView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Holder;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.PhotoLoader;

public class GalleryAdapter extends BaseListAdapter<Image> {

    /**
     * Width and height given to every thumbnail, in pixels as layout params take them.
     */
    private int imageSize;

    private LayoutInflater inflater;

    public GalleryAdapter(final Context context, final List<Image> images, final int imageSize) {
        super(context, images);
        this.imageSize = imageSize;
        inflater = LayoutInflater.from(context);
    }

    public void updateImages(List<Image> images) {
        setItems(images);
        notifyDataSetChanged();
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.gallery_item, null);
			NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.gallery_item);
            PhotoLoader.applyPlaceholders(imageView);
            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            para.height = imageSize;
            para.width = imageSize;
            imageView.setLayoutParams(para);
			holder.setId(convertView.findViewById(R.id.picture_ck));
			holder.setContent(imageView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

        final ImageView checkBox = (ImageView) holder.getId();
		// The check mark is hidden on every bind, so no row shows as picked.
		checkBox.setVisibility(View.GONE);
		final NetworkImageView imageView = (NetworkImageView) holder.getContent();
        imageView.setImageUrl(ImageUtils.buildSmallImageUrl(getItems().get(position)), PhotoLoader.getImageLoader());
        // The tag holds the full-size URL, so code reading it gets the large image while the small
        // one is displayed.
        imageView.setTag(ImageUtils.buildImageUrl(getItems().get(position)));

		return convertView;
	}

}
