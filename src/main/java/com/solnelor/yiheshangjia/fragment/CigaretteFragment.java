/*
 * Reads a code typed into a text field that is formatted with dashes as it is typed, sends it to
 * the ticketOrder endpoint, and on success opens OrderDetailsActivity for the first returned
 * order. At start it shows the stored shop name as the title and loads history page 1. The static
 * UserInfoUtils.COUNT serves as a flag for whether any history item is new, and it drives the
 * visibility of the mRead marker. The view fields are bound in onCreateView and nulled in
 * onDestroyView, so a network callback that arrives later finds them null. The left title control
 * logs out after a confirmation, and the right one opens HistoryActivity.
 */
package com.solnelor.yiheshangjia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.HistoryActivity;
import com.solnelor.yiheshangjia.activity.LoginActivity;
import com.solnelor.yiheshangjia.activity.OrderDetailsActivity;
import com.solnelor.yiheshangjia.bean.CigaretteBean;
import com.solnelor.yiheshangjia.bean.HistoryBean;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;
import com.solnelor.yiheshangjia.utils.dialog.UIAlertView;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.W_RequestParams;
import com.solnelor.yiheshangjia.utils.tools.AhTost;

import java.util.ArrayList;
import java.util.List;

public class CigaretteFragment extends Fragment {

