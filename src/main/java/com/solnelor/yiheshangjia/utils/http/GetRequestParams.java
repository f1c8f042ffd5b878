/*
 * Builds request parameters for a paged query, placing the user id, category id and page number
 * under fixed keys.
 */
package com.solnelor.yiheshangjia.utils.http;

import com.loopj.android.http.RequestParams;

public class GetRequestParams {
    public static RequestParams getUidAndCid(String userid, String cateid, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", userid);
        params.put("cate_id", cateid);
        params.put("page", page);
        return params;
    }

}
