/*
 * Builds file-server URLs from an image's group and file names, and turns bitmaps into Base64 JPEG
 * text or saved files.
 */
package zalnevia.mobile.school.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jodd.io.StreamUtil;
import jodd.util.Base64;

import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.SystemException;

/**
 * Image URLs on the file server, and bitmap encoding/saving.
 */
public class ImageUtils {

	static final String FILE_SERVER = "http://file.school.example/";

	public static String buildImageUrl(String groupName, String fileName) {
		// The parts are joined as given: group g1 and file a.jpg give the server prefix followed
		// by g1/a.jpg.
		return FILE_SERVER + groupName + "/" + fileName;
	}

	public static String buildImageUrl(Image image) {
		return buildImageUrl(image.getGroupName(), image.getFileName());
	}

	public static String buildSmallImageUrl(Image image) {
		// Uses the thumbnail names, which copyImagesWithSmallGroup fills from the large ones when
		// they are missing.
		return buildImageUrl(image.getGroupNameSmall(), image.getFileNameSmall());
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 100, so any transparency is lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray());
	}

	/**
	 * Saves the bitmap as fileName in the photo directory; a ".png" name is saved as PNG.
	 */
	public static File saveBitmapToFile(Context context, Bitmap bitmap, String fileName) throws SystemException {
		File file = new File(FileHelper.getPhotoDir(), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// The extension test ignores case, so a.PNG is saved as PNG too; an existing file with
			// the same name is overwritten.
			bitmap.compress(fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			return file;
		} catch (IOException e) {
			throw new SystemException("保存图片失败！", e);
		} finally {
			// Closes the stream on success and on failure alike.
			StreamUtil.close(out);
		}
	}
}