    @InjectView(R.id.m_title_quxiao)
    TextView mTitleQuxiao;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_title_fabu)
    TextView mTitleFabu;
    @InjectView(R.id.m_edt_ticket)
    EditText mEdtTicket;
    @InjectView(R.id.m_yan_btn)
    Button mYanBtn;
    @InjectView(R.id.tv_red)
    TextView mRead;

    /**
     * Holds the id of the first order returned by the last successful check; only getData sets it.
     */
    private String id;
    /**
     * Accumulated history items. A page-1 response replaces the contents and later pages append.
     */
    private List<HistoryBean.DataEntity.ListEntity> mList2 = new ArrayList<>();
    /**
     * Trimmed text from mEdtTicket, captured on the button press and sent by getData.
     */
    private String ticket;
    private int i = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cigarette, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * initView needs the views bound in onCreateView, which has already run at this point of the
     * lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        getHistory(1);

    }

    private void getHistory(final int page) {
        AsyHttpClicenUtils<HistoryBean> asy = new AsyHttpClicenUtils<>(
                getActivity(), HistoryBean.class, new IUpdateUI<HistoryBean>() {
            @Override
            public void updata(HistoryBean allData) {
                if (!allData.isSuccess()) {
                    return;
                }
                // Uses the list of the first data entry only, and ignores any other entries.
                List<HistoryBean.DataEntity.ListEntity> listEntities = allData.getData().get(0).getList();
                // On an empty page the flag is cleared, but mList2 and the marker's visibility
                // stay as they were.
                if (listEntities.size() == 0 || listEntities.isEmpty()) {
                    UserInfoUtils.COUNT = 0;
                } else {
                    if (page == 1) {
                        mList2.clear();
                    }
                    mList2.addAll(listEntities);
                    UserInfoUtils.COUNT = 0;
                    // The loop stops at the first new item, so COUNT ends as 0 or 1 and acts as a
                    // flag; for example, items old, new, new give 1.
                    for (int j = 0; j < mList2.size(); j++) {
                        if (mList2.get(j).isNew()) {
                            UserInfoUtils.COUNT++;
                            break;
                        }
                    }
                    // The response can arrive after onDestroyView has nulled the views through
                    // ButterKnife.reset.
                    if (mRead == null) {
                        return; // 界面已销毁
                    }
                    if (UserInfoUtils.COUNT > 0) {
                        mRead.setVisibility(View.VISIBLE);
                    } else {
                        mRead.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
            }
        });
        // The page is sent as a string, so 1 becomes "1". Failures are dropped by the empty
        // sendFail.
        asy.post("https://shop.example/api/shoporder/jilu", W_RequestParams.history(UserInfoUtils.getId(getActivity()), page + ""), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the static flag, which a getHistory response may have changed while another
        // screen was in front.
        if (UserInfoUtils.COUNT > 0) {
            mRead.setVisibility(View.VISIBLE);
        } else {
            mRead.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mTitle.setText(UserInfoUtils.getShopName(getActivity()));
        mTitle.setVisibility(View.VISIBLE);
        bankCardNumAddSpace(mEdtTicket);
    }

    /**
     * On success with a non-empty list, it refreshes history page 1 and opens OrderDetailsActivity
     * with the first order's id and is_first_verification set to "1". An unsuccessful result shows
     * the server message as a toast, and a success with empty or null data does nothing.
     */
    private void getData() {
        AsyHttpClicenUtils<CigaretteBean> asy = new AsyHttpClicenUtils<>(
                getActivity(), CigaretteBean.class, new IUpdateUI<CigaretteBean>() {
            @Override
            public void updata(CigaretteBean allData) {
                if (!allData.isSuccess()) {
                    AhTost.toast(getActivity(), allData.getMsg());
                    Log.e("haha", "getData2");
                } else if (allData.getData() != null && !allData.getData().isEmpty()) {
                    getHistory(1);
                    id = allData.getData().get(0).getId() + "";
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("order_id", id);
                    intent.putExtra("is_first_verification", "1");
                    startActivity(intent);
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                Log.e("haha", "getData1:::" + exceptionType);
            }
        });
        asy.get("https://shop.example/api/shoporder/ticketOrder", W_RequestParams.beganCigarette(UserInfoUtils.getId(getActivity()), ticket), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field, which is why the callbacks check mRead before using it.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.m_title_quxiao, R.id.m_title_fabu, R.id.m_yan_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_quxiao:
                // The left button only closes the dialog, and the right button performs the
                // logout.
                final UIAlertView deslDialog = new UIAlertView(getActivity(), "", "确定退出登录吗？", "取消", "确定");
                deslDialog.show();
                deslDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                    @Override
                    public void doLeft() {
                        deslDialog.dismiss();
                    }

                    @Override
                    public void doRight() {
                        deslDialog.dismiss();
                        JPushInterface.deleteAlias(getActivity(), 3); //删除极光推送别名
                        UserInfoUtils.clearAll(getActivity());
                        Toast.makeText(getActivity(), "退出成功", Toast.LENGTH_LONG).show();
                        // The host activity is finished before LoginActivity starts, so going back
                        // from the login screen does not return here.
                        getActivity().finish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });

                break;
            case R.id.m_title_fabu:
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            case R.id.m_yan_btn:
                // Captured here because getData reads this field rather than the text view.
                ticket = mEdtTicket.getText().toString().trim();
                getData();
                break;
        }
    }

    /**
     * 输入内容在第4、9位插入-
     */
    protected void bankCardNumAddSpace(EditText mEditText) {
        // After any edit that changes the length of text longer than three characters, it rebuilds
        // the text as groups of 4, 4 and the rest joined by dashes. It then moves the cursor right
        // by the number of dashes it added.
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();

            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Counts the dashes before the edit so that afterTextChanged can tell how many the
                // reformat added.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == '-') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onTextLength = s.length();
                buffer.append(s.toString());

                // Skips when the length is unchanged, when three or fewer characters remain, or
                // when the call comes from this watcher's own setText, which runs while isChanged
                // is still true. Clearing the flag there is what stops recursion.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removes every dash so that the grouping is rebuilt from scratch.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == '-') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserting at 4 shifts the later characters right, so the dash at 9 lands
                    // after the next four; for example, 123456789 becomes 1234-5678-9. 12345678
                    // gets only one dash because index 9 is never reached.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9) {
                            buffer.insert(index, '-');
                            konggeNumberC++;

                        }
                        index++;
                    }

                    // Only added dashes move the cursor. Typing a fifth character after 1234 adds
                    // one dash, so the cursor goes from 5 to 6. When dashes disappear, the cursor
                    // is not moved back.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The clamp keeps setSelection inside the bounds of the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher. The nested onTextChanged sees isChanged true
                    // and resets it, so no second reformat happens.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

}
