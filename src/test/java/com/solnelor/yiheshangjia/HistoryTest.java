/*
 * Robolectric tests for the transaction history screen, run against the local test server.
 * startHistory logs in, keeps the ActivityController in history so a test can pause and resume it,
 * waits for the first load and stores the ListView in list. snids, row and listShown all read that
 * field, so it must be set before they are used. waitLoaded treats a loading dialog that exists
 * but is no longer showing as a finished load. confirm applies the drawer's filter, checks the
 * resulting order numbers and checks that the drawer closes with its labels reset.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiheshangjia.activity.HistoryActivity;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.OrderDetailsActivity;
import com.solnelor.yiheshangjia.bean.HistoryBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import shopserver.ShopServer;

public class HistoryTest extends AppTestBase {

    /**
     * The ten seeded order numbers, newest first, in the order the unfiltered list shows them.
     */
    private static final List<String> ALL = Arrays.asList("T20240618001", "T20240612001", "T20240609001",
            "T20240530001", "T20240525001", "T20240520001", "T20240515001", "T20240510001", "T20240505001",
            "T20240501001");

    private void waitLoaded() {
        // Before any dialog has been created this stays false, so the wait cannot pass before a
        // load has begun.
        waitFor("the load", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    private ListView list;
    private ActivityController<HistoryActivity> history;

    private Activity startHistory() {
        login();
        history = Robolectric.buildActivity(HistoryActivity.class).setup();
        Activity activity = history.get();
        waitLoaded();
        list = activity.findViewById(R.id.m_history_list);
        return activity;
    }

    private List<String> snids() {
        List<String> snids = new ArrayList<>();
        // A list with no adapter yields an empty result rather than failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            snids.add(((HistoryBean.DataEntity.ListEntity) list.getAdapter().getItem(i)).getSnid());
        }
        return snids;
    }

    /**
     * getView with a null convertView builds a fresh row, so the texts don't depend on which rows
     * are on screen.
     */
    private List<String> row(int position) {
        return visibleTexts(list.getAdapter().getView(position, null, list));
    }

    // The list (not an empty/error/loading view) fills the content area.
    private boolean listShown(Activity activity) {
        // An empty, error or loading view takes the list's place as the first child of m_ll, so
        // this identity check tells which one is shown.
        return ((ViewGroup) activity.findViewById(R.id.m_ll)).getChildAt(0) == list.getParent();
    }

    private List<String> shown(Activity activity) {
        return visibleTexts(activity.findViewById(R.id.m_ll));
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private void confirm(Activity activity, List<String> expected) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.tv_confirm);
        waitLoaded();
        assertEquals(expected, snids());
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // tv_order_status shows the chosen pay type and tv_pay_type the chosen status, so all four
        // must be back at their placeholders after each confirm.
        assertEquals(Arrays.asList("开始时间", "结束时间", "未选择", "未选择"), Arrays.asList(text(activity, R.id.tv_start_time),
                text(activity, R.id.tv_end_time), text(activity, R.id.tv_order_status), text(activity, R.id.tv_pay_type)));
    }

    // Job 3: the first tab's 交易记录 opens the history; rows show masked phone, order, time, count, total, 新 and
    // status; a row opens its order details.
    @Test
    public void historyRowsAndRowOpensDetails() {
        login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the main screen m_title_fabu opens the history, and the captured intent is then used
        // to build it.
        click(main, R.id.m_title_fabu);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        waitLoaded();
        list = activity.findViewById(R.id.m_history_list);

        assertEquals("交易记录", text(activity, R.id.m_title));
        assertEquals(ALL, snids());
        // Phones are masked to the first three and last four digits; the time text is empty for
        // these rows but filled for the completed row 2, which also shows 新.
        assertEquals(Arrays.asList("138****1234", "待验券", "订单号：T20240618001", "", "共1件，", "合计：¥45.0"),
                row(0));
        assertEquals(Arrays.asList("137****1111", "新", "已完成", "订单号：T20240609001", "2024-06-10 14:05:00", "共1件，",
                "合计：¥45.0"), row(2));
        assertEquals(Arrays.asList("139****4321", "待验券", "订单号：T20240612001", "", "共2件，", "合计：¥46.0"),
                row(1));
        List<String> statuses = new ArrayList<>();
        // One status label per seeded order, ten in all, covering each status the adapter shows.
        for (int i = 0; i < ALL.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            statuses.add(((TextView) row.findViewById(R.id.m_order_stutas)).getText().toString());
        }
        assertEquals(Arrays.asList("待验券", "待验券", "已完成", "已完成", "未付款", "已关闭", "申请换货中", "申请退款中",
                "退款成功", "退款失败"), statuses);

        // Row 2 is T20240609001; its details intent carries order_id "203" and an empty
        // is_first_verification.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("203", next.getStringExtra("order_id"));
        assertEquals("", next.getStringExtra("is_first_verification"));
    }

    // Job 3: the 筛选 drawer filters by date range, pay type and status; an empty result shows the empty view;
    // 重置 clears the filter.
    @Test
    public void filterNarrowsListAndResetClears() {
        Activity activity = startHistory();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(activity, R.id.m_title_fabu);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        click(activity, R.id.tv_start_time);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_time_select).getVisibility());
        List<NumberPicker> wheels = wheels(activity.findViewById(R.id.time_fragment));
        assertEquals(3, wheels.size());
        // The wheels start at today's year, and the picks turn them to 2024-06-10.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), wheels.get(0).getValue());
        pick(wheels.get(0), 2024);
        pick(wheels.get(1), 6);
        pick(wheels.get(2), 10);
        click(activity, R.id.rl_yes);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time_select).getVisibility());
        assertEquals("2024-06-10", text(activity, R.id.tv_start_time));
        click(activity, R.id.tv_end_time);
        // Confirming without turning the wheels gives today's date, so the range 2024-06-10 to
        // today keeps T20240618001 and T20240612001 and drops T20240609001.
        click(activity, R.id.rl_yes);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity, R.id.tv_end_time));
        confirm(activity, Arrays.asList("T20240618001", "T20240612001"));

        // list_item holds the pay types and list_pay_type holds the statuses, crossing their ids'
        // names.
        ListView payTypes = activity.findViewById(R.id.list_item);
        ListView statuses = activity.findViewById(R.id.list_pay_type);
        click(activity, R.id.rl_order_status);
        assertEquals(View.VISIBLE, payTypes.getVisibility());
        shadowOf(payTypes).performItemClick(1);
        assertEquals("微信支付", text(activity, R.id.tv_order_status));
        click(activity, R.id.rl_pay_type);
        shadowOf(statuses).performItemClick(2);
        assertEquals("已完成", text(activity, R.id.tv_pay_type));
        // Pay type index 1 (微信支付) together with status index 2 (已完成) matches one order,
        // T20240530001.
        confirm(activity, Collections.singletonList("T20240530001"));

        // The drawer's choices stay clickable after confirm; pay type index 0 with 已完成 matches
        // nothing, so the empty view's 暂无数据 replaces the list.
        shadowOf(payTypes).performItemClick(0);
        shadowOf(statuses).performItemClick(2);
        confirm(activity, Collections.emptyList());
        assertEquals(Collections.singletonList("暂无数据"), shown(activity));

        click(activity, R.id.m_title_fabu);
        shadowOf(statuses).performItemClick(7);
        // 重置 reloads the full list without a confirm and brings the list back in place of the
        // empty view.
        click(activity, R.id.tv_reset);
        waitLoaded();
        assertEquals(ALL, snids());
        assertTrue(listShown(activity));
        assertEquals("未选择", text(activity, R.id.tv_pay_type));
    }

    private void addOrder(int id, String createdAt) {
        // deepCopy keeps the seeded entry at index 17 unchanged; the copy gets a new id, snid "T"
        // + id and created_at, and is appended to the orders array.
        JsonObject o = server.db.getAsJsonArray("orders").get(17).getAsJsonObject().deepCopy(); // order 204
        o.addProperty("id", id);
        o.addProperty("snid", "T" + id);
        o.addProperty("created_at", createdAt);
        server.db.getAsJsonArray("orders").add(o);
    }

    // Job 3: each pull down reloads page 1 and shows the order added since.
    @Test
    public void pullDownTwiceShowsNewOrders() {
        Activity activity = startHistory();
        cn.bingoogolapple.refreshlayout.BGARefreshLayout layout = activity.findViewById(R.id.m_home_bgarefreshlayout);
        for (int i = 1; i <= 2; i++) {
            // For i = 1 this adds T2001 dated 2025-01-01, newer than every seeded order, so it
            // comes first and the count becomes 11, then 12 after the second pass.
            addOrder(2000 + i, "2025-01-0" + i + " 00:00:00");
            layout.beginRefreshing();
            waitLoaded();
            assertEquals("T" + (2000 + i), snids().get(0));
            assertEquals(ALL.size() + i, snids().size());
            // Advances the main looper by three seconds, so main-thread work delayed by up to that
            // long runs before the next pull.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    // Job 3: pulling up loads the next page while the last page held 50 rows, also after a return from an order's
    // details reloaded page 1, then shows 没有更多数据.
    @Test
    public void loadMoreUntilTheEnd() {
        // Fifty orders dated 2023, older than every seeded order: 60 in all, so page 1 holds 50
        // and page 2 the last 10, ending with T1049.
        for (int i = 0; i < 50; i++) {
            addOrder(1000 + i, "2023-01-01 00:00:00");
        }
        Activity activity = startHistory();
        assertEquals(50, snids().size());
        shadowOf(list).performItemClick(0);
        // Opening a row's details and then pausing and resuming the history reloads page 1; the
        // following load more must still fetch page 2, giving 60 rows.
        Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitLoaded();
        history.pause().resume();
        waitLoaded();
        cn.bingoogolapple.refreshlayout.BGARefreshLayout layout = activity.findViewById(R.id.m_home_bgarefreshlayout);
        layout.beginLoadingMore();
        waitLoaded();
        assertEquals(60, snids().size());
        assertEquals(ALL, snids().subList(0, 10));
        assertEquals("T1049", snids().get(59));

        // The footer is the refresh layout's last child.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last page held 10 rows, fewer than 50, so this pull makes no request: no dialog
        // shows, the footer reads 没有更多数据 and the count stays 60.
        layout.beginLoadingMore();
        assertEquals(Collections.singletonList("没有更多数据"), visibleTexts(footer));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(60, snids().size());
    }

    // Job 3: a failed load shows the error view; its retry loads the list again.
    @Test
    public void failedLoadShowsErrorViewAndRetryReloads() {
        // Stopping the server before the activity starts makes the first load fail.
        server.stop();
        login();
        Activity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor("the error view", () -> activity.findViewById(R.id.btn_retry) != null);
        assertEquals(Collections.singletonList("加载失败，点击重试"), shown(activity));

        // The new server is stored back in the field so the rest of the test and its helpers use
        // it.
        server = ShopServer.start();
        activity.findViewById(R.id.btn_retry).performClick();
        waitLoaded();
        // The list is looked up again after the retry, since the error view stood in its place
        // until the reload.
        list = activity.findViewById(R.id.m_history_list);
        assertNotNull("the list is shown again", list);
        assertEquals(ALL, snids());
        assertTrue(listShown(activity));
    }
}
