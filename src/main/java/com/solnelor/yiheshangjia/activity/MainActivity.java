/*
 * Hosts the main tabbed screen. onCreate first forwards any PAY_DETAIL extra to PayDetailActivity
 * and requests an image URL, retrying on unusable replies. It then builds four fragments switched
 * by the RadioGroup through FragmentTabAdapter, fetches the delivery count, sets a push alias for
 * the stored id and registers a receiver. For each "com.onReceiver.push1" broadcast, that receiver
 * opens PayDetailActivity. The count is fetched again on every onResume, and the receiver is
 * unregistered in onDestroy.
 */
package com.solnelor.yiheshangjia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.adapter.FragmentTabAdapter;
import com.solnelor.yiheshangjia.bean.NumBean;
import com.solnelor.yiheshangjia.bean.QiNiuBean;
import com.solnelor.yiheshangjia.fragment.AdminFragment;
import com.solnelor.yiheshangjia.fragment.CigaretteFragment;
import com.solnelor.yiheshangjia.fragment.OrderFromFragment;
import com.solnelor.yiheshangjia.fragment.ShopPayFragment;
import com.solnelor.yiheshangjia.utils.TagAliasOperatorHelper;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.VoiceUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.W_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.HelperUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@AhView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @InjectView(R.id.m_Group)
    RadioGroup mGroup;
    private FragmentTabAdapter mFraAdapter;
    private List<Fragment> mListFra;
    @InjectView(R.id.mine_peisong_num)
    TextView minePeisongNum;
    @InjectView(R.id.mine_daodian_num)
    TextView mineDaodianNum;
    /**
     * Time in milliseconds of the last Back press that showed the exit prompt; it starts at 0, so
     * the first press always prompts.
     */
    private long exitTime;
    private int deliveryNum;
    private int num2;
    private PushBroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        getIntentPost();
        getQiniu();//七牛云的图片地址
        initView();
        VoiceUtils.getInstance().setVoice(this);
    }

    private void getIntentPost() {
        String payDetail = getIntent().getStringExtra("PAY_DETAIL");
        // A null, empty or "{}" extra opens nothing; any other value is passed on unchanged under
        // the same key.
        if (!TextUtils.isEmpty(payDetail) && !"{}".equals(payDetail)) {
            Intent intent = new Intent(context, PayDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("PAY_DETAIL", payDetail);
            context.startActivity(intent);
        }
    }

    //实例化控件 添加数据
    private void initView() {
        //根据当前屏幕动态获取 小BootsView的当前位置
        int width = getWindowsWidth(this);
        // Badges go at 40% and 60% of the screen width. On a 1080-pixel screen, 1080 * 4 = 4320
        // and 4320 / 10f gives 432.0; the second gives 648.0.
        minePeisongNum.setX(width * 4 / 10f);
        mineDaodianNum.setX(width * 6 / 10f);
        mListFra = new ArrayList<>();
        mListFra.add(new CigaretteFragment());//添加烟草列表界面
        mListFra.add(new OrderFromFragment());//添加订单界面
        mListFra.add(new ShopPayFragment());
        mListFra.add(new AdminFragment());//添加用户配置管理界面
        //默认选中第一个
        ((RadioButton) mGroup.getChildAt(0)).setChecked(true);
        FragmentManager fm = getSupportFragmentManager();
        mFraAdapter = new FragmentTabAdapter(this, mListFra, mGroup, fm, R.id.m_fragment);
        getnum();//查看订单配送的数量
        initPushData();//推送数据
        // Only broadcasts with this exact action reach PushBroadcastReceiver. The receiver is kept
        // in a field so onDestroy can unregister the same instance.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.onReceiver.push1");   // 只有持有相同的action的接受者才能接收此广播
        broadcastReceiver = new PushBroadcastReceiver();
        registerReceiver(broadcastReceiver, mFilter);
    }

    private void initPushData() {
        // Skipped when no id is stored. The shared sequence counter is bumped before the request,
        // and the alias is built from the id, e.g. id 15 gives "shop_id_15".
        if (!TextUtils.isEmpty(UserInfoUtils.getId(this))) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = "shop_id_" + UserInfoUtils.getId(this);
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 2, tagAliasBean);
        }
    }

    private Set<String> getPushTag() {
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add(UserInfoUtils.getId(this));
        return tagSet;

    }

    /**
     * Bounds getQiniu. The post-decrement compares the old value, so values 3, 2, 1 and 0 each
     * allow a request and the fifth call, seeing -1, returns. At most four requests are made.
     */
    private int qiniuRetriesLeft = 3;

    private void getQiniu() {
        if (qiniuRetriesLeft-- < 0) return;
        AsyHttpClicenUtils<QiNiuBean> asy = new AsyHttpClicenUtils<>(this, QiNiuBean.class, new IUpdateUI<QiNiuBean>() {

            @Override
            public void updata(QiNiuBean allData) {
                // A failed reply, no records, or an empty image URL in the first record each
                // trigger another attempt from the same counter. A network failure reaching
                // sendFail does not retry.
                if (!allData.isSuccess() || (allData.getData() == null) || allData.getData().isEmpty()) {
                    getQiniu();
                    return;
                }
                if ((allData.getData().get(0).getZhimg() != null) && !allData.getData().get(0).getZhimg().isEmpty()) {
                    UserInfoUtils.saveImgUrl(MainActivity.this, allData.getData().get(0).getZhimg());
                } else {
                    getQiniu();
                }
            }

            @Override
            public void sendFail(ExceptionType type) {

            }
        });
        asy.get("https://shop-api.example/api/index/qiniu", new RequestParams(), false);
    }

    // 查看配送的订单数量
    private void getnum() {
        AsyHttpClicenUtils<NumBean> asy = new AsyHttpClicenUtils<>(this, NumBean.class, new IUpdateUI<NumBean>() {

            @Override
            public void updata(NumBean allData) {
                // A failed reply shows its message but does not return, so the data check below
                // still runs on the same reply.
                if (!allData.isSuccess()) toast(allData.getMsg());
                if ((allData.getData() == null) || allData.getData().isEmpty()) {
                    toast("网络有问题了");
                } else {
                    // Only the first record's delivery value is used; it is kept in deliveryNum
                    // and passed with the badge to HelperUtil.redBoots.
                    deliveryNum = allData.getData().get(0).getDelivery();
                    HelperUtil.redBoots(minePeisongNum, deliveryNum);
                }
            }

            @Override
            public void sendFail(ExceptionType type) {
                toast(type + "");
            }
        });
        asy.post("https://shop-api.example/api/shoporder/index", W_RequestParams.messageNum(UserInfoUtils.getId(this)), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: with exitTime 0, a press at 10000 ms gives 10000 > 2000, so the prompt
            // shows and 10000 is recorded. A press at 11500 then gives 1500, which finishes and
            // exits the process. Returning true consumes the Back event in both branches.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取当前手机屏幕的宽度
     */
    public static final int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the delivery badge each time the screen returns to the foreground. onResume
        // also runs right after onCreate, so the count is requested twice on launch.
        getnum();//查看订单配送的数量
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Inner, non-static receiver, so it holds a reference to this activity. It ignores the
     * intent's extras and always passes UserInfoUtils.PUSH as the PAY_DETAIL extra to a new
     * PayDetailActivity.
     */
    class PushBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Index", "收到消息");
            if ("com.onReceiver.push1".equalsIgnoreCase(intent.getAction())) {
                Intent intent1 = new Intent(context, PayDetailActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("PAY_DETAIL", UserInfoUtils.PUSH);
                context.startActivity(intent1);
            }
        }
    }
}
