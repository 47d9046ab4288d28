/*
 * UploadPicture holds an image chosen for upload: the original Bitmap, a thumbnail Bitmap, the
 * original's path and a selection flag.
 */
package zalnevia.mobile.school.model;

import android.graphics.Bitmap;

public class UploadPicture {
	/**
	 * Both bitmaps stay in memory for as long as this object is referenced.
	 */
	private Bitmap artwork;			//原图
	private Bitmap thumbnail;		//缩略图
	private String artworkPath;		//原图路径
	/**
	 * The selection flag starts false.
	 */
	private boolean select=false;

	public Bitmap getArtwork() {
		return artwork;
	}

	public String getArtworkPath() {
		return artworkPath;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public boolean isSelect() {
		return select;
	}

	public void setArtwork(Bitmap artwork) {
		this.artwork = artwork;
	}

	public void setArtworkPath(String artworkPath) {
		this.artworkPath = artworkPath;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

}
