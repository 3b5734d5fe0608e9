/*
 * Configures Glide's disk cache as an image_cache folder in the app's internal cache directory,
 * capped at 1024 * 1024 * 150 bytes (150 MiB).
 */
package com.valrador.tools.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class ValraDorGlideConfiguration extends AppGlideModule {
   /**
    * 设置 配置 大小 及 位置
    */
   @Override
   public void applyOptions(final Context context, GlideBuilder builder) {
      builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", 1024 * 1024 * 150));
   }

}
