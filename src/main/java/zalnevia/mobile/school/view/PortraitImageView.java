/*
 * A network image view whose only change is its scale type.
 */
package zalnevia.mobile.school.view;

import android.content.Context;
import android.widget.ImageView;

import com.duowan.mobile.netroid.image.NetworkImageView;

/**
 * Full-size picture page: the whole image fitted and centred in the view.
 */
public class PortraitImageView extends NetworkImageView {

	public PortraitImageView(Context context) {
		super(context);
		// FIT_CENTER keeps the aspect ratio, so bars may show on two sides.
		setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
