/*
 * Robolectric tests of the category screens: the list in CommodityClassifyActivity with search and
 * delete, and the AddShopSortActivity form for adding and editing. Rows are read as the joined
 * visible texts of each RecyclerView child after a forced measure and layout, and waitRows polls
 * until they match. sure fills in the form, clicks confirm and returns the toast, while the
 * server's categories array shows what was saved.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelor.yiheshangjia.activity.admin.AddShopSortActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityClassifyActivity;
import com.solnelor.yiheshangjia.adapter.CommodityClassifyAdapter;
import com.solnelor.yiheshangjia.bean.GoodsCategoryListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryTest extends AppTestBase {

    /**
     * Row texts of the four seeded categories in sort order, each made of the sort label, sort
     * value, name, ID label and id.
     */
    private static final List<String> ALL = Arrays.asList("排序 1 饮料 ID 1", "排序 2 零食 ID 2", "排序 3 日用品 ID 3",
            "排序 4 生鲜 ID 4");

    static List<String> rows(RecyclerView rv) {
        // A fixed 1080×1920 measure and layout makes the RecyclerView create its child views
        // before they are read; only rows that fit in that space are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(String.join(" ", visibleTexts(rv.getChildAt(i))));
        }
        return rows;
    }

    private void waitRows(RecyclerView rv, List<String> expected) {
        waitFor("rows " + expected, () -> rows(rv).equals(expected));
    }

    private ActivityController<CommodityClassifyActivity> startList() {
        login();
        // Cleared so that a value left by an earlier test does not carry over.
        CommodityClassifyActivity.isRefreshData = false;
        ActivityController<CommodityClassifyActivity> c = Robolectric.buildActivity(CommodityClassifyActivity.class).setup();
        waitRows(c.get().findViewById(R.id.recyclerView), ALL);
        return c;
    }

    private Activity startAdd(Intent intent) {
        return Robolectric.buildActivity(AddShopSortActivity.class, intent).setup().get();
    }

    private String sure(Activity add, String name, String sort) {
        ((EditText) add.findViewById(R.id.et_classify)).setText(name);
        ((EditText) add.findViewById(R.id.et_sort)).setText(sort);
        ShadowToast.reset();
        add.findViewById(R.id.m_sure).performClick();
        return waitForToast();
    }

    private String category(int i) {
        return server.db.getAsJsonArray("categories").get(i).getAsJsonObject().get("category").getAsString();
    }

    // Job 1: rows, keyboard search and the reload on the ✕, the add and edit openings, an edit and an add shown on
    // return.
    @Test
    public void categoriesSearchOpenAndAdd() {
        ActivityController<CommodityClassifyActivity> c = startList();
        Activity list = c.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        EditText search = list.findViewById(R.id.et_search_input);
        search.setText("零");
        // The search is triggered through the keyboard's search action; 零 matches only 零食.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(rv, Arrays.asList("排序 2 零食 ID 2"));
        // The ✕ empties the box and brings back all rows.
        list.findViewById(R.id.iv_search_delete).performClick();
        assertEquals("", search.getText().toString());
        waitRows(rv, ALL);

        list.findViewById(R.id.tv_add_classify).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShopSortActivity.class.getName(), add.getComponent().getClassName());
        // Adding opens the form with no extras at all.
        assertNull(add.getExtras());
        ((CommodityClassifyAdapter) rv.getAdapter()).addData(0, new GoodsCategoryListBean.DataBean());
        rv.getChildAt(1).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        Activity form = startAdd(edit);
        assertEquals("零食", ((TextView) form.findViewById(R.id.et_classify)).getText().toString());
        assertEquals("2", ((TextView) form.findViewById(R.id.et_sort)).getText().toString());
        // Saving the edit answers 修改成功, and sort 9 moves 零食 to the end once the list reloads.
        assertEquals("修改成功", sure(form, "零食", "9"));
        assertTrue(form.isFinishing());

        // The add intent captured earlier is now started as the form.
        form = startAdd(add);
        assertEquals("添加成功", sure(form, "水果", "0"));
        assertTrue(form.isFinishing());
        // Pausing and resuming the list makes it reload, with the new 水果 row first at sort 0 and
        // id 5.
        c.pause().resume();
        List<String> expected = new ArrayList<>(ALL);
        expected.remove(1);
        expected.add(0, "排序 0 水果 ID 5");
        expected.add("排序 9 零食 ID 2");
        waitRows(rv, expected);
    }

    // Job 1: img_delete deletes and reloads; a refused delete toasts msg; refused adds.
    @Test
    public void deleteAndRefusals() {
        Activity list = startList().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Deleting the fourth row removes it once the list reloads.
        rv.getChildAt(3).findViewById(R.id.img_delete).performClick();
        waitRows(rv, ALL.subList(0, 3));
        ShadowToast.reset();
        // The server refuses to delete the first category; its msg is toasted and the rows stay as
        // they were.
        rv.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals("该分类下还有商品，不能删除", waitForToast());
        assertEquals(ALL.subList(0, 3), rows(rv));
        assertEquals(3, server.db.getAsJsonArray("categories").size());

        Activity form = startAdd(new Intent(context, AddShopSortActivity.class));
        // An empty name and an empty sort are each refused with their own toast, and a name that
        // already exists gets 该分类已存在.
        assertEquals("请输入商品分类", sure(form, "", "5"));
        assertEquals("请输入分类排序", sure(form, "水果", ""));
        assertEquals("该分类已存在", sure(form, "饮料", "5"));
        assertFalse(form.isFinishing());
        assertEquals(3, server.db.getAsJsonArray("categories").size());
        // Index 2 still holds 日用品, so the refused adds changed nothing.
        assertEquals("日用品", category(2));
    }
}
