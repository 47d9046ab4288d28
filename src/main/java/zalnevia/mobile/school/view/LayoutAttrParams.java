/*
 * LinearLayout params whose width and height, when built from XML attributes, become WRAP_CONTENT
 * if the attribute is absent. The attribute constructor gets its sizes through the overridden
 * setBaseAttributes.
 */
package zalnevia.mobile.school.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LayoutAttrParams extends LinearLayout.LayoutParams
{
	public LayoutAttrParams(int width, int height)
	{
		super(width, height);
	}

	public LayoutAttrParams(Context c, AttributeSet attrs)
	{
		super(c, attrs);
	}

	// Missing layout_width / layout_height fall back to wrap_content instead of throwing.
	@Override
	protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)
	{
		if (a.hasValue(widthAttr))
			width = a.getLayoutDimension(widthAttr, "layout_width");
		else
			width = LinearLayout.LayoutParams.WRAP_CONTENT;
		if (a.hasValue(heightAttr))
			height = a.getLayoutDimension(heightAttr, "layout_height");
		else
			height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}
}
