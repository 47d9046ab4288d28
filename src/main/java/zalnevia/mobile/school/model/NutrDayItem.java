/*
 * NutrDayItem adds a code, a name and a list of strings to the image location fields it inherits
 * from Image.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class NutrDayItem extends Image{
  /**
   * This class is Serializable through Image, so it declares its own version id.
   */
  private static final long serialVersionUID = 7773499188082074828L;
private String code;
   /**
    * This list holds plain strings, unlike NutrDay's list of the same name.
    */
   private List<String> cookBookItem;
   private String name;
   
   public String getCode() {
	return code;
}
   public List<String> getCookBookItem() {
	return cookBookItem;
}
   public String getName() {
	return name;
}
   public void setCode(String code) {
	this.code = code;
}
   public void setCookBookItem(List<String> cookBookItem) {
	this.cookBookItem = cookBookItem;
}
   public void setName(String name) {
	this.name = name;
}
}
