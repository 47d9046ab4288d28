/*
 * Extends jodd's StringUtil, so its static helpers such as isEmpty, toString and toSafeString can
 * be called through StringUtils.
 */
package zalnevia.mobile.school.util;

import android.text.InputFilter;
import android.text.Spanned;

import jodd.util.StringUtil;

/**
 * jodd's StringUtil plus the app's own helpers.
 */
public class StringUtils extends StringUtil {

	/**
	 * Drops emoji and other symbols outside the Basic Multilingual Plane from typed text.
	 */
	private static final InputFilter[] INPUT_FILTERS = { new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			StringBuilder kept = new StringBuilder();
			for (int i = start; i < end; i++) {
				char c = source.charAt(i);
				// Drops both halves of any surrogate pair and also BMP characters of type
				// OTHER_SYMBOL, so typing a followed by an emoji inserts just a.
				if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
					kept.append(c);
				}
			}
			// Returning null tells the framework to accept the input unchanged; the shortened text
			// is returned only when something was dropped.
			return kept.length() == end - start ? null : kept;
		}
	} };

	/** null stays null. */
	public static String asString(Object o) {
		return toString(o);
	}

	/** null becomes "". */
	public static String toText(Object o) {
		return toSafeString(o);
	}

	public static InputFilter[] getInputFilters() {
		// Both getters return the same shared array.
		return INPUT_FILTERS;
	}

	public static InputFilter[] inputFilters() {
		return getInputFilters();
	}
}
