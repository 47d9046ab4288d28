/*
 * OrderDrug describes one drug order for a child. It holds the child code, the date and time of
 * day, the dose, the manufacturer, the drug name and the way the drug is given. All fields are
 * Strings with no format checks, so dates and doses are stored exactly as received.
 */
package zalnevia.mobile.school.model;

public class OrderDrug {
	private String childCode;
	private String drugDate;
	private String drugDaytime;
	private String drugDose;
	private String drugManufacturer;
	private String drugName;
	private String drugWay;
	public String getChildCode() {
		return childCode;
	}
	public String getDrugDate() {
		return drugDate;
	}
	public String getDrugDaytime() {
		return drugDaytime;
	}
	public String getDrugDose() {
		return drugDose;
	}
	public String getDrugManufacturer() {
		return drugManufacturer;
	}
	public String getDrugName() {
		return drugName;
	}
	public String getDrugWay() {
		return drugWay;
	}
	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}
	public void setDrugDate(String drugDate) {
		this.drugDate = drugDate;
	}
	public void setDrugDaytime(String drugDaytime) {
		this.drugDaytime = drugDaytime;
	}
	public void setDrugDose(String drugDose) {
		this.drugDose = drugDose;
	}
	public void setDrugManufacturer(String drugManufacturer) {
		this.drugManufacturer = drugManufacturer;
	}
	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}
	public void setDrugWay(String drugWay) {
		this.drugWay = drugWay;
	}

}
