/*
 * Robolectric tests for the goods list screen, run against a local test server whose JSON database
 * the tests also read directly. start logs in and builds CommodityListActivity with a "type"
 * extra: 3 gives the live list titled 商品列表 and 1 gives the bin titled 商品回收站. waitIds polls until
 * the RecyclerView shows exactly the given ids in order, because loads finish asynchronously.
 * delStatus checks a delete or restore on the server side, and touch and slideOpen replay a finger
 * swipe that reveals a row's 删除 button.
 */
package com.solnelor.yiheshangjia;

import static com.solnelor.yiheshangjia.CategoryTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.solnelor.yiheshangjia.activity.admin.AddShopListActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityListActivity;
import com.solnelor.yiheshangjia.adapter.CommodityListAdapter;
import com.solnelor.yiheshangjia.bean.GoodList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class GoodsListTest extends AppTestBase {

    /**
     * login must come first because the activity loads its list as soon as setup() drives it
     * through create, start and resume.
     */
    private Activity start(int type) {
        login();
        Intent intent = new Intent(context, CommodityListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CommodityListActivity.class, intent).setup().get();
    }

    /**
     * Each row's text begins with its id and a space, as in "3 纯棉毛巾 …", so split(" ")[0] yields
     * "3".
     */
    private List<String> ids(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        for (String row : rows(rv)) {
            ids.add(row.split(" ")[0]);
        }
        return ids;
    }

    /**
     * Compares whole ordered lists, so extra rows or a different order keep it waiting, just as
     * missing rows do.
     */
    private RecyclerView waitIds(Activity list, String... expected) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor("goods " + Arrays.toString(expected), () -> ids(rv).equals(Arrays.asList(expected)));
        return rv;
    }

    /**
     * The argument is a position in the goods array, not a goods id; the tests expect 2 after 删除
     * and 1 after 恢复.
     */
    private int delStatus(int i) {
        return server.db.getAsJsonArray("goods").get(i).getAsJsonObject().get("del_status").getAsInt();
    }

    /**
     * Down time and event time are both 0 with no meta state; recycle returns the event to the
     * pool once it is dispatched.
     */
    private void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // Job 3: goods rows, keyboard search, a row opens the goods form with it, 添加 opens it empty.
    @Test
    public void goodsListSearchAndOpen() {
        Activity list = start(3);
        assertEquals("商品列表", text(list.findViewById(R.id.drawer_layout), R.id.tv_title_name));
        RecyclerView rv = waitIds(list, "3", "2", "1");
        assertEquals(Arrays.asList("3 纯棉毛巾 销售价格：12.00 类型：家居 库存：30 开始时间：2024-04-01 结束时间：2024-10-31 上架 删除",
                "2 乐事薯片 销售价格：6.00 类型：膨化食品 库存：50 开始时间：2024-06-01 结束时间：2024-12-31 下架 删除"),
                rows(rv).subList(0, 2));
        EditText search = list.findViewById(R.id.et_search_input);
        search.setText("薯片");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search action alone triggers the query; the list narrows to goods 2 without
        // any button press.
        waitIds(list, "2");

        ((CommodityListAdapter) rv.getAdapter()).addData(0, new GoodList.DataBean());
        rv.getChildAt(0).findViewById(R.id.rl_bg_item).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShopListActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("乐事薯片", ((GoodList.DataBean) edit.getSerializableExtra("GoodList")).getName());
        list.findViewById(R.id.tv_add_classify).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShopListActivity.class.getName(), add.getComponent().getClassName());
        // 添加 opens the same form with no GoodList extra, so the form starts empty.
        assertNull(add.getSerializableExtra("GoodList"));
        // Clearing the search box reloads the unfiltered list.
        list.findViewById(R.id.iv_search_delete).performClick();
        waitIds(list, "3", "2", "1");
    }

    // Picks year, month, day on the time picker's wheels as the user turns them.
    private void pick(Activity list, int... ymd) {
        // Expects the time fragment's first three wheels to be year, month and day, in that order.
        List<NumberPicker> wheels = wheels(list.findViewById(R.id.time_fragment));
        for (int i = 0; i < 3; i++) {
            pick(wheels.get(i), ymd[i]);
        }
    }

    // Job 3: the 筛选 drawer filters by a category from goodscategory/list, then by a date range picked on the wheels
    // alone.
    @Test
    public void filterDrawer() {
        Activity list = start(3);
        waitIds(list, "3", "2", "1");
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        list.findViewById(R.id.m_title_fabu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        View panel = drawer.getChildAt(1); // the rows have their own tv_start_time
        ListView names = panel.findViewById(R.id.list_item);
        // Categories come from the server, so the test waits until the adapter exists and holds
        // four names, with 零食 at index 1.
        waitFor("the categories", () -> names.getAdapter() != null && names.getAdapter().getCount() == 4);
        assertEquals("零食", names.getAdapter().getItem(1));
        panel.findViewById(R.id.rl_order_status).performClick();
        assertEquals(View.VISIBLE, names.getVisibility());
        shadowOf(names).performItemClick(1);
        // The chosen category is shown in tv_order_status, whatever that id's name suggests.
        assertEquals("零食", text(panel, R.id.tv_order_status));
        panel.findViewById(R.id.tv_confirm).performClick();
        waitIds(list, "2");

        panel.findViewById(R.id.tv_start_time).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_time_select).getVisibility());
        // The year wheel starts at the current year, so the picks below must turn it back to 2024.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), wheels(list.findViewById(R.id.time_fragment)).get(0).getValue());
        pick(list, 2024, 5, 1);
        panel.findViewById(R.id.rl_yes).performClick();
        panel.findViewById(R.id.tv_end_time).performClick();
        pick(list, 2024, 5, 31);
        panel.findViewById(R.id.rl_yes).performClick();
        assertEquals("2024-05-01", text(panel, R.id.tv_start_time));
        assertEquals("2024-05-31", text(panel, R.id.tv_end_time));
        panel.findViewById(R.id.tv_confirm).performClick();
        waitIds(list, "1");
        // Closing the drawer also puts the panel's labels back to their placeholders, as the last
        // assertion shows.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertEquals("开始时间", text(panel, R.id.tv_start_time));
    }

    // Slides the row open as a finger would and returns its 删除.
    private View slideOpen(RecyclerView rv, int position) {
        // y is the row's vertical centre in the RecyclerView's coordinates, so all three events
        // land on that row.
        View row = rv.getChildAt(position);
        int y = row.getTop() + row.getHeight() / 2;
        // A leftward drag from x 900 through 600 to 300, as one down, move and up sequence.
        touch(rv, MotionEvent.ACTION_DOWN, 900, y);
        touch(rv, MotionEvent.ACTION_MOVE, 600, y);
        touch(rv, MotionEvent.ACTION_UP, 300, y);
        return row.findViewById(R.id.tv_delete);
    }

    // Job 3: a row slid open shows 删除, which moves the goods to the bin; 恢复 there moves it back; 删除 there removes
    // it for good.
    @Test
    public void deleteAndRestore() {
        Activity list = start(3);
        RecyclerView rv = waitIds(list, "3", "2", "1");
        View delete = slideOpen(rv, 0);
        assertTrue(delete.getWidth() > 0);
        // A scroll equal to the button's width means the row is slid fully open, not partly.
        assertEquals(delete.getWidth(), rv.getChildAt(0).getScrollX());
        delete.performClick();
        assertEquals("删除成功", waitForToast());
        waitIds(list, "2", "1");
        assertEquals(2, delStatus(2));

        // type 1 opens the bin, which hides 添加 and lists deleted goods; goods 3, deleted above, is
        // now its last row.
        Activity bin = start(1);
        assertEquals("商品回收站", text(bin.findViewById(R.id.drawer_layout), R.id.tv_title_name));
        assertEquals(View.GONE, bin.findViewById(R.id.tv_add_classify).getVisibility());
        rv = waitIds(bin, "5", "4", "3");
        assertTrue(rows(rv).get(2).endsWith(" 恢复 删除"));
        // Bin rows are not editable, so tapping one starts no activity.
        rv.getChildAt(2).findViewById(R.id.rl_bg_item).performClick();
        assertNull(shadowOf(bin).getNextStartedActivity());
        // Clears the earlier 删除成功 toast so it cannot satisfy the next check.
        ShadowToast.reset();
        // In the bin, tv_isup_shelf is the 恢复 button.
        rv.getChildAt(2).findViewById(R.id.tv_isup_shelf).performClick();
        assertEquals("恢复成功", waitForToast());
        waitIds(bin, "5", "4");
        assertEquals(1, delStatus(2));
        // A freshly started live list shows goods 3 again, confirming the restore on the server.
        waitIds(start(3), "3", "2", "1");

        ShadowToast.reset();
        // rv is still the bin's list, showing 5 and 4, so this permanently deletes goods 5 and
        // leaves only 4, in the open bin and in a new one.
        slideOpen(rv, 0).performClick();
        assertEquals("删除成功", waitForToast());
        waitIds(bin, "4");
        waitIds(start(1), "4");
    }
}
