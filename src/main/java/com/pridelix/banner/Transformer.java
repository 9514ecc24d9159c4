package com.pridelix.banner;

/**
 * Page change animations of HBanner. Default switches pages without an animation.
 */
public enum Transformer {
    Default
}
