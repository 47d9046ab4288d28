/*
 * List adapter that shows one row per diary stage: its record time, its note, an optional voice
 * recording and its items sorted into category views by parent code. All rows share one
 * ProgressMediaPlayer, and each row with a recording gets a VoicePlayController bound to that
 * player. refresh, pausePlayback and releasePlayer act on the same player from outside the list.
 * Only the last row shows a more button, and refresh scrolls the list to that row after swapping
 * in new stages.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import jodd.util.StringUtil;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.model.rest.ChHsLifediaryStageItem;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.ProgressMediaPlayer;
import zalnevia.mobile.school.util.StringUtils;

public class LifeDiaryAdapter extends BaseAdapter {

	static final String TAG = LifeDiaryAdapter.class.getSimpleName();

	/**
	 * Package-visible so MoreClickListener can send its broadcast through this context.
	 */
	Context context;

	/**
	 * Used only by refresh, to scroll to the last row.
	 */
	private ListView listView;

	private List<ChHsLifediaryStage> stages;

	private LayoutInflater inflater;

	/**
	 * One player for every row, starting with an empty source path; refresh resets it only when
	 * the path is non-empty, and both refresh and releasePlayer set the path back to empty.
	 */
	private ProgressMediaPlayer player = new ProgressMediaPlayer("");

	public LifeDiaryAdapter(List<ChHsLifediaryStage> stages,
			Context context, ListView listView) {
		this.context = context;
		this.stages = stages;
		this.listView = listView;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Stops playback first if it is running, then releases the player and clears its source path.
	 */
	public void releasePlayer(){
		if (player != null) {
			Log.i(TAG, "外部退出释放录音");
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player.setSourcePath("");
		}
	}
	
	/**
	 * The given list replaces the old reference as is, so getCount and getView read from it from
	 * now on.
	 */
	public void refresh(List<ChHsLifediaryStage> stages){
		this.stages = stages;
		//如果播放器还活着，先停止，再初始化状态，最后再刷新列表
		if(player!=null){
			if(player.isPlaying()){
				//如果正在播放则停止
				Log.i(TAG, "刷新界面，停止播放！");
				player.stop();
			}
			// A player that never got a source path is left untouched, so reset runs only on a
			// player that has had a source.
			if(StringUtils.isNotEmpty(player.getSourcePath())){
				//如果播放资源不为空
				Log.i(TAG, "刷新界面，恢复初值状态！");
				player.reset();
				player.setSourcePath("");
			}
		}
		notifyDataSetChanged();
		// Moves to the last stage, the row that carries the more button.
		listView.setSelection(stages.size() - 1);
	}

	/**
	 * Pauses only while playing; otherwise does nothing.
	 */
	public void pausePlayback() {
		if (player != null && player.isPlaying()) {
			Log.i(TAG, "外部暂停录音");
			player.pause();
		}
	}

	@Override
	public int getCount() {
		return stages.size();
	}

	@Override
	public Object getItem(int position) {
		return stages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its child views are looked up once into a ViewHolder kept as
		// the tag; a recycled row takes the holder back from its tag, so those lookups are
		// skipped.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.ability_new, null);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.date);
			viewHolder.interestView = (TextView) convertView
					.findViewById(R.id.inserest);
			viewHolder.languageView = (TextView) convertView
					.findViewById(R.id.language);
			viewHolder.moodView = (TextView) convertView
					.findViewById(R.id.mood);
			viewHolder.relationView = (TextView) convertView
					.findViewById(R.id.relation);
			viewHolder.eatView = (TextView) convertView.findViewById(R.id.eat);
			viewHolder.relieveView = (TextView) convertView
					.findViewById(R.id.relieve);
			viewHolder.spoonView = (TextView) convertView
					.findViewById(R.id.spoon);
			viewHolder.questionView = (TextView) convertView
					.findViewById(R.id.question);
			viewHolder.moreView = (ImageView) convertView
					.findViewById(R.id.more);
			viewHolder.noteView = (TextView) convertView
					.findViewById(R.id.ability_note);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ChHsLifediaryStage stage = stages.get(position);
		viewHolder.dateView.setText(stage.getRecordTime());
		viewHolder.noteView.setText(stage.getNote());
		// 录音播放监听器
		View view = convertView.findViewById(R.id.ability_voice);
		// Hidden first so a recycled row does not keep the voice control of an earlier stage; it
		// is shown again only when both group name and file name are non-empty.
		view.setVisibility(View.GONE);
		if (StringUtils.isNotEmpty(stage.getGroupName())
				& StringUtils.isNotEmpty(stage.getFileName())) {
			ImageView voiceView = (ImageView) convertView
					.findViewById(R.id.ability_voice_play);
			ProgressBar progressBar = (ProgressBar) convertView
					.findViewById(R.id.ability_voice_progress);
			String file = ImageUtils.buildImageUrl(stage.getGroupName(),
					stage.getFileName());
			view.setVisibility(View.VISIBLE);
			// Each controller receives the adapter's single player, the same instance that
			// refresh, pausePlayback and releasePlayer act on.
			voiceView
					.setOnClickListener(new VoicePlayController(this,file, voiceView, progressBar, player));
		}
		List<ChHsLifediaryStageItem> list = stage.getItemList();
		// Cleared first, so a stage without one of these items does not show a recycled row's.
		viewHolder.languageView.setText("");
		viewHolder.moodView.setText("");
		viewHolder.questionView.setText("");
		viewHolder.eatView.setText("");
		viewHolder.relieveView.setText("");
		viewHolder.spoonView.setText("");
		StringBuffer inserestSb = new StringBuffer();
		StringBuffer relationSb = new StringBuffer();
		// Two parent codes collect every matching name into comma-separated lists, and each of the
		// other listed codes sets a single view, so the last matching item wins there; items with
		// any other code are ignored.
		for (ChHsLifediaryStageItem item : list) {
			if ("11010001".equals(item.getItemParentCode())) {
				inserestSb.append(item.getItemName());
				inserestSb.append(",");
			} else if ("11010004".equals(item.getItemParentCode())) {
				viewHolder.languageView.setText(item.getItemName());
			} else if ("11010006".equals(item.getItemParentCode())) {
				viewHolder.moodView.setText(item.getItemName());
			} else if ("11010005".equals(item.getItemParentCode())) {
				relationSb.append(item.getItemName());
				relationSb.append(",");
			} else if ("11010002".equals(item.getItemParentCode())) {
				viewHolder.questionView.setText(item.getItemName());
			} else if ("110100030001".equals(item.getItemParentCode())) {
				viewHolder.eatView.setText(item.getItemName());
			} else if ("110100030002".equals(item.getItemParentCode())) {
				viewHolder.relieveView.setText(item.getItemName());
			} else if ("110100030003".equals(item.getItemParentCode())) {
				viewHolder.spoonView.setText(item.getItemName());
			}
		}
		String inserest = inserestSb.toString();
		if (!StringUtil.isEmpty(inserest)) {
			// Drops the trailing comma, so items A and B build "A,B," and show as "A,B".
			inserest = inserest.substring(0, inserest.length() - 1);
		}
		viewHolder.interestView.setText("" + inserest);
		String relation = relationSb.toString();
		if (!StringUtil.isEmpty(relation)) {
			relation = relation.substring(0, relation.length() - 1);
		}
		viewHolder.relationView.setText(relation);
		// 是否显示更多按钮
		if (position == stages.size() - 1) {
			viewHolder.moreView.setVisibility(View.VISIBLE);
			// A new listener is attached each time the last row is bound.
			viewHolder.moreView.setOnClickListener(new MoreClickListener(this));
		} else {
			// A recycled view that was once the last row has to hide the button again.
			viewHolder.moreView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
