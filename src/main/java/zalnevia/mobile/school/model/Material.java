/*
 * Material holds a material's name, measure and unit as plain strings. The measure is a String, so
 * arithmetic on it needs parsing first.
 */
package zalnevia.mobile.school.model;

public class Material {

	private String materialMeasure;
	private String materialName;
	private String materialUnit;

	public String getMaterialMeasure() {
		return materialMeasure;
	}

	public String getMaterialName() {
		return materialName;
	}

	public String getMaterialUnit() {
		return materialUnit;
	}
	public void setMaterialMeasure(String materialMeasure) {
		this.materialMeasure = materialMeasure;
	}
	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}
	public void setMaterialUnit(String materialUnit) {
		this.materialUnit = materialUnit;
	}
	
}
