/*
 * LifeDiary holds one diary record: its code, a note, an image location given as a group name and
 * a file name, and a list of LifeDiaryItem entries. It is a plain bean with no serialization
 * annotations, and the list is null until it is set.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class LifeDiary {
	private String fileName;
	private String groupName;
	private List<LifeDiaryItem> lifeDiaryList;
	private String lifediaryCode;
	private String  note;
	public String getFileName() {
		return fileName;
	}
	public String getGroupName() {
		return groupName;
	}
	public List<LifeDiaryItem> getLifeDiaryList() {
		return lifeDiaryList;
	}
	public String getLifediaryCode() {
		return lifediaryCode;
	}
	public String getNote() {
		return note;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setLifeDiaryList(List<LifeDiaryItem> lifeDiaryList) {
		this.lifeDiaryList = lifeDiaryList;
	}
	public void setLifediaryCode(String lifediaryCode) {
		this.lifediaryCode = lifediaryCode;
	}
	public void setNote(String note) {
		this.note = note;
	}
   
}
