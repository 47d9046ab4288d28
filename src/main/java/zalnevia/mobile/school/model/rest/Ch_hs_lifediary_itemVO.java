/*
 * Pairs a lifediary item code with its recorded result and an optional note. Instances fill
 * Ch_hs_lifediaryVO's lifeDiaryList, and this class's toString lets the parent's toString print
 * each entry's fields instead of an object identity.
 */
package zalnevia.mobile.school.model.rest;

/**
 * 生活记录详细信息VO类
 */
public class Ch_hs_lifediary_itemVO {

	private String lifediaryItemCode;
	private String itemResult;
	
	private String note;
	
	public String getItemResult() {
		return itemResult;
	}
	public String getLifediaryItemCode() {
		return lifediaryItemCode;
	}
	public String getNote() {
		return note;
	}
	public void setItemResult(String itemResult) {
		this.itemResult = itemResult;
	}
	public void setLifediaryItemCode(String lifediaryItemCode) {
		this.lifediaryItemCode = lifediaryItemCode;
	}
	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public String toString() {
		return "Ch_hs_lifediary_itemVO{" +
				"lifediaryItemCode='" + lifediaryItemCode + '\'' +
				", itemResult='" + itemResult + '\'' +
				", note='" + note + '\'' +
				'}';
	}
}
