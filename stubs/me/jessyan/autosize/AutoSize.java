// Stands in for AndroidAutoSize's AutoSize (me.jessyan:autosize, not served by the registries here).
// A small replacement written from the app's calls (devices/base/MyApplication): from checkAndInit on, every
// activity (and the application) gets a density that makes the screen width AutoSizeConfig's design width in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSize {
    private static Application application;

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        if (AutoSize.application != null) {
            return;
        }
        AutoSize.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity.getResources().getDisplayMetrics());
                adaptApplication();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static void adaptApplication() {
        if (application != null) {
            adapt(application.getResources().getDisplayMetrics());
        }
    }

    /** density = width in px / design width in dp; text keeps its ratio to the density. */
    private static void adapt(DisplayMetrics metrics) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getDesignWidthInDp() <= 0) {
            return;
        }
        float density = (float) metrics.widthPixels / config.getDesignWidthInDp();
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
