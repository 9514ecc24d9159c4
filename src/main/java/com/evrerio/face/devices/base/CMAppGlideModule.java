/*
 * Registers the app's generated Glide module and turns off Glide's manifest scanning for modules.
 */
package com.evrerio.face.devices.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CMAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
