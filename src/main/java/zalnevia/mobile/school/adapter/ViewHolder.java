/*
 * Per-row cache of a diary row's child views. LifeDiaryAdapter.getView fills the fields once when
 * the row is inflated and takes the holder back from the row's tag when the row is reused.
 */
package zalnevia.mobile.school.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {// 提高listview效率的容器
	final LifeDiaryAdapter adapter;

	ViewHolder(LifeDiaryAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 日期
	 */
	TextView dateView;

	/**
	 * 兴趣
	 */
	TextView interestView;
	/**
	 * 语言
	 */
	TextView languageView;
	/**
	 * 心情
	 */
	TextView moodView;
	/**
	 * 人际关系
	 */
	TextView relationView;
	/**
	 * 饮食
	 */
	TextView eatView;
	/**
	 * 大小便
	 */
	TextView relieveView;
	/**
	 * 是否用勺子
	 */
	TextView spoonView;
	/**
	 * 提问能力
	 */
	TextView questionView;
	/**
	 * 留言
	 */
	TextView noteView;

	/**
	 * 显示更多
	 */
	ImageView moreView;

}
