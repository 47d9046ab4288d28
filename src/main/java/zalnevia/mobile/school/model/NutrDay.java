/*
 * NutrDay holds a note and a list of NutrDayItem entries under the name cookBookItem.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class NutrDay {
   private List<NutrDayItem> cookBookItem;
   private String note;
   
   public List<NutrDayItem> getCookBookItem() {
	return cookBookItem;
}
   public String getNote() {
	return note;
}
   public void setCookBookItem(List<NutrDayItem> cookBookItem) {
	this.cookBookItem = cookBookItem;
}
   public void setNote(String note) {
	this.note = note;
}
   
}
