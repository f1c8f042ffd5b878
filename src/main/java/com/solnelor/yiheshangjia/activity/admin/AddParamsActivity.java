/*
 * Builds one tag per spec combination from the spec groups passed in the "GoodList" extra, shows
 * the tags in an AutoFlowLayout, and collects stock, market, sell, cost and weight values for each
 * tag through one shared form. Tapping a tag saves the form under the tag being edited and loads
 * the tapped tag's saved values. The confirm button also saves the form. orderList and current are
 * kept as parallel lists, with mEdit marking which tags are saved. Once every tag has an entry,
 * returnGoodsSpecs packs them as GoodsSpec objects and finishes with them as the result. A delete
 * mode removes tags and shifts all of this index bookkeeping.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.GoodBean;
import com.solnelor.yiheshangjia.bean.GoodsSpec;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.bean.Order;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@AhView(R.layout.fragment_guige_dialog)
public class AddParamsActivity extends BaseActivity {
    /**
     * Passed to setResult as the result code when the specs are returned.
     */
    private static final int INTENT_REQUEST_CODE = 99;
    private AutoFlowLayout mFlowLayout;
    private List<GoodsSpecListBean.DataBean> mList;
    /**
     * Tag texts. Positions in this list are the tag indices used by current, mEdit and
     * currentPosition.
     */
    private List<GoodBean> stringList = new ArrayList<>();
    /**
     * Tag index of each saved entry. Entry i of orderList belongs to tag current.get(i), so both
     * lists must always be changed together.
     */
    private List<Integer> current = new ArrayList<>();
    /**
     * Per tag index, whether an entry is saved. Each tag starts as false when the first adapter
     * builds its view.
     */
    private Map<Integer, Boolean> mEdit = new HashMap<>();
    private List<Order> orderList = new ArrayList<>();
    /**
     * Tag whose values the form shows and under which the form is saved.
     */
    private int currentPosition = 0;
    /**
     * Tag count. Confirming returns the specs once current holds this many entries.
     */
    private int itemSize = 0;
    /**
     * Filled only when there is a single spec group.
     */
    private List<Order.SpecInfoBean> orderSpecInfoBean = new ArrayList<>();
    public static final int OPEROPERATION_ADD = 1;
    /**
     * Holds one String[] per group at first. doExchange then replaces it with a one-element list
     * of all combinations.
     */
    private List arrayList = new ArrayList();
    /**
     * Spec group ids. returnGoodsSpecs pairs the z-th value of a combination with idList.get(z).
     */
    private List<String> idList = new ArrayList<>();
    private AutoFlowLayout.OnItemClickListener mSelectListener;
    private boolean mDeleteMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mList = (List<GoodsSpecListBean.DataBean>) getIntent().getSerializableExtra("GoodList");
        // With two or more groups the tags are the cross product of all groups' values. With one
        // group they are its values, and with none there are no tags.
        if (mList.size()>1){
            for (int i = 0; i <mList.size() ; i++) {
                GoodsSpecListBean.DataBean bean1 = mList.get(i);
                int id = bean1.getId();
                idList.add(id+"");
                List<String> value = bean1.getValue();
                String[]  strings = new String[value.size()];
                value.toArray(strings);
                // The arrays are added in group order, matching idList, so the values in each
                // combination come out in that order too.
                arrayList.add(strings);
            }
            // For example, groups {S,M} and {Red,Blue} leave arrayList holding one list of
            // [S,Red], [S,Blue], [M,Red], [M,Blue].
            doExchange(arrayList);
            for (int i = 0; i < arrayList.size(); i++) {
                // After doExchange, the only element is the list of combinations, and each
                // combination is an ArrayList<String>.
                ArrayList list= (ArrayList) arrayList.get(i);
                for (int j = 0; j < list.size(); j++) {
                    // The list's toString gives "[S, Red]". Stripping the brackets and turning ",
                    // " into "+" gives the tag "S+Red", which returnGoodsSpecs later splits on
                    // "+".
                    String value = list.get(j).toString();
                    if (value.contains("[")){
                        value = value.replace("[","");
                    }
                    if (value.contains("]")){
                        value = value.replace("]","");
                    }
                    if (value.contains(",")){
                        value = value.replace(", ","+");
                    }
                    GoodBean goodBean = new GoodBean();
                    goodBean.setStr(value);
                    stringList.add(goodBean);
                }
            }
        }else{
            for (int i = 0; i < mList.size(); i++) {
                GoodsSpecListBean.DataBean bean1 = mList.get(i);
                for (int j = 0; j < bean1.getValue().size(); j++) {
                    String result = bean1.getValue().get(j);
                    GoodBean goodBean = new GoodBean();
                    goodBean.setStr(result);
                    stringList.add(goodBean);
//          获取普通规格信息

                    Order.SpecInfoBean specInfoBean = new Order.SpecInfoBean();
                    specInfoBean.setId1(""+bean1.getId());
                    specInfoBean.setValue1(result);
                    orderSpecInfoBean.add(specInfoBean);
                // This runs once per value, so idList repeats the single group's id. Single-value
                // tags only read index 0.
                int id = bean1.getId();
                idList.add(id+"");
                }
            }
        }

        itemSize = stringList.size();
        // Stock is a TextView with no input watcher, but it is still required before saving.
        final TextView kc = (TextView) findViewById(R.id.et_kc);
        final EditText scjg = (EditText) findViewById(R.id.et_scjg);
        final EditText xsjg = (EditText) findViewById(R.id.et_xsjg);
        final EditText cbje = (EditText) findViewById(R.id.et_cbjg);
        final EditText zl = (EditText) findViewById(R.id.et_zl);

        mFlowLayout = (AutoFlowLayout) findViewById(R.id.afl_cotent);
        // Market price input is kept to at most two decimals, a lone "." becomes "0.", and a
        // leading 0 followed by a digit is cut back to "0".
        scjg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//限制输入小数位数
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For example, "12.345" gives 6-1-2=3,
                    // which is more than 2, so it is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText calls this watcher again with the shortened text. That text
                        // passes every check, so the recursion stops.
                        scjg.setText(s);
                        scjg.setSelection(s.length());
                    }
                }
                // For example, "." becomes "0.", with the cursor placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    scjg.setText(s);
                    scjg.setSelection(2);
                }

                // For example, "05" is reset to "0", while "0.5" is kept because its second
                // character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        scjg.setText(s.subSequence(0, 1));
                        scjg.setSelection(1);
                        return;
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same limits as the market price, applied to the sell price.
        xsjg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//限制输入小数位数
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        xsjg.setText(s);
                        xsjg.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    xsjg.setText(s);
                    xsjg.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        xsjg.setText(s.subSequence(0, 1));
                        xsjg.setSelection(1);
                        return;
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same limits, applied to the cost price.
        cbje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//限制输入小数位数
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        cbje.setText(s);
                        cbje.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    cbje.setText(s);
                    cbje.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        cbje.setText(s.subSequence(0, 1));
                        cbje.setSelection(1);
                        return;
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same limits, applied to the weight, the only price field that may be left empty when
        // saving.
        zl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//限制输入小数位数
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        zl.setText(s);
                        zl.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    zl.setText(s);
                    zl.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        zl.setText(s.subSequence(0, 1));
                        zl.setSelection(1);
                        return;
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first adapter highlights tag 0 as the one being edited and sets every tag's saved
        // flag to false.
        mFlowLayout.setAdapter(new FlowAdapter(stringList) {
            @Override
            public View getView(int position) {
                View view = LayoutInflater.from(AddParamsActivity.this).inflate(R.layout.item_flow, null);
                TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                tvAttrTag.setText(stringList.get(position).getStr());
                if (position == 0) {
                    tvAttrTag.setBackgroundResource(R.drawable.bg_sub_tag_cli);
                    currentPosition = position;
                }

                mEdit.put(position, false);
                return view;
            }
        });
