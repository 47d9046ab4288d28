/*
 * Static helpers shared by the screens: date formatting and week lists built with jodd's
 * JDateTime, age text, MD5, and network and version checks. It also launches the image picker or
 * camera with the request codes the screens test, and decodes, compresses and caches bitmaps. The
 * camera helpers return the target file path, which the caller must keep until the result arrives.
 * The bitmap helpers turn unreadable files into SystemException. The methods are independent of
 * one another except isFastClick, which keeps one timestamp shared by every caller.
 */
package zalnevia.mobile.school.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jodd.datetime.JDateTime;

import org.csource.fastdfs.ClientGlobal;

import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.Image;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.TagValue;
import zalnevia.mobile.school.model.Weekday;

/**
 * 通用工具：日期、图片、网络、相机/相册、标签值
 */
public class AppUtils {

	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/** Request codes the activities check in onActivityResult: 1 album, 2 camera. */
	static final int PICK_IMAGE = 1;
	static final int TAKE_PHOTO = 2;

	/**
	 * Monday first: the index is JDateTime's day of week minus one, since jodd numbers Monday 1
	 * through Sunday 7.
	 */
	static final String[] WEEKDAY_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	/**
	 * One timestamp for the whole app, so a click on one screen counts against a click on another.
	 */
	private static long lastClickTime;

	public static String getCurrentDate() {
		return DATE_FORMAT.format(new Date());
	}

	public static String formatDate(Calendar calendar) {
		return DATE_FORMAT.format(calendar.getTime());
	}

	public static String formatDate(Calendar calendar, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}

	/** Monday to Sunday of the week holding date. */
	public static List<Weekday> getWeekdaysOfWeek(Date date) {
		JDateTime day = new JDateTime(date);
		// Steps back to Monday: a Wednesday has day of week 3, so two days are subtracted.
		day.subDay(day.getDayOfWeek() - 1);
		return weekdaysFrom(day);
	}

	/** The seven days ending with date. */
	public static List<Weekday> getWeekdaysBefore(Date date) {
		JDateTime day = new JDateTime(date);
		// Together with the six earlier days, weekdaysFrom yields date minus six through date
		// itself.
		day.subDay(6);
		return weekdaysFrom(day);
	}

	private static List<Weekday> weekdaysFrom(JDateTime day) {
		List<Weekday> weekdays = new ArrayList<Weekday>();
		for (int i = 0; i < 7; i++) {
			// addDay below changes day in place; callers pass a fresh JDateTime, so the caller's
			// Date is left alone.
			weekdays.add(new Weekday(day.toString("YYYY-MM-DD"), WEEKDAY_NAMES[day.getDayOfWeek() - 1]));
			day.addDay(1);
		}
		return weekdays;
	}

	/** Age such as "3岁2个月" ("5个月" under one year); "" without a birthday. */
	public static String getAgeText(JDateTime birthday) {
		if (birthday == null) {
			return "";
		}
		JDateTime now = new JDateTime();
		// Counts whole calendar months. A child born on the 20th, two years and two months before
		// a check on the 10th, gives 26 here; the day test drops it to 25, and the text becomes
		// 2岁1个月.
		int months = (now.getYear() - birthday.getYear()) * 12 + now.getMonth() - birthday.getMonth();
		if (now.getDay() < birthday.getDay()) {
			months--;
		}
		// A birthday in the future gives a negative count, which is clamped so the text becomes
		// 0个月.
		months = Math.max(months, 0);
		String text = months % 12 > 0 ? months % 12 + "个月" : "";
		// An exact number of years, such as 24 months, leaves text empty and yields just 2岁.
		return months >= 12 ? months / 12 + "岁" + text : (text.length() > 0 ? text : "0个月");
	}

