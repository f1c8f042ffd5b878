/*
 * Checks the spec list screen and its form against the server data. CommoditySpecActivity shows
 * one row per spec. It opens AddShopSpecActivity with type 1 to add, or with type 0 and the spec
 * as date to edit. The form adds value chips typed into et_sort, removes them only in delete mode
 * toggled by iv_edit, and saves through m_sure. Each test then checks both the server's specs and
 * the list after a pause and resume.
 */
package com.solnelor.yiheshangjia;

import static com.solnelor.yiheshangjia.CategoryTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiheshangjia.activity.admin.AddShopSpecActivity;
import com.solnelor.yiheshangjia.activity.admin.CommoditySpecActivity;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecTest extends AppTestBase {

    /**
     * Each row reads as the name, the values joined by two spaces, then the delete label.
     */
    private static final List<String> ALL = Arrays.asList("颜色 红  蓝 删除", "尺码 L  XL 删除", "口味 原味  辣味 删除");

    private ActivityController<CommoditySpecActivity> startList() {
        login();
        // The flag is static and outlives any one activity, so it is reset before every start.
        CommoditySpecActivity.isRefreshData = false;
        ActivityController<CommoditySpecActivity> c = Robolectric.buildActivity(CommoditySpecActivity.class).setup();
        waitFor("the specs", () -> rows(c.get().findViewById(R.id.recyclerView)).equals(ALL));
        return c;
    }

    /**
     * With marked set, only chips showing their delete icon count, which reveals whether delete
     * mode is on.
     */
    private List<String> chips(Activity form, boolean marked) {
        ViewGroup flow = form.findViewById(R.id.mflow_layout);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View chip = flow.getChildAt(i);
            if (!marked || chip.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE) {
                chips.add(((TextView) chip.findViewById(R.id.tv_attr_tag)).getText().toString());
            }
        }
        return chips;
    }

    private void tapChip(Activity form, int i) {
        ((ViewGroup) form.findViewById(R.id.mflow_layout)).getChildAt(i).performClick();
    }

    /**
     * et_sort takes a new chip's value; saves pass it empty.
     */
    private String click(Activity form, int id, String value) {
        ((EditText) form.findViewById(R.id.et_sort)).setText(value);
        ShadowToast.reset();
        form.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonArray values(int i) {
        return server.db.getAsJsonArray("specs").get(i).getAsJsonObject().getAsJsonArray("value");
    }

    private void resumeShows(ActivityController<CommoditySpecActivity> c, List<String> expected) {
        // The list reloads on resume, so the form's change appears only after pausing and
        // resuming.
        c.pause().resume();
        waitFor("rows " + expected, () -> rows(c.get().findViewById(R.id.recyclerView)).equals(expected));
    }

    // Job 2: spec rows; a row opens the edit form (type 0), whose change the list shows on return; add opens type 1;
    // delete removes and reloads.
    @Test
    public void specListEditAndDelete() {
        ActivityController<CommoditySpecActivity> c = startList();
        Activity list = c.get();
        assertEquals("商品规格", ((TextView) list.findViewById(R.id.m_title)).getText().toString());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        list.findViewById(R.id.tv_add_classify).performClick();
        assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("type", -1));
        rv.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(0, edit.getIntExtra("type", -1));
        assertEquals("颜色", ((GoodsSpecListBean.DataBean) edit.getSerializableExtra("date")).getName());

        Activity form = Robolectric.buildActivity(AddShopSpecActivity.class, edit).setup().get();
        assertEquals("颜色", ((TextView) form.findViewById(R.id.et_classify)).getText().toString());
        assertEquals(Arrays.asList("红", "蓝"), chips(form, false));
        // In delete mode the tap removes 红, 绿 is added, and the save leaves 蓝 and 绿 on the server.
        form.findViewById(R.id.iv_edit).performClick();
        tapChip(form, 0);
        click(form, R.id.iv_add, "绿");
        click(form, R.id.m_sure, "");
        waitFor("the edit", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"蓝\",\"绿\"]", values(0).toString());
        resumeShows(c, Arrays.asList("颜色 蓝  绿 删除", ALL.get(1), ALL.get(2)));

        // Deleting the third row removes 口味 from the server and reloads the list to two rows.
        rv.getChildAt(2).findViewById(R.id.img_delete).performClick();
        waitFor("the reload", () -> rows(rv).size() == 2);
        assertEquals(Arrays.asList("颜色 蓝  绿 删除", ALL.get(1)), rows(rv));
        assertEquals(2, server.db.getAsJsonArray("specs").size());
    }

    // Job 2: the add form's refusals, chips added and removed in delete mode, the new spec shown on return.
    @Test
    public void addSpecWithChips() {
        ActivityController<CommoditySpecActivity> c = startList();
        Intent intent = new Intent(context, AddShopSpecActivity.class).putExtra("type", 1);
        Activity form = Robolectric.buildActivity(AddShopSpecActivity.class, intent).setup().get();
        // A missing name and an empty chip value are each refused with their own toast.
        assertEquals("请输入规格分类", click(form, R.id.m_sure, ""));
        assertEquals("请添加规格参数", click(form, R.id.iv_add, ""));
        click(form, R.id.iv_add, "大");
        click(form, R.id.iv_add, "中");
        click(form, R.id.iv_add, "小");
        // Outside delete mode a tap removes nothing and no icons show. After iv_edit all three
        // chips are marked and tapping 中 removes it; a second iv_edit ends the mode again.
        tapChip(form, 0);
        assertEquals(Arrays.asList("大", "中", "小"), chips(form, false));
        assertEquals(0, chips(form, true).size());
        form.findViewById(R.id.iv_edit).performClick();
        assertEquals(Arrays.asList("大", "中", "小"), chips(form, true));
        tapChip(form, 1);
        assertEquals(Arrays.asList("大", "小"), chips(form, false));
        form.findViewById(R.id.iv_edit).performClick();
        assertEquals(0, chips(form, true).size());
        tapChip(form, 0);
        assertEquals(Arrays.asList("大", "小"), chips(form, false));

        ((EditText) form.findViewById(R.id.et_classify)).setText("大小");
        click(form, R.id.m_sure, "");
        waitFor("the add", () -> form.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new spec is appended at index 3 on the server and shown as the fourth row.
        assertEquals("[\"大\",\"小\"]", values(3).toString());
        List<String> expected = new ArrayList<>(ALL);
        expected.add("大小 大  小 删除");
        resumeShows(c, expected);
    }
}
