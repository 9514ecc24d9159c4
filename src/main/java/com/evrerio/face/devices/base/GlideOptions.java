package com.evrerio.face.devices.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type; GlideRequests keeps its default options as one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
