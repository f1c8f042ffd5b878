/*
 * Lets a merchant pick product specifications before filling in parameters. onCreate fetches the
 * shop's spec catalogue into mList. A PankouWindow dialog lets the user choose specs, which are
 * pushed into EditSpecAdapter, and the confirm button forwards the chosen specs that have values
 * to AddParamsActivity. mMap, an index-to-name map of the specs on screen, is kept in step by the
 * adapter callback and the dialog, and is handed back to the dialog when it is reopened. When
 * AddParamsActivity returns data, the chosen list and its result go back to this screen's caller
 * and the screen closes.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.EditSpecAdapter;
import com.solnelor.yiheshangjia.bean.GoodsSpecListBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.view.PankouWindow;
import com.solnelor.yiheshangjia.view.SpaceItemDecoration;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AhView(R.layout.activity_specifications)
public class ChoiceSpecificationsActivity extends BaseActivity {


    @InjectView(R.id.add_spec)
    LinearLayout addSpec;
    @InjectView(R.id.edit_spec)
    LinearLayout editSpec;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.tv_add_classify)
    TextView mSure;
    @InjectView(R.id.tv_bj)
    TextView mbj;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<GoodsSpecListBean.DataBean> mList;
    private EditSpecAdapter mAdapter;
    private PankouWindow pankouWindow;
    /**
     * Position-to-spec-name map shared between the adapter callback and the dialog; the dialog's
     * callMap replaces it wholesale.
     */
    private Map<Integer, String> mMap = new HashMap<>();
    /**
     * Used both as the request code for AddParamsActivity and as the result code sent back to this
     * screen's caller.
     */
    private static final int INTENT_REQUEST_CODE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("选择规格");
        // The tag holds the edit-mode flag; seeding it with false keeps the (boolean) unboxing in
        // onClick from meeting null on the first tap.
        editSpec.setTag(false);
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        mAdapter = new EditSpecAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        goodsSpecList();


        // Whenever the adapter reports a change, mMap is rebuilt from the adapter's current list
        // and the position is ignored: specs named colour and size give {0=colour, 1=size}.
        mAdapter.setCallBack(new EditSpecAdapter.CallBack() {
            @Override
            public void callResult(int position) {
                mMap.clear();
                List<GoodsSpecListBean.DataBean> specs = mAdapter.getAdapterList();
                for (int i = 0; i < specs.size(); i++) {
                    mMap.put(i, specs.get(i).getName());
                }
            }
        });

    }

    /**
     * Posts the shop id and, on success, takes the first element of the response data as the spec
     * catalogue; failures are only logged.
     */
    private void goodsSpecList() {
        AsyHttpClicenUtils<GoodsSpecListBean> asy = new AsyHttpClicenUtils<>(ChoiceSpecificationsActivity.this, GoodsSpecListBean.class,
                new IUpdateUI<GoodsSpecListBean>() {
                    @Override
                    public void updata(GoodsSpecListBean allData) {
                        if (!allData.isSuccess()) {
                            Log.e("goodsSpecList: false", allData.getMsg());
                            return;
                        }
                        mList = allData.getData().get(0);
                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        Log.e("goodsSpecList: Fail", s + "");
                    }
                });
        asy.post("https://shop-api.example/api/goodsspec/list", Z_RequestParams.goodsSpecList(UserInfoUtils.getId(this)), false);
    }

    @OnClick({R.id.add_spec, R.id.m_title_return, R.id.tv_add_classify, R.id.edit_spec})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_spec:
                showSpecificationDialog();
                break;
            case R.id.edit_spec:
                // Toggles edit mode: the tag, the label and the adapter's image display all flip
                // together, so one tap enters edit mode and the next leaves it.
                if ((boolean) editSpec.getTag()) {
                    mbj.setText("编辑规格");
                    editSpec.setTag(false);
                    mAdapter.setShowImage(false);
                } else {
                    mbj.setText("完成编辑");
                    editSpec.setTag(true);
                    mAdapter.setShowImage(true);
                }
                break;

            case R.id.m_title_return:
                finish();
                break;
            case R.id.tv_add_classify:
                // Copies the adapter list so the filtering below leaves the on-screen list
                // untouched, then drops specs that have no values.
                if (mAdapter.getAdapterList().size() != 0) {
                    List<GoodsSpecListBean.DataBean> returnList = new ArrayList<>();
                    returnList.addAll(mAdapter.getAdapterList());
                    try {
                        for (int i = 0; i < returnList.size(); i++) {
                            if (returnList.get(i).getValue().size() == 0) {
                                returnList.remove(i);
                                // Steps back after a removal so the element that slid into slot i
                                // is checked too; for example, two empty specs at 0 and 1 are both
                                // removed.
                                i--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e("SSSSS", new Gson().toJson(returnList));
                    Intent intent = new Intent(ChoiceSpecificationsActivity.this, AddParamsActivity.class);
                    intent.putExtra("GoodList", (Serializable) returnList);
                    startActivityForResult(intent, INTENT_REQUEST_CODE);
                } else {
                    Toast.makeText(ChoiceSpecificationsActivity.this, "请点选规格", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Only reacts to the AddParamsActivity request, and only when it returned an intent; if that
     * screen finishes without a result intent, this one stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_REQUEST_CODE) {
            if (data != null) {
                Intent intent = new Intent();
                // The adapter's full list is returned, not the filtered copy sent to
                // AddParamsActivity, alongside that screen's GoodList_good extra.
                intent.putExtra("GoodList", (Serializable) mAdapter.getAdapterList());
                intent.putExtra("GoodList_good", data.getSerializableExtra("GoodList_good"));
                setResult(INTENT_REQUEST_CODE, intent);
                finish();
            }
        }
    }


    /**
     * The dialog is built once: the first call shows it, gives it the catalogue and installs
     * callbacks, and later calls reuse the instance and pass in the current mMap instead.
     */
    private void showSpecificationDialog() {
        if (pankouWindow == null) {
            pankouWindow = new PankouWindow();
            pankouWindow.show(getFragmentManager(), AddShopListActivity.class.getName());
            pankouWindow.setData(mList);
            pankouWindow.setCallBack(new PankouWindow.CallBack() {
                @Override
                public void callBack(List<GoodsSpecListBean.DataBean> bean) {
                    // Gives each chosen spec a parallel list of unchecked choice flags, one per
                    // value, before the adapter shows it; a spec with three values gets three
                    // false flags.
                    for (int i = 0; i < bean.size(); i++) {
                        List<GoodsSpecListBean.DataBean.DataBeanBoolan> list = new ArrayList<GoodsSpecListBean.DataBean.DataBeanBoolan>();
                        for (int j = 0; j < bean.get(i).getValue().size(); j++) {
                            GoodsSpecListBean.DataBean.DataBeanBoolan dataBeanBoolan = new GoodsSpecListBean.DataBean.DataBeanBoolan();
                            dataBeanBoolan.setChoice(false);
                            list.add(dataBeanBoolan);
                        }
                        bean.get(i).setDatavalue(list);
                    }
                    mAdapter.updateData(bean);
                }

                @Override
                public void callMap(Map<Integer, String> map) {
                    mMap = map;
                }
            });
        } else {
            pankouWindow.show(getFragmentManager(), AddShopListActivity.class.getName());
            pankouWindow.setMap(mMap);

        }
    }
}
