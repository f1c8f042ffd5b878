/*
 * Screen for adding or editing a goods spec, made of a name and a list of value strings shown as
 * tags in an AutoFlowLayout. The "type" intent extra picks the mode. With 0, an existing spec is
 * loaded from the "date" extra and confirm posts an edit. With 1, the screen starts empty and
 * confirm posts an add. The value list is the shared state: the add button appends to it and to
 * the tags, the edit button toggles delete mode by rebuilding the tags with a new adapter, and
 * confirm sends it to the server.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.GoodsAddBeans;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.AhTost;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品规格
 */
@AhView(R.layout.activity_add_spec)
public class AddShopSpecActivity extends BaseActivity {

    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.et_classify)
    EditText mClassify;
    @InjectView(R.id.et_sort)
    EditText msort;
    @InjectView(R.id.mflow_layout)
    AutoFlowLayout mFlowLayout;
    @InjectView(R.id.iv_edit)
    TextView iv_edit;

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Values behind the tags. A tag's position in the layout matches its index here, so every add
     * and delete changes both together.
     */
    private List<String> value = new ArrayList<>();
    private FlowAdapter mAdapter;
    private String shop_id;
    /**
     * initView overwrites the default of 1 with the intent extra, which falls back to -1. With -1
     * neither branch sets an adapter, and confirm sends nothing.
     */
    private int type = 1; // 0:编辑,1:添加
    /**
     * Set only in edit mode; goodsEdit takes the spec id from it.
     */
    private GoodsSpecListBean.DataBean spec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        initEvent();
        // The edit toggle's tag holds the delete-mode flag and is read with a boolean cast on each
        // click, so it must be set before any click. Normal mode is the start state.
        iv_edit.setTag(false);

    }

    private void initEvent() {
    }

    private void initView() {
        mTitle.setText("添加规格");
        mLayoutInflater = LayoutInflater.from(this);
        shop_id = UserInfoUtils.getId(this);
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            spec = (GoodsSpecListBean.DataBean) getIntent().getSerializableExtra("date");
            // value is replaced by the list returned from spec.getValue(), so later adds and
            // deletes act on that list.
            value = spec.getValue();
            mClassify.setText(spec.getName().toCharArray(), 0, spec.getName().length());

            // The adapter inflates one item_flow tag for each entry in value.
            mFlowLayout.setAdapter(new FlowAdapter(value) {
                @Override
                public View getView(int position) {
                    View item = mLayoutInflater.inflate(R.layout.item_flow, null);
                    TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
                    tvAttrTag.setText(value.get(position));
                    return item;
                }
            });
        } else if (type == 1) {
            mFlowLayout.setAdapter(new FlowAdapter(value) {
                @Override
                public View getView(int position) {
                    View item = LayoutInflater.from(context).inflate(R.layout.item_flow, null);
                    TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
                    tvAttrTag.setText(value.get(position));
                    return item;
                }
            });
        }

    }

    @OnClick({R.id.m_title_return, R.id.m_sure, R.id.iv_edit, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.iv_add:

                // Empty input is rejected with a toast. Otherwise the text becomes a new tag and a
                // new entry in value, and the input is cleared for the next value.
                if (msort.getText().toString().isEmpty()) {
                    AhTost.toast(context, "请添加规格参数");
                    return;
                }

                View item = mLayoutInflater.inflate(R.layout.item_flow, null);
                TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
                tvAttrTag.setText(msort.getText().toString());
                value.add(msort.getText().toString());
                // The single-line and line limits are lifted so that added tags are not limited to
                // one row.
                mFlowLayout.setSingleLine(false);
                mFlowLayout.setMaxLines(Integer.MAX_VALUE);
                mFlowLayout.addView(item);
                msort.setText("");

                break;
            case R.id.iv_edit:
                // 切换删除模式
                if ((boolean) iv_edit.getTag()) {
                    iv_edit.setTag(false);
                    mFlowLayout.clearViews();
                    mFlowLayout.setAdapter(new FlowAdapter(value) {
                        @Override
                        public View getView(int position) {
                            View item = LayoutInflater.from(context).inflate(R.layout.item_flow, null);
                            TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
                            ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);
                            ivDelete.setVisibility(View.GONE);
                            tvAttrTag.setText(value.get(position));
                            return item;
                        }
                    });
                    // The listener checks the flag again, so clicks in normal mode delete nothing.
                    mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            if ((boolean) iv_edit.getTag()) {
                                mFlowLayout.deleteView(position);
                                value.remove(position);
                            }
                        }
                    });

                } else {
                    // The tag is set to true before the adapter is built, so getView sees delete
                    // mode and shows each delete icon.
                    iv_edit.setTag(true);
                    mFlowLayout.clearViews();
                    mFlowLayout.setAdapter(new FlowAdapter(value) {
                        @Override
                        public View getView(int position) {
                            View item = LayoutInflater.from(context).inflate(R.layout.item_flow, null);
                            TextView tvAttrTag = (TextView) item.findViewById(R.id.tv_attr_tag);
                            ImageView ivDelete = (ImageView) item.findViewById(R.id.iv_delete);
                            if ((boolean) iv_edit.getTag()) {
                                ivDelete.setVisibility(View.VISIBLE);
                            } else {
                                ivDelete.setVisibility(View.GONE);
                            }

                            tvAttrTag.setText(value.get(position));
                            return item;
                        }
                    });
                    // In delete mode a click removes the tag view and the same index from value,
                    // keeping them aligned. For example, values [S, M, L] with a click on position
                    // 1 leave [S, L].
                    mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {

                        @Override
                        public void onItemClick(int position, View view) {

                            mFlowLayout.deleteView(position);
                            value.remove(position);
                        }
                    });
                }

                break;
            case R.id.m_sure:
                // A spec name is required in both modes.
                if (TextUtils.isEmpty(mClassify.getText().toString())) {
                    toast("请输入规格分类");
                    return;
                }
                if (type == 1) {
                    // In add mode, text typed but not yet added is still sent: tags [S] plus typed
                    // "M" send [S, M]. Edit mode sends only the existing tags.
                    if (msort.length() > 0) value.add(msort.getText().toString());
                    goodsAdd();
                } else if (type == 0) {
                    goodsEdit();
                }

                break;
            default:
                break;
        }
    }


    //商品规格添加
    private void goodsAdd() {
        // Sends the name, the fixed arguments "1" and "", and value as a String array. On success
        // it sets CommoditySpecActivity's static refresh flag and finishes.
        AsyHttpClicenUtils<GoodsAddBeans> asy = new AsyHttpClicenUtils<GoodsAddBeans>(this,
                GoodsAddBeans.class, new IUpdateUI<GoodsAddBeans>() {
            @Override
            public void updata(GoodsAddBeans allData) {
                if (allData.isSuccess()) {
                    CommoditySpecActivity.isRefreshData = true;
                    toast(allData.getMsg());
                    finish();
                } else {
                    toast(allData.getMsg());
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });


        asy.post("https://shop-api.example/api/goodsspec/add",
                Z_RequestParams.goodsSpecAdd(shop_id, mClassify.getText().toString(), "1", "", value.toArray(new String[]{})), false);
    }

    //商品规格编辑
    private void goodsEdit() {
        // Unlike goodsAdd, a successful edit sets the refresh flag and shows the message but
        // leaves the screen open.
        AsyHttpClicenUtils<GoodsAddBeans> asy = new AsyHttpClicenUtils<GoodsAddBeans>(this,
                GoodsAddBeans.class, new IUpdateUI<GoodsAddBeans>() {
            @Override
            public void updata(GoodsAddBeans allData) {
                if (allData.isSuccess()) {
                    CommoditySpecActivity.isRefreshData = true;
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });


        // Reached only with type 0, where spec was loaded, so spec.getId() names the spec being
        // edited.
        asy.post("https://shop-api.example/api/goodsspec/edit",
                Z_RequestParams.goodsSpecEdit(spec.getId(), shop_id, mClassify.getText().toString(), "1", value.toArray(new String[]{})), false);
    }


}
