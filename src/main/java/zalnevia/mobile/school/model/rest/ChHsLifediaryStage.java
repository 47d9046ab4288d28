/*
 * Describes one recorded stage for a child: who it is for, a state code, file fields, a record
 * time kept as plain text, a note and its items. itemList starts as an empty list, so getItemList
 * returns a usable list unless setItemList was given null.
 */
package zalnevia.mobile.school.model.rest;

import java.util.ArrayList;
import java.util.List;

public class ChHsLifediaryStage {

	private String childCode;
	private String stateCode;
	private String groupName;
	private String fileName;
	private String recordTime;
	private String note;
	/**
	 * Initialized here, so JSON that omits the list leaves it empty rather than null.
	 */
	private List<ChHsLifediaryStageItem> itemList = new ArrayList<ChHsLifediaryStageItem>();
	
	
	public String getChildCode() {
		return childCode;
	}
	public String getFileName() {
		return fileName;
	}
	public String getGroupName() {
		return groupName;
	}
	public List<ChHsLifediaryStageItem> getItemList() {
		return itemList;
	}
	public String getNote() {
		return note;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setItemList(List<ChHsLifediaryStageItem> itemList) {
		this.itemList = itemList;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
}
