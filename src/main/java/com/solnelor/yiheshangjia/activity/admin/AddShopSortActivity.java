/*
 * Screen for adding or editing a goods category. initView fills the name and sort fields from
 * intent extras and reads the shop id. A confirm click checks both fields and calls goodsAdd.
 * goodsAdd posts to the edit endpoint when a cate_id extra was passed, and to the add endpoint
 * otherwise. A successful reply sets the static CommodityClassifyActivity.isRefreshData flag,
 * clears the inputs and finishes the screen; any other result only shows a toast.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.GoodsAddBeans;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;

//添加商品 分类
@AhView(R.layout.activity_add_shop_sort)
public class AddShopSortActivity extends BaseActivity {


    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_sure)
    TextView mSure;
    @InjectView(R.id.et_classify)
    EditText mClassify;
    @InjectView(R.id.et_sort)
    EditText msort;

    /**
     * Shop id read from UserInfoUtils in initView; it is sent with both the add and the edit
     * request.
     */
    private String shop_id;
    /**
     * Category id from the intent; when it is non-empty, goodsAdd edits that category instead of
     * creating a new one.
     */
    private String cate_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initEvent() {

    }

    private void initView() {
        Intent intent = getIntent();
        String sort =  intent.getStringExtra("sort");
        // The "id" extra is shown in the category name field, so callers pass the name under this
        // key.
        String category = intent.getStringExtra("id");
        cate_id = intent.getStringExtra("cate_id");

        mClassify.setText(category);
        msort.setText(sort);
        mTitle.setText("添加商品");
        mSure.setText("确认");
        shop_id = UserInfoUtils.getId(this);

    }

    @OnClick({R.id.m_title_return, R.id.m_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_sure:
                // The checks run in order, so only the first empty field is reported; goodsAdd is
                // reached only when both fields hold text.
                if (TextUtils.isEmpty(mClassify.getText().toString())){
                    toast("请输入商品分类");
                }else if (TextUtils.isEmpty(msort.getText().toString())){
                    toast("请输入分类排序");
                }
                else
                goodsAdd();
                break;
            default:
                break;
        }
    }


    //商品分类添加
    private void goodsAdd() {
        AsyHttpClicenUtils<GoodsAddBeans> asy = new AsyHttpClicenUtils<GoodsAddBeans>(this, GoodsAddBeans.class, new IUpdateUI<GoodsAddBeans>() {
            @Override
            public void updata(GoodsAddBeans allData) {
                // On success the list screen's static refresh flag is set before finishing, and
                // the server message is shown in both branches.
                if (allData.isSuccess()) {
                    CommodityClassifyActivity.isRefreshData = true;
                    toast(allData.getMsg());
                    mClassify.setText(""); //添加成功清空数据
                    msort.setText("");
                    finish();
                } else {
                    toast(allData.getMsg());
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                Toast.makeText(AddShopSortActivity.this, exceptionType + "", Toast.LENGTH_SHORT).show();
            }
        });

        // A non-empty cate_id picks the edit request, which also carries cate_id; the return keeps
        // the add request from being sent as well. For example, cate_id "5" edits and a null or ""
        // cate_id adds. The sort text is parsed to an int, so "3" is sent as 3.
        if (!TextUtils.isEmpty(cate_id)) {
            asy.post("https://shop-api.example/api/goodscategory/edit",
                    Z_RequestParams.goodsCategoryEdit(shop_id, cate_id, mClassify.getText().toString(), Integer.parseInt(msort.getText().toString())), false);
            return;
        }
        asy.post("https://shop-api.example/api/goodscategory/add",
                Z_RequestParams.goodsCategoryAdd(shop_id, mClassify.getText().toString(), Integer.parseInt(msort.getText().toString())), false);
    }


}