//删除标签
        findViewById(R.id.img_xiugai).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap toggles delete mode and rebuilds all tags, showing the delete icon only
                // in delete mode.
                mDeleteMode = !mDeleteMode;//再点一次退出删除模式
                mFlowLayout.clearViews();
                // This adapter leaves mEdit and currentPosition alone, so saved flags survive the
                // rebuild.
                mFlowLayout.setAdapter(new FlowAdapter(stringList) {
                    @Override
                    public View getView(int position) {
                        View view = LayoutInflater.from(AddParamsActivity.this).inflate(R.layout.item_flow, null);
                        TextView tvAttrTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
                        iv_delete.setVisibility(mDeleteMode ? View.VISIBLE : View.GONE);
                        tvAttrTag.setText(stringList.get(position).getStr());

                        return view;
                    }
                });
                // Leaving delete mode restores the selection listener kept in mSelectListener.
                if (!mDeleteMode) {
                    mFlowLayout.setOnItemClickListener(mSelectListener);
                    return;
                }
                // In delete mode, tapping a tag removes it and shifts all index bookkeeping down
                // past it.
                mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        mFlowLayout.deleteView(position);
                        stringList.remove(position);
//                        修改标签的总个数
                        itemSize = stringList.size();
//                        已保存的数据和编辑标记随标签前移
                        int saved = current.indexOf(position);
                        if (saved >= 0) {
                            // saved is an int, so this removes by index. Removing orderList at the
                            // same index keeps the two lists parallel.
                            current.remove(saved);
                            orderList.remove(saved);
                        }
                        // Saved entries for later tags now point one index lower.
                        for (int i = 0; i < current.size(); i++) {
                            if (current.get(i) > position) {
                                current.set(i, current.get(i) - 1);
                            }
                        }
                        // Moves each flag down one slot. For example, with 3 tags and tag 1
                        // deleted, itemSize is 2, mEdit[1] takes mEdit[2], and key 2 is dropped.
                        for (int i = position; i < itemSize; i++) {
                            mEdit.put(i, mEdit.get(i + 1));
                        }
                        mEdit.remove(itemSize);
                        // If the tag being edited came after the deleted one, it moves down. If it
                        // was the last tag and was deleted, it moves to the new last tag: editing
                        // 2 of 3 and deleting 2 gives 1.
                        if (currentPosition > position || currentPosition == itemSize) {
                            currentPosition--;
                        }
                    }
                });
            }
        });
        // The listener is assigned inside this call so the delete toggle can restore it later.
        mFlowLayout.setOnItemClickListener(mSelectListener = new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
//                    加入空值判断
                if (TextUtils.isEmpty(kc.getText().toString())) {
                    Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(scjg.getText().toString())) {
                    Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(xsjg.getText().toString())) {
                    Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cbje.getText().toString())) {
                    Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                } else {
                    view.findViewById(R.id.tv_attr_tag)
                            .setBackgroundResource(R.drawable.bg_sub_tag_cli);

                    // The tag being edited has no entry yet, so the form is appended as its entry
                    // before switching.
                    if (!mEdit.get(currentPosition)) {
                        Order order = new Order();
                        order.setStore_num(kc.getText().toString());
                        order.setMarket_price(scjg.getText().toString());
                        order.setSell_price(xsjg.getText().toString());
                        order.setCost_price(cbje.getText().toString());
                        order.setWeight(zl.getText().toString());
                        orderList.add(order);
                        current.add(currentPosition);

                        mEdit.put(currentPosition, true);

                        // The tapped tag's saved values are loaded if it has an entry, and the
                        // form is cleared if not.
                        if (mEdit.get(position)) {
                            Order order1 = orderList.get(current.indexOf(position));
                            kc.setText(order1.getStore_num());
                            scjg.setText(order1.getMarket_price());
                            xsjg.setText(order1.getSell_price());
                            cbje.setText(order1.getCost_price());
                            zl.setText(order1.getWeight());
                        } else {
                            kc.setText("");
                            scjg.setText("");
                            xsjg.setText("");
                            cbje.setText("");
                            zl.setText("");
                        }
                        currentPosition = position;
                    } else {
                        // The tag being edited already has an entry, and the form is not written
                        // back here; only the confirm button overwrites an entry. An unsaved
                        // tapped tag gives indexOf -1, so get throws and the catch clears the
                        // form.
                        try {
                            Order order = orderList.get(current.indexOf(position));
                            kc.setText(order.getStore_num());
                            scjg.setText(order.getMarket_price());
                            xsjg.setText(order.getSell_price());
                            cbje.setText(order.getCost_price());
                            zl.setText(order.getWeight());
                        } catch (Exception e) {
                            kc.setText("");
                            scjg.setText("");
                            xsjg.setText("");
                            cbje.setText("");
                            zl.setText("");
                        }
                        currentPosition = position;
                    }
                }
            }
        });

        findViewById(R.id.m_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When every tag has an entry, this returns at once without reading the form.
                if (current.size() == itemSize) {
                    returnGoodsSpecs();
                } else {

//                    加入空值判断
                    if (TextUtils.isEmpty(kc.getText().toString())) {
                        Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(scjg.getText().toString())) {
                        Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(xsjg.getText().toString())) {
                        Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(cbje.getText().toString())) {
                        Toast.makeText(AddParamsActivity.this, "请完整输入", Toast.LENGTH_SHORT).show();
                    } else {

                        Order order = new Order();
                        order.setStore_num(kc.getText().toString());
                        order.setMarket_price(scjg.getText().toString());
                        order.setSell_price(xsjg.getText().toString());
                        order.setCost_price(cbje.getText().toString());
                        order.setWeight(zl.getText().toString());
                        // A tag that is already saved has its entry replaced at its index.
                        // Otherwise a new entry is appended.
                        if (mEdit.get(currentPosition)) {
                            orderList.set(current.indexOf(currentPosition), order);
                        } else {
                            orderList.add(order);
                            current.add(currentPosition);
                            mEdit.put(currentPosition, true);
                        }
                        if (current.size() == itemSize) {
                            returnGoodsSpecs();
                        } else {
                            Toast.makeText(AddParamsActivity.this, "已保存、请填写下一个", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });
    }


    // 每个已保存的组合连同它的规格值一起返回
    private void returnGoodsSpecs() {
        // Specs follow orderList's save order, not tag order.
        List<GoodsSpec> list = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            Order order = orderList.get(i);
            GoodsSpec goodsSpec = new GoodsSpec();
            goodsSpec.setCost_price(order.getCost_price());
            goodsSpec.setSell_price(order.getSell_price());
            goodsSpec.setMarket_price(order.getMarket_price());
            goodsSpec.setWeight(order.getWeight());
            // Stock must parse as an integer. Values such as "" or "1.5" make Integer.valueOf
            // throw.
            goodsSpec.setStore_num(Integer.valueOf(order.getStore_num()));
            List<GoodsSpec.SpecInfoBean> specInfoList=  new ArrayList<>();
            // The "+" is escaped because split takes a regex. For example, "S+Red" gives
            // ["S","Red"], which are paired with idList.get(0) and idList.get(1).
            String[] values = stringList.get(current.get(i)).getStr().split("\\+");
            for (int z=0;z<values.length;z++){
                GoodsSpec.SpecInfoBean specInfo=new GoodsSpec.SpecInfoBean();
                specInfo.setValue(values[z]);
                specInfo.setId(idList.get(z));
                specInfoList.add(specInfo);
            }
            list.add(goodsSpec);
            goodsSpec.setSpec_info(specInfoList);
        }

        Intent intent = new Intent();
        intent.putExtra("GoodList_good", (Serializable) list);
        // The specs go back under the "GoodList_good" extra with result code 99.
        setResult(INTENT_REQUEST_CODE, intent);
        finish();
    }

    private int appearNumber(String srcText, String findText) {
        // findText is compiled as a regex, so metacharacters are interpreted. For example,
        // ("a+b+c", "\\+") counts 2 non-overlapping matches.
        int count = 0;
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }
//    数组拼接：两两组合各规格的值，直到只剩一个列表，存入 arrayList
    public void doExchange(List arrayList1) {
        // Base case: this stores the list in the field arrayList. After a merge it holds a single
        // element, the full combination list. A direct call with 0 or 1 groups stores the list
        // unchanged.
        if (arrayList1.size() < 2) {
            arrayList = arrayList1;
            return;
        }
        List<String[]> arr1 = arrayList1;
        int len0;
        // On the first call, element 0 is a raw String[]. After a merge, it is a list of partial
        // combinations.
        if (arrayList1.get(0) instanceof String[]) {
            String[] arrayList0 = (String[]) arrayList1.get(0);
            len0 = arrayList0.length;
        } else {
            ArrayList temp = (ArrayList) arrayList1.get(0);
            len0 = temp.size();
        }
        // Element 1 is always a raw group, because merging only replaces element 0.
        String[] arrayList0 = arr1.get(1);
        int len1 = arrayList0.length;
        // For example, 2 partial combinations times 3 values gives 6 new combinations.
        int lenBoth = len0 * len1;
        ArrayList<ArrayList<String>> tempArrayLists = new ArrayList<>(lenBoth);
        for (int i = 0; i < len0; i++) {
            for (int j = 0; j < len1; j++) {
                if (arrayList1.get(0) instanceof String[]) {
                    String[] arr0 = (String[]) arrayList1.get(0);
                    ArrayList<String> arr = new ArrayList<>();
                    arr.add(arr0[i]);
                    arr.add(arrayList0[j]);
                    tempArrayLists.add(arr);
                } else {
                    // Each partial combination is copied and extended with one value from the next
                    // group.
                    ArrayList<ArrayList<String>> arrtemp = (ArrayList<ArrayList<String>>) arrayList1.get(0);
                    ArrayList<String> arr = new ArrayList<>();
                    for (int k = 0; k < arrtemp.get(i).size(); k++) {
                        arr.add(arrtemp.get(i).get(k));
                    }
                    arr.add(arrayList0[j]);
                    tempArrayLists.add(arr);
                }
            }
        }
        List newArrayList = new ArrayList();
        for (int k = 2; k < arrayList1.size(); k++) {
            newArrayList.add(arrayList1.get(k));
        }
        // The merged list goes first, followed by the groups not yet merged, and each recursion
        // removes one group.
        newArrayList.add(0, tempArrayLists);
        doExchange(newArrayList);
    }

    /**
     * The return button closes the screen without setting a result. Its click is wired by the view
     * injector.
     */
    @OnClick(R.id.m_title_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
        }
    }
}
