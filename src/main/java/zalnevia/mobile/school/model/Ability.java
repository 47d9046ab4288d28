/*
 * Plain holder pairing a child code with a record time string; both are set and read through
 * accessors with no checks or conversion.
 */
package zalnevia.mobile.school.model;

public class Ability {

	private String childCode;
	private String recordTime;

	public String getChildCode() {
		return childCode;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

}
