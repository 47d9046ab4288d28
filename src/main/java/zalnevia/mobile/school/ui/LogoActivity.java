/*
 * Splash screen: shows the logo full-screen in portrait and fades it from 10% to full opacity over
 * 2000 ms. It also reads the running version code and the one saved under "versionCode", which
 * defaults to 0 when none was saved. The activity itself is handed to LogoAnimationListener, which
 * is set before the animation's first frame runs.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;

import zalnevia.mobile.school.R;

public class LogoActivity extends SherlockActivity {

	int versionCode;

	int savedVersionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.logo);

		versionCode = MApplication_.getInstance().getVersionCode();
		savedVersionCode = getSharedPreferences(
				"version__SharedManager", Context.MODE_PRIVATE)
				.getInt("versionCode", 0);

		ImageView imgLogo = (ImageView) findViewById(R.id.logoImage);
		AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
		animation.setDuration(2000);
		imgLogo.startAnimation(animation);
		// 动画监听器
		animation.setAnimationListener(new LogoAnimationListener(this));
	}


}
