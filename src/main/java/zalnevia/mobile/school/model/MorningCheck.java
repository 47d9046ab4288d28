/*
 * MorningCheck holds one check-in record: a date string, a print flag, a code, a list of
 * MorningCheckItem entries and an orderDrugList field. The orderDrugList field is a plain String,
 * not a list.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Jackson skips a "checkDate" property in incoming JSON instead of failing on it as unknown. That
 * property is separate from checkInDate.
 */
@JsonIgnoreProperties({ "checkDate" })
public class MorningCheck {
	private String checkInDate;
	// This is an int, so it is 0 when it is absent.
	private int    isPrint;
	private List<MorningCheckItem> morningCheckItemList;
	private String orderDrugList;
	private String rtiCode;
	public String getCheckInDate() {
		return checkInDate;
	}
	public int getIsPrint() {
		return isPrint;
	}
	public List<MorningCheckItem> getMorningCheckItemList() {
		return morningCheckItemList;
	}
	public String getOrderDrugList() {
		return orderDrugList;
	}
	public String getRtiCode() {
		return rtiCode;
	}
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
	public void setIsPrint(int isPrint) {
		this.isPrint = isPrint;
	}
	public void setMorningCheckItemList(
			List<MorningCheckItem> morningCheckItemList) {
		this.morningCheckItemList = morningCheckItemList;
	}
	public void setOrderDrugList(String orderDrugList) {
		this.orderDrugList = orderDrugList;
	}
	public void setRtiCode(String rtiCode) {
		this.rtiCode = rtiCode;
	}
	
}
