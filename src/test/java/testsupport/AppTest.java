package testsupport;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.lib_common_moudle.storage.SpHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric (its host) from the Application the
 * manifest names, against the stub server on the port its settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        StubServer.startDefault();
    }

    /**
     * SpHelper and ARouter keep the Application of an earlier test in the same sandbox in static
     * fields: both are pointed at this test's Application.
     */
    @Before
    public void forgetEarlierApplication() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(SpHelper.class, "prefs", null);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until the condition holds (the app's network answers arrive on it).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
