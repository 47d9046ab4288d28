/*
 * Health record item that can nest. Each holds a code, name, parent code and name, date, note and
 * Long haNumbers, plus two lists of further items. Jackson writes itemList but never items, and it
 * omits null fields on output. The one-argument constructor fills only itemCode.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

/**
 * items and lifeHabitCode are ignored in both directions, so an incoming lifeHabitCode is dropped.
 * With NON_NULL, new HealthRecordCustoms("A1") writes only itemCode "A1" and itemList as [], since
 * the lists start empty rather than null.
 */
@JsonIgnoreProperties(value = { "items", "lifeHabitCode" })
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class HealthRecordCustoms extends BaseBean {

	private static final long serialVersionUID = -3070578397014068771L;
	private Long haNumbers;
	private String itemCode;
	private String recordDate;
	private String itemName;
	private String itemParentCode;
	private String itemParentName;
	private String note;
	// Both lists start as empty ArrayLists, so the getters return non-null until a setter passes
	// null; a null itemList then disappears from JSON output.
	private List<HealthRecordCustoms> itemList = new ArrayList<HealthRecordCustoms>();
	private List<HealthRecordCustoms> items = new ArrayList<HealthRecordCustoms>();

	public HealthRecordCustoms() {
	}

	public HealthRecordCustoms(String code) {
		this.itemCode = code;
	}

	public Long getHaNumbers() {
		return haNumbers;
	}

	public String getItemCode() {
		return itemCode;
	}

	public List<HealthRecordCustoms> getItemList() {
		return itemList;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemParentCode() {
		return itemParentCode;
	}

	public String getItemParentName() {
		return itemParentName;
	}

	public List<HealthRecordCustoms> getItems() {
		return items;
	}

	public String getNote() {
		return note;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setHaNumbers(Long haNumbers) {
		this.haNumbers = haNumbers;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setItemList(List<HealthRecordCustoms> itemList) {
		this.itemList = itemList;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemParentCode(String itemParentCode) {
		this.itemParentCode = itemParentCode;
	}

	public void setItemParentName(String itemParentName) {
		this.itemParentName = itemParentName;
	}

	public void setItems(List<HealthRecordCustoms> items) {
		this.items = items;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	// Prints both lists through each nested record's toString; a record placed inside its own
	// lists would recurse until the stack overflows.
	@Override
	public String toString() {
		return "HealthRecordCustoms [haNumbers=" + haNumbers + ", itemCode="
				+ itemCode + ", recordDate=" + recordDate + ", itemName="
				+ itemName + ", itemParentCode=" + itemParentCode
				+ ", itemParentName=" + itemParentName + ", note=" + note
				+ ", itemList=" + itemList + ", items=" + items + "]";
	}

}
