/*
 * Tests printing through a single PrintService binder. setUp builds the service, takes its binder,
 * cancels any connection, and registers the binder for bindService, so that screens and tests
 * share one connection. A system property sends PrinterInstance output to a temp file, which
 * printed() reads back as the ticket. The tests pick a Bluetooth or USB printer through picker
 * screens, run a test print, use the template editor, and print a ticket for a record made from a
 * camera frame on MainActivity.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.MyBluetoothDevice;
import com.evrerio.face.devices.main.MainActivity;
import com.evrerio.face.devices.print.PrintService;
import com.evrerio.face.devices.print.SelectBluetoothDevicesActivity;
import com.evrerio.face.devices.print.usb.SelectUsbDevicesActivity;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.testutil.CameraFeed;
import com.evrerio.face.testutil.SettingsScreens;
import com.printer.sdk.PrinterInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Printing — pick and connect a printer, test print, template editor, a mode record's ticket. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrintTest {
    private Application app;
    private File printerFile;
    private PrintService.MyBinder binder;

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
        app = RuntimeEnvironment.getApplication();
        // Stores the device serial SN-J27; the tickets are expected to contain it.
        app.getSharedPreferences("appNewConfig", Context.MODE_PRIVATE).edit().putString("devices_sn", "SN-J27").commit();
        printerFile = File.createTempFile("printer", ".bin");
        System.setProperty(PrinterInstance.PROP_FILE, printerFile.getPath());
        PrintService service = Robolectric.buildService(PrintService.class).create().get();
        binder = (PrintService.MyBinder) service.onBind(null);
        // Cancels before the binder is shared, so each test starts disconnected.
        binder.cancel();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrintService.class), binder);
    }

    @After
    public void tearDown() {
        // Cancels the connection and removes the property and the temp file, so no printer state
        // carries over to the next test.
        binder.cancel();
        System.clearProperty(PrinterInstance.PROP_FILE);
        printerFile.delete();
    }

    private String printed() throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so raw printer bytes such as escape codes
        // come through unchanged.
        return new String(Files.readAllBytes(printerFile.toPath()), StandardCharsets.ISO_8859_1);
    }

    /** Runs the picker the settings screen started, taps its first row and hands the result back. */
    private void pickFirstRow(Activity settings, Class<? extends Activity> picker) {
        // The settings screen must have started the expected picker for a result; the same intent
        // is used to build the picker and to return its result.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity pickerActivity = Robolectric.buildActivity(picker, started).setup().get();
        RecyclerView list = pickerActivity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // A layout is needed before the picker's rows exist as child views.
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        // Results are not passed between separately built activities, so the picker's result code
        // and intent are handed back by hand.
        shadowOf(settings).receiveResult(started, shadowOf(pickerActivity).getResultCode(), shadowOf(pickerActivity).getResultIntent());
    }

    @Test
    public void bluetoothPrinterIsPickedConnectedSavedAndTestPrinted() throws Exception {
        // An enabled adapter with one bonded device, so the picker's first row is that printer.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        // the system restarts the sticky service with no intent
        Robolectric.buildService(PrintService.class).create().get().onStartCommand(null, 0, 2);

        Activity activity = Robolectric.buildActivity(SettingsPrintActivity.class).setup().get();
        activity.findViewById(R.id.bondState).performClick();
        pickFirstRow(activity, SelectBluetoothDevicesActivity.class);
        // Connecting and saving the device are not finished when the click returns, so the test
        // waits for both.
        SettingsScreens.waitFor(() -> binder.isConnected() && DataSaveUtil.getInstance().getBluetoothPrintDevice() != null);
        assertEquals("00:11:22:33:44:55", DataSaveUtil.getInstance().getBluetoothPrintDevice().getMacAddress());
        // Picking a printer turns the print switch on.
        assertTrue(((CompoundButton) activity.findViewById(R.id.print)).isChecked());

        ((CompoundButton) activity.findViewById(R.id.printImage)).setChecked(false);
        activity.findViewById(R.id.printTest).performClick();
        // The ticket ends in six newlines, so seeing them means the whole test ticket has been
        // written.
        SettingsScreens.waitFor(() -> printed().endsWith("\n\n\n\n\n\n"));
        String ticket = printed();
        // The ticket starts with the ESC @ sequence.
        assertTrue(ticket.startsWith("\u001B@"));
        assertTrue(ticket, ticket.contains("SN-J27") && ticket.contains("36.5"));

        activity.findViewById(R.id.save).performClick();
        DevicesConfig saved = DataSaveUtil.getInstance().getDevicesConfig();
        assertTrue(saved.isEnablePrinting());
        // Print type 0 is the Bluetooth printer.
        assertEquals(0, saved.getPrintType());
    }

    @Test
    public void usbPrinterIsPickedConnectedAndSaved() throws Exception {
        // Creates a UsbDevice without a constructor and sets its name, vendor id 1155 and product
        // id 22304 by reflection; the true flag also grants USB permission for it.
        UsbDevice printer = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(printer, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(printer, "mVendorId", 1155);
        ReflectionHelpers.setField(printer, "mProductId", 22304);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(printer, true);

        Activity activity = Robolectric.buildActivity(SettingsPrintActivity.class).setup().get();
        activity.findViewById(R.id.printType).performClick();
        // Print type item 1 makes the printer row open the USB picker.
        SettingsScreens.pickItem(1);
        activity.findViewById(R.id.bondState).performClick();
        pickFirstRow(activity, SelectUsbDevicesActivity.class);
        SettingsScreens.waitFor(() -> binder.isConnected() && DataSaveUtil.getInstance().getBluetoothPrintDevice() != null);
        MyBluetoothDevice saved = DataSaveUtil.getInstance().getBluetoothPrintDevice();
        // The USB printer is stored in the same saved-device slot as a Bluetooth printer, holding
        // its product and vendor ids.
        assertEquals(22304, saved.getPid());
        assertEquals(1155, saved.getVid());

        activity.findViewById(R.id.save).performClick();
        assertEquals(1, DataSaveUtil.getInstance().getDevicesConfig().getPrintType());
        assertTrue(DataSaveUtil.getInstance().getDevicesConfig().isEnablePrinting());
    }

    @Test
    public void templateEditorInsertsPlaceholdersAndReturnsTheTemplate() {
        // The template starts as "Name: ", so the inserted placeholder should be appended after
        // it.
        Intent intent = new Intent(app, SettingsPrintTemplateActivity.class).putExtra("printTemplateContent", "Name: ");
        Activity editor = Robolectric.buildActivity(SettingsPrintTemplateActivity.class, intent).setup().get();
        // Advances the main looper by 300 ms so work the editor delayed during setup has run
        // before the placeholders are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ArrayList<View> found = new ArrayList<>();
        // Placeholder buttons are found by the content description that matches their text.
        editor.getWindow().getDecorView().findViewsWithText(found, "${userName}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        editor.findViewById(R.id.confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Name: ${userName}", shadowOf(editor).getResultIntent().getStringExtra("printTemplateContent"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aModeRecordPrintsItsTicketWhenPrintingIsOn() throws Exception {
        // Replaces the IO scheduler with a trampoline so IO work runs on the calling thread; the
        // finally block resets the plugins.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            // Starts from CameraFeed's config, then turns printing on with no image and template
            // 0.
            DevicesConfig config = CameraFeed.config(0, 0);
            config.setEnablePrinting(true);
            config.setPrintImage(false);
            config.setPrintTemplate(0);
            DataSaveUtil.getInstance().saveDevicesConfig(config);
            SettingsScreens.initFaceSdk(app);
            CameraFeed.register("Ann Lee", 1, 0);
            // Connects the binder directly to an address instead of going through a picker.
            binder.startConnect("00:11:22:33:44:66");
            SettingsScreens.waitFor(binder::isConnected);

            ActivityController<MainActivity> controller = CameraFeed.launch(MainActivity.class);
            // Frame 1 is expected to match the user registered as "Ann Lee", whose name should
            // then appear on the ticket after ": ".
            CameraFeed.feed(controller.get(), CameraFeed.frame(1));
            SettingsScreens.waitFor(() -> printed().endsWith("\n\n\n\n\n\n"));
            String ticket = printed();
            assertTrue(ticket, ticket.contains(": Ann Lee\n") && ticket.contains("SN-J27"));
            // Takes the activity through pause, stop and destroy before the scheduler hooks are
            // reset.
            controller.pause().stop().destroy();
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
