/*
 * Robolectric tests of the goods form in AddShopListActivity, run against the server that
 * AppTestBase starts; the server's JSON db is read back to check what was saved. start logs in,
 * clears the refresh flag and waits until the category spinner has an adapter, since the
 * categories arrive asynchronously. confirm clicks the confirm button and returns the next toast.
 * The tests cover adding with spec combinations fed in as a picker result, editing a seeded goods
 * item, and refusing a missing name or category.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnelor.yiheshangjia.activity.admin.AddShopListActivity;
import com.solnelor.yiheshangjia.activity.admin.ChoiceSpecificationsActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityListActivity;
import com.solnelor.yiheshangjia.bean.GoodList;
import com.solnelor.yiheshangjia.bean.GoodsSpec;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

public class AddGoodsTest extends AppTestBase {

    private Activity start(Intent intent) {
        login();
        // Reset so that a true value later proves this activity set it, not an earlier test in the
        // same run.
        CommodityListActivity.isRefreshData = false;
        Activity a = Robolectric.buildActivity(AddShopListActivity.class, intent).setup().get();
        Spinner sp = a.findViewById(R.id.sp_category);
        // setup runs onCreate, which starts the category request; the adapter is set only in its
        // reply.
        waitFor("the categories", () -> sp.getAdapter() != null);
        return a;
    }

    private void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String confirm(Activity a) {
        // Clearing old toasts first makes waitForToast wait for the toast from this click.
        ShadowToast.reset();
        a.findViewById(R.id.m_sure).performClick();
        return waitForToast();
    }

    private JsonObject goods(int index) {
        // Reads the goods array straight from the server's db, so asserts see what the request
        // stored.
        return server.db.getAsJsonArray("goods").get(index).getAsJsonObject();
    }

    // Job 4: a new goods with category, fields and two specs' combinations is added through goods_add.
    @Test
    public void addGoodsWithSpecs() {
        Activity a = start(new Intent());
        assertEquals("添加商品", text(a, R.id.m_title));
        Spinner sp = a.findViewById(R.id.sp_category);
        // Five rows: the prompt plus the four seeded categories.
        assertEquals(5, sp.getAdapter().getCount());
        assertEquals("请选择商品分类", sp.getAdapter().getItem(0));
        // Position 2 holds the second category, shifted by one for the prompt row, so selecting it
        // should post cate_id 2.
        assertEquals("零食", sp.getAdapter().getItem(2));
        set(a, R.id.et_name, "雪碧 330ml");
        sp.setSelection(2);
        set(a, R.id.et_memo, "汽水");
        set(a, R.id.et_sell_price, "2.50");
        set(a, R.id.et_stock, "40");
        set(a, R.id.et_start_time, "2024-07-01");
        set(a, R.id.et_end_time, "2024-09-30");
        ((CheckBox) a.findViewById(R.id.cb_is_up)).setChecked(true);

        // The picker is never run; the test reads its start request and then feeds back a result
        // by hand.
        a.findViewById(R.id.tv_spec).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChoiceSpecificationsActivity.class.getName(), started.intent.getComponent().getClassName());
        // receiveResult below must reuse this request code, or onActivityResult ignores the data.
        assertEquals(99, started.requestCode);
        Gson gson = new Gson();
        // Takes the seeded spec types and drops the third, so two names appear in the label.
        ArrayList<GoodsSpecListBean.DataBean> specs = gson.fromJson(server.db.getAsJsonArray("specs"),
                new TypeToken<ArrayList<GoodsSpecListBean.DataBean>>() {}.getType());
        specs.remove(2);
        StringBuilder json = new StringBuilder("[");
        // Two values for each of two spec ids give four combinations; store_num runs from 10 to
        // 13, so the second combination, 红 with XL, has 11.
        String[][] combos = {{"红", "L"}, {"红", "XL"}, {"蓝", "L"}, {"蓝", "XL"}};
        for (int i = 0; i < combos.length; i++) {
            // Gson's fromJson reads leniently, so the unquoted keys and single quotes in this text
            // are accepted.
            json.append(i == 0 ? "" : ",").append("{cost_price:'2',sell_price:'3',market_price:'4',weight:'0.3',store_num:")
                    .append(10 + i).append(",spec_info:[{id:'1',value:'").append(combos[i][0])
                    .append("'},{id:'2',value:'").append(combos[i][1]).append("'}]}");
        }
        ArrayList<GoodsSpec> good = gson.fromJson(json + "]", new TypeToken<ArrayList<GoodsSpec>>() {}.getType());
        // The extra names match what onActivityResult reads: GoodList for the spec types and
        // GoodList_good for the combinations.
        Intent result = new Intent().putExtra("GoodList", (Serializable) specs).putExtra("GoodList_good", good);
        shadowOf(a).receiveResult(started.intent, 99, result);
        assertEquals("颜色、尺码  共4个组合", text(a, R.id.tv_spec));

        assertEquals("添加成功", confirm(a));
        assertTrue(a.isFinishing());
        assertTrue(CommodityListActivity.isRefreshData);
        // Five seeded goods plus the new one, so index 5 is the added item.
        assertEquals(6, server.db.getAsJsonArray("goods").size());
        JsonObject g = goods(5);
        assertEquals("雪碧 330ml", g.get("name").getAsString());
        // cate_id 2 comes from mListId at spinner position 2.
        assertEquals(2, g.get("cate_id").getAsInt());
        assertEquals("汽水", g.get("memo").getAsString());
        assertEquals("2.50", g.get("sell_price").getAsString());
        assertEquals(40, g.get("store_num").getAsInt());
        assertEquals("2024-07-01", g.get("start_date").getAsString());
        assertEquals("2024-09-30", g.get("end_date").getAsString());
        // The checked box is stored as status 1; del_status is filled in by the server, since the
        // form sends none.
        assertEquals(1, g.get("status").getAsInt());
        assertEquals(1, g.get("del_status").getAsInt());
        JsonArray spec = g.getAsJsonArray("spec");
        assertEquals(4, spec.size());
        JsonObject second = spec.get(1).getAsJsonObject();
        assertEquals(11, second.get("store_num").getAsInt());
        assertEquals("3", second.get("sell_price").getAsString());
        // spec_info keeps the combination's id/value pairs in the order they were sent.
        assertEquals("[{\"id\":\"1\",\"value\":\"红\"},{\"id\":\"2\",\"value\":\"XL\"}]",
                second.get("spec_info").toString());
    }

    // Job 4: opened with a goods, the form starts from it and 确认 saves it through goods_edit.
    @Test
    public void editGoods() {
        // Builds the extra from the db's second goods item, so the prefilled fields can be
        // compared with the stored values.
        GoodList.DataBean bean = new Gson().fromJson(goods(1), GoodList.DataBean.class);
        Activity a = start(new Intent().putExtra("GoodList", bean));
        assertEquals("编辑商品", text(a, R.id.m_title));
        assertEquals("乐事薯片", text(a, R.id.et_name));
        assertEquals("膨化食品", text(a, R.id.et_memo));
        assertEquals("6.00", text(a, R.id.et_sell_price));
        assertEquals("50", text(a, R.id.et_stock));
        assertEquals("2024-06-01", text(a, R.id.et_start_time));
        assertEquals("2024-12-31", text(a, R.id.et_end_time));
        CheckBox up = a.findViewById(R.id.cb_is_up);
        // The stored status is not 1, so the box starts unchecked.
        assertFalse(up.isChecked());
        // Position 2 shows that the stored cate_id matched the second returned category.
        assertEquals(2, ((Spinner) a.findViewById(R.id.sp_category)).getSelectedItemPosition());

        set(a, R.id.et_name, "乐事薯片 黄瓜味");
        set(a, R.id.et_stock, "45");
        up.setChecked(true);
        assertEquals("修改成功", confirm(a));
        assertTrue(a.isFinishing());
        assertTrue(CommodityListActivity.isRefreshData);
        // Still five goods: the edit posted the id to the edit URL and changed that row in place.
        assertEquals(5, server.db.getAsJsonArray("goods").size());
        JsonObject g = goods(1);
        assertEquals("乐事薯片 黄瓜味", g.get("name").getAsString());
        assertEquals(45, g.get("store_num").getAsInt());
        assertEquals(2, g.get("cate_id").getAsInt());
        assertEquals(1, g.get("status").getAsInt());
        // Fields left untouched are resent from the prefilled form and keep their stored values.
        assertEquals("2024-06-01", g.get("start_date").getAsString());
    }

    // Job 4: a missing name or category is refused with a toast and nothing is posted.
    @Test
    public void missingNameOrCategoryRefused() {
        Activity a = start(new Intent());
        // An empty name is checked before the category.
        assertEquals("请输入商品名称", confirm(a));
        set(a, R.id.et_name, "雪碧 330ml");
        assertEquals("请选择商品分类", confirm(a));
        // No dialog is shown and the goods count below is unchanged, so nothing was posted.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
        assertFalse(CommodityListActivity.isRefreshData);
        assertEquals(5, server.db.getAsJsonArray("goods").size());
    }
}
