/*
 * Exercises ShipmentsActivity and ThirdFindActivity. ShipmentsActivity ships an order either by
 * self delivery with a contact and mobile, or by booking a courier pickup and then entering a
 * tracking number. ThirdFindActivity turns a tracking number into a tracking page or a toast.
 * Shipping tests open order 102, wait for the consignee to load, then read the order back from
 * server.db to prove what was posted. Helpers open the pickup time dialog, fetch a slot view from
 * its adapter and read the clock in minutes for the slot checks.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.activity.ShipmentsActivity;
import com.solnelor.yiheshangjia.activity.ThirdFindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ShipmentsTest extends AppTestBase {

    /**
     * Passes id along with an orderCode of D plus the id. Waiting on the consignee name means the
     * order has loaded before any assertion.
     */
    private ShipmentsActivity open(String id) {
        ShipmentsActivity a = Robolectric.buildActivity(ShipmentsActivity.class,
                new Intent(context, ShipmentsActivity.class).putExtra("id", id).putExtra("orderCode", "D" + id)).setup().get();
        waitFor("the consignee", () -> text(a, R.id.tv_addressee_name).length() > 0);
        return a;
    }

    private static int shown(ShipmentsActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Linear search of the server's orders by numeric id; returns null when none matches.
     */
    private JsonObject order(int id) {
        for (JsonElement e : server.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static ListView openTimes(ShipmentsActivity a) {
        a.findViewById(R.id.spinner_come_time).performClick();
        // The slot list lives inside the dialog that spinner_come_time opens, so it is found
        // through the latest dialog.
        return ShadowDialog.getLatestDialog().findViewById(R.id.list_select_time);
    }

    private static View slot(ListView list, int i) {
        // Builds a fresh row for position i and returns its tv_name view. Tests read that view's
        // enabled state and click it, so the adapter must set both in getView.
        return list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
    }

    /**
     * Minutes since local midnight: for example, 17:05 gives 17*60+5 = 1025.
     */
    private static int minutes() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    // Job 3: consignee and consignor shown; self delivery (type 1, the first choice) posts kuaidi, sets status 3, closes.
    @Test
    public void selfDeliveryShipsOrder() {
        ShipmentsActivity a = open("102");
        assertEquals("发货处理", text(a, R.id.m_title));
        assertEquals(Arrays.asList("李四", "13987654321", "昆明市官渡区春城路20号", "和合便利店", "0871-65551234",
                "昆明市五华区人民中路88号"), Arrays.asList(text(a, R.id.tv_addressee_name), text(a, R.id.tv_addressee_phone),
                text(a, R.id.tv_addressee_address), text(a, R.id.tv_sender_name), text(a, R.id.tv_sender_phone),
                text(a, R.id.tv_sender_address)));
        // At open, m_other_ll shows and m_self_ll is gone. m_other and m_self each swap the two,
        // and the test ends back at the opening state before filling the contact.
        assertEquals(View.VISIBLE, shown(a, R.id.m_other_ll));
        assertEquals(View.GONE, shown(a, R.id.m_self_ll));
        a.findViewById(R.id.m_other).performClick();
        assertEquals(View.GONE, shown(a, R.id.m_other_ll));
        assertEquals(View.VISIBLE, shown(a, R.id.m_self_ll));
        a.findViewById(R.id.m_self).performClick();
        assertEquals(View.VISIBLE, shown(a, R.id.m_other_ll));
        assertEquals(View.GONE, shown(a, R.id.m_self_ll));

        ((EditText) a.findViewById(R.id.m_self_linkman)).setText("小王");
        ((EditText) a.findViewById(R.id.m_self_mobile)).setText("13511112222");
        a.findViewById(R.id.m_submit).performClick();
        assertEquals("操作成功", waitForToast());
        JsonObject o = order(102);
        // delivery 1 and status 3 are what a self delivery leaves, and the contact is stored in
        // courier and courier_mobile.
        assertEquals(Arrays.asList(1, 3), Arrays.asList(o.get("delivery").getAsInt(), o.get("status").getAsInt()));
        assertEquals(Arrays.asList("小王", "13511112222"),
                Arrays.asList(o.get("courier").getAsString(), o.get("courier_mobile").getAsString()));
        assertTrue(a.isFinishing());
    }

    // Job 3: an empty contact toasts 请填写联系人; an invalid mobile is refused without a request.
    @Test
    public void selfDeliveryRefusesEmptyContactAndInvalidMobile() {
        ShipmentsActivity a = open("102");
        ((EditText) a.findViewById(R.id.m_self_mobile)).setText("13511112222");
        a.findViewById(R.id.m_submit).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.m_self_linkman)).setText("小王");
        // A blank contact is checked before the mobile. These three numbers each break a different
        // rule: too short, not starting with 1, and 12 as the first two digits.
        for (String bad : new String[]{"1351111222", "23511112222", "12511112222"}) {
            ((EditText) a.findViewById(R.id.m_self_mobile)).setText(bad);
            a.findViewById(R.id.m_submit).performClick();
        }
        // pause() gives any request time to land. No toast, with status still 2 and delivery still
        // 0, shows that none was sent.
        pause();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(2, order(102).get("status").getAsInt());
        assertEquals(0, order(102).get("delivery").getAsInt());
        assertFalse(a.isFinishing());
    }

    // Job 3: courier: pick a courier and tomorrow's slot, m_sure books it, m_submit1 needs a number, then ships.
    @Test
    public void courierBookingThenTrackingNumberShips() {
        ShipmentsActivity a = open("102");
        // Before booking, the pickup time row shows, while the tracking number row and m_submit1
        // are hidden.
        assertEquals(View.VISIBLE, shown(a, R.id.ll_kuaidi_time));
        assertEquals(View.GONE, shown(a, R.id.ll_kuaidi_no));
        assertEquals(View.GONE, shown(a, R.id.m_submit1));
        a.findViewById(R.id.m_other).performClick();
        a.findViewById(R.id.m_spinner).performClick();
        // The courier list is a PopupWindow found as the application's latest one. Picking
        // position 1 closes it and writes 中通快递 into m_spinner.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView couriers = popup.getContentView().findViewById(R.id.list_item);
        assertEquals(3, couriers.getAdapter().getCount());
        shadowOf(couriers).performItemClick(1);
        assertFalse(popup.isShowing());
        assertEquals("中通快递", text(a, R.id.m_spinner));
        ShadowToast.reset();
        // Booking without a slot is refused locally; after pause(), kuaidi_status still at 1 shows
        // nothing was posted.
        a.findViewById(R.id.m_sure).performClick();
        assertEquals("请选择上门取件时间", ShadowToast.getTextOfLatestToast());
        pause();
        assertEquals(1, order(102).get("kuaidi_status").getAsInt());

        ListView times = openTimes(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_tomorrow switches the list to tomorrow. Slots start at 8:00, so position 9 is the
        // last one, 17:00 to 18:00, and choosing it closes the dialog.
        dialog.findViewById(R.id.tv_tomorrow).performClick();
        slot(times, 9).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("明天：17:00:00-18:00:00", text(a, R.id.spinner_come_time));

        ShadowToast.reset();
        a.findViewById(R.id.m_sure).performClick();
        assertEquals("预约成功", waitForToast());
        JsonObject o = order(102);
        // kuaidi_time joins a day number, 2 for the tomorrow choice, with the slot range, and the
        // courier's code ZTO is posted alongside its name.
        assertEquals(Arrays.asList("ZTO", "中通快递", "2-17:00:00-18:00:00"), Arrays.asList(o.get("kuaidi_com").getAsString(),
                o.get("kuaidi_name").getAsString(), o.get("kuaidi_time").getAsString()));
        // A successful booking swaps the time row for the tracking number row and reveals
        // m_submit1.
        assertEquals(View.GONE, shown(a, R.id.ll_kuaidi_time));
        assertEquals(View.VISIBLE, shown(a, R.id.ll_kuaidi_no));
        assertEquals(View.VISIBLE, shown(a, R.id.m_submit1));

        ShadowToast.reset();
        a.findViewById(R.id.m_submit1).performClick();
        assertEquals("请填写编号", ShadowToast.getTextOfLatestToast());
        // After pause() the latest toast is still the local one and kuaidi_no is still JSON null,
        // so an empty number sends nothing.
        pause();
        assertEquals("请填写编号", ShadowToast.getTextOfLatestToast());
        assertTrue(order(102).get("kuaidi_no").isJsonNull());

        ((EditText) a.findViewById(R.id.m_kuaidi_num)).setText("ZT20240001");
        a.findViewById(R.id.m_submit1).performClick();
        waitFor("操作成功", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ZT20240001", order(102).get("kuaidi_no").getAsString());
        assertEquals(3, order(102).get("status").getAsInt());
        assertTrue(a.isFinishing());
    }

    // Job 3: today's hour slots already past are disabled, as computed from the clock; tomorrow's are all open.
    @Test
    public void pastSlotsTodayAreDisabled() {
        ShipmentsActivity a;
        int m;
        // Repeats the open until the minute is the same before and after it, so the expected slots
        // match the minute the screen used. If 16:59 turns to 17:00 during the open, the loop runs
        // again.
        do {
            m = minutes();
            a = open("102");
        } while (m != minutes());
        ListView times = openTimes(a);
        List<Boolean> expected = new ArrayList<>();
        for (int h = 8; h < 18; h++) {
            // A slot starting at hour h is open today only while the current minute is before
            // h*60. At 9:30 (570), the 8 and 9 o'clock slots are disabled and 10 onward are open.
            expected.add(m < h * 60);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Day 0 is the dialog as opened, day 1 follows tv_tomorrow, and day 2 returns via
        // tv_today, which must bring back today's disabled slots.
        for (int day = 0; day < 3; day++) {
            if (day > 0) {
                dialog.findViewById(day == 1 ? R.id.tv_tomorrow : R.id.tv_today).performClick();
            }
            List<Boolean> enabled = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                enabled.add(slot(times, i).isEnabled());
            }
            assertEquals("day " + day + " at minute " + m, day == 1 ? Collections.nCopies(10, true) : expected, enabled);
        }
        slot(times, 0).performClick();
        // The label drops the hour's leading zero, giving 8:00:00 rather than 08:00:00.
        assertEquals("今天：8:00:00-9:00:00", text(a, R.id.spinner_come_time));
    }

    // Job 4: 物流详情 posts the tracking number and loads the returned page in the WebView.
    @Test
    public void logisticsLoadsTrackingPage() {
        ThirdFindActivity a = Robolectric.buildActivity(ThirdFindActivity.class,
                new Intent(context, ThirdFindActivity.class).putExtra("kuaidi_no", "SF1234567890")).setup().get();
        assertEquals("物流详情", ((TextView) a.findViewById(R.id.m_title)).getText().toString());
        WebView web = a.findViewById(R.id.web_view);
        // The URL comes from the server's answer to the posted number, so the test waits until the
        // WebView has loaded something.
        waitFor("the tracking page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://shop.example/track/SF1234567890", shadowOf(web).getLastLoadedUrl());
    }

    // Job 4: a reply with no tracking (an error page, no data) toasts why instead of a blank page.
    @Test
    public void logisticsReplyWithoutTrackToasts() {
        // null keeps the server's default reply for YT0000 on the first run. The other two runs
        // replace it with a non-JSON page and a JSON error message. Each run must toast instead of
        // loading a URL.
        String[] replies = {null, "<html>502 Bad Gateway</html>", "{\"status\":\"error\",\"msg\":\"单号不存在\"}"};
        List<String> toasts = new ArrayList<>();
        for (String reply : replies) {
            if (reply != null) {
                server.replies.put("/api/shoporder/ThirdFind", reply);
            }
            // The reset on each run makes waitForToast see only the toast of the activity built
            // next.
            ShadowToast.reset();
            ThirdFindActivity a = Robolectric.buildActivity(ThirdFindActivity.class,
                    new Intent(context, ThirdFindActivity.class).putExtra("kuaidi_no", "YT0000")).setup().get();
            toasts.add(waitForToast());
            assertNull(shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        assertEquals(Arrays.asList("暂无物流信息", "数据解析失败", "单号不存在"), toasts);
    }
}
