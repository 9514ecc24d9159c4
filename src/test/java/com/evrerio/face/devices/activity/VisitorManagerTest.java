/*
 * Robolectric test of visitor management reached from the settings screen in networked mode. setUp
 * starts PlatformStub with port 0 and reads its port back, then saves a base URL pointing at it.
 * It rebuilds Retrofit, logs the device in synchronously and stores the login and its token. The
 * test follows the third settings row to the visitor activity and drives search, single delete and
 * clear-all through the menu and confirm dialogs. It polls the database because deletions finish
 * asynchronously, and tearDown stops the platform after each test.
 */
package com.evrerio.face.devices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.ServerUrl;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.SettingsScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Visitors, opened from the networked settings menu (deletes go to the platform first). */
@RunWith(RobolectricTestRunner.class)
public class VisitorManagerTest {
    private Application app;
    private MyDatabase db;
    /**
     * Local platform server; stopped in tearDown so the next test can start its own.
     */
    private PlatformStub platform;

    @Before
    public void setUp() throws Exception {
        SettingsScreens.reset();
        app = RuntimeEnvironment.getApplication();
        db = MyDatabase.getAppDatabase(app);
        platform = PlatformStub.start(0);
        // Init type 2 selects the networked settings menu whose rows this test navigates.
        DataSaveUtil.getInstance().saveAppInitType(2);
        DataSaveUtil.getInstance().saveBaseUrl(new ServerUrl("stub", "http://127.0.0.1:" + platform.getPort()));
        // Retrofit is rebuilt after the base URL changes so later calls use the platform address
        // just saved.
        RetrofitManager.resetRetrofit();
        DevDevices device = new DevDevices();
        device.setDevSn("SN-J29");
        // Synchronous login with serial SN-J29. body().getData() assumes a reply with a body, so a
        // failed login shows up here as a NullPointerException.
        LoginReponse login = RetrofitManager.create(BaseApiService.class).loginDevicesSync(device).execute().body().getData();
        DataSaveUtil.getInstance().saveLoginVo(login);
        SharedPreHelper.getInstance().putToken(login.getToken());
    }

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * Creates an empty photo file named after the phone number and inserts a visitor with face
     * status 1 pointing at it. The file is returned so the test can check whether deletion removed
     * it.
     */
    private File visitor(String name, String phone) throws Exception {
        File photo = new File(app.getFilesDir(), phone + ".jpg");
        photo.createNewFile();
        VisVisitor v = new VisVisitor();
        v.setVisName(name);
        v.setVisPhone(phone);
        v.setVisFaceUrl(photo.getPath());
        v.setFaceStatus(1);
        db.visitorDao().insertObj(v);
        return photo;
    }

    /**
     * Measures and lays out the RecyclerView at 800 by 1200 so it creates child views; without a
     * layout pass, getChildAt has no rows to return.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        return list;
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be a support AlertDialog or
     * the cast fails.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void visitorsAreListedSearchedDeletedAndCleared() throws Exception {
        File ann = visitor("Ann", "1001");
        File bob = visitor("Bob", "1002");
        File cy = visitor("Cy", "1003");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = list(settings).getChildAt(2); // networked menu: 注册服务, 用户管理, 访客管理
        assertEquals("访客管理", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        // Settings opens the visitor screen for a result, and that same intent is used to build
        // the activity under test.
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        // visible() attaches the window so the options menu and list are in place before they are
        // used.
        Activity activity = Robolectric.buildActivity(VisitorManagerActivity.class, open).setup().visible().get();
        assertEquals(3, list(activity).getAdapter().getItemCount());

        // Read by reflection, so renaming the searchView field in the activity breaks this test.
        SearchView search = ReflectionHelpers.getField(activity, "searchView");
        search.setQuery("Bob", false);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        // After filtering, child 0 is Bob's row; ticking its checkbox selects it for delUser.
        list(activity).getChildAt(0).findViewById(R.id.checkBox).performClick();
        shadowOf(activity).clickMenuItem(R.id.delUser);
        confirm();
        // Polls until two rows remain, then checks that Bob's photo file was deleted and Ann's
        // kept.
        SettingsScreens.waitFor(() -> db.visitorDao().selectVisitorAll().size() == 2);
        assertFalse(bob.exists());
        assertTrue(ann.exists());

        // Clear-all must empty the table, remove both remaining photos and leave the adapter with
        // no items.
        shadowOf(activity).clickMenuItem(R.id.delAllUser);
        confirm();
        SettingsScreens.waitFor(() -> db.visitorDao().selectVisitorAll().isEmpty());
        assertFalse(ann.exists() || cy.exists());
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }
}