	/** Lowercase hex MD5 of the UTF-8 bytes. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0..255 makes every byte print as exactly two hex digits, so the
				// result is always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these branches are not
			// expected to run; they are rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Points the FastDFS client at the file server's tracker.
	 */
	public static void initFastDfs() {
		try {
			// Any failure is rethrown unchecked, so callers have no checked exception to handle.
			ClientGlobal.initByTrackers("file.school.example:22122");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static PackageInfo getPackageInfo(Context context) throws SystemException {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new SystemException("获取版本信息失败！", e);
		}
	}

	public static void checkNetwork(Context context) throws SystemException {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, and a network that is still connecting is rejected too.
		if (info == null || !info.isConnected()) {
			throw new SystemException("网络不可用，请检查网络设置！");
		}
	}

	/** True for a second click within one second of the previous one. */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// Calls at t, t+600 and t+1500 ms after a long pause give false, true, true. Every call,
		// fast or not, becomes the new reference, so steady tapping less than a second apart stays
		// fast.
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	public static void refreshListView(ListView listView) {
		if (listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Child codes joined with commas, e.g. "C1,C2". */
	public static String joinChildCodes(List<Child> children) {
		StringBuilder codes = new StringBuilder();
		for (Child child : children) {
			if (codes.length() > 0) {
				codes.append(',');
			}
			codes.append(child.getChildCode());
		}
		return codes.toString();
	}

	/**
	 * Reads a group view's android:tag "code,name[,def]".
	 */
	public static TagValue getTagValue(View view) throws SystemException {
		// A null tag becomes "", which splits into one empty part and throws below. split drops
		// trailing empty parts, so "M,," reads as code M only, and "M,Mood" gives code M, name
		// Mood and a null default.
		String[] parts = StringUtils.toText(view.getTag()).split(",");
		if (StringUtils.isEmpty(parts[0])) {
			throw new SystemException("内部错误！", new SystemException("选项组没有编码标签"));
		}
		return new TagValue(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : null);
	}

	/**
	 * Deep copies of the images; one without a thumbnail gets its large image as the thumbnail, and
	 * one with no picture at all (e.g. a meal without feedback) is left out. null stays null.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Image> List<T> copyImagesWithSmallGroup(List<T> images) {
		if (images == null) {
			return null;
		}
		List<T> copies;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(new ArrayList<T>(images));
			out.close();
			// Serializing and reading back yields new objects, so the edits below never reach the
			// caller's images. Every element must be Serializable, or this throws
			// IllegalStateException.
			copies = (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Walks backwards so that removing index i never shifts an element not yet visited.
		for (int i = copies.size() - 1; i >= 0; i--) {
			Image image = copies.get(i);
			// If either small part is empty, both are replaced, so group and file always come from
			// the same image.
			if (StringUtils.isEmpty(image.getGroupNameSmall()) || StringUtils.isEmpty(image.getFileNameSmall())) {
				image.setGroupNameSmall(image.getGroupName());
				image.setFileNameSmall(image.getFileName());
			}
			if (StringUtils.isEmpty(image.getFileNameSmall())) {
				copies.remove(i);
			}
		}
		return copies;
	}

	public static void startPickImage(Activity activity) {
		activity.startActivityForResult(pickImageIntent(), PICK_IMAGE);
	}

	public static void startPickImage(Fragment fragment) {
		fragment.startActivityForResult(pickImageIntent(), PICK_IMAGE);
	}

	private static Intent pickImageIntent() {
		// ACTION_PICK on the external images collection returns a content Uri, which
		// getPathFromUri turns into a file path.
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/** Starts the camera writing to a new photo file and returns that file's path. */
	public static String startCamera(Activity activity) throws SystemException {
		File photo = FileHelper.createTempFile(FileHelper.getPhotoDir(), ".jpg");
		activity.startActivityForResult(cameraIntent(photo), TAKE_PHOTO);
		// The file exists before the camera starts, and EXTRA_OUTPUT makes the camera write the
		// full image into it. The caller must keep this path until the TAKE_PHOTO result.
		return photo.getAbsolutePath();
	}

	public static String startCamera(Fragment fragment) throws SystemException {
		File photo = FileHelper.createTempFile(FileHelper.getPhotoDir(), ".jpg");
		fragment.startActivityForResult(cameraIntent(photo), TAKE_PHOTO);
		return photo.getAbsolutePath();
	}

	private static Intent cameraIntent(File photo) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
	}

	public static String getPathFromUri(Uri uri, Context context) throws SystemException {
		// A file Uri already holds the path; any other Uri is queried for its MediaStore DATA
		// column.
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = uri == null ? null : context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		// A null uri, a failed query, an empty cursor and a null column all end here.
		if (path == null) {
			throw new SystemException("无法获取图片路径！");
		}
		return path;
	}

	public static Bitmap decodeDefaultBitmap(String path) throws SystemException {
		return requireBitmap(BitmapFactory.decodeFile(path), path);
	}

	/** Decodes with the largest power-of-two subsampling that keeps both sides at least width x height. */
	public static Bitmap decodeSampledBitmap(String path, int width, int height) throws SystemException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles while the next halving still meets both minimums. A 4000x3000 file asked for
		// 1000x700 goes 1, 2, 4 and stops before 8, so it decodes at 1000x750. An unreadable file
		// leaves the sizes at -1, so the size stays 1 and the decode below fails.
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return requireBitmap(BitmapFactory.decodeFile(path, options), path);
	}

	private static Bitmap requireBitmap(Bitmap bitmap, String path) throws SystemException {
		if (bitmap == null) {
			throw new SystemException("无法读取图片！", new SystemException(path));
		}
		return bitmap;
	}

	/**
	 * Re-encodes as JPEG, lowering the quality until it fits in maxKb (or quality 10 is reached),
	 * and returns the decoded result; the given bitmap is recycled.
	 */
	public static Bitmap compressToSize(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// maxKb counts kilobytes of 1024 bytes. At most ten encodings run, from quality 100 down
		// to 10, and the last one is kept even if it is still too big.
		while (out.size() > maxKb * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// The input is recycled here, so callers must use only the returned bitmap afterwards.
		bitmap.recycle();
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle acts as a mask; SRC_IN then keeps the source's pixels only where
		// the mask was drawn, leaving the corners transparent.
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** A bitmap from the memory cache, else from the file of that name in the data cache. */
	public static Bitmap loadBitmap(String name, BitmapCache bitmapCache, DataCache dataCache) {
		Bitmap bitmap = bitmapCache.getBitmap(name);
		if (bitmap == null) {
			File file = dataCache.getFile(name);
			// On a memory miss, a file that exists in the data cache is decoded and put into the
			// memory cache. With neither, null is returned.
			if (file.isFile()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				bitmapCache.putBitmap(name, bitmap);
			}
		}
		return bitmap;
	}
}
