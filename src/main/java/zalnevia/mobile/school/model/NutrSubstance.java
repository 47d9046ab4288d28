/*
 * NutrSubstance holds one nutrient row: its name, unit, intake, recommended intake and rni value.
 * Every value is a String, so any comparison between intake and recommended intake needs both
 * values parsed to numbers first.
 */
package zalnevia.mobile.school.model;

public class NutrSubstance {
  private String recommendintake;
  private String rni;
  private String substanceintake;
  private String substancename;
  private String substanceunit;
public String getRecommendintake() {
	return recommendintake;
}
public String getRni() {
	return rni;
}
public String getSubstanceintake() {
	return substanceintake;
}
public String getSubstancename() {
	return substancename;
}
public String getSubstanceunit() {
	return substanceunit;
}
public void setRecommendintake(String recommendintake) {
	this.recommendintake = recommendintake;
}
public void setRni(String rni) {
	this.rni = rni;
}
public void setSubstanceintake(String substanceintake) {
	this.substanceintake = substanceintake;
}
public void setSubstancename(String substancename) {
	this.substancename = substancename;
}
public void setSubstanceunit(String substanceunit) {
	this.substanceunit = substanceunit;
}
}
