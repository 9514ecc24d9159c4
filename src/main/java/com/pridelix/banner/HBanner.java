/*
 * The banner is configured with the fluent setters and then start() is called; update swaps the
 * page list, and the host forwards onResume, onPause and onStop. show(index) is the only place
 * pages change. It tears down the old page through clearPage, wraps the index into range, builds
 * an ImageView or VideoView, may add a title strip, and, with autoPlay on, schedules nextRunnable
 * for the item's time. The flags started and paused decide whether update and onResume draw a page
 * or only remember the index.
 */
package com.pridelix.banner;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.pridelix.banner.loader.ViewItemBean;
import com.pridelix.banner.uitls.MaterialCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner that shows its images and videos one after another, each for its own time. One page is
 * shown at a time; a main-thread Handler moves to the next page when the time is up (a video also
 * moves on when it ends or fails). Images are loaded with Glide.
 */
public class HBanner extends FrameLayout {
    private static final String TAG = "HBanner";

    /**
     * Main-looper handler, so nextRunnable touches views on the UI thread. Every post of
     * nextRunnable is preceded by removeCallbacks, so at most one timer is pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private List<ViewItemBean> views = new ArrayList<>();
    /**
     * Index of the page on screen; show keeps it within 0..size-1, and it is 0 when the list is
     * empty.
     */
    private int current;
    private View page;
    private TextView titleView;

