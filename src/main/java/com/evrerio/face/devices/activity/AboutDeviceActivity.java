/*
 * Shows device details (face SDK, app build and version, Android and ROM versions, serial number,
 * Wi-Fi and Ethernet MAC) through data binding, and hides maintenance actions behind repeated
 * taps. Each tap handler in ViewClick keeps its own counter and acts on the fifteenth tap. The
 * actions are: toggling the USB mode through sysfs writes, raising a static admin flag that other
 * code reads through isAdmin and clears through resetAdmin, launching a test app, and starting
 * another launcher.
 */
package com.evrerio.face.devices.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.Constants;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.google.zxing.client.android.databinding.ActivityAboutDeviceBinding;

import java.util.List;

import mcv.facepass.FacePassHandler;

public class AboutDeviceActivity extends BaseActivity {

    private ActivityAboutDeviceBinding binding;

    /**
     * One counter per tappable layout, so taps on one layout never count toward another; instance
     * fields, so they restart at zero whenever the activity is recreated.
     */
    private int appLayoutClickCount = 0;
    private int sysLayoutClickCount = 0;
    private int romLayoutClickCount = 0;
    private int snLayoutClickCount = 0;

    private int MAX_CLICK_COUNT = 15;
    /**
     * Static, so admin mode outlives this activity and stays on until resetAdmin is called.
     */
    private static boolean admin = false;
    public static boolean isAdmin(){ return admin;}
    public static void resetAdmin(){ admin = false; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_device);
        // The ViewClick instance supplies the tap handlers for the bound layout.
        binding.setViewClick(new ViewClick());

        TextView faceSdkVersion = binding.faceSdkVersion;
        FaceSDKHandler.getFacePassHandler();
        faceSdkVersion.setText(FacePassHandler.getVersion());
        // Prefixes the version name with the build type, giving "debug " or "release " followed by
        // the version.
        binding.appVersionName.setText((MyApplication.isApkDebugable()? "debug ": "release ") + MyApplication.getMyApplication().getSystemVersionName());
        binding.sysVersionName.setText( "Android " + RomUtil.getSystemVersion());
        binding.romVersionName.setText( RomUtil.getRomVersion());
        binding.devicesSn.setText(DataSaveUtil.getInstance().getDevicesSn());
        binding.wifiMac.setText(RomUtil.getWifiMacAddr());
        binding.ethernetMac.setText(RomUtil.getEthernetMacAddr());
    }

    public class ViewClick {
        // Toggles the USB port between device and host mode after repeated taps
        public void onSystemVersionLayout(){
            sysLayoutClickCount ++;
            // With MAX_CLICK_COUNT at 15, the fifteenth tap fires the action and resets the
            // counter, so the next firing needs fifteen more taps.
            if (sysLayoutClickCount >= MAX_CLICK_COUNT){
                sysLayoutClickCount = 0;
                // The LED brightness doubles as the record of the current USB mode: 1 means host
                // was last chosen, so this branch switches to device mode (force mode 2) and
                // clears the LED; any other reading selects host mode (force mode 1) and sets the
                // LED to 1.
                if (Constants.getGpioStatus("/sys/class/leds/led12/brightness") == 1){
                    Constants.writeGpio("/sys/class/leds/led12/brightness", 0);
                    Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 2);
                    showSuccess("USB Device");
                }else {
                    Constants.writeGpio("/sys/class/leds/led12/brightness", 1);
                    Constants.writeGpio("sys/kernel/debug/usb@fe800000/rk_usb_force_mode", 1);
                    showSuccess("USB HOST");
                }
            }
        }

        // Enables admin mode after repeated taps
        public void onAPPVersionLayout(){
            appLayoutClickCount ++;
            if (appLayoutClickCount >= MAX_CLICK_COUNT){
                appLayoutClickCount = 0;
                admin = true;
                RomUtil.showNavigationBar(context);

                showSuccess(LanguageUtil.i18n("成功"));
            }
        }

        /**
         * Despite its name, this counts taps on the ROM layout before launching the test package.
         */
        public void onYtTest(){
            romLayoutClickCount ++;
            if (romLayoutClickCount >= MAX_CLICK_COUNT){
                romLayoutClickCount = 0;
                RomUtil.showNavigationBar(context);
                openApp("com.yt.tytestdemo", AboutDeviceActivity.this.context);
            }
        }
        public void onTest(){
        }

        public void onSn(){
            snLayoutClickCount ++;
            if (snLayoutClickCount >= MAX_CLICK_COUNT){
                snLayoutClickCount = 0;
                RomUtil.showNavigationBar(context);
                ExitActivity.startLauncher3(context);
            }
        }
    }

    /**
     * Finds the package's launcher activities and starts the first one with an explicit component,
     * so only that package can handle the intent.
     */
    public void openApp(String packageName, Context context) {

        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);

            // On an empty list next() throws NoSuchElementException, which the catch below
            // swallows, so a missing package leaves the tap with no visible effect.
            ResolveInfo resolveinfo = resolveInfos.iterator().next();
            if (resolveinfo != null) {
                String className = resolveinfo.activityInfo.name;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given Context is not an
                // Activity.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName componentName = new ComponentName(packageName, className);
                launchIntent.setComponent(componentName);
                context.startActivity(launchIntent);
            }

        } catch (Exception e) { }
    }
}
