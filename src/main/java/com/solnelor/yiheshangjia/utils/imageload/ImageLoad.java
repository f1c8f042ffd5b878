/*
 * Routes every image through one static call, which ViewHolder.setImageByUrl also uses, and loads
 * it with Glide bound to the given context.
 */
package com.solnelor.yiheshangjia.utils.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

public class ImageLoad {

    /**
     * 加载图片；不是完整地址时拼上登录后保存的图片地址（UserInfoUtils.getImgUrl）
     */
    public static void loadImgDefault(Context context, ImageView imageView, String url) {
        // Any string starting with "http", https included, counts as complete; "a/b.png" becomes
        // the base plus "a/b.png" with no slash added, and null goes to Glide unchanged.
        if (url != null && !url.startsWith("http")) {
            url = UserInfoUtils.getImgUrl(context) + url;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
