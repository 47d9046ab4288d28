/*
 * Meal ties a cookbook code and a time-of-day value to a list of Food entries and a list of
 * Picture feedback entries. Both lists are null until they are set.
 */
package zalnevia.mobile.school.model;

import java.util.List;

public class Meal {
	private String cookbookCode;
	/**
	 * This is an int, so it reads 0 when it was never set.
	 */
	private int dayTime;
	private List<Picture> feedbackList;
	private List<Food> foodList;

	public String getCookbookCode() {
		return cookbookCode;
	}
	public int getDayTime() {
		return dayTime;
	}
	public List<Picture> getFeedbackList() {
		return feedbackList;
	}
	public List<Food> getFoodList() {
		return foodList;
	}
	public void setCookbookCode(String cookbookCode) {
		this.cookbookCode = cookbookCode;
	}
	public void setDayTime(int dayTime) {
		this.dayTime = dayTime;
	}
	public void setFeedbackList(List<Picture> feedbackList) {
		this.feedbackList = feedbackList;
	}
	public void setFoodList(List<Food> foodList) {
		this.foodList = foodList;
	}
}
