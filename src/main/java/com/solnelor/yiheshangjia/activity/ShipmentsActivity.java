/*
 * Drives the shipping screen for one order, whose id and code arrive as intent extras. On creation
 * it marks which fixed one-hour pickup slots are still open today and fetches the order's sender,
 * receiver and courier details. Those details decide whether the pickup-time row or the
 * tracking-number row is shown. The merchant can book a courier pickup, enter a tracking number,
 * or submit a contact for self delivery. A successful tracking-number or self-delivery submit then
 * posts a status change and closes the screen, while a successful booking only swaps the visible
 * rows.
 */
package com.solnelor.yiheshangjia.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.ChangeOrderBean;
import com.solnelor.yiheshangjia.bean.ShipmentSendThird;
import com.solnelor.yiheshangjia.bean.ShipmentsBean;
import com.solnelor.yiheshangjia.utils.ViewHolder;
import com.solnelor.yiheshangjia.utils.adapter.CommonAdapter;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.HelperUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The layout comes from the class annotation, and the view fields below are injected from it, so
 * they can be used as soon as the base onCreate returns.
 */
@AhView(R.layout.activity_shipments)
public class ShipmentsActivity extends BaseActivity {

    private String mId, orderCode;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_self)
    Button mSelf;
    @InjectView(R.id.m_other)
    Button mOther;
    @InjectView(R.id.view)
    LinearLayout view;
    @InjectView(R.id.m_self_mobile)
    EditText mSelfMobile;
    @InjectView(R.id.m_self_linkman)
    EditText mSelfLinkman;
    @InjectView(R.id.m_self_ll)
    LinearLayout mSelfLl;
    @InjectView(R.id.m_submit)
    Button mSubmit;
    @InjectView(R.id.m_submit1)
    Button mSubmit1;
    @InjectView(R.id.m_kuaidi_num)
    EditText mKuaidiNum;
    @InjectView(R.id.m_spinner)
    TextView mSpinner;
    @InjectView(R.id.m_other_ll)
    LinearLayout mOtherLl;
    @InjectView(R.id.m_other_kuaidi)
    TextView mOtherKuaidi;
    /**
     * Tab markers for the two delivery modes; the tab handlers set select to one of them,
     * alongside the matching type code.
     */
    private final String SELF = "self";
    private final String OTHER = "ohter";
    private String select = SELF;
    /**
     * Delivery type code kept alongside select: "1" for the self tab, "2" for the other tab; the
     * m_submit branch only submits while it is "1".
     */
    private String type = "1";
    @InjectView(R.id.tv_sender_phone)
    TextView tv_sender_phone;
    @InjectView(R.id.tv_sender_name)
    TextView tv_sender_name;
    @InjectView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @InjectView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @InjectView(R.id.tv_addressee_address)
    TextView tv_addressee_address;
    @InjectView(R.id.tv_sender_address)
    TextView tv_sender_address;
    /**
     * The time dialog, its list and its day tabs are rebuilt on each open of the time picker, so
     * these fields always refer to the latest dialog.
     */
    private Dialog selectDialog;
    private ListView listView;
    private TextView tv_today, tv_tomorrow;
    private int timeStatus = 0;//0为今天，1为明天

    private CommonAdapter<String> mTime_adapter;
    @InjectView(R.id.ll_kuaidi_time)
    LinearLayout ll_kuaidi_time;
    @InjectView(R.id.spinner_come_time)
    TextView spinner_come_time;
    @InjectView(R.id.ll_kuaidi_no)
    LinearLayout ll_kuaidi_no;


    /**
     * Order matters: initView fills the slot lists before getDataList starts the network request,
     * and mId must be read from the intent before that request uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getDataList();
    }

    private void initView() {
        mTitle.setText("发货处理");
        // The order code is only read when an id extra is present; otherwise both fields stay null
        // and later requests send a null id.
        if (null != getIntent().getStringExtra("id")) {
            mId = getIntent().getStringExtra("id");
            orderCode = getIntent().getStringExtra("orderCode");
            Log.e("123", mId + "---" + orderCode);
        }
        // Converts the current clock time to minutes since midnight so it can be compared with
        // each slot's start.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);// 获取时间
        int minute = cal.get(Calendar.MINUTE);
        int nowMinutes = hour * 60 + minute;
        // Builds timeList and isTimeList in step, one entry per slot, so index i in both always
        // refers to the same slot.
        for (int i = 0; i < times.length; i++) {
            timeList.add(times[i]);
            isTimeList.add(0);
            // Only the start of the range is used, and of "8:00:00" only the hour and minute
            // parts, so start = 8*60+0 = 480.
            String[] range = times[i].split("-");
            String[] start_times = range[0].split(":");//开始时间

            int start = Integer.parseInt(start_times[0]) * 60 + Integer.parseInt(start_times[1]);
            // 1080 minutes is 18:00, the end of the last slot; from then on every flag keeps its
            // default 0 and all of today's slots are disabled.
            if (nowMinutes < 1080) {
                // A slot is open today only if it has not started yet, e.g. at 10:30 (630) the
                // 11:00 slot (660) gets 1 and the 10:00 slot (600) gets 0.
                if (nowMinutes < start) {
                    isTimeList.set(i, 1);
                    System.out.println("在外围内");
                } else {
                    System.out.println("在外围外");
                    isTimeList.set(i, 0);
                }
            }

        }
    }

    /**
     * Courier code sent with a pickup booking; set from the server default in getDataList and
     * overwritten when a courier is picked in the popup.
     */
    String mKuaidinums;

    /**
     * One handler for all tappable controls; the m_sure and time-picker branches depend on
     * startTime and positions kept in fields.
     */
    @OnClick({R.id.m_self, R.id.m_other, R.id.m_submit, R.id.m_title_return, R.id.m_sure, R.id.m_spinner, R.id.spinner_come_time, R.id.m_submit1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_spinner:
                showPopupWindow(mSpinner);
                break;
            // Selecting the self tab shows mOtherLl and hides mSelfLl, and sets type to "1".
            case R.id.m_self:
                mSelf.setTextColor(getResources().getColor(R.color.white));
                mOther.setTextColor(getResources().getColor(R.color.tab_color_false));
                mSelf.setBackgroundResource(R.drawable.shipments_bg_right);
                mOther.setBackgroundResource(R.drawable.shipments_bg_left);
                mOtherLl.setVisibility(View.VISIBLE);
                mSelfLl.setVisibility(View.GONE);
                select = SELF;
                type = "1";
                break;
            case R.id.m_other:
                mOther.setTextColor(getResources().getColor(R.color.white));
                mSelf.setTextColor(getResources().getColor(R.color.tab_color_false));
                mOther.setBackgroundResource(R.drawable.shipments_bg_right);
                mSelf.setBackgroundResource(R.drawable.shipments_bg_left);
                mSelfLl.setVisibility(View.VISIBLE);
                mOtherLl.setVisibility(View.GONE);
                select = OTHER;
                type = "2";
                break;
            // A booking needs a chosen slot first; startTime stays null until a row in the time
            // dialog is tapped.
            case R.id.m_sure:
                if (startTime == null) {
                    toast("请选择上门取件时间");
                    return;
                }
                commitOrderStatus();//确定提交状态
                break;
            case R.id.m_title_return:
                finish();
                break;
            case R.id.spinner_come_time://弹出时间对话框
                // Resetting positions makes the adapter grey out today's past slots on every fresh
                // open until the tomorrow tab is tapped.
                positions = -1;//将记录当前点击时间设置为-1
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
                tv_today = (TextView) dialogView.findViewById(R.id.tv_today);
                tv_tomorrow = (TextView) dialogView.findViewById(R.id.tv_tomorrow);
                listView = (ListView) dialogView.findViewById(R.id.list_select_time);
                selectDialog = new Dialog(context, R.style.UIAlertViewStyle);
                selectDialog.setContentView(dialogView);
                selectDialog.setCancelable(false);
                selectDialog.setCanceledOnTouchOutside(false);
                // The adapter must be attached before the dialog is shown; showDataTimeList reads
                // the listView field assigned just above.
                showDataTimeList();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Window dialogWindow = selectDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = display.getWidth(); //设置宽度
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setAttributes(lp);
                // Converts 180 dp to pixels with rounding, e.g. density 2.0 gives 360.5, truncated
                // to 360.
                int height = (int) (180 * getResources().getDisplayMetrics().density + 0.5f);
                dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, height);
                selectDialog.show();
                if (positions != -1) {
                    if (positions == 0) {
                        tv_today.setBackgroundResource(R.drawable.textview_bottom);
                        tv_tomorrow.setBackgroundResource(R.drawable.textview_bottom_no);
                    } else if (positions == 1) {
                        tv_today.setBackgroundResource(R.drawable.textview_bottom_no);
                        tv_tomorrow.setBackgroundResource(R.drawable.textview_bottom);
                    }
                }
                // Tapping a day tab records the day for the label and startTime prefix and sets
                // positions, which convert checks; notifyDataSetChanged rebinds rows so they can
                // re-enable or grey out.
                tv_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positions = 0;
                        Log.e("tv_today: ", "今天");
                        timeStatus = 0;
                        tv_today.setBackgroundResource(R.drawable.textview_bottom);
                        tv_tomorrow.setBackgroundResource(R.drawable.textview_bottom_no);
                        mTime_adapter.notifyDataSetChanged();

                    }
                });
                tv_tomorrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("tv_tomorrow: ", "明天");
                        positions = 1;
                        timeStatus = 1;
                        tv_today.setBackgroundResource(R.drawable.textview_bottom_no);
                        tv_tomorrow.setBackgroundResource(R.drawable.textview_bottom);
                        mTime_adapter.notifyDataSetChanged();

                    }
                });
                // Set after the earlier false call, so the dialog closes on an outside touch while
                // setCancelable(false) still blocks the back key.
                selectDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.m_submit:
                String mobile = mSelfMobile.getText().toString().trim();
                String linkman = mSelfLinkman.getText().toString().trim();
                // Self-delivery submit only runs in type "1"; the method returns early when the
                // mobile check fails, and an empty contact name shows a toast.
                if (type.equals("1")) {
                    if (!HelperUtil.isMobileRight(mobile)) {
                        return;
                    }
                    if (linkman.equals("")) {
                        toast("请填写联系人");
                        return;
                    }
                    submit("1", mobile, linkman);
                    Log.e("1234", "自己配送");
                }
                break;
            case R.id.m_submit1:
                // The tracking number is trimmed, so whitespace alone counts as empty and nothing
                // is sent.
                String number = mKuaidiNum.getText().toString().trim();
                if (number.equals("")) {
                    toast("请填写编号");
                } else {
                    submit1("2", number);
                }
                Log.e("1234", "第三方");

                break;
        }
    }

    private String kuaidi_com;
    private String kuaidi_name;
    private ArrayAdapter mTypt_adapter;

    /**
     * Books a courier pickup with the current courier code and the "day-slot" startTime; on
     * success the screen switches to the tracking-number row without changing order status.
     */
    private void commitOrderStatus() {
        AsyHttpClicenUtils<ShipmentsBean> asy = new AsyHttpClicenUtils<>(this, ShipmentsBean.class, new IUpdateUI<ShipmentsBean>() {
            @Override
            public void updata(ShipmentsBean allData) {
                if ("success".equalsIgnoreCase(allData.getStatus())) {
                    toast("预约成功");
                    ll_kuaidi_time.setVisibility(View.GONE);
                    ll_kuaidi_no.setVisibility(View.VISIBLE);
                    mSubmit1.setVisibility(View.VISIBLE);

                } else {
                    toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });
        asy.post("https://shop.example/api/shoporder/sendThirdAdd", Z_RequestParams.submit2(mId, mKuaidinums, startTime, ""), false);
    }

    /**
     * Sends the self-delivery contact; only a "success" status goes on to changeOrderState, any
     * other status shows the server message.
     */
    private void submit(String type, String mobile, String linkman) {
        AsyHttpClicenUtils<ShipmentsBean> asy = new AsyHttpClicenUtils<>(this, ShipmentsBean.class, new IUpdateUI<ShipmentsBean>() {
            @Override
            public void updata(ShipmentsBean allData) {
                if ("success".equalsIgnoreCase(allData.getStatus()))
                    changeOrderState();
                else
                    toast(allData.getMsg());
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });
        Log.e("123213", "id" + mId + "::::联系人" + linkman + "::::" + mobile);
        asy.post("https://shop.example/api/shoporder/kuaidi", Z_RequestParams.submit(mId, type, linkman, mobile), false);
        Log.e("123", "" + type);
    }

    //在线配送确认发货
    private void submit1(String type, String number) {
        AsyHttpClicenUtils<ShipmentsBean> asy = new AsyHttpClicenUtils<>(this, ShipmentsBean.class, new IUpdateUI<ShipmentsBean>() {
            @Override
            public void updata(ShipmentsBean allData) {
                if ("success".equalsIgnoreCase(allData.getStatus()))
                    changeOrderState();
                else
                    toast(allData.getMsg());
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });
        asy.post("https://shop.example/api/shoporder/sendThirdAdd", Z_RequestParams.submit3(mId, number), false);
    }

    /**
     * Final step of both submit paths: posts status "3" for the order and closes the screen on
     * success, so the merchant returns to the previous page.
     */
    private void changeOrderState() {
        AsyHttpClicenUtils<ChangeOrderBean> asy = new AsyHttpClicenUtils<>(this, ChangeOrderBean.class, new IUpdateUI<ChangeOrderBean>() {
            @Override
            public void updata(ChangeOrderBean allData) {
                if ("success".equalsIgnoreCase(allData.getStatus())) {
                    toast("操作成功");
                    finish();
                } else
                    toast(allData.getMsg());
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // Unlike the other failure handlers, this shows the exception's detail text rather
                // than its string form.
                toast(exceptionType.getDetail());
                Log.e("changeOrderState: ", exceptionType + "sendFail");
            }
        });
        asy.post("https://shop.example/api/shoporder/status", Z_RequestParams.changeOrder(mId, "3"), false);
    }

    String mServiceType;
    /**
     * Courier options from the server and their display names; mTypeList is filled in the same
     * order as mList so a popup index maps to the same courier in both.
     */
    private List<ShipmentSendThird.DataBean.KdListBean> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();

    //  获取第三方配送数据
    private void getDataList() {

        // All fields are read from the first element of the data list; the reply is expected to
        // carry at least one entry.
        AsyHttpClicenUtils<ShipmentSendThird> asy = new AsyHttpClicenUtils<>(this, ShipmentSendThird.class, new IUpdateUI<ShipmentSendThird>() {
            @Override
            public void updata(ShipmentSendThird allData) {
                if ("success".equalsIgnoreCase(allData.getStatus())) {
                    Log.e("updata: ", allData.toString());
                    tv_addressee_name.setText(allData.getData().get(0).getConsignee().getAccept_name());
                    tv_addressee_phone.setText((allData.getData().get(0).getConsignee().getPhone()));
                    tv_addressee_address.setText(allData.getData().get(0).getConsignee().getAccept_address());
                    tv_sender_name.setText(allData.getData().get(0).getConsignor().getTitle());
                    tv_sender_phone.setText(allData.getData().get(0).getConsignor().getPhone());
                    tv_sender_address.setText(allData.getData().get(0).getConsignor().getAddress());
                    // mTypeList is only appended to, never cleared, so each successful load adds
                    // its courier names after the previous ones.
                    mList = allData.getData().get(0).getKd_list();
                    if (mList != null && mList.size() != 0 && !mList.isEmpty()) {
                        for (int i = 0; i < mList.size(); i++) {
                            mTypeList.add(mList.get(i).getCom());
                        }
                    }
                    // Sets the default courier name and code before any popup choice, so a booking
                    // can be made without opening the popup.
                    mServiceType = allData.getData().get(0).getKuaidi_name();
                    mKuaidinums = allData.getData().get(0).getKuaidi_com();
                    mSpinner.setText(mServiceType);//第三方配送服务名称
                    // kuaidi_status picks the UI: 1 lets the courier be changed and a pickup time
                    // chosen; 2 locks the courier and asks for a tracking number; 3 locks it and
                    // shows the number row without a submit button.
                    if (allData.getData().get(0).getKuaidi_status() == 1) {
                        mSpinner.setEnabled(true);
                        ll_kuaidi_time.setVisibility(View.VISIBLE);
                        ll_kuaidi_no.setVisibility(View.GONE);
                        mSubmit1.setVisibility(View.GONE);
                    } else if (allData.getData().get(0).getKuaidi_status() == 2) {
                        mSpinner.setEnabled(false);
                        ll_kuaidi_time.setVisibility(View.GONE);
                        ll_kuaidi_no.setVisibility(View.VISIBLE);
                        mSubmit1.setVisibility(View.VISIBLE);
                    } else if (allData.getData().get(0).getKuaidi_status() == 3) {
                        mSpinner.setEnabled(false);
                        ll_kuaidi_time.setVisibility(View.GONE);
                        ll_kuaidi_no.setVisibility(View.VISIBLE);
                        mSubmit1.setVisibility(View.GONE);
                    }
                } else {
                    toast(allData.getMsg());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                toast("" + exceptionType);
            }
        });
        asy.post("https://shop.example/api/shoporder/sendThird", Z_RequestParams.deliveryDetails2(mId), false);
    }

    /**
     * 适配器选择快递服务
     */
    private CommonAdapter<String> mRecAdapter;

    /**
     * 选择服务类型弹窗
     *
     * @param view 设置点击哪个控件弹窗
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_test, null);
        // A new popup and adapter are built on every tap, so the list always reflects the current
        // mTypeList.
        ListView popupListView = (ListView) contentView.findViewById(R.id.list_item);

        // The last argument makes the popup focusable, so it takes key and touch focus while open.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                // Returning false lets every touch reach the popup's normal handling; the listener
                // only logs.
                return false;
            }
        });
        mRecAdapter = new CommonAdapter<String>(context, mTypeList, R.layout.screen_pop_item) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_name, item);
            }
        };
        popupListView.setAdapter(mRecAdapter);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index selects the name from mTypeList and the code from mList by the
                // same index, so both lists must stay aligned; the code comes from getNo here,
                // whereas the default came from getKuaidi_com.
                mServiceType = mTypeList.get(i);
                mKuaidinums = mList.get(i).getNo();
                mSpinner.setText(mServiceType);//第三方配送服务名称
                popupWindow.dismiss();

            }
        });
        popupWindow.showAsDropDown(view);
    }


    /**
     * Ten fixed one-hour pickup slots from 8:00 to 18:00; initView copies them into timeList and
     * derives isTimeList from them.
     */
    private String[] times = {"8:00:00-9:00:00", "9:00:00-10:00:00", "10:00:00-11:00:00", "11:00:00-12:00:00", "12:00:00-13:00:00",
            "13:00:00-14:00:00", "14:00:00-15:00:00", "15:00:00-16:00:00", "16:00:00-17:00:00", "17:00:00-18:00:00",};
    private List<String> timeList = new ArrayList<>();
    private String startTime;//开始时间
    /**
     * Parallel to timeList: 1 means the slot can still be chosen today, 0 means it has passed or
     * it is 18:00 or later.
     */
    private List<Integer> isTimeList = new ArrayList<>();
    private int positions = -1;//点击的当前位置

    /**
     * Binds timeList to the dialog list; each row's enabled state depends on positions and
     * isTimeList at bind time.
     */
    private void showDataTimeList() {
        mTime_adapter = new CommonAdapter<String>(context, timeList, R.layout.item_select_time) {
            @Override
            public void convert(ViewHolder helper, final String item, final int position) {
                helper.setText(R.id.tv_name, item);
                // When the tomorrow tab is active, every slot is enabled because none has passed
                // yet.
                if (positions == 1) {
                    helper.setEnable(R.id.tv_name, true);
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                } else {
                    // The loop only acts on the iteration where i equals the row's position, so it
                    // applies that row's own isTimeList flag.
                    for (int i = 0; i < timeList.size(); i++) {
                        if (i == position) {
                            if (isTimeList.get(i) == 0) {
                                helper.setEnable(R.id.tv_name, false);
                                // 0x7F000000 is black with about half alpha, which greys out a
                                // passed slot.
                                helper.setTextColor(R.id.tv_name, 0x7F000000);
                            } else if (isTimeList.get(i) == 1) {
                                helper.setEnable(R.id.tv_name, true);
                                helper.setTextColor(R.id.tv_name, Color.BLACK);
                            }
                        }
                    }
                }

                // Choosing a slot sets the visible label and startTime together and closes the
                // dialog.
                helper.setOnClick(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.e("onItemSelected: ", timeList.get(position));
                        String day;
                        if (timeStatus == 0) {
                            day = "今天";
                        } else {
                            day = "明天";
                        }
                        spinner_come_time.setText(day + "：" + timeList.get(position));
                        selectDialog.dismiss();
                        // startTime encodes the day as a prefix, e.g. tomorrow's 9:00 slot gives
                        // "2-9:00:00-10:00:00", and is sent when the booking is confirmed.
                        startTime = (timeStatus == 0 ? "1-" : "2-") + timeList.get(position);

                    }
                });
            }

        };
        listView.setAdapter(mTime_adapter);
    }
}
