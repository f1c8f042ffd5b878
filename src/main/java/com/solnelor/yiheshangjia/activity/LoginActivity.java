/*
 * Shows the login form, or skips it when a user id other than "-1" is already stored. Tapping the
 * login button trims both inputs and requires each to be non-empty before posting them to the shop
 * login endpoint. A successful reply with at least one record stores that record's id, title and
 * code through UserInfoUtils. It then opens MainActivity and finishes this screen.
 */
package com.solnelor.yiheshangjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.bean.LoginBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.W_RequestParams;

/**
 * 作用：登陆界面
 */

@AhView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * Fields are package-private so the injector class in this package can assign them directly.
     */
    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_edt_name)
    EditText mEdtName;
    @InjectView(R.id.m_edt_pass)
    EditText mEdtPass;
    @InjectView(R.id.m_login_btn)
    Button mLoginBtn;
    private String name;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getId must not return null here, because equals is called on its result. initView is
        // skipped on the logged-in path since the activity finishes at once.
        if (!UserInfoUtils.getId(this).equals("-1")) {
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            initView();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitleQuxiao.setVisibility(View.GONE);
        mTitle.setText("登录");
        mTitleFabu.setVisibility(View.GONE);
    }

    /**
     * 把密码账号提交给服务器进行比对
     */
    private void initHttpLogin() {
        AsyHttpClicenUtils<LoginBean> asy = new AsyHttpClicenUtils<>(this, LoginBean.class, new IUpdateUI<LoginBean>() {
            @Override
            public void updata(LoginBean allData) {
                // An unsuccessful reply shows the server's message and stops. A successful reply
                // with null or empty data passes both checks without action, leaving the user on
                // this screen with no message.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    return;
                }
                if ((allData.getData() != null) && !allData.getData().isEmpty()) {
                    toast("登录成功");
                    // Only the first record is used; its id is converted to a String before
                    // storing.
                    UserInfoUtils.setId(LoginActivity.this, allData.getData().get(0).getId() + "");
                    UserInfoUtils.setShopName(LoginActivity.this, allData.getData().get(0).getTitle());
                    UserInfoUtils.setErweima(LoginActivity.this, allData.getData().get(0).getTwoDimensionCode());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType type) {
                toast(type.getDetail());
            }
        });
        asy.post("https://shop-api.example/api/shoplogin/dologin", W_RequestParams.login(name, password), true);
    }

    @OnClick(R.id.m_login_btn)
    public void onClick() {
        name = mEdtName.getText().toString().trim();
        password = mEdtPass.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty. The name is checked before
        // the password, so at most one prompt shows per tap and no request is sent until both are
        // present.
        if (name.equals("")) {
            toast("请输入账号 啊");
        } else if (password.equals("")) {
            toast("请输入密码 啊");
        } else {
            initHttpLogin();
        }

    }
}
