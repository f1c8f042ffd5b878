/*
 * Simulates JPush payment notifications to check the app's receiver. Each push's extras end up in
 * UserInfoUtils.PUSH and its alert text is spoken. Depending on whether MainActivity is running,
 * the detail screen is opened, refreshed or reached through MainActivity. PAY1 and PAY2 carry the
 * fields that PayDetailActivity renders. nextStarted reads starts from the application because the
 * receiver has no activity of its own.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.SpeechSynthesizer;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.PayDetailActivity;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

    /**
     * 95 paid out of 100 by 支付宝, with point 5 and integral 1. pay_time is in epoch seconds, and
     * the numbers are JSON numbers while the points are strings.
     */
    private static final String PAY1 = "{\"user\":{\"nickname\":\"张三\"},\"paid_price\":95,\"total_price\":100,"
            + "\"pay_time\":1717214400,\"point\":\"5\",\"integral\":\"1\",\"pay_method\":\"支付宝\","
            + "\"shop\":{\"title\":\"和合便利店\"}}";
    private static final String PAY2 = "{\"user\":{\"nickname\":\"李四\"},\"paid_price\":28.5,\"total_price\":30,"
            + "\"pay_time\":1717300800,\"point\":\"2\",\"integral\":\"0\",\"pay_method\":\"微信支付\","
            + "\"shop\":{\"title\":\"和合便利店\"}}";

    // Plays JPush: sends the intent to the app's receiver as the manifest registers it.
    private void push(String action, String extras, String alert) {
        // setPackage limits the broadcast to this app's receiver. idle runs onReceive on the main
        // looper before the caller checks anything.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_ALERT, alert));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(seconds * 1000));
    }

    /**
     * Only equals is used on the result, so returning Object is enough.
     */
    private Object texts(Activity a) {
        return visibleTexts(a.findViewById(R.id.m_title).getRootView());
    }

    // Job 4: a payment push is stored and spoken; the running MainActivity opens PayDetailActivity,
    // and a later push refreshes the open PayDetailActivity.
    @Test
    public void receivedPushIsSpokenAndShownAndRefreshesDetail() {
        login();
        // Setup alone is needed: a created MainActivity is what makes the receiver open
        // PayDetailActivity directly.
        Robolectric.buildActivity(MainActivity.class).setup();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, PAY1, "收款到账95元");
        assertEquals(PAY1, UserInfoUtils.PUSH);
        waitFor("the voice", () -> "收款到账95元".equals(SpeechSynthesizer.getLastText()));
        Intent open = nextStarted();
        assertEquals(PayDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PAY1, open.getStringExtra("PAY_DETAIL"));
        Activity detail = Robolectric.buildActivity(PayDetailActivity.class, open).setup().get();
        // Prices are shown with two decimals, while points stay as the strings sent.
        assertEquals(Arrays.asList("订单详情", "实收金额", "95.00", "订单金额", "100.00", "支付时间", time(1717214400L),
                "可用积分", "5", "不可用积分", "1", "收款商家", "和合便利店", "支付方式", "支付宝"), texts(detail));

        // The second push reaches the detail screen that is already open, and its fields change in
        // place; no new activity is built.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, PAY2, "收款到账28.5元");
        waitFor("the second voice", () -> "收款到账28.5元".equals(SpeechSynthesizer.getLastText()));
        assertEquals(Arrays.asList("订单详情", "实收金额", "28.50", "订单金额", "30.00", "支付时间", time(1717300800L),
                "可用积分", "2", "不可用积分", "0", "收款商家", "和合便利店", "支付方式", "微信支付"), texts(detail));
    }

    // Job 4 (opened): with no MainActivity running a push is only spoken; opening it starts MainActivity
    // with PAY_DETAIL, which opens PayDetailActivity; an empty PAY_DETAIL ("{}") opens nothing.
    @Test
    public void openedPushStartsMainWhichOpensDetail() {
        login();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, PAY2, "收款到账30元");
        waitFor("the voice", () -> "收款到账30元".equals(SpeechSynthesizer.getLastText()));
        // No MainActivity exists, so receiving the push starts nothing.
        assertNull(nextStarted());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, PAY1, "收款到账95元");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PAY1, main.getStringExtra("PAY_DETAIL"));
        // MainActivity reads PAY_DETAIL during setup and starts PayDetailActivity with it.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent open = nextStarted();
        assertEquals(PayDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PayDetailActivity.class, open).setup().get();
        assertEquals(Arrays.asList("95.00", "100.00"), Arrays.asList(
                ((TextView) detail.findViewById(R.id.tv_actual_price)).getText().toString(),
                ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString()));

        // The PAY_DETAIL extra is present but holds an empty JSON object, and that is treated as
        // no payment to show.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("PAY_DETAIL", "{}")).setup();
        assertNull(nextStarted());
    }
}
