package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the stand-in shop server for each test and offers the waits the app's async calls need. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A fresh server is started per test, so database changes do not carry over between tests.
     */
    protected ShopServer server;
    protected Context context;

    @Before
    public void startServer() {
        server = ShopServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Checked after stop so every call is counted; any API call over plain http fails the
        // test.
        assertTrue("API calls over plain http: " + server.plain, server.plain.isEmpty());
    }

    /** Stores the seed shop's login as LoginActivity does. */
    protected void login() {
        // The first shop in the seed data is the one logged in.
        JsonObject shop = server.db.getAsJsonArray("shops").get(0).getAsJsonObject();
        UserInfoUtils.setId(context, shop.get("id").getAsString());
        UserInfoUtils.setShopName(context, shop.get("title").getAsString());
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Capped at 10 seconds. The looper is idled before each check so posted HTTP callbacks
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The short sleep lets the HTTP threads progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper for a moment, long enough for an unwanted request to come back. */
    protected void pause() {
        // Idles for about 500 ms so a request that should change nothing has time to come back.
        long end = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    protected String waitForToast() {
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the array keeps the one found on the
        // first hit.
        waitFor("an activity start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The time picker's wheels below the view, year first. */
    protected static List<NumberPicker> wheels(View view) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return wheels;
    }

    /** Turns a wheel as a finger would. */
    protected static void pick(NumberPicker wheel, int value) {
        // setValue alone does not fire the listener, so the listener is called by hand with the
        // old and new values.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** Runs a drawer's slide frames (Robolectric does not draw, which would call computeScroll). */
    protected static void slide(DrawerLayout drawer) {
        // 50 frames of 20 ms give about one second of slide.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /** The texts of the shown TextViews (buttons and edit texts too) below the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty TextView gives its hint if it has one, otherwise the empty string. A hidden
            // view and everything below it are skipped.
            texts.add(text.length() > 0 || hint == null ? text.toString() : hint.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
