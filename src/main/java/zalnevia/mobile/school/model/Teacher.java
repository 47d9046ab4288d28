/*
 * Teacher holds a teacher's code, name, phone number and note as strings, and is Serializable.
 */
package zalnevia.mobile.school.model;

import java.io.Serializable;

public class Teacher implements Serializable{

	/**
	 * Serialized Teacher objects stay readable only while this value stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String phoneNumber;
	private String teacherCode;
	private String teacherName;
	private String teacherNote;
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public String getTeacherCode() {
		return teacherCode;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public String getTeacherNote() {
		return teacherNote;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public void setTeacherCode(String teacherCode) {
		this.teacherCode = teacherCode;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public void setTeacherNote(String teacherNote) {
		this.teacherNote = teacherNote;
	}
	
	

}
