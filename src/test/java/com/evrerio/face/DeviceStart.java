/*
 * Plays the device's part around a Robolectric run of the app. The DeviceContext shadow sees every
 * startService and bindService. Starts are queued in the static startRequests list; binds create
 * the service through service() and register its onBind binder, so the framework passes that
 * binder to the connection. run() launches the launcher activity and then loops: step() delivers
 * queued starts, launches newly started activities, closes finished ones, resumes the new top and
 * grants its pending permission request; the looper is then moved on by the real time passed, and
 * showScreen() saves and prints the screen if it changed. The services map and startRequests are
 * static because the shadow, a separate object, fills them; run() clears both after destroying the
 * activities newest first and then every service.
 */
package com.evrerio.face;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start of the app on this host: Robolectric only records what the app asks of the device, so
 * this does the device's part. It launches the manifest's launcher activity, then each activity the
 * app starts; it creates, starts and binds each service the app starts or binds (one instance per
 * service, the binder handed to the connection); it answers permission requests as a user who
 * allows them; and it keeps the main looper running for -Ddevice.seconds (default 60), so the web
 * API on port 8080 answers meanwhile. After each screen change it writes
 * target/screens/NN-Activity.png and prints the texts visible on the screen.
 *
 * Not a test (its name does not end in Test): run it with
 * mvn -B test-compile surefire:test -Dtest=DeviceStart -Ddevice.seconds=60
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi", shadows = DeviceStart.DeviceContext.class)
public class DeviceStart {

    /** Services the app started or bound, one instance each, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * Copies of startService intents in call order, drained by step; static so the shadow instance
     * and the test instance share them.
     */
    private static final List<Intent> startRequests = new ArrayList<>();

    /**
     * Activity stack, oldest first: the last element is the one in front.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Permission requests already answered, so each one is granted once, although step looks at
     * the top activity every round.
     */
    private final Set<Object> answeredRequests = new HashSet<>();
    /**
     * Controllers that are resumed now; add and remove report whether the state changed, which
     * keeps pause/stop and restart/resume from running twice on one activity.
     */
    private final Set<ActivityController<? extends Activity>> resumed = new HashSet<>();
    /**
     * The activity and texts last printed; showScreen compares against them and writes a new
     * picture only on a change.
     */
    private Activity shownActivity;
    private String shownTexts;
    /**
     * Numbers the picture files: 1 gives 01-..., 2 gives 02-... .
     */
    private int screenCount;
    /**
     * How many toasts have already been printed.
     */
    private int toastCount;
    /**
     * Last startId given to startCommand; the first start gets 1.
     */
    private int startIds;

