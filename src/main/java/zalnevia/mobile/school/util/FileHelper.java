/*
 * Resolves the app's working folders on external storage, and creates, checks, encodes, deletes
 * and uploads files, the last through the FastDFS tracker and storage clients. Each folder getter
 * goes through getSdCardDir, so it throws SystemException when the card is not mounted, and it
 * creates its folder on demand. clearTempDir empties the folder that getTempDir returns. I/O
 * failures are mostly rethrown as SystemException with a user-facing message; clearTempDir only
 * logs them, and deleteFile does not report them.
 */
package zalnevia.mobile.school.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import jodd.io.FileNameUtil;
import jodd.io.FileUtil;
import jodd.util.Base64;

import org.csource.common.MyException;
import org.csource.fastdfs.StorageClient;
import org.csource.fastdfs.TrackerClient;
import org.csource.fastdfs.TrackerServer;

import zalnevia.mobile.school.model.SystemException;

public class FileHelper extends FileUtil {
	
	private static final String tag = FileHelper.class.getSimpleName();
	
	/**
	 * Returns temp directory path.
	 * @throws SystemException 
	 */
	public static File getTempDir() throws SystemException {
		// The folder, including any missing parents, is created only when absent; an existing
		// folder is reused as is.
		String path = getSdCardDir().getAbsolutePath() + File.separator + "sunnysoftschool" + File.separator + "temp";     
		File file = new File(path); 
		if(!file.exists()){
			file.mkdirs();
		}
		return file;
	}

	/**
	 * create temp file
	 * @param parentFile 父目录
	 * @return
	 * @throws SystemException 
	 */
	public static File createTempFile(File parentFile, String prefix) throws SystemException {
		try {				
			if ( !parentFile.exists() ) {
				parentFile.mkdirs();
			}
			//--- create empty file
			File file = new File(parentFile.getAbsoluteFile()
					+ File.separator
					+ UUID.randomUUID().toString()
					+ prefix);
			// prefix is appended after a random UUID, e.g. ".jpg" yields "<uuid>.jpg"; the parent
			// folder is created first so createNewFile has somewhere to write.
			file.createNewFile();
			return file;
		} catch (IOException e) {
			throw new SystemException("临时文件创建失败！", e);
		}
	}
	
	/**
	 * encode the file to base64 string.
	 * @param imgFile
	 * @return
	 * @throws SystemException 
	 */
	public static String encodeFileBase64(File imgFile) throws SystemException {
		try {
			// Reads the whole file into memory and Base64-encodes it in one step; a read failure
			// becomes a SystemException whose message names the file.
			return Base64.encodeToString(readBytes(imgFile));
		} catch (IOException e) {
			throw new SystemException("文件Base64encode失败：" + imgFile);
		}
	}

	public static String getFileExtension(String imgPath) {
		// jodd returns the extension without its dot; when it finds none the result falls back to
		// "jpg", e.g. "a.png" → "png", "photo" → "jpg".
		String extension = FileNameUtil.getExtension(imgPath);
		// If there's no extension set it to jpg
		if (StringUtils.isEmpty(extension)) {
			extension = "jpg";
		}
		return extension;
	}
	
	/**
	 * 检测文件是否存在
	 * @param filePath
	 * @param msg
	 * @throws SystemException 
	 */
	public static void checkFileExists(String filePath, String msg) throws SystemException {
		if (StringUtils.isEmpty(msg)) {
			msg = "文件不存在！";
		}
		File file = new File(filePath);
        // isFile is false both for a directory and for a missing path, so either case throws with
        // msg, wrapping a cause that names the path.
        if ( !file.isFile() ) {
        	throw new SystemException(msg, new SystemException(filePath + "不是文件!"));
        }
		if ( !file.exists() ) {
			throw new SystemException(msg);
		}
	}
	
	/**
	 * clean temp directory
	 */
	public static void clearTempDir() {
		try {
			// Removes the folder's contents but keeps the folder itself; any failure, including an
			// unmounted card, is only logged.
			cleanDir(getTempDir());
		} catch (Exception e) {
			Log.e(tag, "", e);
		}
	}
	
	/**
	 * 上传文件
	 * @param file
	 * @return
	 * @throws SystemException 
	 */
	public static String[] uploadFile(File file) throws SystemException {
		// 连接文件服务器
		TrackerClient fileHost = new TrackerClient();
		TrackerServer conn = null;
		try {
			// Each call opens its own tracker connection and closes it in the finally block, so no
			// connection outlives the call.
			conn = fileHost.getConnection();
		} catch (IOException e) {
			throw new SystemException("文件服务器连接失败！", e);
		}
		StorageClient session = new StorageClient(conn, null);
		// 上传文件
		String[] fileInfo = null;
		try {
			// The file's extension is sent with the upload, and no metadata list is passed.
			fileInfo = session.upload_file(file.getAbsolutePath(), 
					FileNameUtil.getExtension(file.getAbsolutePath()), null);
		} catch (IOException e2) {
			throw new SystemException("上传文件没找到！", e2);
		} catch (MyException e) {
			throw new SystemException("上传文件失败！", e);
		} catch (Exception e) {
			throw new SystemException("内部错误！", e);
		} finally {
			// Closing runs whether the upload succeeded or threw.
			if (conn != null) {
				try {
					conn.close();
				} catch (IOException e) {
					throw new SystemException("文件服务器断开失败！", e);
				}
			}
		}
		// A null returned by upload_file is passed back unchanged.
		return fileInfo;
	}
	
	public static File getPhotoDir() throws SystemException {
		// Works like getTempDir, but for the photo folder beside it.
		String path = getSdCardDir().getAbsolutePath() + File.separator + "sunnysoftschool" + File.separator + "photo";     
		File file = new File(path); 
		if(!file.exists()){
			file.mkdirs();
		}
		return file;
	}
	
	/**
	 * 删除文件
	 * @param f
	 */
	public static void deleteFile(File f) {
		if(f != null && f.exists()) {
			Log.i(tag, "删除文件：" + f.getAbsolutePath());
			// Null and missing files are skipped, and the boolean result of delete is ignored.
			f.delete();
		}
	}

	/**
	 * return the external storage directory
	 * @throws SystemException 
	 */
	public static File getSdCardDir() throws SystemException {
		// Only the fully mounted state counts; a read-only mount or a removed card throws.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			throw new SystemException("SD卡不存在！");
		}
		return Environment.getExternalStorageDirectory();
	}
	
}
