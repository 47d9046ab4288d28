/*
 * KnowledgeCategory is a category node with a code, a name and a search key. Its items list holds
 * child nodes of the same type, so categories can nest to any depth.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class KnowledgeCategory extends BaseBean{
	private static final long serialVersionUID = 1669337149258163358L;
	private String catCode;
	private String catName;
	private String searchKey;
	/**
	 * toString leaves this list out, so printing a node never walks its children.
	 */
	private List<KnowledgeCategory> items;
	
	public KnowledgeCategory(){}

	/**
	 * Only the code is set and every other field stays null, which suits using the object as a
	 * lookup key.
	 */
	public KnowledgeCategory(String catCode){
		this.catCode=catCode;
	}

	public String getCatCode() {
		return catCode;
	}
	public String getCatName() {
		return catName;
	}
	
	public List<KnowledgeCategory> getItems() {
		return items;
	}
	
	public String getSearchKey() {
		return searchKey;
	}

	public void setCatCode(String catCode) {
		this.catCode = catCode;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	
	public void setItems(List<KnowledgeCategory> items) {
		this.items = items;
	}
	
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	@Override
	public String toString() {
		return "KnowledgeCategory [catCode=" + catCode + ", catName="
				+ catName + ", searchKey=" + searchKey + "]";
	}
	
}
