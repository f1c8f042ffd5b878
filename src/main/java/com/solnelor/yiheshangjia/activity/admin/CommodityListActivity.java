/*
 * Shows a shop's goods in a swipeable list, with a search box and a right-side drawer that filters
 * by start date, end date and category. The shop id comes from stored user info. The launch
 * intent's type extra chooses recycle-bin mode (type 1: deleted goods, a restore action and no add
 * button) or normal mode. The filter state lives in fields (keyword, startTime, endTime, cate_id,
 * del_status, page, size) that goodsList reads when it builds each request, so every handler sets
 * those fields before calling it. Category names and ids are fetched into two parallel lists; the
 * drawer's ListView shows the names, and the confirm button looks up the id.
 */
package com.solnelor.yiheshangjia.activity.admin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.CommodityListAdapter;
import com.solnelor.yiheshangjia.bean.BaseBean;
import com.solnelor.yiheshangjia.bean.GoodList;
import com.solnelor.yiheshangjia.bean.GoodsCategoryListBean;
import com.solnelor.yiheshangjia.utils.ScreenUtils;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.AhTost;
import com.solnelor.yiheshangjia.view.SlideRecyclerView;
import com.solnelor.yiheshangjia.view.SpaceItemDecoration;
import com.example.pickerview.builder.TimePickerBuilder;
import com.example.pickerview.listener.CustomListener;
import com.example.pickerview.listener.OnTimeSelectChangeListener;
import com.example.pickerview.view.TimePickerView;
import com.example.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 商品列表，可按时间和分类筛选
 */
@AhView(R.layout.activity_commodity_classify)
public class CommodityListActivity extends BaseActivity {
    /**
     * Created in initView with mList. deleteItem and restoreItem read goods ids from mList by
     * position and remove rows from it, so mList is expected to hold the rows the adapter shows.
     */
    private CommodityListAdapter mAdapter;
    private List<GoodList.DataBean> mList;
    private String shop_id = "";
    private String keyword = "";
    /**
     * Paging values are sent as text in both the goods and the category requests. A keyword search
     * sets page back to 1.
     */
    private String page = "1";
    private String size = "10";

    @InjectView(R.id.recyclerView)
    SlideRecyclerView mRecyclerView;

    @InjectView(R.id.et_search_input)
    EditText mSearchEdit;

    @InjectView(R.id.tv_add_classify)
    TextView tv_add_classify;

    @InjectView(R.id.m_title_fabu)
    TextView m_title_fabu;

    @InjectView(R.id.tv_title_name)
    TextView tv_title_name;
    /**
     * Set to false in recycle-bin mode. It is passed to the adapter's constructor, so onCreate
     * must set it before initView runs.
     */
    private boolean isItemClick = true;

    /**
     * Sent with every goods-list request. It is 1 in normal mode, and onCreate changes it to 2 in
     * recycle-bin mode.
     */
    private String del_status = "1";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = UserInfoUtils.getId(this);
        // getIntExtra returns -1 when the extra is missing. That value matches neither branch
        // below, so the normal-mode defaults and the layout's own title stay in place.
        int type = getIntent().getIntExtra("type",-1);

        // The filter button is shown in every mode. Its click opens the drawer.
        m_title_fabu.setVisibility(View.VISIBLE);
        if(type == 1){
            tv_add_classify.setVisibility(View.GONE);
            tv_title_name.setText("商品回收站");
            isItemClick = false;
            del_status = "2";
        }else if(type == 3){
            tv_title_name.setText("商品列表");
        }

