package zalnevia.mobile.school;

/**
 * Styleables read by the custom views (res/values/attrs.xml).
 */
public final class ResourceIds {
	/** index 0: spacing (dimension) */
	public static final int[] AutoLineFeedLayout = R.styleable.AutoLineFeedLayout;
}
