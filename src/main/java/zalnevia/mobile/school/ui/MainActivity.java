/*
 * Hosts the main screen: a sliding menu panel and a content frame that shows one menu fragment at
 * a time. On creation it shows the first menu item's fragment, fills the menu frame, registers a
 * connectivity receiver and starts the chat service if it is not already running. onDestroy
 * unregisters that receiver. The back key closes the activity only when pressed twice within two
 * seconds.
 */
package zalnevia.mobile.school.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.SchoolDataService;
import zalnevia.mobile.school.model.MenuItem;
import zalnevia.mobile.school.service.ChatService_;
import zalnevia.mobile.school.util.RabbitMqManager;

@EActivity
public class MainActivity extends MenuBaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    @App
    MApplication app;

    @Bean
    SchoolDataService dataService;

    @Bean
    AppUpdater     updater;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit hint. It starts
     * at 0, so the first press always shows the hint.
     */
    AlertDialog    dialog;
    private long   lastBackPressTime = 0L;
    /**
     * Counts init calls, so the first menu fragment is added only on the first one.
     */
    private int    initCount;

    public MainActivity() {
        initCount = 0;
    }

    private BroadcastReceiver networkReceiver = new NetworkStateReceiver(this);

    @AfterInject
    void initWindow() {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    }

    /**
     * 多幅容器管理
     */

    public void showFragment(MenuItem menuItem, int position) {
        // Hides every menu fragment already added, then adds or shows the requested one in the
        // same transaction, so only one fragment is visible at a time. Re-showing an added
        // fragment keeps its state and avoids a second add.
        SherlockFragment fragment = menuItem.getFragment();

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        for (MenuItem item : app.getMenuItems().values()) {

            if (item.getFragment().isAdded()) {
                trans.hide(item.getFragment());
            }
        }
        if (!fragment.isAdded()) { // 先判断是否被add过 生命周期问题
            trans.add(R.id.content_frame, fragment);
        } else {
            trans.show(fragment);
        }
        trans.commit();
        getSlidingMenu().showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_main);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init. Each onCreate registers the receiver once,
        // and each onDestroy removes it.
        unregisterReceiver(networkReceiver);
        Log.i(TAG, "main     exit    ------");
    }

    void init() {
        Log.i(TAG, " MainActivity init");
        setProgressBarIndeterminateVisibility(false);
        if (initCount == 0) {
            MenuItem menuItem = app.getMenuItems().get(0);
            showFragment(menuItem, 0);
        }
        // set the Above View Fragment
        initCount++;
        // The title is always taken from the menu item with key 0, the same item shown on the
        // first init.
        getSlidingMenu().setTouchModeAbove(1);
        getSupportActionBar().setTitle(app.getMenuItems().get(0).getMenuItemName());
        // set the Behind View Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuFragment_())//
                .commit();

        // 注册监听网路状态广播
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mFilter);

        // The chat service is started only when RabbitMqManager reports that it is not running, so
        // a repeated init does not start it twice.
        if (!RabbitMqManager.getInstance().isChatServiceRunning(this)) {
            Log.i(TAG, "isServieRunning false  >  ChatService start");
            ChatService_.intent(this).start();
        }
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:

            // For example, presses at 0 ms and 1500 ms finish the activity, while presses at 0 ms
            // and 2500 ms show the hint twice. The method returns false in every path.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(MainActivity.this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {
                this.finish();
            }
            break;
        }
        return false;
    }
}
