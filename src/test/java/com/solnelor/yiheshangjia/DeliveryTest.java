/*
 * Robolectric tests of the delivery orders screen in MainActivity's OrderFromFragment and of
 * DeliveryDetailActivity, run against the server's seeded orders. openList logs in, opens the
 * delivery tab and returns the fragment's view. rows builds each list row from the adapter
 * directly, and snids reads the order numbers from those rows. The list tests cover rows and
 * status styling, paging by pulling up and down, the filter drawer, and the error view with retry.
 * The detail tests cover the shown fields, the action button for each order state and the refund
 * dialog, and check saved changes through order.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.NumberPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.activity.DeliveryDetailActivity;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.ShipmentsActivity;
import com.solnelor.yiheshangjia.activity.ThirdFindActivity;
import com.solnelor.yiheshangjia.fragment.OrderFromFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeliveryTest extends AppTestBase {
    /**
     * Order numbers of all fourteen seeded orders, in the order the list shows them.
     */
    private static final List<String> ALL = Arrays.asList("D20240620001", "D20240619001", "D20240618001", "D20240615001",
            "D20240610001", "D20240605001", "D20240528001", "D20240520001", "D20240515001", "D20240510001",
            "D20240505001", "D20240428001", "D20240420001", "D20240415001");

    private View openList() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the tab click the fragment is searched for among the activity's fragments, and not
        // finding one fails the test.
        main.findViewById(R.id.m_tab_delivery).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFromFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no OrderFromFragment");
    }

    private static List<View> rows(View root) {
        List<View> rows = new ArrayList<>();
        ListView list = root.findViewById(R.id.m_order_list);
        // Rows come from the adapter's getView rather than from the ListView's children, so every
        // item is read whether or not it would fit on screen; a missing list or adapter gives no
        // rows.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<String> snids(View root) {
        List<String> s = new ArrayList<>();
        for (View row : rows(root)) {
            // The 订单号： prefix is stripped to leave the bare order number.
            s.add(((TextView) row.findViewById(R.id.m_order_num)).getText().toString().replace("订单号：", ""));
        }
        return s;
    }

    /**
     * Appends n copies of the seventh seeded order with ids from 500, new order numbers and
     * earlier creation times, so they list after the seeded rows; 16 copies bring the total to 30
     * orders.
     */
    private void addOrders(int n) {
        JsonArray orders = server.db.getAsJsonArray("orders");
        for (int i = 0; i < n; i++) {
            // deepCopy leaves the seeded order untouched while the copy's fields change.
            JsonObject o = orders.get(6).getAsJsonObject().deepCopy();
            o.addProperty("id", 500 + i);
            o.addProperty("snid", "D2023010" + i);
            o.addProperty("created_at", String.format("2023-01-%02d 10:00:00", 28 - i));
            orders.add(o);
        }
    }

    private DeliveryDetailActivity openDetail(String id) {
        DeliveryDetailActivity a = Robolectric.buildActivity(DeliveryDetailActivity.class,
                new Intent(context, DeliveryDetailActivity.class).putExtra("order_id", id)).setup().get();
        // The order number label starts with 订单号：D only once the order's reply has been shown, so
        // this waits for the load.
        waitFor("order " + id, () -> text(a.getWindow().getDecorView(), R.id.m_delivery_order_snid).startsWith("订单号：D"));
        return a;
    }

    /**
     * Finds an order in the db by id, or returns null if no order has that id.
     */
    private JsonObject order(int id) {
        for (JsonElement e : server.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // Job 1: the delivery list rows, their status text and background per branch, and a row opening the details.
    @Test
    public void orderListShowsRowsAndOpensDetail() {
        View root = openList();
        // The list loads asynchronously, so the test polls until all fourteen order numbers show.
        waitFor("the order rows", () -> snids(root).equals(ALL));
        assertEquals("送货订单", text(root, R.id.m_title));
        List<View> rows = rows(root);
        // The first row's visible texts in layout order: the contact number, status, labelled
        // contact number, time, order number, item count and total.
        assertEquals(Arrays.asList("13812341234", "待付款", "联系电话：13812341234", "2024-06-20 09:30:00",
                "订单号：D20240620001", "共2件，", "合计：￥7.00"), visibleTexts(rows.get(0)));
        List<String> status = new ArrayList<>();
        List<Integer> bg = new ArrayList<>();
        for (View row : rows) {
            status.add(text(row, R.id.m_order_stutas));
            // The id of the drawable the background was created from tells which of the two status
            // backgrounds the row got.
            bg.add(shadowOf(row.findViewById(R.id.m_order_stutas).getBackground()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("待付款", "待发货", "待发货", "已发货", "已收货", "已完成", "已关闭", "已删除",
                "申请换货中", "申请退款中", "申请退款中", "退款成功", "退款失败", ""), status);
        int b1 = R.drawable.order_list_bg, b2 = R.drawable.order_list_bg2;
        // Only the two 待发货 rows get order_list_bg, and every other row uses order_list_bg2.
        assertEquals(Arrays.asList(b2, b1, b1, b2, b2, b2, b2, b2, b2, b2, b2, b2, b2, b2), bg);
        // The last row has an empty status and its m_ll block is hidden.
        assertEquals(View.GONE, rows.get(13).findViewById(R.id.m_ll).getVisibility());

        MainActivity main = (MainActivity) root.getContext();
        // Clicking the second row passes its order id, 102, as a string extra.
        shadowOf((ListView) root.findViewById(R.id.m_order_list)).performItemClick(1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DeliveryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("order_id"));
    }

    // Job 1: pull up loads the next page up to last_page, then 没有更多数据; pull down reloads page 1.
    @Test
    public void pullUpPagesAndPullDownReloads() {
        addOrders(16);
        View root = openList();
        BGARefreshLayout refresh = root.findViewById(R.id.m_home_bgarefreshlayout);
        // Page one holds 20 of the 30 orders.
        waitFor("page 1", () -> rows(root).size() == 20);
        pause(); // both first loads (onActivityCreated and onResume) have come back
        refresh.beginLoadingMore();
        // Page two brings the remaining 10; index 14 is the first added copy, right after the 14
        // seeded orders.
        waitFor("page 2", () -> rows(root).size() == 30);
        assertEquals("D20230100", snids(root).get(14));
        // Runs a second's worth of delayed main-looper tasks before the second pull up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();
        // the footer is read from the holder: BGARefreshLayout adds it only if set before the view is attached
        BGARefreshViewHolder holder = ReflectionHelpers.getField(refresh, "mRefreshViewHolder");
        // Past the last page the footer reads 没有更多数据 and the row count stays at 30.
        assertEquals(Arrays.asList("没有更多数据"), visibleTexts(holder.getLoadMoreFooterView()));
        assertEquals(30, rows(root).size());

        // Removing the top seeded order makes the reload visible: after the pull down the list is
        // back to one page of 20, starting with the next order.
        server.db.getAsJsonArray("orders").remove(0);
        refresh.beginRefreshing();
        waitFor("page 1 again", () -> rows(root).size() == 20 && snids(root).get(0).equals("D20240619001"));
    }

    // Job 1: the 筛选 drawer filters by date range, pay type and every order status; empty result; 重置 clears.
    @Test
    public void filterDrawerAppliesAndResets() {
        View root = openList();
        DrawerLayout drawer = root.findViewById(R.id.drawer_layout);
        waitFor("the order rows", () -> snids(root).equals(ALL));
        // The title's filter button opens the drawer at the end edge, and slide runs the frames
        // that make isDrawerOpen true.
        root.findViewById(R.id.m_title_fabu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        root.findViewById(R.id.tv_start_time).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_time_select).getVisibility());
        // rl_x closes the time picker without applying it.
        root.findViewById(R.id.rl_x).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_time_select).getVisibility());
        root.findViewById(R.id.tv_start_time).performClick();
        // The wheels are year, month and day, and the same picker serves both the start and the
        // end time.
        List<NumberPicker> w = wheels(root.findViewById(R.id.time_fragment));
        pick(w.get(0), 2024);
        pick(w.get(1), 6);
        pick(w.get(2), 5);
        root.findViewById(R.id.rl_yes).performClick();
        root.findViewById(R.id.tv_end_time).performClick();
        // Only the day is changed for the end time, since the wheels still hold the start date's
        // year and month.
        pick(w.get(2), 19);
        root.findViewById(R.id.rl_yes).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_time_select).getVisibility());
        assertEquals("2024-06-05", text(root, R.id.tv_start_time));
        assertEquals("2024-06-19", text(root, R.id.tv_end_time));
        root.findViewById(R.id.rl_pay_type).performClick();
        // Picks the first pay type; together with the date range it leaves two orders.
        shadowOf((ListView) root.findViewById(R.id.list_pay_type)).performItemClick(0);
        assertEquals("支付宝", text(root, R.id.tv_pay_type));
        root.findViewById(R.id.tv_confirm).performClick();
        waitFor("dates and pay type", () -> snids(root).equals(Arrays.asList("D20240615001", "D20240605001")));
        slide(drawer);
        // Confirming closes the drawer and puts the filter labels back to their defaults, while
        // the list keeps the filtered rows.
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals(Arrays.asList("开始时间", "结束时间", "未选择", "未选择"), Arrays.asList(text(root, R.id.tv_start_time),
                text(root, R.id.tv_end_time), text(root, R.id.tv_order_status), text(root, R.id.tv_pay_type)));

        // Maps each status entry to the indexes in ALL it should leave; entries 1 and 8 each match
        // two orders.
        int[][] byStatus = {{0}, {1, 2}, {3}, {4}, {5}, {6}, {7}, {8}, {9, 10}, {11}, {12}};
        for (int s = 0; s < byStatus.length; s++) {
            root.findViewById(R.id.rl_order_status).performClick();
            // Each pass picks entry s, confirms and waits for exactly the expected order numbers.
            shadowOf((ListView) root.findViewById(R.id.list_item)).performItemClick(s);
            root.findViewById(R.id.tv_confirm).performClick();
            List<String> expected = new ArrayList<>();
            for (int i : byStatus[s]) {
                expected.add(ALL.get(i));
            }
            waitFor("status " + s, () -> snids(root).equals(expected));
        }

        root.findViewById(R.id.rl_order_status).performClick();
        // Status entry 6 together with the second pay type matches no order, which brings up the
        // 暂无数据 empty view.
        shadowOf((ListView) root.findViewById(R.id.list_item)).performItemClick(6);
        root.findViewById(R.id.rl_pay_type).performClick();
        shadowOf((ListView) root.findViewById(R.id.list_pay_type)).performItemClick(1);
        root.findViewById(R.id.tv_confirm).performClick();
        waitFor("the empty view", () -> visibleTexts(root).contains("暂无数据"));
        // 重置 clears the filters and reloads every order.
        root.findViewById(R.id.tv_reset).performClick();
        waitFor("all rows again", () -> snids(root).equals(ALL));
        assertFalse(visibleTexts(root).contains("暂无数据"));
    }

    // Job 1: a failed load shows the error view, whose retry reloads the list.
    @Test
    public void failedLoadShowsErrorViewAndRetryReloads() {
        JsonObject bad = server.db.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        bad.addProperty("id", 999);
        // The copy's status is not a number; it is the only change made before this load, which is
        // expected to show the error view.
        bad.addProperty("status", "坏");
        server.db.getAsJsonArray("orders").add(bad);
        View root = openList();
        // btn_retry exists only in the error view, so its presence marks the failure and its later
        // absence marks recovery.
        waitFor("the error view", () -> root.findViewById(R.id.btn_retry) != null);
        assertTrue(rows(root).isEmpty());
        // The bad order is removed before retrying so that the retry can succeed.
        server.db.getAsJsonArray("orders").remove(bad);
        root.findViewById(R.id.btn_retry).performClick();
        waitFor("the rows after retry", () -> snids(root).equals(ALL));
        assertNull(root.findViewById(R.id.btn_retry));
    }

    // Job 2: the order's fields and goods rows; 发货 opens ShipmentsActivity with the order's id.
    @Test
    public void detailShowsOrderAndShipOpensShipments() {
        DeliveryDetailActivity a = openDetail("102");
        View v = a.getWindow().getDecorView();
        // Label ids in screen order, read as text and compared as one list below.
        int[] ids = {R.id.m_title, R.id.m_delivery_order_snid, R.id.m_delivery_pay_type, R.id.m_delivery_pay_time,
                R.id.m_delivery_pay_serial_num, R.id.m_delivery_linkman_name, R.id.m_delivery_linkman_mobule,
                R.id.m_delivery_address, R.id.m_delivery_memo, R.id.m_delivery_bill, R.id.m_delivery_price,
                R.id.m_delivery_total_price, R.id.m_delivery_deduction, R.id.m_delivery_return_score,
                R.id.m_delivery_actual_pay, R.id.m_delivery};
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(v, id));
        }
        assertEquals(Arrays.asList("订单详情", "订单号：D20240619001", "支付方式：微信支付", "支付时间：2024-06-19 15:20:00",
                "支付流水号：WX102", "联系人：李四", "联系电话：13987654321", "收货地址：昆明市官渡区春城路20号",
                "卖家留言：请尽快发货", "抬头发票：无", "配送费：0", "共2件商品，合计￥13.00", "积分抵扣：  ￥0.00",
                "返还积分数：0.00", "消费金额：￥13.00", "发货"), texts);
        ListView goods = a.findViewById(R.id.m_delivery_detail_list);
        assertEquals(2, goods.getAdapter().getCount());
        // Each goods row shows the name, an empty text, and the price with the quantity.
        assertEquals(Arrays.asList("乐事薯片", "", "￥6.00     x1"), visibleTexts(goods.getAdapter().getView(0, null, goods)));
        assertEquals(Arrays.asList("可口可乐 500ml", "", "￥3.50     x2"), visibleTexts(goods.getAdapter().getView(1, null, goods)));

        a.findViewById(R.id.m_delivery).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShipmentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        // Starting the shipment also finishes the detail screen.
        assertTrue(a.isFinishing());
    }

    // Job 2: the action button per status/pay_status; 协商后发货 opens ShipmentsActivity, 物流信息 ThirdFindActivity.
    @Test
    public void actionButtonBranches() {
        // Pairs of order id and expected button text; null means the button is hidden for that
        // order's status and pay status.
        String[][] cases = {{"109", "协商后发货"}, {"110", "同意退款"}, {"111", "同意退款"}, {"104", "物流信息"},
                {"101", null}, {"105", null}, {"112", null}};
        for (String[] c : cases) {
            View button = openDetail(c[0]).findViewById(R.id.m_delivery);
            // The order id is the assert message, so a failure names its case.
            assertEquals(c[0], c[1] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (c[1] != null) {
                assertEquals(c[0], c[1], ((TextView) button).getText().toString());
            }
        }
        DeliveryDetailActivity a = openDetail("109");
        a.findViewById(R.id.m_delivery).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShipmentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("109", next.getStringExtra("id"));

        a = openDetail("104");
        a.findViewById(R.id.m_delivery).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ThirdFindActivity.class.getName(), next.getComponent().getClassName());
        // The logistics page receives the order's tracking number as kuaidi_no.
        assertEquals("SF1234567890", next.getStringExtra("kuaidi_no"));
        // Opening the logistics page keeps the detail screen open, unlike 发货.
        assertFalse(a.isFinishing());
    }

    // Job 2: 同意退款 asks first; 取消 keeps the order, 好 sets status 5 / pay_status 4, toasts and closes.
    @Test
    public void refundDialogCancelKeepsAndOkRefunds() {
        DeliveryDetailActivity a = openDetail("110");
        a.findViewById(R.id.m_delivery).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The refund asks for confirmation in a dialog before anything is sent.
        assertEquals("是否同意退款？", text(d.getWindow().getDecorView(), R.id.tv_alert_message));
        d.findViewById(R.id.tv_alert_left).performClick();
        assertFalse(d.isShowing());
        // Waits half a second so that any request sent after 取消 would have reached the server.
        pause();
        // After 取消 the stored status 4 and pay_status 2 are unchanged.
        assertEquals(4, order(110).get("status").getAsInt());
        assertEquals(2, order(110).get("pay_status").getAsInt());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.m_delivery).performClick();
        Dialog ok = ShadowDialog.getLatestDialog();
        // The right-hand button confirms the refund, and its result is read from the toast and the
        // db.
        ok.findViewById(R.id.tv_alert_right).performClick();
        assertEquals("操作成功", waitForToast());
        assertEquals(5, order(110).get("status").getAsInt());
        assertEquals(4, order(110).get("pay_status").getAsInt());
        assertTrue(a.isFinishing());
    }
}
