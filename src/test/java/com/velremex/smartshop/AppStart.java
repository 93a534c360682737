/*
 * main runs the start test through JUnitCore, prints every failure's stack trace and exits with a
 * status that says whether all passed. The test starts the shop server on ShopServer.PORT and asks
 * the package manager for the app's launch intent. It builds that activity under Robolectric and
 * drains the main looper. Then it walks the window's view tree depth first, printing the visible
 * texts and named images with two more spaces of indent per level.
 */
package com.velremex.smartshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the shop server stand-in, then the manifest's launcher activity
 * under Robolectric; prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        ShopServer.start(ShopServer.PORT).stop();
        // Status 0 only when every test passed, 1 otherwise, so the start command can check the
        // result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        ShopServer.start(ShopServer.PORT);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible. The looper idle
        // that follows then runs work posted to the main thread, such as network results, before
        // the screen is printed.
        Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The launch intent's component names the launcher activity; its class is loaded by
            // name and cast unchecked. A missing class is rethrown as IllegalStateException so the
            // test fails with the cause kept.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE, or whose visible rectangle on screen is empty, is skipped
        // together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only a positive id is looked up as a resource entry name; views without an id get an
        // empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A TextView, and so also buttons and edit fields, prints only when it has text; an
        // ImageView prints only when it has an id name. Any other view prints nothing, but its
        // children are still visited below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && !name.isEmpty()) {
            System.out.println(indent + "image " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
