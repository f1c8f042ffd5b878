/*
 * Handles JPush notification broadcasts. When a notification arrives, it stores the extra payload,
 * speaks the alert text through VoiceUtils and sends two app broadcasts. When a notification is
 * tapped, it opens MainActivity with the same payload under PAY_DETAIL.
 */
package com.solnelor.yiheshangjia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.VoiceUtils;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The payload is read once and serves both branches; other actions read it but use it for
        // nothing.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //收到收款推送：保存数据，语音播报，通知首页和详情页
            UserInfoUtils.PUSH = extra;
            VoiceUtils.getInstance().startVoice(bundle.getString(JPushInterface.EXTRA_ALERT));
            // PUSH is assigned before these broadcasts, so anything handling them finds the new
            // payload already stored.
            context.sendBroadcast(new Intent("com.onReceiver.push1"));
            context.sendBroadcast(new Intent("com.onReceiver.push"));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //点开通知：打开首页，由首页打开收款详情
            Intent main = new Intent(context, MainActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            main.putExtra("PAY_DETAIL", extra);
            context.startActivity(main);
        }
    }
}
