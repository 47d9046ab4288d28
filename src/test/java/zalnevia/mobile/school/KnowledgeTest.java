package zalnevia.mobile.school;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zalnevia.mobile.school.ui.MainActivity_;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        backend.server.stop();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) Ui.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        System.out.println("NET " + cm.getActiveNetworkInfo());
        MainActivity_ main = Ui.main();
        Thread.sleep(3000);
        Screens.show(main, "k-home");
    }
}
