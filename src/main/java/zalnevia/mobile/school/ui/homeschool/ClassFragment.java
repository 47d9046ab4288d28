/*
 * Home screen for a class. It shows an unread-notice badge read from preferences and a list of the
 * app's users through ClassAdapter. It also offers shortcuts to public messages, the next plan and
 * the school check, each started with the first user's kindergarten code. setupViews registers a
 * receiver on the host activity for new-notice and new-message actions, and onDestroy unregisters
 * it. onResume refreshes the badge and the unread counts from ChatMessageDao.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.ui.BaseFragment;
import zalnevia.mobile.school.ui.MApplication;

@EFragment(R.layout.class_main)
public class ClassFragment extends BaseFragment {

	@ViewById
	ListView listView;
	@ViewById
	TextView noticeView;
	@ViewById
	TextView nutritionView;
	@ViewById
	TextView schoolCheckView;
	@ViewById
	TextView badgeView;
	@App
	MApplication app;
	@Bean
	SchoolDataService service;
	@Pref
	AppPrefs preferences;

	/**
	 * Taken from app.getUsers(). The click handlers read element 0, so they need at least one user
	 * in this list.
	 */
	List<UserInfo> classList;

	private ClassAdapter adapter;
	/**
	 * Replaced on each reloadData from ChatMessageDao.queryUnreadCounts. The adapter is notified
	 * afterwards.
	 */
	Map<String, Integer> unreadCounts;
	int expandedPosition = -1;

	private BroadcastReceiver receiver = new ClassFragmentReceiver(this);

	/**
	 * A stored count of zero hides the badge. Any other value is shown as a number, so the badge
	 * appears even for a single unread notice.
	 */
	final void refreshBadge() {
		int unReadNotice = preferences.getUnReadNotice().get();
		if (unReadNotice == 0) {
			badgeView.setVisibility(View.GONE);
		} else {
			badgeView.setText(unReadNotice + "");
			badgeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The adapter is null until setupViews creates it, so the counts can be reloaded before there
	 * is a list to notify.
	 */
	final void reloadData() {
		ChatMessageDao dao = ChatMessageDao.getInstance(getSherlockActivity());
		unreadCounts = dao.queryUnreadCounts();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Teachers do not see the school-check shortcut, and cooks see neither that shortcut nor the
	 * class list. Any other user type keeps both. The receiver registered here must match the
	 * unregister call in onDestroy.
	 */
	@AfterViews
	void setupViews() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("school.action.newnotice");
		intentFilter.addAction("school.action.newmessage");
		getSherlockActivity().registerReceiver(receiver, intentFilter);

		classList = app.getUsers();
		if (app.getUserType().equals(getString(R.string.teacher))) {
			schoolCheckView.setVisibility(View.GONE);
		} else if (app.getUserType().equals(getString(R.string.cook))) {
			schoolCheckView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
		adapter = new ClassAdapter(this, getSherlockActivity());
		listView.setAdapter(adapter);
	}

	@Click
	void onPublicMsgClick() {
		PublicMsgActivity_.newBuilder(getSherlockActivity())
				.setKgCode(classList.get(0).getKgcode()).start();
	}

	@Click
	void onNextPlanClick() {
		NextPlanActivity_
				.builder(this)
				.setKgCode(classList.get(0).getKgcode())
				.setGradeCode(classList.get(0).getGradecode()).start();

	}

	@Click
	void onSchoolCheckClick() {
		SchoolCheckActivity_.intent(getSherlockActivity()).orgCode(classList.get(0).getKgcode())
				.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getSherlockActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshBadge();
		reloadData();
	}
}
