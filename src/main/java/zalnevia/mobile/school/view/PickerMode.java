/*
 * Single mode, DAY, taken by DateSelectDialog's four-argument constructor.
 */
package zalnevia.mobile.school.view;

/**
 * What a DateSelectDialog lets the user pick.
 */
public enum PickerMode {
	DAY
}