    /** The device side of startService and bindService: what ContextImpl does on a device. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class DeviceContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // A copy is queued, and onStartCommand runs later in step rather than inside the app's
            // own startService call; the super call keeps Robolectric's record of the start.
            startRequests.add(new Intent(service));
            return super.startService(service);
        }

        @Implementation
        @Override
        protected boolean bindService(Intent service, ServiceConnection connection, int flags) {
            // A bind creates the service if no start has created it yet, then registers the
            // service's onBind result for this intent, so that super.bindService hands that binder
            // to the connection. onBind is called again on each bind.
            ServiceController<? extends Service> controller = service(service);
            if (controller != null) {
                IBinder binder = controller.get().onBind(service);
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                        service, new ComponentName(controller.get(), controller.get().getClass()), binder);
            }
            // An intent that no service answers still goes to the default handling, with no binder
            // registered.
            return super.bindService(service, connection, flags);
        }
    }

    @Test
    public void run() throws Exception {
        // -Ddevice.seconds sets the run length; without it the loop runs for 60 s of real time.
        long seconds = Long.getLong("device.seconds", 60);
        Application app = RuntimeEnvironment.getApplication();
        // A device always has /storage; a USB stick is a folder in it.
        new java.io.File("/storage").mkdirs();
        System.out.println("device: " + app.getClass().getName() + " created; running " + seconds + " s");

        // When the package manager gives no launch intent, the MAIN/LAUNCHER activity of the app's
        // own package is resolved and named explicitly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            launcher.setClassName(app.getPackageName(), info.activityInfo.name);
        }
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(launcher);

        // Each round does the device work, moves the looper on by the real time since the last
        // round, checks the screen, then pauses 50 ms.
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + seconds * 1000;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            step(app);
            // If a round took 57 ms, the looper below is moved on 57 ms; Math.max keeps the step
            // at 1 ms or more when no time seems to have passed.
            long now = System.currentTimeMillis();
            // The looper's clock follows the real one, so delayed posts and timers come due.
            mainLooper.idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            showScreen();
            // Keeps the loop from spinning; the next round's idle covers these 50 ms as well.
            Thread.sleep(50);
        }
        System.out.println("device: " + seconds + " s over, shutting down");
        // Newest first, the reverse of the order the activities were launched in.
        for (int i = activities.size() - 1; i >= 0; i--) {
            close(activities.get(i));
        }
        for (ServiceController<? extends Service> service : services.values()) {
            // A failure is printed, and the remaining services are still destroyed.
            try {
                service.destroy();
            } catch (RuntimeException e) {
                System.out.println("device: " + service.get().getClass().getSimpleName() + " destroy failed: " + e);
            }
        }
        // The static collections outlive this test instance, so they are emptied for any later run
        // in the same JVM.
        services.clear();
        startRequests.clear();
    }

    /** One round of the device's work: services, activities, permission answers. */
    private void step(Application app) {
        // Starts go out in call order, each with the next startId: 1, 2, 3 and so on.
        while (!startRequests.isEmpty()) {
            Intent intent = startRequests.remove(0);
            ServiceController<? extends Service> controller = service(intent);
            if (controller != null) {
                controller.withIntent(intent).startCommand(0, ++startIds);
            }
        }
        Intent next;
        // Robolectric only records startActivity; each recorded intent is taken off here and
        // launched in order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            launch(next);
        }
        // Iterates over a copy because finished controllers are removed from the list inside the
        // loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            Activity activity = controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(controller);
                activities.remove(controller);
            }
        }
        if (!activities.isEmpty()) {
            ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
            // True only when the top is not yet resumed. A freshly launched activity is already in
            // resumed, so this happens after the one above it has been closed. For example, A
            // launches B, which pauses and stops A; when B finishes it is closed and removed, and
            // A is restarted and resumed.
            if (resumed.add(top)) {
                // The activity below the one that finished comes back to the front.
                top.restart().resume();
            }
            // Checked every round, but answerPermissions acts once per request.
            answerPermissions(top.get());
        }
    }

    /**
     * The service for an intent, created and cached under its class name on first use, so starts
     * and binds reach one instance; null when nothing resolves or the class is not on the
     * classpath.
     */
    private static ServiceController<? extends Service> service(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            // Implicit intent: the package manager picks the service.
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) {
                System.out.println("device: no service answers " + intent);
                return null;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        ServiceController<? extends Service> controller = services.get(component.getClassName());
        if (controller == null) {
            try {
                Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
                // create() runs onCreate once, when the instance is made.
                controller = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                System.out.println("device: no service " + component.getClassName() + " on this host");
                return null;
            }
            services.put(component.getClassName(), controller);
            System.out.println("device: service " + component.getShortClassName() + " created");
        }
        return controller;
    }

    /**
     * Builds the activity that the intent names or resolves to, puts it on the stack and runs it
     * up to resumed; the activity in front goes to stopped first.
     */
    private void launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                return; // the permission dialog: answered in answerPermissions
            }
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("device: no activity answers " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("device: no activity " + component.flattenToShortString() + " on this host");
            return;
        }
        // CLEAR_TASK finishes and destroys the whole stack before the new activity goes on it.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : activities) {
                controller.get().finish();
                close(controller);
            }
            activities.clear();
        } else if (!activities.isEmpty()) {
            // The activity leaving the front is paused and stopped only if it was resumed, so a
            // second launch in the same round does not pause it again.
            ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
            if (resumed.remove(below)) {
                below.pause().stop();
            }
        }
        System.out.println("device: launching " + type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        try {
            // setup() takes the activity through create, start and resume; the controller counts
            // as resumed only when that returns.
            controller.setup();
            resumed.add(controller);
        } catch (RuntimeException e) {
            System.out.println("device: " + type.getSimpleName() + " crashed while starting");
            e.printStackTrace(System.out);
            // A crashed activity leaves the stack, so the one below, still stopped, is restarted
            // and resumed by the next step.
            activities.remove(controller);
        }
    }

    /** Ends the lifecycle of an activity that finished: pause and stop if in front, then destroy. */
    private void close(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        try {
            // resumed.remove clears the state at once, so a second close of the same controller
            // does not pause it again.
            if (resumed.remove(controller)) {
                controller.pause().stop();
            }
            // isDestroyed keeps a second close from calling destroy again.
            if (!activity.isDestroyed()) {
                controller.destroy();
            }
        } catch (RuntimeException e) {
            // A failure is printed rather than thrown, so the caller goes on with the next
            // activity.
            System.out.println("device: " + activity.getClass().getSimpleName() + " failed to close: " + e);
        }
    }

    private void answerPermissions(Activity activity) {
        // Only the latest request of the activity is looked at, and add returns false for one
        // already answered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !answeredRequests.add(request)) {
            return;
        }
        System.out.println("device: permissions allowed: " + String.join(", ", request.requestedPermissions));
        // The grant is recorded first, so permission checks made from the result callback already
        // see it.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // One GRANTED per permission: a request for two permissions gets {GRANTED, GRANTED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Writes and prints the screen when the front activity, a dialog on it or its texts changed. */
    private void showScreen() throws Exception {
        // Prints each new toast batch once, showing only the latest text if several came since the
        // last round.
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Activity top = null;
        // The front activity is the newest one neither finishing nor destroyed, since step closes
        // finished ones only on its next round.
        for (int i = activities.size() - 1; i >= 0 && top == null; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                top = activity;
            }
        }
        if (top == null || top.getWindow() == null) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        // The latest dialog counts only while it is showing and has a window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView() : null;
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        if (dialogView != null) {
            // Marks where the dialog's texts begin in the list.
            texts.add("[dialog]");
            collectTexts(dialogView, texts);
        }
        String joined = String.join("\n", texts);
        // Both the activity and the joined text must match to skip; a different activity with the
        // same texts still gets a picture.
        if (top == shownActivity && joined.equals(shownTexts)) {
            return;
        }
        shownActivity = top;
        shownTexts = joined;
        screenCount++;
        // The third change gives 03- followed by the front activity's simple class name and .png,
        // under target/screens.
        File file = new File("target/screens",
                String.format("%02d-%s.png", screenCount, top.getClass().getSimpleName()));
        writePng(decor, dialogView, file);
        System.out.println("screen " + file.getPath() + ":");
        for (String text : texts) {
            // Multi-line texts are printed on one line, with / between their lines.
            System.out.println("  | " + text.replace("\n", " / "));
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out; the rest are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first in child order, so texts come out in the order of the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View decor, View dialogView, File file) throws Exception {
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A decor not yet laid out is measured and laid out at the display size. With the @Config
        // qualifiers at mdpi, where one dp is one pixel, that is 800 by 1280.
        if (width <= 0 || height <= 0) {
            width = decor.getResources().getDisplayMetrics().widthPixels;
            height = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White behind, so parts the views leave undrawn are not transparent in the file.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialogView != null && dialogView.getWidth() > 0 && dialogView.getHeight() > 0) {
            // Half-transparent black over the activity, dimming it behind the dialog.
            canvas.drawColor(0x80000000);
            canvas.save();
            // Centres the dialog: a 600-wide dialog on an 800-wide screen is shifted 100 px right,
            // and the height is handled the same way.
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        // target/screens is created on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
