/*
 * Shows a four-page introduction in a ViewPager with a circle indicator, locked to portrait and
 * fullscreen. Each page is a GuideFragment built with its position.
 */
package zalnevia.mobile.school.ui;

import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.GuideAdapter;

@EActivity(R.layout.guide)
public class GuideActivity extends BaseFragmentActivity {
	@ViewById
	ViewPager pager;
	@ViewById
	CirclePageIndicator indicator;
	
	
	/**
	 * Runs once the views are bound. Positions 1 to 4 match the cases in GuideFragment.setupPage.
	 * The indicator is attached after the adapter is set because it reads its pages from the
	 * pager.
	 */
	@AfterViews
	void setupPager() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		List<SherlockFragment> fragmentList = new ArrayList<SherlockFragment>();
		fragmentList.add(GuideFragment_.builder().position(1).create());
		fragmentList.add(GuideFragment_.builder().position(2).create());
		fragmentList.add(GuideFragment_.builder().position(3).create());
		fragmentList.add(GuideFragment_.builder().position(4).create());
		GuideAdapter guideAdapter = new GuideAdapter(
				getSupportFragmentManager(), fragmentList);
		pager.setAdapter(guideAdapter);
		indicator.setViewPager(pager);
	}
 
}
