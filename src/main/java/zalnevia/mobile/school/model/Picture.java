/*
 * Picture adds a class code, an upload date and a selection flag to Image's location fields.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips these properties when they appear in incoming JSON, so they never cause an
 * unknown-property failure.
 */
@JsonIgnoreProperties({"id","useFlag","createDate","createBy","updateDate","updateBy","createOrgCode","createOrgName"})
public class Picture extends Image {

	private static final long serialVersionUID = -6946631931648513327L;
	private String classCode;
	private String uploadDate;

	// The selection flag is local state only: JsonIgnore keeps it out of JSON, and it starts
	// false.
	@JsonIgnore
	private boolean select=false;

	public String getClassCode() {
		return classCode;
	}

	public String getUploadDate() {
		return uploadDate;
	}

	public boolean isSelect() {
		return select;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	
}
