package zalnevia.mobile.school.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.IOException;

import jodd.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.AppPrefs;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.util.PhotoLoader;
import zalnevia.mobile.school.util.UiUtil;

@EFragment(R.layout.set_fragment)
public class SettingFragment extends BaseFragment {

    private static final String TAG = SettingFragment.class.getSimpleName();

    @Pref
    AppPrefs prefs;

    @Bean
    SchoolDataService dataService;

    @ViewById
    TextView versionView, copyrightView;

    @App
    MApplication app;

    @ViewById
    CheckBox pushCheckBox, soundCheckBox, vibrateCheckBox;

    private ProgressDialog progressDialog;

    @AfterViews
    void initViews() {
        if (!prefs.isLogin().get()) {
            copyrightView.setText("示例软件");
        } else {
            String kgName = app.getUsers().get(0).getKgname();
            if (!StringUtil.isEmpty(kgName)) {
                kgName = "示例软件联合" + kgName + "开发";
                copyrightView.setText(kgName);
            } else
                copyrightView.setText("示例软件");
        }

        // The dialog is created here, so onClearCacheClick and onClearFinished rely on initViews
        // having run first.
        progressDialog = UiUtil.createProgressDialog(getSherlockActivity(), "正在清除...");
        pushCheckBox.setChecked(prefs.isPush().get());
        soundCheckBox.setChecked(prefs.isSound().get());
        vibrateCheckBox.setChecked(prefs.isVibrate().get());
        versionView.setText(app.getVersionName());// 版本号
    }

    @CheckedChange
    void onPushChecked(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox handler writes the checked state to its own preference.
        if (isChecked)
            prefs.isPush().put(true);
        else
            prefs.isPush().put(false);
    }

    @Click
    void onClearCacheClick() {
        progressDialog.show();
        clearCache();
    }

    @CheckedChange
    void onSoundChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            prefs.isSound().put(true);
        else
            prefs.isSound().put(false);
    }

    /**
     * Runs its steps in order: the temporary tables, the data cache and the photo disk cache. An
     * IOException from the data cache is only logged, so the photo cache is still cleared and the
     * dialog is still dismissed.
     */
    @Background
    void clearCache() {
        dataService.clearTempTables();
        try {
            app.getDataCache().clear();
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        PhotoLoader.getDiskCache().clearCache();// 同时清除pic图片缓存

        onClearFinished();
    }

    @CheckedChange
    void onVibrateChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            prefs.isVibrate().put(true);
        else
            prefs.isVibrate().put(false);
    }

    /**
     * Dismisses the dialog shown by onClearCacheClick and confirms the cleared cache.
     */
    @UiThread
    void onClearFinished() {
        progressDialog.dismiss();
        UiUtil.showError(getActivity(), "清除完成");
    }

}
