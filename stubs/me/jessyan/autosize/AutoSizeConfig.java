// Stands in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served by the registries here).
// A small replacement written from the app's calls (devices/base/MyApplication): holds the design size in dp
// that AutoSize fits each activity's screen width to.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int designWidthInDp;
    private int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    /** Applies the (changed) design size at once; later activities get it when they are created. */
    public void restart() {
        AutoSize.adaptApplication();
    }
}
