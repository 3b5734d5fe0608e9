/*
 * Loads each banner picture by handing its path object to Glide, with the shared options from
 * ToolsUtil.setRequestOptions.
 */
package com.valrador.tools.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valrador.tools.ToolsUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载: the banner's pictures (urls) load through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide accepts any model type here, not only URL strings.
        Glide.with(context).load(path).apply(ToolsUtil.setRequestOptions()).into(imageView);
    }
}
