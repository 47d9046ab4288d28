/*
 * Parent holds a contact's name, telephone and note, and is Serializable.
 */
package zalnevia.mobile.school.model;

import java.io.Serializable;

public class Parent implements Serializable{
    /**
     * Changing this version id stops Java deserialization of instances written earlier.
     */
    private static final long serialVersionUID = 1L;
    private String name;
	private String note;
	private String telephone;
	
	public String getName() {
		return name;
	}
	public String getNote() {
		return note;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	

}