    private boolean cache;
    private int videoGravity;
    private int imageGravity;
    private int pageBackgroundColor = Color.TRANSPARENT;
    private boolean showTitle;
    private boolean scroll;
    private boolean log;
    private boolean autoPlay;
    /**
     * started is set by start(); paused is set by onPause and onStop and cleared by onResume.
     */
    private boolean started;
    private boolean paused;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // Going past the last page is fine, because show wraps current + 1 back to 0.
            show(current + 1);
        }
    };

    public HBanner(Context context) {
        this(context, null);
    }

    public HBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event is claimed only when scrolling is on; that lets the detector see
                // the later fling, otherwise touches fall through to FrameLayout.
                return scroll;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are ignored. A negative velocityX is a leftward swipe and
                // moves forward: velocityX -1500 shows current + 1.
                if (!scroll || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                show(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public HBanner setViews(List<ViewItemBean> views) {
        // The list is copied, so later changes by the caller leave the pages alone; it takes
        // effect at the next show.
        this.views = new ArrayList<>(views);
        return this;
    }

    /** Only Transformer.Default (no animation) exists. */
    public HBanner setBannerAnimation(Transformer transformer) {
        return this;
    }

    /** Only the plain style, 0 (no indicator), is drawn. */
    public HBanner setBannerStyle(int bannerStyle) {
        return this;
    }

    /** When on, a String source with a complete copy in MaterialCache is played from that copy. */
    public HBanner setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public HBanner setCachePath(String cachePath) {
        // The path is a static field of MaterialCache, so it is shared by every banner.
        MaterialCache.setCachePath(cachePath);
        return this;
    }

    /** 0 or 1: keep the video's aspect ratio, centred; 2: stretch it over the banner. */
    public HBanner setVideoGravity(int videoGravity) {
        this.videoGravity = videoGravity;
        return this;
    }

    /** 0: whole image, centred; 1: fill the banner, cropping; 2: stretch over the banner. */
    public HBanner setImageGravity(int imageGravity) {
        this.imageGravity = imageGravity;
        return this;
    }

    public HBanner setPageBackgroundColor(int color) {
        this.pageBackgroundColor = color;
        return this;
    }

    public HBanner setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /** Whether a horizontal fling moves to the next or previous page. */
    public HBanner setViewPagerIsScroll(boolean scroll) {
        this.scroll = scroll;
        return this;
    }

    public HBanner showLogInfo(boolean log) {
        this.log = log;
        return this;
    }

    /** Whether pages move on by themselves when their time is up. */
    public HBanner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public HBanner start() {
        // Call this after setViews and the setters; show reads the current settings each time it
        // builds a page.
        started = true;
        show(0);
        return this;
    }

    /** Replaces the pages and starts again from the first; an empty list clears the banner. */
    public void update(List<ViewItemBean> views) {
        this.views = new ArrayList<>(views);
        // When the banner is not started or is paused, only the index resets; start or onResume
        // then draws the new list.
        if (started && !paused) {
            show(0);
        } else {
            current = 0;
        }
    }

    public void onResume() {
        if (paused) {
            paused = false;
            if (started) {
                // A new page is built, so a paused video starts again from its beginning.
                show(current);
            }
        }
    }

    public void onPause() {
        paused = true;
        // The timer is stopped so no page change happens while hidden; the video is paused, not
        // released.
        handler.removeCallbacks(nextRunnable);
        if (page instanceof VideoView) {
            ((VideoView) page).pause();
        }
    }

    public void onStop() {
        paused = true;
        // Unlike onPause, this removes the page and releases any video; onResume rebuilds the page
        // at current.
        clearPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void show(int index) {
        // Clearing first means the old timer and video cannot outlive the new page.
        clearPage();
        if (views.isEmpty()) {
            current = 0;
            return;
        }
        // The double modulo wraps both ways: with 3 pages, index 3 gives 0, and index -1 gives (-1
        // % 3 + 3) % 3 = 2.
        current = (index % views.size() + views.size()) % views.size();
        ViewItemBean item = views.get(current);
        if (log) {
            Log.i(TAG, "show " + current + "/" + views.size() + " type " + item.getType() + " " + item.getUrl());
        }
        Object src = source(item.getUrl());
        if (item.getType() == ViewItemBean.TYPE_VIDEO) {
            page = videoPage(src);
        } else {
            page = imagePage(src);
        }
        page.setBackgroundColor(pageBackgroundColor);
        // Index 0 keeps the page beneath the title strip added after it.
        addView(page, 0);
        if (showTitle && item.getTitle() != null) {
            titleView = new TextView(getContext());
            titleView.setText(item.getTitle());
            titleView.setTextColor(Color.WHITE);
            titleView.setBackgroundColor(0x80000000);
            // Padding values are in pixels, not dp.
            titleView.setPadding(16, 8, 16, 8);
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (autoPlay) {
            // With autoPlay off, only a fling changes the page; item time is in milliseconds.
            handler.postDelayed(nextRunnable, item.getTime());
        }
    }

    private void clearPage() {
        // Runs before each new page and from onStop: it cancels the timer, stops any video and
        // drops both child views.
        handler.removeCallbacks(nextRunnable);
        if (page instanceof VideoView) {
            ((VideoView) page).stopPlayback();
        }
        removeAllViews();
        page = null;
        titleView = null;
    }

    private Object source(Object src) {
        // Integer sources are resource ids and are never looked up in the cache; other sources are
        // looked up by their string form.
        if (cache && src != null && !(src instanceof Integer)) {
            String url = src.toString();
            File copy = new File(MaterialCache.urlToCachPath(url));
            // The copy is used only if it exists and no download of that URL is running; otherwise
            // the original source is loaded.
            if (!MaterialCache.isCacheInt(url) && copy.exists()) {
                return copy;
            }
        }
        return src;
    }

    private View imagePage(Object src) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gravity 1 maps to CENTER_CROP, 2 to FIT_XY, and any other value to FIT_CENTER.
        imageView.setScaleType(imageGravity == 1 ? ImageView.ScaleType.CENTER_CROP
                : imageGravity == 2 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(src).into(imageView);
        return imageView;
    }

    private View videoPage(Object src) {
        // Gravity 2 uses StretchVideoView at MATCH_PARENT; other values use a centred wrap-content
        // VideoView, which keeps the video's aspect ratio.
        final VideoView videoView = videoGravity == 2 ? new StretchVideoView(getContext()) : new VideoView(getContext());
        videoView.setLayoutParams(videoGravity == 2
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A File becomes a file Uri; any other source is parsed from its string form.
        Uri uri = src instanceof Uri ? (Uri) src
                : src instanceof File ? Uri.fromFile((File) src) : Uri.parse(String.valueOf(src));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once the video is prepared, because setVideoURI loads it
                // asynchronously.
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                moveOn();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "video error " + what + "/" + extra);
                moveOn();
                // Returning true marks the error as handled, so the completion listener is not
                // also called and moveOn runs once.
                return true;
            }
        });
        // Set last, so the listeners are in place before preparation begins.
        videoView.setVideoURI(uri);
        return videoView;
    }

    /** A video that ends or fails hands over to the next page at once. */
    private void moveOn() {
        if (autoPlay && !paused) {
            // Removing first replaces the timer still pending for this page, so the page does not
            // advance twice.
            handler.removeCallbacks(nextRunnable);
            handler.post(nextRunnable);
        }
    }

    /** A VideoView that fills its parent instead of keeping the video's aspect ratio. */
    private static class StretchVideoView extends VideoView {
        StretchVideoView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes whatever size the parent's measure specs offer and ignores the video's size,
            // so at MATCH_PARENT the video fills the banner.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }
}
