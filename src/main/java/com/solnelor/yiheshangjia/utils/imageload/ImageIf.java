/*
 * Declares three ways to load an image from a URL string into an ImageView, differing in whether
 * int placeholder and error values are passed.
 */
package com.solnelor.yiheshangjia.utils.imageload;

import android.content.Context;
import android.widget.ImageView;

public interface ImageIf {
	void loadImageDefault(Context context, ImageView mImageView, String mUrl, int placeHolder, int error);

	void loadImageDefault(Context context, ImageView mImageView, String mUrl, int error);

	void loadImageDefault(Context context, ImageView mImageView, String mUrl);
}
