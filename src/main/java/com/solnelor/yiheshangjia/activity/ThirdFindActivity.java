/*
 * Shows shipment tracking for a tracking number passed in the launch intent under "kuaidi_no". On
 * creation it posts that number to the ThirdFind endpoint. From the reply it takes the text
 * between the first "{" and the last "}" and parses it as a JSON object. It then loads the first
 * entry of the object's "data" array as a URL in the web view, or shows a toast when there is no
 * such entry. The back image finishes the activity.
 */
package com.solnelor.yiheshangjia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.solnelor.yiheshangjia.R;
import com.solnelor.yiheshangjia.activity.baseactivity.AhView;
import com.solnelor.yiheshangjia.activity.baseactivity.BaseActivity;
import com.solnelor.yiheshangjia.utils.http.AsyHttpClicenUtils;
import com.solnelor.yiheshangjia.utils.http.ExceptionType;
import com.solnelor.yiheshangjia.utils.http.IUpdateUI;
import com.solnelor.yiheshangjia.utils.http.operation.Z_RequestParams;
import com.google.gson.JsonIOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AhView(R.layout.activity_third_find)
public class ThirdFindActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.web_view)
    WebView webView;
    private String html;
    /**
     * Starts as the intent extra and is then replaced by the reply's LogisticCode. optString
     * yields an empty string when that key is missing.
     */
    private String kuaidi_no;
    private String shipperCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
       // Without the extra no request is sent, and only the title and the empty web view appear.
       if(getIntent().getStringExtra("kuaidi_no")!=null){
           kuaidi_no=getIntent().getStringExtra("kuaidi_no");
           getData();
       }
        mTitleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("物流详情");
    }

    private void getData() {
        AsyHttpClicenUtils<String> asy = new AsyHttpClicenUtils<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String allData) {
                // This trims any wrapper text around the JSON. For example, abc{"a":1}xyz becomes
                // {"a":1}. A reply with no "{" is passed through whole, so new JSONObject throws
                // and the parse-fail toast is shown.
                String json = allData.indexOf("{") < 0 ? allData : allData.substring(allData.indexOf("{"), allData.lastIndexOf("}") + 1);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    shipperCode = jsonObject.optString("ShipperCode");
                    kuaidi_no = jsonObject.optString("LogisticCode");
                    // A missing or empty "data" array shows the reply's "msg", or the fallback
                    // text when "msg" is absent.
                    if (jsonArray == null || jsonArray.length() == 0) {
                        toast(jsonObject.optString("msg", "暂无物流信息"));
                    } else {
                        // Only element 0 is used, read as a string URL. Any other elements are
                        // ignored.
                        webView.loadUrl(jsonArray.optString(0));
                    }
                } catch (JsonIOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast(ExceptionType.PARSE_FAIL.getDetail());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }
        });
        // The number sent is the intent value, because the reply has not yet overwritten
        // kuaidi_no.
        asy.post("https://shop.example/api/shoporder/ThirdFind", Z_RequestParams.third_find(kuaidi_no), false);
    }
}
