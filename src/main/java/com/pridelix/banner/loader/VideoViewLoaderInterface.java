/*
 * Extends the view loader contract for VideoView with display, stop and resume hooks and a volume
 * setter.
 */
package com.pridelix.banner.loader;

import android.content.Context;
import android.widget.VideoView;

public interface VideoViewLoaderInterface extends ViewLoaderInterface<VideoView> {
    void displayView(Context context, VideoView view);

    void onStop(VideoView view);

    void onResume(VideoView view);

    void setVolume(float volume);
}
