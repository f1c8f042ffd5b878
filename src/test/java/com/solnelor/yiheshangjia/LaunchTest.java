/*
 * Checks that the package's launch intent resolves to LoginActivity, and that starting
 * LoginActivity with that same intent shows exactly these visible texts, in this order: a title,
 * the two field hints and the button.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.solnelor.yiheshangjia.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class LaunchTest extends AppTestBase {

    // The manifest's launcher opens the login form.
    @Test
    public void launcherShowsLoginForm() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("登录", "请输入账号", "请输入密码", "登录"),
                visibleTexts(activity.getWindow().getDecorView()));
    }
}
