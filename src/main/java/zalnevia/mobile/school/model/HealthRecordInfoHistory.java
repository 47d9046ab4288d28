/*
 * One history entry linking haNumbers to an info item code and name with a result string;
 * HealthRecordInfo keeps these in its historys list, which Jackson ignores there.
 */
package zalnevia.mobile.school.model;

public class HealthRecordInfoHistory extends BaseBean {

	private static final long serialVersionUID = -8055547726127069007L;
	private Long haNumbers;
	private String infoItemCode;
	private String infoItemName;
	private String result;

	public Long getHaNumbers() {
		return haNumbers;
	}

	public String getInfoItemCode() {
		return infoItemCode;
	}

	public String getInfoItemName() {
		return infoItemName;
	}

	public String getResult() {
		return result;
	}

	public void setHaNumbers(Long haNumbers) {
		this.haNumbers = haNumbers;
	}

	public void setInfoItemCode(String infoItemCode) {
		this.infoItemCode = infoItemCode;
	}

	public void setInfoItemName(String infoItemName) {
		this.infoItemName = infoItemName;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Prints all four fields; a null field shows as the text null.
	 */
	@Override
	public String toString() {
		return "HealthRecordInfoHistory [haNumbers=" + haNumbers
				+ ", infoItemCode=" + infoItemCode + ", infoItemName="
				+ infoItemName + ", result=" + result + "]";
	}

}
