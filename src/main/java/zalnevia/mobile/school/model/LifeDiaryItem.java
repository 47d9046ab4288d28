/*
 * LifeDiaryItem holds one diary entry as three strings: the item name, its result and a note.
 */
package zalnevia.mobile.school.model;

public class LifeDiaryItem {
	private String itemResult;
	private String lifediaryItemName;
	private String note;
	public String getItemResult() {
		return itemResult;
	}
	public String getLifediaryItemName() {
		return lifediaryItemName;
	}
	public String getNote() {
		return note;
	}
	public void setItemResult(String itemResult) {
		this.itemResult = itemResult;
	}
	public void setLifediaryItemName(String lifediaryItemName) {
		this.lifediaryItemName = lifediaryItemName;
	}
	public void setNote(String note) {
		this.note = note;
	}
}
