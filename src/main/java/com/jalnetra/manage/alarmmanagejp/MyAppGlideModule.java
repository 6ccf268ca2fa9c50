/*
 * An empty app-level Glide module, so Glide's annotation processor generates its API.
 */
package com.jalnetra.manage.alarmmanagejp;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

}
