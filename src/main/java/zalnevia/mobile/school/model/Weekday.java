/*
 * Immutable pair of a date string and its weekday label, both stored as given without parsing or
 * validation.
 */
package zalnevia.mobile.school.model;

/**
 * One day of a week page: date as yyyy-MM-dd and its weekday name (e.g. 周一).
 */
public class Weekday {

	private final String date;
	private final String weekday;

	public Weekday(String date, String weekday) {
		this.date = date;
		this.weekday = weekday;
	}

	public String getDate() {
		return date;
	}

	public String getWeekday() {
		return weekday;
	}
}
