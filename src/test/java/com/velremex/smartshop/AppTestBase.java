package com.velremex.smartshop;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velremex.smartshop.activity.MainActivity;
import com.velremex.smartshop.activity.login.LoginActivity;
import com.velremex.smartshop.http.RetrofitApi;

import org.junit.After;
import org.junit.Before;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server stand-in runs in-process on the port that the app's
 * server_url setting names; network calls run on the calling thread and their results arrive on
 * the main looper, which idle() drains.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ShopServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = ShopServer.start(ShopServer.PORT);
        server.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RetrofitApi.getInstance().clear();
        // FileProvider keeps its roots in a static map; each test has a new cache directory
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopApp() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    /** Runs what the main looper holds, delayed tasks included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The user comes back to a screen that another one covered. */
    protected static void returnTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the seeded shop keeper in with account and password and opens the main screen. */
    protected MainActivity loginToMain() {
        return loginToMain(PHONE);
    }

    /** Logs a seeded member in with account and password (PASSWORD) and opens the main screen. */
    protected MainActivity loginToMain(String phone) {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.button_login_acount));
        type(login.findViewById(R.id.editText_phone), phone);
        type(login.findViewById(R.id.editText_check), PASSWORD);
        click(login.findViewById(R.id.button_login));
        return next(MainActivity.class);
    }
}
