package zalnevia.mobile.school.view;

/**
 * What a DatePickerDialog2 lets the user pick.
 */
public enum PickerMode {
	DAY
}
