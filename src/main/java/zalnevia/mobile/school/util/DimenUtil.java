/*
 * Converts dp values to pixels with rounding, and splits the screen width into equal columns after
 * subtracting fixed 10dp gaps.
 */
package zalnevia.mobile.school.util;

import android.content.Context;

public class DimenUtil {

	/**
	 * 按比例换算并四舍五入取整。
	 */
	public static int roundScaled(float dpValue, float scale) {
		// Adding 0.5 before the cast rounds halves up for positive values, e.g. 3 × 1.5 = 4.5 → 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 计算多列布局时的每列宽度（每个间距为10dp）。
	 */
	public static int calcColumnWidth(Context context, int spacingCount, int colCount) {
		int space = roundScaled(10, ScreenInfo.getInstance(context).density);
		// E.g. width 480, density 1.5 (gap 15), 2 gaps, 3 columns: (480 − 30) / 3 = 150; integer
		// division drops remainders, and colCount 0 throws ArithmeticException.
		return (ScreenInfo.getInstance(context).screenWidth - spacingCount * space) / colCount;
	}
}
