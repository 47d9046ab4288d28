/*
 * Plain bean for one notice. Every field is stored and returned unchanged, without parsing the
 * dates or checking messageType.
 */
package zalnevia.mobile.school.model;

/**
 * 公告. messageType: 1 class, 2 school, 3 health; dests only for type 2.
 */
public class PublicMsg {

	private String classCode;
	private String title;
	private String message;
	/**
	 * Kept as a string, so the caller parses or formats the date in whatever form the server
	 * sends.
	 */
	private String expiryDate;
	/**
	 * Primitive int, so a missing type reads as 0, which is none of the listed types 1 to 3.
	 */
	private int messageType;
	private String createBy;
	/**
	 * Stored as given. Nothing here clears it when messageType is not 2.
	 */
	private String dests;
	private String createDate;

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getDests() {
		return dests;
	}

	public void setDests(String dests) {
		this.dests = dests;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