        // The order matters. initView creates mAdapter, and initEvent attaches the delete and
        // restore callbacks to it. goodsList needs shop_id and del_status, which are set above.
        // The time picker and the category list are set up after the first goods request is sent.
        initView(type);
        initEvent();
        goodsList("");
        initTimePicker();
        showDataList();
    }

    private void initEvent() {
        // Only the keyboard's search action runs a search. Typing alone never sends a request.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    // A new search starts from the first page. The text is also saved in keyword
                    // so that drawer confirms keep using it.
                    page = "1";
                    keyword = mSearchEdit.getText().toString();
                    goodsList(keyword);
                    return true;
                }
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The lengths before and after each edit let afterTextChanged tell deleting from
                // typing. For example, deleting the last character changes the length from 1 to 0;
                // the text is now empty, so the unfiltered list is reloaded. Typing into an empty
                // box goes from 0 to 1 and does nothing.
                lengthBefore = s.toString().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthAfter = s.toString().length();
                name = s.toString();
                // Both a shrinking edit and an empty result are required. Shortening "abc" to "ab"
                // does not reload; only clearing the box completely does.
                if (lengthBefore > lengthAfter) {
                    if (TextUtils.isEmpty(name)) {
                        isSearch = false;
                        keyword = "";
                        goodsList(name);
                    }
                }
            }
        });

        // Swiping a row offers delete in normal mode and restore in recycle-bin mode. Either way
        // the adapter passes back the row position, and the matching request below uses it.
        mAdapter.setDeleteItemClick(new CommodityListAdapter.DeleteItemClick() {
            @Override
            public void deleteitemClick(int position) {
                deleteItem(position);
            }

            @Override
            public void restoreData(int position) {
                restoreItem(position);
            }
        });
    }

    /**
     * Sends the row's goods id to the recovery endpoint. On success it closes the open swipe menu
     * and removes that row from mList, because a restored item no longer belongs in the recycle
     * bin.
     */
    private void restoreItem(final int position) {
        AsyHttpClicenUtils<BaseBean> asy = new AsyHttpClicenUtils<>(this, BaseBean.class, new IUpdateUI<BaseBean>() {

            @Override
            public void updata(BaseBean allData) {
                // When the server reports failure, the row stays, and the server's message is
                // shown as a toast.
                if(allData.isSuccess()){
                    mRecyclerView.closeMenu();
                    AhTost.toast(CommodityListActivity.this,"恢复成功");
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }else{
                    AhTost.toast(CommodityListActivity.this,allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                // A network or parse failure is only logged, and the user sees nothing.
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        // The id is turned into a string by adding it to an empty string. Restore uses the same
        // parameter builder as delete, so both send the shop id and the goods id.
        asy.post("https://shop-api.example/api/goods/goods_recovery",
                Z_RequestParams.goodsDelete(shop_id,""+mList.get(position).getId()), true);
    }

    /**
     * Follows the same flow as restoreItem but calls the delete endpoint. On success the row
     * leaves this list.
     */
    private void deleteItem(final int position) {
        AsyHttpClicenUtils<BaseBean> asy = new AsyHttpClicenUtils<>(this, BaseBean.class, new IUpdateUI<BaseBean>() {

            @Override
            public void updata(BaseBean allData) {
                if(allData.isSuccess()){
                    mRecyclerView.closeMenu();
                    AhTost.toast(CommodityListActivity.this,"删除成功");
                    // Removing by position and then calling notifyDataSetChanged redraws the whole
                    // list.
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }else{
                    AhTost.toast(CommodityListActivity.this,allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        asy.post("https://shop-api.example/api/goods/goods_del",
                Z_RequestParams.goodsDelete(shop_id,""+mList.get(position).getId()), true);
    }

    private void initView(int type) {
        // A transparent scrim leaves the list behind the open filter drawer undimmed.
        drawer_layout.setScrimColor(context.getResources().getColor(R.color.transparence));
        tv_top_title.setText("时间区间");
        tv_bottom_title.setText("商品分类");
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A spacing of 20 is added between list rows.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // The adapter's last argument is true only for type 1, which puts the adapter in
        // recycle-bin mode. isItemClick was already set to false for that type in onCreate.
        if(type == 1) {
            mAdapter = new CommodityListAdapter(this, mList,isItemClick,true);
        }else{
            mAdapter = new CommodityListAdapter(this, mList,isItemClick,false);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @InjectView(R.id.tv_start_time)
    TextView tv_start_time;
    @InjectView(R.id.tv_end_time)
    TextView tv_end_time;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;

    @InjectView(R.id.tv_confirm)
    TextView tv_confirm;
    @InjectView(R.id.tv_reset)
    TextView tv_reset;

    @InjectView(R.id.tv_top_title)
    TextView tv_top_title;

    @InjectView(R.id.tv_bottom_title)
    TextView tv_bottom_title;
    @InjectView(R.id.rl_order_status)
    RelativeLayout rl_order_status;

    @InjectView(R.id.rl_yes)
    RelativeLayout rl_yes;

    @InjectView(R.id.rl_x)
    RelativeLayout rl_x;
    @InjectView(R.id.ll_time_select)
    LinearLayout ll_time_select;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @InjectView(R.id.time_fragment)
    FrameLayout time_fragment;
    @InjectView(R.id.list_item)
    ListView list_item;
    /**
     * The picker wheel sets these, or the rl_yes click fills in today's date, or the confirm click
     * copies them from the labels. An empty string means no date filter. Both are null until first
     * set.
     */
    private String startTime, endTime;

    /**
     * Chooses which field the shared picker writes to. tv_start_time sets it to 1 and tv_end_time
     * sets it to 2.
     */
    private int timeState = 1;//1：选择开始时间 2：选择结束时间


    //选择时间
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The selectable range runs from a fixed earliest date to December 31 of the current year.
        // The picker starts on the current date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, Calendar.JANUARY, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectChangeListener() {
            // The picker shows only year, month and day, with no labels. It is drawn inside
            // time_fragment, not as a dialog.
            @Override
            public void onTimeSelectChanged(Date date) {
                // This runs every time the wheels move, not only on confirm. The field chosen by
                // timeState always holds the date currently on the wheels.
                if (timeState == 1) {
                    startTime = ScreenUtils.getTime(date);
                } else {
                    endTime = ScreenUtils.getTime(date);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerType(WheelView.DividerType.WRAP)
                .setDividerColor(context.getResources().getColor(R.color.transparence))
                .setContentTextSize(13)
                .setDate(selectedDate)
                .setTypeface(Typeface.DEFAULT_BOLD)//字体
                .setBgColor(context.getResources().getColor(R.color.color_timebg))//选择器背景颜色
                .setBackgroundId(context.getResources().getColor(R.color.color_timebg))//遮罩颜色
                .setRangDate(startDate, endDate)
                .setDecorView(time_fragment)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.GRAY)
                .setOutSideCancelable(false)
                .build();
        // Neither the back key nor an outside tap closes the picker. It is shown once here, and
        // onClick afterwards only shows or hides ll_time_select instead of building a new picker.
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    private boolean isSearch;

    @OnClick({R.id.iv_title_return, R.id.tv_reset, R.id.iv_search_delete, R.id.m_title_fabu,
            R.id.tv_start_time, R.id.tv_end_time, R.id.rl_x, R.id.tv_add_classify, R.id.rl_order_status,
            R.id.rl_yes, R.id.tv_confirm})
    public void onClick(View view) {
        // All eleven clickable views set up by the view binder come to this one switch.
        switch (view.getId()) {

            case R.id.tv_start_time:
                ll_time_select.setVisibility(View.VISIBLE);

                // The picker itself stays as it is. Only the field that its changes write to is
                // switched to the start time.
                timeState = 1;

                break;
            case R.id.tv_end_time:
                ll_time_select.setVisibility(View.VISIBLE);

                timeState = 2;
                break;
            case R.id.rl_x:
                // Closes the date area without changing startTime, endTime or the labels.
                ll_time_select.setVisibility(View.GONE);

                break;
            case R.id.tv_add_classify:
                startAddShopListActivity();
                break;
            case R.id.rl_order_status:
                // Shows the category list. Picking an item sets tv_order_status and hides the list
                // again.
                list_item.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_yes:
                ll_time_select.setVisibility(View.GONE);

                // If the wheels never moved, the field is still empty (or null), so today's date
                // is used. The result is then copied into the matching label.
                if (timeState == 1) {
                    if (TextUtils.isEmpty(startTime)) {
                        startTime = ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_start_time.setText(startTime);
                } else {
                    if (TextUtils.isEmpty(endTime)) {
                        endTime = ScreenUtils.getTime(ScreenUtils.getThisDay());
                    }
                    tv_end_time.setText(endTime);
                }
                break;
            case R.id.tv_confirm:

                // If all three labels still show their placeholders, nothing was chosen. The
                // drawer then just closes, no request is sent, and the previous filter fields stay
                // as they were.
                if(TextUtils.equals(tv_start_time.getText().toString(),"开始时间")
                        && TextUtils.equals(tv_end_time.getText().toString(),"结束时间")
                        && TextUtils.equals(tv_order_status.getText().toString(),"未选择")){
                    ll_time_select.setVisibility(View.GONE);
                    list_item.setVisibility(View.GONE);
                    drawer_layout.closeDrawers();
                    return;
                }
                // The dates apply only when both have been chosen. For example, a start date with
                // the end label still at its placeholder sets both fields to "", so no date filter
                // is sent.
                if(!TextUtils.equals(tv_start_time.getText().toString(),"开始时间")
                        && !TextUtils.equals(tv_end_time.getText().toString(),"结束时间")){
                    startTime = tv_start_time.getText().toString();
                    endTime = tv_end_time.getText().toString();
                }else{
                    startTime = "";
                    endTime = "" ;
                }
                // The category id is found by matching the label text against mListName and taking
                // the id at the same index. With duplicate names the last match wins. If no name
                // matches, cate_id keeps its earlier value.
                if(TextUtils.equals(tv_order_status.getText().toString(),"未选择")){
                    name = "";
                    cate_id = "";
                }else{
                    name = "";
                    for (int i = 0; i < mListId.size(); i++) {
                        if (TextUtils.equals(tv_order_status.getText().toString(), mListName.get(i))) {
                            cate_id = mListId.get(i);
                        }
                    }
                }
                // The request uses the saved search keyword, so the search and the drawer filters
                // combine. The labels are then reset to their placeholders, while the chosen
                // values stay in the fields for later requests.
                goodsList(keyword);
                drawer_layout.closeDrawers();
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);


                break;
            case R.id.tv_reset:
                // Clears the dates and the category, then reloads with an empty keyword. The
                // keyword field and the search box keep their text.
                startTime = "";
                endTime = "";
                name = "";
                cate_id = "";
                goodsList(name);
                drawer_layout.closeDrawers();
                tv_start_time.setText("开始时间");
                tv_end_time.setText("结束时间");
                tv_order_status.setText("未选择");
                ll_time_select.setVisibility(View.GONE);
                list_item.setVisibility(View.GONE);

                break;
            case R.id.iv_title_return:
                finish();
                break;
            case R.id.iv_search_delete:
                // Clearing the box fires afterTextChanged. If it held text, that handler sees a
                // shrink to empty and reloads the unfiltered list.
                mSearchEdit.setText("");
                break;
            case R.id.m_title_fabu://筛选
                // The filter drawer opens from the END side, and the check stops it being opened
                // again while already open.
                if (!drawer_layout.isDrawerOpen(Gravity.END)) {
                    drawer_layout.openDrawer(Gravity.END);
                }
                break;
            default:
                break;
        }
    }

    private void startAddShopListActivity() {
        startActivity(new Intent(this, AddShopListActivity.class));
    }

    /**
     * The keyword parameter hides the field of the same name. Every other filter value is read
     * from fields at the moment the request is built.
     */
    private void goodsList(String keyword) {
        AsyHttpClicenUtils<GoodList> asy = new AsyHttpClicenUtils<>(this, GoodList.class, new IUpdateUI<GoodList>() {

            @Override
            public void updata(GoodList allData) {
                if (!allData.isSuccess()) {
                    Log.e("goodsList: false", allData.getMsg());
                    return;
                }
                // The response's data list holds the goods rows in its first element, which is
                // passed to the adapter whole. A failure is only logged, and the current rows stay
                // on screen.
                mAdapter.updateData(allData.getData().get(0));
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        asy.post("https://shop-api.example/api/goods/goods_list",
                Z_RequestParams.goodsList(shop_id, keyword, del_status, page , size,cate_id, startTime, endTime), true);
    }

    private CommonAdapter<String> mRecAdapter;
    /**
     * Parallel to mListId: the name at index i belongs to the id at index i. The confirm click
     * depends on this to turn a name into an id.
     */
    private List<String> mListName;
    private List<String> mListId;

    private void showDataList() {
        mListName = new ArrayList<>();
        mListId = new ArrayList<>();
        AsyHttpClicenUtils<GoodsCategoryListBean> asy = new AsyHttpClicenUtils<>(this, GoodsCategoryListBean.class, new IUpdateUI<GoodsCategoryListBean>() {

            @Override
            public void updata(GoodsCategoryListBean allData) {
                if (!allData.isSuccess()) {
                    Log.e("goodsList: false", allData.getMsg());
                    return;
                }
                // Names and ids are appended together so that their indexes stay aligned. The ids
                // are turned into strings to match cate_id.
                for (int i = 0; i < allData.getData().get(0).size(); i++) {
                    mListName.add(allData.getData().get(0).get(i).getCategory());
                    mListId.add(allData.getData().get(0).get(i).getId() + "");
                }

                // The ListView adapter is created only on the first successful response. After the
                // adapter is set, the list's height is recalculated by the screen utility.
                if (mRecAdapter == null) {
                    mRecAdapter = new CommonAdapter<String>(context, mListName, R.layout.screen_pop_item) {
                        @Override
                        public void convert(ViewHolder helper, final String item, int position) {
                            helper.setText(R.id.tv_name, item);
                        }
                    };
                    list_item.setAdapter(mRecAdapter);
                    ScreenUtils.setListViewHeightBasedOnChildren(list_item);
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                Log.e("goodsCategoryList: ", "" + s);
            }
        });
        // Categories are requested with an empty second parameter and the same page and size
        // values as the goods list.
        asy.post("https://shop-api.example/api/goodscategory/list",
                Z_RequestParams.goodsCategoryList(shop_id, "", page, size), true);


        // Picking a category only changes the label. cate_id is set from it later, when the
        // confirm click runs.
        list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_order_status.setText(mListName.get(position));
                list_item.setVisibility(View.GONE);
            }
        });
    }

    /**
     * cate_id stays null until a confirm or a reset sets it. name holds the search text and is
     * cleared by the drawer actions.
     */
    private String cate_id;
    private String name;
    private int lengthBefore;
    private int lengthAfter;

    @Override
    protected void onResume() {
        super.onResume();
        // When the static flag is set, each return to this screen reloads the list with an empty
        // keyword.
        if(isRefreshData){
            goodsList("");
        }
    }

    /**
     * Static, so every instance shares it. This class only reads it and clears it in onDestroy.
     */
    public static boolean isRefreshData = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRefreshData = false;
    }
}
