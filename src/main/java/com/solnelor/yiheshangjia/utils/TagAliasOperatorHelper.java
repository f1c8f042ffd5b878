/*
 * Keeps one lazily created instance that passes alias requests on to JPushInterface; only a bean
 * marked as an alias action with action 2 reaches setAlias, and every other bean is ignored.
 */
package com.solnelor.yiheshangjia.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作
 */
public class TagAliasOperatorHelper {
    public static int sequence = 1;
    private static TagAliasOperatorHelper mInstance;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * The sequence passed to setAlias is this argument, not the static field of the same name.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction && tagAliasBean.action == 2) { //2：设置别名
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }
}
