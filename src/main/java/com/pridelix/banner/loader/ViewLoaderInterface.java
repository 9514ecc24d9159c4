package com.pridelix.banner.loader;

/**
 * Common parent of the banner's page loaders; T is the view a loader fills.
 */
public interface ViewLoaderInterface<T> {
}
