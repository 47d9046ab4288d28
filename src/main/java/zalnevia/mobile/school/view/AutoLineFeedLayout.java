package zalnevia.mobile.school.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import zalnevia.mobile.school.ResourceIds;

/**
 * 自动换行
 * 
 */
public class AutoLineFeedLayout extends ViewGroup {
	private int spacing;
	
	public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
				ResourceIds.AutoLineFeedLayout, defStyle, 0);
		try {
			// Spacing comes from the first styleable attribute and defaults to 20 px. The finally
			// block recycles the TypedArray even if reading throws.
			spacing = attributes.getDimensionPixelSize(0, 20);
		} finally {
			attributes.recycle();
		}
		
		setSpacing(spacing);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * This constructor skips the attribute read, so spacing stays 0 unless setSpacing is called.
	 */
	public AutoLineFeedLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int right = 0;
		int row=0;
		int bottom = 0;
		int count=getChildCount();
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		View child=null;
		int childWidth=0;
		int childHeight=0;
		for (int i=0;i<count;i++) {
			child=getChildAt(i);
			childWidth=child.getMeasuredWidth();
			childHeight=child.getMeasuredHeight();
			// right and bottom are the current child's right and bottom edges. Example with
			// width 300, spacing 20 and children 100 wide: edges 120 and 240; the third reaches
			// 360, so it wraps to 120 on the next row.
			right = right + spacing + childWidth;
			bottom = childHeight + spacing + (spacing + childHeight) * row;
			// wrap to the next line when the child does not fit
			if (right + spacing > width) {
				right = childWidth + spacing;
				row++;
				bottom = childHeight + spacing + (spacing + childHeight) * row;
			}
			// When a child's bottom edge plus spacing exceeds the measured height, the layout
			// enlarges its own layout height. setLayoutParams then requests another layout pass.
			if (bottom + spacing > height) {
				ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
				layoutParams.height = bottom + spacing;
				this.setLayoutParams(layoutParams);
			}
			child.layout(right - childWidth, bottom - childHeight,right, bottom);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < this.getChildCount(); i++) {
			// A spec of 0 is UNSPECIFIED, so each child takes its natural size regardless of this
			// layout's width.
			this.getChildAt(i).measure(0, 0);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setSpacing(int spacing){
		this.spacing=spacing;
	}

}
