/*
 * Holds the DAY constant, so callers can write DatePickerType.DAY.
 */
package zalnevia.mobile.school.view;

/**
 * Other name of PickerMode.
 */
public final class DatePickerType {
	public static final PickerMode DAY = PickerMode.DAY;
}
