/*
 * One child's check entry: code, name, class, group and file name, an int checkState and a boolean
 * lifediaryState, plus BaseBean's exception slot. Two client-side fields, select and a nested
 * items list of further ChildCheck entries, are ignored by Jackson, so they never come from or go
 * to JSON.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class ChildCheck extends BaseBean {
	private String childCode;
	private String childName;
	private String className;
	private int checkState;
	private boolean lifediaryState;
	private String groupName;
	private String fileName;
	/**
	 * Starts true, so every entry built here is selected until setSelect(false) is called; JSON
	 * cannot change it.
	 */
	@JsonIgnore
	private boolean select = true;
	/**
	 * Null until setItems is called, so getItems may return null.
	 */
	@JsonIgnore
	private List<ChildCheck> items;

	public int getCheckState() {
		return checkState;
	}

	public String getChildCode() {
		return childCode;
	}

	public String getChildName() {
		return childName;
	}

	public String getClassName() {
		return className;
	}

	public String getFileName() {
		return fileName;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<ChildCheck> getItems() {
		return items;
	}

	public boolean isLifediaryState() {
		return lifediaryState;
	}

	public boolean isSelect() {
		return select;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setItems(List<ChildCheck> items) {
		this.items = items;
	}

	public void setLifediaryState(boolean lifediaryState) {
		this.lifediaryState = lifediaryState;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/**
	 * Prints items recursively through each entry's toString; an entry must not appear inside its
	 * own items, or this recurses until the stack overflows.
	 */
	@Override
	public String toString() {
		return "ChildCheck{" + "childCode='" + childCode + '\'' + ", childName='"
				+ childName + '\'' + ", className='" + className + '\''
				+ ", checkState=" + checkState + ", lifediaryState="
				+ lifediaryState + ", groupName='" + groupName + '\''
				+ ", fileName='" + fileName + '\'' + ", select=" + select
				+ ", items=" + items + '}';
	}
}
