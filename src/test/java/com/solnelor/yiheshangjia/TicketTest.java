/*
 * Tests ticket verification on MainActivity and the OrderDetailsActivity screen against the
 * server's orders. Tests look orders up by id in server.db and change them before a screen loads
 * when they need other data. They then wait for an asynchronous sign: the loading dialog closing,
 * a toast, a started activity or the status text filling. The ticket field formats its input while
 * it is typed, which is why input goes in one character at a time.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.OrderDetailsActivity;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TicketTest extends AppTestBase {

    /**
     * Linear search of the server's orders; returns null when no order has the id.
     */
    private JsonObject order(int id) {
        for (int i = 0; i < server.db.getAsJsonArray("orders").size(); i++) {
            JsonObject o = server.db.getAsJsonArray("orders").get(i).getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private void waitLoaded() {
        // Loading counts as over only once a dialog exists and has closed; checking isShowing
        // alone could pass before the dialog appears.
        waitFor("the load", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private Activity startMain() {
        // COUNT is static and survives between tests, so it is zeroed before each start.
        UserInfoUtils.COUNT = 0;
        login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitLoaded();
        return main;
    }

    private void type(EditText edit, String chars) {
        // Appending one character at a time lets the field react to each keystroke, whereas
        // setText would hand it the whole string at once.
        for (char c : chars.toCharArray()) {
            edit.getText().append(c);
        }
    }

    private String verify(Activity main, String chars) {
        EditText edit = main.findViewById(R.id.m_edt_ticket);
        edit.setText("");
        type(edit, chars);
        ShadowToast.reset();
        main.findViewById(R.id.m_yan_btn).performClick();
        return waitForToast();
    }

    private Activity startDetails(int id) {
        // The id goes as a string extra, and the screen counts as loaded once the status text is
        // non-empty.
        Intent intent = new Intent(context, OrderDetailsActivity.class).putExtra("order_id", id + "");
        Activity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_pay_status);
        waitFor("order " + id, () -> status.getText().length() > 0);
        return activity;
    }

    // Job 1: a valid ticket is verified, opens its order details and reloads the history for the red dot.
    @Test
    public void verifyTicketOpensDetailsAndShowsRedDot() {
        // Order 203 is marked not new so the red dot starts hidden, and its later showing comes
        // from this verification.
        order(203).addProperty("new", false);
        Activity main = startMain();
        assertEquals("和合便利店", text(main, R.id.m_title));
        View red = main.findViewById(R.id.tv_red);
        assertEquals(View.GONE, red.getVisibility());

        EditText edit = main.findViewById(R.id.m_edt_ticket);
        type(edit, "123456789012");
        assertEquals("1234-5678-9012", edit.getText().toString());
        main.findViewById(R.id.m_yan_btn).performClick();

        Intent next = waitForStart(main);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Verifying sets order 201 to status 5 and new, and the history reload then shows the red
        // dot.
        assertEquals("201", next.getStringExtra("order_id"));
        assertEquals("1", next.getStringExtra("is_first_verification"));
        assertEquals(5, order(201).get("status").getAsInt());
        assertTrue(order(201).get("new").getAsBoolean());
        waitFor("the red dot", () -> red.getVisibility() == View.VISIBLE);
    }

    // Job 1: the screen left before the history comes back takes the answer without its views.
    @Test
    public void historyAnswerAfterLeavingIsTaken() {
        login();
        Dialog loading;
        synchronized (server) { // holds the server's answers until the screen is gone
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // The dialog is captured inside the block, before any answer can arrive, so it is this
            // start's loading dialog. The wait ends when the late answer closes it on the
            // destroyed screen.
            loading = ShadowDialog.getLatestDialog();
            main.pause().stop().destroy();
        }
        waitFor("the history answer", () -> !loading.isShowing());
    }

    // Job 1: the ticket gets '-' after its 4th and 8th character while typing, and loses it on deleting.
    @Test
    public void ticketFormatting() {
        EditText edit = startMain().findViewById(R.id.m_edt_ticket);
        List<String> seen = new ArrayList<>();
        for (char c : "1234567890".toCharArray()) {
            type(edit, c + "");
            seen.add(edit.getText().toString());
        }
        // The dash is added when the fifth and ninth characters arrive.
        assertEquals(Arrays.asList("1", "12", "123", "1234", "1234-5", "1234-56", "1234-567", "1234-5678",
                "1234-5678-9", "1234-5678-90"), seen);
        // Deleting 9 from 1234-5678-9 would leave a trailing dash, which is removed too.
        edit.getText().delete(edit.length() - 1, edit.length());
        assertEquals("1234-5678-9", edit.getText().toString());
        edit.getText().delete(edit.length() - 1, edit.length());
        assertEquals("1234-5678", edit.getText().toString());
    }

    // Job 1: an unknown or an already used ticket toasts the server's message and opens nothing.
    @Test
    public void unknownOrUsedTicketToastsMessage() {
        Activity main = startMain();
        assertEquals("券号不存在", verify(main, "999988887777"));
        // 345678901234 is order 203's ticket, already used; its status stays 5.
        assertEquals("该券已使用", verify(main, "345678901234"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(5, order(203).get("status").getAsInt());
    }

    // Job 2: the details of a verified order; goods rows with and without spec; back finishes.
    @Test
    public void orderDetailsShowsVerifiedOrder() {
        // Copying keeps goods[0] unchanged while giving the added line every other field it needs.
        JsonObject extra = order(203).getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
        extra.addProperty("goods_name", "云烟(紫)");
        extra.addProperty("goods_price", 11.5);
        extra.addProperty("goods_num", 3);
        extra.addProperty("spec_array", "包装:硬盒");
        order(203).getAsJsonArray("goods").add(extra);
        Activity activity = startDetails(203);
        assertEquals("到店验券订单详情", text(activity, R.id.m_title));
        assertEquals("订单号：T20240609001", text(activity, R.id.m_order_ticket));
        assertEquals("券号：3456-7890-1234", text(activity, R.id.m_quan_num));
        assertEquals("支付方式：余额支付", text(activity, R.id.m_pay_style));
        assertEquals("支付时间：2024-06-09   13:00:00", text(activity, R.id.m_pay_time));
        assertEquals("支付流水号：YE203", text(activity, R.id.m_order_liushui));
        assertEquals("积分抵扣：2.00", text(activity, R.id.m_text_jifen));
        assertEquals("积分返还：4.00", text(activity, R.id.m_text_fanhuan));
        assertEquals("消费金额：45.00", text(activity, R.id.m_text_pay));
        assertEquals("订单状态：已完成", text(activity, R.id.tv_pay_status));
        ListView goods = activity.findViewById(R.id.m_order_goods_list);
        assertEquals(2, goods.getAdapter().getCount());
        // The first line shows 暂无参数 in place of a spec; the added line shows its spec_array text.
        assertEquals(Arrays.asList("中华(软)", "暂无参数", "￥45.00   x1"),
                visibleTexts(goods.getAdapter().getView(0, null, goods)));
        assertEquals(Arrays.asList("云烟(紫)", "包装:硬盒", "￥11.50   x3"),
                visibleTexts(goods.getAdapter().getView(1, null, goods)));
        // The footer sums quantities and price times quantity: 1 + 3 = 4 items and 45.00 + 11.50 x
        // 3 = 79.50. With no goods it shows 0 and 0.00.
        assertEquals("共4件商品，合计 ￥79.50", text(activity, R.id.m_text_num));
        order(204).add("goods", new JsonArray());
        assertEquals("共0件商品，合计 ￥0.00", text(startDetails(204), R.id.m_text_num));

        activity.findViewById(R.id.m_title_return).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 2: the 订单状态 text of every status/pay_status branch; no ticket hides the ticket line.
    @Test
    public void orderDetailsStatusTexts() {
        // Ids are listed in the order of the expected texts, one per status branch; order 206 has
        // no ticket, so its ticket line is hidden.
        int[] ids = {205, 202, 204, 206, 207, 208, 209, 210};
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            Activity activity = startDetails(id);
            texts.add(text(activity, R.id.tv_pay_status));
            assertEquals(id == 206 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.m_quan_num).getVisibility());
        }
        assertEquals(Arrays.asList("订单状态：未付款", "订单状态：待验券", "订单状态：已完成", "订单状态：已关闭",
                "订单状态：申请换货中", "订单状态：申请退款中", "订单状态：退款成功", "订单状态：退款失败"), texts);
    }
}
