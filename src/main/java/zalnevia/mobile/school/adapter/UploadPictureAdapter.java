/*
 * Feeds a grid of pictures chosen for upload, followed by one extra add cell. getCount reports one
 * more than the list size. getView draws a thumbnail for positions inside the list and the
 * add_picture image for the last position. Every cell is resized to an itemSize square, and its
 * check mark is always hidden. setPictures swaps in a new list and triggers a redraw.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.UploadPicture;

public class UploadPictureAdapter extends BaseAdapter {
	private List<UploadPicture> pictures;
	private Context context;
	private int itemSize;

	public UploadPictureAdapter(Context context, List<UploadPicture> pictures,
			int itemSize) {
		this.context = context;
		this.pictures = pictures;
		this.itemSize = itemSize;
	}

	public void setPictures(List<UploadPicture> pictures) {
		this.pictures = pictures;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With three pictures the count is 4: positions 0 to 2 show thumbnails and position 3 is
		// the add cell. An empty list still yields the single add cell.
		return pictures.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.upload_picture_item, null);
		}
		View totalView = view.findViewById(R.id.upload_view);
		ViewGroup.LayoutParams params = totalView.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		totalView.setLayoutParams(params);

		ImageView pictureIv = (ImageView) view
				.findViewById(R.id.picture_item);
		ImageView pictureCk = (ImageView) view.findViewById(R.id.picture_ck);
		// 选中(先不做)
		pictureCk.setVisibility(View.GONE);
		// 最后一项为添加按钮
		if (position < pictures.size()) {
			pictureIv.setImageBitmap(pictures.get(position).getThumbnail());
		} else {
			pictureIv.setImageResource(R.drawable.add_picture);
		}

		return view;
	}
}
