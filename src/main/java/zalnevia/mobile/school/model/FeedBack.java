/*
 * Extends Image with a cookbook code, a note, a creator, an int dayTime and an UploadPicture. The
 * picture is @JsonIgnore, so it stays on the client and is never read from or written to JSON.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 反馈信息
 */
public class FeedBack extends Image {
	private static final long serialVersionUID = -4369760245992102455L;

	/**
	 * A single mutable static array shared by every FeedBack, so a change to an entry is seen
	 * everywhere it is read.
	 */
	public static String[] items = { "_BF", "_BF2", "_L", "_L2", "_D" };

	private String cookBookCode;
	private String note;
	private String createBy;
	private int dayTime;
	@JsonIgnore
	private UploadPicture picture;

	public String getCookBookCode() {
		return cookBookCode;
	}

	public String getCreateBy() {
		return createBy;
	}

	public int getDayTime() {
		return dayTime;
	}

	public String getNote() {
		return note;
	}

	public UploadPicture getPicture() {
		return picture;
	}

	public void setCookBookCode(String cookBookCode) {
		this.cookBookCode = cookBookCode;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setDayTime(int dayTime) {
		this.dayTime = dayTime;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPicture(UploadPicture picture) {
		this.picture = picture;
	}
}
