/*
 * A coded item with its dictionary code and name, text content and a keyword, bound from JSON
 * while several bookkeeping fields are dropped. The constructors let code build a bare query-like
 * object holding only a keyword, or an id and a keyword, with every other field left null.
 * toString prints all seven fields.
 */
package zalnevia.mobile.school.model.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import zalnevia.mobile.school.model.BaseBean;

/**
 * Jackson drops these names when reading, so JSON that carries them binds without error, and it
 * never writes them.
 */
@JsonIgnoreProperties({ "useFlag", "createDate", "createBy", "updateDate", "updateBy", "createOrgCode","createOrgName" })
public class ChKlItemBase extends BaseBean implements Serializable {

	private static final long serialVersionUID = -6276357109448948392L;
	
	private String id;
	private String itemCode;
	private String itemName;
	private String dicCode;
	private String dicName;
	private String content;
	private String keyword;
	
	public ChKlItemBase() {
		super();
	}

	// Only keyword is set; id and the other five fields stay null.
	public ChKlItemBase(String keyword) {
		super();
		this.keyword = keyword;
	}

	// Sets id and keyword only; itemCode, itemName, dicCode, dicName and content stay null.
	public ChKlItemBase(String id, String keyword) {
		super();
		this.id = id;
		this.keyword = keyword;
	}

	public String getContent() {
		return content;
	}

	public String getDicCode() {
		return dicCode;
	}

	public String getDicName() {
		return dicName;
	}

	public String getId() {
		return id;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDicCode(String dicCode) {
		this.dicCode = dicCode;
	}

	public void setDicName(String dicName) {
		this.dicName = dicName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public String toString() {
		return "ChKlItemBase [id=" + id + ", itemCode=" + itemCode + ", itemName=" + itemName + ", dicCode=" + dicCode
				+ ", dicName=" + dicName + ", content=" + content + ", keyword=" + keyword + "]";
	}
}
