package com.pridelix.banner.loader;

/**
 * One banner page: type 0 is a video and 1 an image; src is a drawable resource id (Integer), a
 * path or URL (String) or a Uri; time is how long the page stays, in milliseconds.
 */
public class ViewItemBean {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    private final int type;
    private final String title;
    private final Object url;
    private final int time;

    public ViewItemBean(int type, String title, Object url, int time) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Object getUrl() {
        return url;
    }

    public int getTime() {
        return time;
    }
}
