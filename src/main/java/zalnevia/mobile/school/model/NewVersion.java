/*
 * Plain bean with the app version details from the server. Each getter and setter stores or
 * returns its field unchanged, with no checks on the values.
 */
package zalnevia.mobile.school.model;

/**
 * Current app version from queryCurrentApp; the APK is at {groupName}/{fileName}.
 */
public class NewVersion {

	private String appName;
	private String content;
	private String versionName;
	/**
	 * Primitive int, so a version code absent from the response reads as 0, not null; any real
	 * version compares as newer than that.
	 */
	private int versionCode;
	private String oldFileName;
	private String groupName;
	/**
	 * Must be non-null together with groupName for the APK path to be built; nothing here enforces
	 * that.
	 */
	private String fileName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getOldFileName() {
		return oldFileName;
	}

	public void setOldFileName(String oldFileName) {
		this.oldFileName = oldFileName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
