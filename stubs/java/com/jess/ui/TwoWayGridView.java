// Stands in for jess-anders' TwoWayGridView (not on Maven Central): a horizontal grid, items filled column by column.
package com.jess.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

	private final LinearLayout columns;
	private ListAdapter adapter;
	private int rowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int columnWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public TwoWayGridView(Context context) {
		this(context, null);
	}

	public TwoWayGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		columns = new LinearLayout(context);
		columns.setOrientation(LinearLayout.HORIZONTAL);
		addView(columns, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setRowHeight(int height) {
		rowHeight = height;
		populate();
	}

	public void setColumnWidth(int width) {
		columnWidth = width;
		populate();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		populate();
	}

	/** As many rows as the layout height holds (at least one); the adapter's views fill them column by column. */
	private void populate() {
		columns.removeAllViews();
		if (adapter == null) {
			return;
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		// The real grid's XML attributes, such as numRows, are ignored; rows come only from a
		// fixed layout height.
		int rows = lp != null && lp.height > 0 && rowHeight > 0 ? Math.max(1, lp.height / rowHeight) : 1;
		LinearLayout column = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i % rows == 0) {
				column = new LinearLayout(getContext());
				column.setOrientation(LinearLayout.VERTICAL);
				columns.addView(column);
			}
			final int position = i;
			// All views are built at once with a null convertView; the real grid builds only
			// visible items and recycles them.
			final View item = adapter.getView(i, null, column);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					performItemClick(item, position, adapter.getItemId(position));
				}
			});
			column.addView(item, new LinearLayout.LayoutParams(columnWidth, rowHeight));
		}
	}
}
