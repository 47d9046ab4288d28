/*
 * Serializable record of one child: name, code, a boxed Long hanumbers, group name, file name,
 * first letter, birthday string and a list of Parent objects. All are set and read through plain
 * accessors, and toString prints every field, the parents through their own toString.
 */
package zalnevia.mobile.school.model;

import java.io.Serializable;
import java.util.List;

public class Child implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized children read back after compatible field changes;
	 * changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 2733352313987140678L;

	private String childName;
	private String childCode;
	/**
	 * Boxed, so it can be null; unboxing a missing value to long throws NullPointerException.
	 */
	private Long hanumbers;
	private String groupName;
	private String fileName;
	/**
	 * Stored and returned by reference, so edits through getParents change this child's list;
	 * serializing a Child also serializes this list and each Parent in it.
	 */
	private List<Parent> parents;
	private String firstLetter;
	private String birthday;

	public String getBirthday() {
		return birthday;
	}

	public String getChildCode() {
		return childCode;
	}

	public String getChildName() {
		return childName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getHanumbers() {
		return hanumbers;
	}

	public List<Parent> getParents() {
		return parents;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setHanumbers(Long hanumbers) {
		this.hanumbers = hanumbers;
	}

	public void setParents(List<Parent> parents) {
		this.parents = parents;
	}

	@Override
	public String toString() {
		return "Child{" + "childName='" + childName + '\'' + ", childCode='"
				+ childCode + '\'' + ", hanumbers=" + hanumbers + ", groupName='"
				+ groupName + '\'' + ", fileName='" + fileName + '\''
				+ ", parents=" + parents + ", firstLetter='" + firstLetter
				+ '\'' + ", birthday='" + birthday + '\'' + '}';
	}
}
