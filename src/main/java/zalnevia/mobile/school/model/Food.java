/*
 * One dish: its name and a list of Material. The class-level @JsonIgnoreProperties lets incoming
 * JSON carry cookbookItemCode, which has no field here; Jackson drops it instead of failing.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 食物类
 */
@JsonIgnoreProperties(value = { "cookbookItemCode" })
public class Food {

	private String cookbookItemName;
	private List<Material> materialList;

	public String getCookbookItemName() {
		return cookbookItemName;
	}

	public List<Material> getMaterialList() {
		return materialList;
	}

	public void setCookbookItemName(String cookbookItemName) {
		this.cookbookItemName = cookbookItemName;
	}

	public void setMaterialList(List<Material> materialList) {
		this.materialList = materialList;
	}
}
