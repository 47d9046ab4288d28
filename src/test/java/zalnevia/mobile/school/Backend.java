/*
 * JUnit rule that gives each test a running server and undoes per-process state afterwards.
 * before() and start() create the server. after() cancels notices, stops the server, resets
 * ChatService's static field, and nulls static fields by reflection so that the next test's
 * application builds them again.
 */
package zalnevia.mobile.school;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import stub.server.SchoolServer;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.db.DatabaseManager;
import zalnevia.mobile.school.util.PhotoLoader;

/**
 * A fresh server stand-in on port 80 for each test, seeded from stubs/server/seed.json. Afterwards it
 * also clears the image loader that MApplication.onCreate sets up once per process and the database
 * singletons, since Robolectric creates the application anew for every test in the same class loader.
 */
public class Backend extends ExternalResource {
    public SchoolServer server;

    @Override
    protected void before() throws Throwable {
        start();
    }

    /** Starts the stand-in afresh from the seed, also after a test has stopped it. */
    public void start() throws Exception {
        // Each call replaces the field with a new server, so after() stops the latest one.
        server = SchoolServer.start(80, new File("stubs/server/seed.json"));
    }

    @Override
    protected void after() {
        // Crouton queues its notices in a static manager; one left showing would hold back the next test's.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        server.stop();
        zalnevia.mobile.school.service.ChatService.activeChatJids = ""; // a chat screen left open is not destroyed
        try {
            Field queue = PhotoLoader.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            // A static field is set with a null target object.
            queue.set(null, null);
            // The database singletons keep the first test's Context, whose files Robolectric drops.
            for (Class<?> c : new Class<?>[] { DatabaseManager.class, ChatMessageDao.class }) {
                Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked because after() cannot throw checked exceptions; a renamed field
            // shows up as this failure.
            throw new IllegalStateException(e);
        }
    }
}
