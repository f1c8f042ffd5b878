/*
 * Drives the goods-spec flow under Robolectric. ChoiceSpecificationsActivity loads the shop's
 * three specs, and a PankouWindow dialog picks which of them apply. Edit mode deletes values from
 * the chosen rows. AddParamsActivity then builds every value combination of the chosen specs,
 * takes stock and prices for each, and returns them as GoodList_good under request and result code
 * 99. The helpers follow one pattern: act through a click, idle or lay out so the UI catches up,
 * then read texts back. startParams skips the picker by deserializing specs from the server's
 * specs array, so its callers must log in first.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.solnelor.yiheshangjia.activity.admin.AddParamsActivity;
import com.solnelor.yiheshangjia.activity.admin.AddShopListActivity;
import com.solnelor.yiheshangjia.activity.admin.ChoiceSpecificationsActivity;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.view.PankouWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SpecChoiceTest extends AppTestBase {

    /**
     * The list fills asynchronously, so this polls the private mList by reflection until all three
     * server specs have arrived; the picker would be empty before that. The lambda cannot declare
     * the checked reflection exception, so it is rethrown unchecked.
     */
    private Activity startChoice() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(ChoiceSpecificationsActivity.class).setup().get();
        Field f = ChoiceSpecificationsActivity.class.getDeclaredField("mList");
        f.setAccessible(true);
        waitFor("the shop's specs", () -> {
            try {
                return ((List<?>) f.get(a)).size() == 3;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        return a;
    }

    // Opens the spec picker, ticks exactly the named specs and confirms; returns the ticks shown on opening.
    private List<String> pick(Activity a, String... names) {
        a.findViewById(R.id.add_spec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper first lets the pending fragment transaction run, so the lookup by
        // its tag (the AddShopListActivity class name) finds the dialog.
        PankouWindow w = (PankouWindow) a.getFragmentManager().findFragmentByTag(AddShopListActivity.class.getName());
        assertTrue(w.getDialog().isShowing());
        ViewGroup rows = w.getView().findViewById(R.id.ll_spec);
        // Every spec stays listed whatever was ticked before, with its values joined by two
        // spaces.
        assertEquals(Arrays.asList("颜色", "红  蓝", "尺码", "L  XL", "口味", "原味  辣味"), visibleTexts(rows));
        List<String> ticked = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox cb = rows.getChildAt(i).findViewById(R.id.cb_spec);
            // The tick is read before it is overwritten, so the returned list shows what the
            // previous pick left ticked; each row is then set to whether its name was asked for,
            // which unticks the others.
            if (cb.isChecked()) {
                ticked.add(cb.getText().toString());
            }
            cb.setChecked(Arrays.asList(names).contains(cb.getText().toString()));
        }
        w.getView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(w.isAdded());
        return ticked;
    }

    /**
     * RecyclerView only creates item views on layout, so it is measured and laid out at a fixed
     * 1080 by 1920 before any child is read.
     */
    private RecyclerView chosen(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Outside edit mode this click leaves the row unchanged; in edit mode it deletes that value.
     */
    private void tapValue(Activity a, int row, int value) {
        ViewGroup values = chosen(a).getChildAt(row).findViewById(R.id.afl_value);
        values.getChildAt(value).performClick();
    }

    private List<String> combos(Activity p) {
        ViewGroup flow = p.findViewById(R.id.afl_cotent);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_attr_tag)).getText().toString());
        }
        return texts;
    }

    /**
     * Fields are filled in a fixed order, as the returned JSON shows: stock, market price, sell
     * price, cost price, weight. For example, the first value lands in store_num and the fourth in
     * cost_price. values needs at least five entries, and an empty string leaves a field blank.
     */
    private void fill(Activity p, String... values) {
        int[] ids = {R.id.et_kc, R.id.et_scjg, R.id.et_xsjg, R.id.et_cbjg, R.id.et_zl};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) p.findViewById(ids[i])).setText(values[i]);
        }
    }

    private String save(Activity p) {
        // Toasts are reset so the returned text is this click's toast, or null if it showed none.
        ShadowToast.reset();
        p.findViewById(R.id.m_sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private Activity startParams(int... specs) {
        // Gson builds the same bean type the picker sends; the indexes pick and order specs, so 0,
        // 1 gives 颜色 then 尺码.
        ArrayList<GoodsSpecListBean.DataBean> all = new Gson().fromJson(server.db.getAsJsonArray("specs"),
                new TypeToken<ArrayList<GoodsSpecListBean.DataBean>>() {}.getType());
        ArrayList<GoodsSpecListBean.DataBean> list = new ArrayList<>();
        for (int i : specs) {
            list.add(all.get(i));
        }
        Intent intent = new Intent(context, AddParamsActivity.class).putExtra("GoodList", list);
        return Robolectric.buildActivity(AddParamsActivity.class, intent).setup().get();
    }

    // Job 5: tick specs in the picker, edit their values, price each of the 2 x 2 combinations, hand them back.
    @Test
    public void chooseSpecsAndPriceCombinations() throws Exception {
        Activity a = startChoice();
        ShadowToast.reset();
        // With nothing picked, the next step is refused with a toast and no activity starts.
        a.findViewById(R.id.tv_add_classify).performClick();
        assertEquals("请点选规格", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The second pick finds the first pick's ticks kept. The chosen list follows the picker's
        // order, so 尺码 sits between the other two specs rather than in the order the names were
        // passed.
        assertEquals(Arrays.asList(), pick(a, "颜色", "口味"));
        assertEquals(Arrays.asList("颜色", "红", "蓝", "口味", "原味", "辣味"), visibleTexts(chosen(a)));
        assertEquals(Arrays.asList("颜色", "口味"), pick(a, "颜色", "尺码", "口味"));
        assertEquals(Arrays.asList("颜色", "红", "蓝", "尺码", "L", "XL", "口味", "原味", "辣味"), visibleTexts(chosen(a)));

        tapValue(a, 0, 0);
        assertEquals(Arrays.asList("颜色", "红", "蓝"), visibleTexts(chosen(a).getChildAt(0)));
        // Edit mode relabels the button and shows delete icons. Tapping index 0 twice removes 原味,
        // then 辣味, which has moved to index 0, and leaves 口味 with no values.
        a.findViewById(R.id.edit_spec).performClick();
        TextView bj = a.findViewById(R.id.tv_bj);
        assertEquals("完成编辑", bj.getText().toString());
        assertEquals(View.VISIBLE, chosen(a).getChildAt(2).findViewById(R.id.iv_delete).getVisibility());
        tapValue(a, 2, 0);
        tapValue(a, 2, 0);
        assertEquals(Arrays.asList("口味"), visibleTexts(chosen(a).getChildAt(2)));
        a.findViewById(R.id.edit_spec).performClick();
        assertEquals("编辑规格", bj.getText().toString());
        assertEquals(View.GONE, chosen(a).getChildAt(0).findViewById(R.id.iv_delete).getVisibility());

        // 口味 is left with no values, so only 颜色 and 尺码 are sent, under request code 99.
        a.findViewById(R.id.tv_add_classify).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddParamsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(99, started.requestCode);
        List<GoodsSpecListBean.DataBean> sent = (List<GoodsSpecListBean.DataBean>) started.intent.getSerializableExtra("GoodList");
        assertEquals(2, sent.size());
        assertEquals("尺码", sent.get(1).getName());

        Activity p = Robolectric.buildActivity(AddParamsActivity.class, started.intent).setup().get();
        // The combinations form a cross product in which the first spec varies slowest.
        assertEquals(Arrays.asList("红+L", "红+XL", "蓝+L", "蓝+XL"), combos(p));
        ViewGroup flow = p.findViewById(R.id.afl_cotent);
        // Each pass fills stock 10 + i and taps the next combination, which saves the figures and
        // clears the fields. Combinations 0 to 2 thus get 10, 11 and 12, and the last is saved
        // directly with 13.
        for (int i = 0; i < 3; i++) {
            fill(p, "" + (10 + i), "20", "15", "8", "0.5");
            flow.getChildAt(i + 1).performClick();
            assertEquals("", ((TextView) p.findViewById(R.id.et_kc)).getText().toString());
        }
        fill(p, "13", "21", "16", "9", "0.6");
        save(p);
        assertTrue(p.isFinishing());
        assertEquals(99, shadowOf(p).getResultCode());
        Intent result = shadowOf(p).getResultIntent();
        JsonArray good = new Gson().toJsonTree(result.getSerializableExtra("GoodList_good")).getAsJsonArray();
        assertEquals(4, good.size());
        // Prices come back as strings but store_num as a number; spec_info pairs each spec id with
        // its value.
        assertEquals("{\"cost_price\":\"8\",\"sell_price\":\"15\",\"market_price\":\"20\",\"weight\":\"0.5\",\"store_num\":11,"
                + "\"spec_info\":[{\"id\":\"1\",\"value\":\"红\"},{\"id\":\"2\",\"value\":\"XL\"}]}", good.get(1).toString());
        assertEquals("[{\"id\":\"1\",\"value\":\"蓝\"},{\"id\":\"2\",\"value\":\"XL\"}]",
                good.get(3).getAsJsonObject().get("spec_info").toString());
        assertEquals(13, good.get(3).getAsJsonObject().get("store_num").getAsInt());

        // Receiving that result makes the chooser finish as well, passing GoodList_good on
        // unchanged along with the chosen specs and their remaining values.
        shadowOf(a).receiveResult(started.intent, 99, result);
        assertTrue(a.isFinishing());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(good, new Gson().toJsonTree(back.getSerializableExtra("GoodList_good")));
        List<GoodsSpecListBean.DataBean> specs = (List<GoodsSpecListBean.DataBean>) back.getSerializableExtra("GoodList");
        assertEquals("颜色", specs.get(0).getName());
        assertEquals(Arrays.asList("L", "XL"), specs.get(1).getValue());
    }

    // Job 5: an incomplete combination is refused, a saved one asks for the next, delete mode drops combinations.
    @Test
    public void incompleteCombinationAndDeleteMode() {
        login();
        // 2 x 2 x 2 = 8 combinations; counting from 红+L+原味 at 0, index 5 is 蓝+L+辣味.
        List<String> three = combos(startParams(0, 1, 2));
        assertEquals(8, three.size());
        assertEquals("蓝+L+辣味", three.get(5));

        Activity p = startParams(0);
        assertEquals(Arrays.asList("红", "蓝"), combos(p));
        // Stock and the three prices are required, and a missing one is refused both on save and
        // on switching combination; an empty weight passes.
        assertEquals("请完整输入", save(p));
        fill(p, "5", "9", "7", "", "");
        assertEquals("请完整输入", save(p));
        ShadowToast.reset();
        ViewGroup flow = p.findViewById(R.id.afl_cotent);
        flow.getChildAt(1).performClick();
        assertEquals("请完整输入", ShadowToast.getTextOfLatestToast());
        fill(p, "5", "9", "7", "4", "");
        // The screen stays open while 蓝 is unpriced. The second save replaces 红's figures, which
        // is why the result shows stock 6.
        assertEquals("已保存、请填写下一个", save(p));
        assertFalse(p.isFinishing());
        fill(p, "6", "9", "7", "4", "");
        assertEquals("已保存、请填写下一个", save(p));
        assertFalse(p.isFinishing());

        // In delete mode a tap removes a combination instead of selecting it. With 蓝 gone every
        // remaining combination is priced, so save finishes.
        p.findViewById(R.id.img_xiugai).performClick();
        assertEquals(View.VISIBLE, flow.getChildAt(1).findViewById(R.id.iv_delete).getVisibility());
        flow.getChildAt(1).performClick();
        assertEquals(Arrays.asList("红"), combos(p));
        save(p);
        assertTrue(p.isFinishing());
        JsonArray good = new Gson().toJsonTree(shadowOf(p).getResultIntent().getSerializableExtra("GoodList_good")).getAsJsonArray();
        assertEquals("[{\"cost_price\":\"4\",\"sell_price\":\"7\",\"market_price\":\"9\",\"weight\":\"\",\"store_num\":6,"
                + "\"spec_info\":[{\"id\":\"1\",\"value\":\"红\"}]}]", good.toString());
    }

    // The result's combinations with their stock, as 红+L=10.
    private Map<String, Integer> stock(Activity p) {
        // TreeMap fixes the key order of the string form, and put returning null proves no
        // combination appears twice.
        Map<String, Integer> stock = new TreeMap<>();
        for (JsonElement e : new Gson().toJsonTree(shadowOf(p).getResultIntent().getSerializableExtra("GoodList_good")).getAsJsonArray()) {
            List<String> values = new ArrayList<>();
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("spec_info")) {
                values.add(v.getAsJsonObject().get("value").getAsString());
            }
            assertNull(stock.put(String.join("+", values), e.getAsJsonObject().get("store_num").getAsInt()));
        }
        return stock;
    }

    // Job 5: combinations priced out of order show their own prices again and are handed back with them; the chosen
    // combination tapped twice still lets the next one be chosen.
    @Test
    public void combinationsPricedOutOfOrder() {
        login();
        Activity p = startParams(0, 1);
        ViewGroup flow = p.findViewById(R.id.afl_cotent);
        fill(p, "10", "20", "15", "8", "0.5");
        // Tapping the already selected 红+L does not block the next tap, and its stock 10 still
        // reaches the result.
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        assertEquals("", text(p, R.id.et_kc));
        fill(p, "12", "20", "15", "8", "0.5");
        // Each switch stores the fields into the combination being left and loads the one tapped.
        // Returning to 蓝+L therefore shows its saved 12, not the last typed value.
        flow.getChildAt(1).performClick();
        fill(p, "11", "20", "15", "8", "0.5");
        flow.getChildAt(2).performClick();
        assertEquals("12", text(p, R.id.et_kc));
        flow.getChildAt(3).performClick();
        assertEquals("", text(p, R.id.et_kc));
        fill(p, "13", "20", "15", "8", "0.5");
        flow.getChildAt(2).performClick();
        assertEquals("12", text(p, R.id.et_kc));
        flow.getChildAt(1).performClick();
        assertEquals("11", text(p, R.id.et_kc));
        save(p);
        assertTrue(p.isFinishing());
        assertEquals("{红+L=10, 红+XL=11, 蓝+L=12, 蓝+XL=13}", stock(p).toString());
    }

    // Job 5: deleting a priced combination drops its prices; the edit icon tapped again goes back to choosing.
    @Test
    public void deleteModeEndsAndKeepsPricesWithTheirCombinations() {
        login();
        Activity p = startParams(0, 1);
        ViewGroup flow = p.findViewById(R.id.afl_cotent);
        fill(p, "10", "20", "15", "8", "0.5");
        flow.getChildAt(2).performClick();
        fill(p, "12", "20", "15", "8", "0.5");
        flow.getChildAt(1).performClick();
        p.findViewById(R.id.img_xiugai).performClick();
        // The delete-mode tap removes 红+L, whose 10 then leaves the result.
        flow.getChildAt(0).performClick();
        // A second icon tap ends delete mode. After the removal, index 1 is 蓝+L, and the 11 typed
        // goes to the still selected 红+XL.
        p.findViewById(R.id.img_xiugai).performClick();
        assertEquals(View.GONE, flow.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
        fill(p, "11", "20", "15", "8", "0.5");
        flow.getChildAt(1).performClick();
        assertEquals(Arrays.asList("红+XL", "蓝+L", "蓝+XL"), combos(p));
        assertEquals("12", text(p, R.id.et_kc));
        flow.getChildAt(2).performClick();
        fill(p, "13", "20", "15", "8", "0.5");
        save(p);
        assertTrue(p.isFinishing());
        assertEquals("{红+XL=11, 蓝+L=12, 蓝+XL=13}", stock(p).toString());
    }
}
