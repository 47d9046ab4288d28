/*
 * NutrPlan holds a day code, a note and a list of NutrSubstance entries. The list is null until it
 * is set.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class NutrPlan {
	private String dayCode;
	private String note;
	private List<NutrSubstance> substanceList;

	public String getDayCode() {
		return dayCode;
	}

	public String getNote() {
		return note;
	}

	public List<NutrSubstance> getSubstanceList() {
		return substanceList;
	}

	public void setDayCode(String dayCode) {
		this.dayCode = dayCode;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSubstanceList(List<NutrSubstance> substanceList) {
		this.substanceList = substanceList;
	}

}
