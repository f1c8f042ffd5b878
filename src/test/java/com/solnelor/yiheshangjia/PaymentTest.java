/*
 * Covers collections: the QR code page reached from the 收款 tab, the payment records list with its
 * slide-out filter drawer, and the single-payment detail screen, all fed by the fake server's
 * linepays data. Helpers turn adapters into rows of visible texts, advance the drawer's animation,
 * turn the date picker's wheels, and open a detail screen and wait for its first field. Rows are
 * read from adapter views rather than laid-out children, so rows off screen still count.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.activity.CollectionHistoryActivity;
import com.solnelor.yiheshangjia.activity.LoginActivity;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.PayListDetailActivity;
import com.solnelor.yiheshangjia.activity.PayeeCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PaymentTest extends AppTestBase {

    /**
     * Inflates each adapter position afresh with a null convertView and collects its visible
     * texts, so every row is read whatever the ListView has laid out.
     */
    private List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Takes each row's first text; in the records list that is the payer's nickname.
     */
    private List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) {
            names.add(row.get(0));
        }
        return names;
    }

    // Lets the drawer's slide run: its frames advance only while the screen is drawn.
    private void settle(View root) {
        // Ten rounds of 100 ms give the slide about one second of clock, with a draw after each
        // step.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.getRootView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
    }

    // Turns the picker's year, month and day wheels as a finger would, then presses the picker's 确定.
    private void pickDate(Activity a, int field, int year, int month, int day) {
        // Clicking the field opens the time_fragment picker. Its wheels are taken in year, month
        // and day order to match values.
        a.findViewById(field).performClick();
        List<NumberPicker> w = wheels(a.findViewById(R.id.time_fragment));
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            // NumberPicker.setValue does not notify the listener, so each wheel's own listener is
            // called with its old and new value, as a user scroll would trigger it.
            shadowOf(w.get(i)).getOnValueChangeListener().onValueChange(w.get(i), w.get(i).getValue(), values[i]);
        }
        a.findViewById(R.id.rl_yes).performClick();
    }

    /**
     * Formats epoch seconds in the JVM's default zone with the pattern, trailing space included,
     * that the detail screens are expected to print.
     */
    private String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date(seconds * 1000));
    }

    /**
     * Text in tv_name is the sign that the detail request has answered. Only then is the activity
     * returned for assertions.
     */
    private Activity detail(String payId) {
        Intent intent = new Intent(context, PayListDetailActivity.class).putExtra("PAY_ID", payId);
        Activity a = Robolectric.buildActivity(PayListDetailActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        waitFor("the payment details", () -> name.getText().length() > 0);
        return a;
    }

    // Job 1: from the 收款 tab after login, the QR code page loads the saved URL; 收款记录 and back work.
    @Test
    public void payeeCodeShowsSavedQrCode() {
        // Logs in through the form instead of login(), so PayeeCodeActivity reads the QR URL saved
        // from the real login reply.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.m_edt_name)).setText("yihe");
        ((EditText) login.findViewById(R.id.m_edt_pass)).setText("123456");
        login.findViewById(R.id.m_login_btn).performClick();
        // The intent that login started is reused to build MainActivity, so the screen opens as
        // the login flow opened it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(login)).setup().get();
        main.findViewById(R.id.m_tab_pay).performClick();
        main.findViewById(R.id.tv_payee_code).performClick();
        Intent next = waitForStart(main);
        assertEquals(PayeeCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity code = Robolectric.buildActivity(PayeeCodeActivity.class, next).setup().get();
        assertEquals(Arrays.asList("收款记录", "我的收款码"), visibleTexts(code.findViewById(R.id.m_title).getRootView()));
        WebView web = code.findViewById(R.id.m_webviw);
        // The page loads exactly the erweima URL that rightLoginStoresShopAndOpensMain sees stored
        // at login.
        assertEquals("http://shop.example/qrcode/8", shadowOf(web).getLastLoadedUrl());
        code.findViewById(R.id.m_title_fabu).performClick();
        assertEquals(CollectionHistoryActivity.class.getName(),
                shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        code.findViewById(R.id.m_title_return).performClick();
        assertTrue(code.isFinishing());
    }

    // Job 2: the rows, the 筛选 drawer's date range, pay method and status filter, 重置, and a row click.
    @Test
    public void recordsListFilterResetAndOpenRow() {
        login();
        JsonArray pays = server.db.getAsJsonArray("linepays");
        // Adds two payments copied from the second stored one, changing id, date, method and
        // nickname. This makes six rows and puts dates on both sides of the filter range.
        String[][] extra = {{"305", "2024-06-10 10:00:00", "微信支付"}, {"306", "2024-05-10 10:00:00", "余额支付"}};
        for (String[] e : extra) {
            JsonObject o = pays.get(1).getAsJsonObject().deepCopy();
            o.addProperty("id", Integer.parseInt(e[0]));
            o.addProperty("created_at", e[1]);
            o.addProperty("pay_method", e[2]);
            o.getAsJsonObject("user").addProperty("nickname", "客" + e[0]);
            pays.add(o);
        }
        CollectionHistoryActivity a = Robolectric.buildActivity(CollectionHistoryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.m_order_list);
        waitFor("the payment list", () -> list.getAdapter().getCount() == 6);
        // Row 1 belongs to 张三: a status, then label and value pairs for paid amount, points,
        // method, time and order amount.
        assertEquals(Arrays.asList("张三", "已完成", "实付金额", "¥95.0", "使用积分", "5.00", "支付方式", "支付宝",
                "支付时间", "2024-06-01 12:00:00", "订单金额", "¥100.0"), rows(list).get(1));
        // Although appended last, the copies land by date: 客305 on June 10 comes ahead of 张三 on
        // June 1, and 客306 on May 10 comes mid-list.
        assertEquals(Arrays.asList("客305", "张三", "李四", "客306", "王五", "赵六"), names(list));
        List<String> statuses = new ArrayList<>();
        for (List<String> row : rows(list)) {
            statuses.add(row.get(1));
        }
        assertEquals(Arrays.asList("待付款", "已完成", "待付款", "待付款", "已关闭", "已完成"), statuses);

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // m_title_fabu opens the drawer on the end side. settle lets the slide finish before
        // isDrawerOpen is checked.
        a.findViewById(R.id.m_title_fabu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // April is passed as 4 and shows as -04-, so the month wheel counts from 1.
        pickDate(a, R.id.tv_start_time, 2024, 4, 1);
        pickDate(a, R.id.tv_end_time, 2024, 5, 31);
        assertEquals("2024-04-01", ((TextView) a.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("2024-05-31", ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
        ListView methods = a.findViewById(R.id.list_item);
        ListView states = a.findViewById(R.id.list_pay_type);
        // rl_order_status fills list_item with pay methods, and the choice shows in
        // tv_order_status. rl_pay_type fills list_pay_type with statuses, and the choice shows in
        // tv_pay_type.
        a.findViewById(R.id.rl_order_status).performClick();
        assertEquals(Arrays.asList(Arrays.asList("支付宝"), Arrays.asList("微信支付"), Arrays.asList("余额支付")), rows(methods));
        shadowOf(methods).performItemClick(1);
        a.findViewById(R.id.rl_pay_type).performClick();
        assertEquals(Arrays.asList(Arrays.asList("待付款"), Arrays.asList("已完成"), Arrays.asList("已关闭")), rows(states));
        shadowOf(states).performItemClick(0);
        assertEquals("微信支付", ((TextView) a.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("待付款", ((TextView) a.findViewById(R.id.tv_pay_type)).getText().toString());
        // Only 李四 is 微信支付 and 待付款 with a date inside April 1 to May 31. 客305 matches on method and
        // status but falls on June 10, so one row remains.
        a.findViewById(R.id.tv_confirm).performClick();
        waitFor("the filtered list", () -> list.getAdapter().getCount() == 1);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals(Arrays.asList("李四"), names(list));
        // After confirming, the method label returns to 未选择, while the list itself stays filtered.
        assertEquals("未选择", ((TextView) a.findViewById(R.id.tv_order_status)).getText().toString());

        // 重置 drops the filter, and the list reloads all six rows.
        a.findViewById(R.id.tv_reset).performClick();
        waitFor("the full list", () -> list.getAdapter().getCount() == 6);
        // Position 1 is 张三's row, which opens its detail with PAY_ID 301 passed as a string extra.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PayListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("PAY_ID"));
    }

    // Job 3: a payment's details: payer, phone, avatar by ImageLoad, amounts, numbers, time, method, points, status.
    @Test
    public void paymentDetailsShowPayerAndOrder() {
        Activity a = detail("301");
        // Amounts show two decimals here, while the list shows one, and the pay time is epoch
        // seconds run through time().
        assertEquals(Arrays.asList("订单详情", "张三", "13812341234", "¥100.00", "实付金额：¥95.00",
                "订单号：LP20240601001", "支付流水号：ZFB301", "支付时间：" + time(1717214400L), "支付方式：支付宝",
                "可用积分", "5.00", "不可用积分", "1.00", "订单状态：已完成"),
                visibleTexts(a.findViewById(R.id.m_title).getRootView()));
        ImageView head = a.findViewById(R.id.img_head);
        // A tag on the view means an image load was started for the avatar. A pending load with no
        // drawable counts as 0, which still differs from the placeholder resource.
        assertNotNull("Glide request", head.getTag());
        assertNotEquals(R.mipmap.porfile_admin, head.getDrawable() == null ? 0
                : shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    // Job 3 (status texts, placeholder): 待付款 with no avatar, serial or pay time; 已关闭.
    @Test
    public void detailStatusTextsAndAvatarPlaceholder() {
        Activity a = detail("302");
        ImageView head = a.findViewById(R.id.img_head);
        // Payment 302 has no avatar, so the placeholder mipmap is set as the drawable.
        assertEquals(R.mipmap.porfile_admin, shadowOf(head.getDrawable()).getCreatedFromResId());
        List<String> texts = visibleTexts(a.findViewById(R.id.m_title).getRootView());
        // The sublist from 1 to 9 skips the title. A missing serial and pay time leave bare
        // labels, and an unpaid order shows a paid amount of ¥0.00.
        assertEquals(Arrays.asList("李四", "13987654321", "¥50.00", "实付金额：¥0.00", "订单号：LP20240520001",
                "支付流水号：", "支付时间：", "支付方式：微信支付"), texts.subList(1, 9));
        assertEquals("订单状态：待付款", texts.get(texts.size() - 1));
        TextView status = detail("303").findViewById(R.id.tv_pay_status);
        assertEquals("订单状态：已关闭", status.getText().toString());

        // An answer that reports success but carries an empty data array. The screen must still
        // dismiss its loading dialog and leave the fields at their bare labels.
        server.replies.put("/api/shoporder/linepayDetail", "{\"status\":\"success\",\"success\":true,\"msg\":\"\",\"data\":[]}");
        Intent intent = new Intent(context, PayListDetailActivity.class).putExtra("PAY_ID", "301");
        Activity empty = Robolectric.buildActivity(PayListDetailActivity.class, intent).setup().get();
        // Taken straight after setup, this is the loading dialog shown for the detail request.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the empty answer", () -> !loading.isShowing());
        assertEquals("订单号：", text(empty, R.id.tv_order_number));
    }
}
