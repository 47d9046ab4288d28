/*
 * One item that carries its own code and name together with the code and name of its parent item.
 * This lets the parent be shown straight from each entry without a separate lookup.
 */
package zalnevia.mobile.school.model.rest;

public class ChHsLifediaryStageItem {

	private String itemCode;
	private String itemName;
	private String itemParentCode;
	private String itemParentName;
	
	public String getItemCode() {
		return itemCode;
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
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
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
}
