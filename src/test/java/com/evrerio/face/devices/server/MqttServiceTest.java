package com.evrerio.face.devices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;

import com.evrerio.face.devices.activity.ExitActivity;
import com.evrerio.face.devices.activity.UpdateApkActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.bean.DevicesControl;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.FacePhotos;
import com.evrerio.face.testutil.PlatformLink;
import com.evrerio.face.testutil.StartFlow;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Commands published to /_dispatch/command/<sn> take effect and are acknowledged on /_report/received. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MqttServiceTest {
    private static PlatformLink.Broker broker;

    private Application app;
    private PlatformStub platform;
    private ServiceController<MqttService> mqtt;
    private PlatformLink.Reports reports;
    private String sn;

    @BeforeClass
    public static void startBroker() throws Exception {
        broker = new PlatformLink.Broker();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        broker.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
        StartFlow.licensed(app);
        platform = PlatformStub.start(0, broker.port, null);
        PlatformLink.register("http://127.0.0.1:" + platform.getPort());
        sn = DataSaveUtil.getInstance().getDevicesSn();
        reports = new PlatformLink.Reports(broker.port);
        mqtt = PlatformLink.startMqtt(app, reports);
    }

    @After
    public void tearDown() throws Exception {
        if (mqtt != null) {
            PlatformLink.stopMqtt(mqtt);
        }
        if (reports != null) {
            reports.close();
        }
        if (platform != null) {
            platform.stop();
        }
        StartFlow.forgetConfig();
    }

    private JsonObject command(long id, int type, String operations) throws Exception {
        reports.publish("/_dispatch/command/" + sn,
                "{\"id\":" + id + ",\"type\":" + type + ",\"devSn\":\"" + sn + "\",\"operations\":" + operations + "}");
        String reply = reports.await("/_report/received", "\"id\":" + id + ",");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("operations");
    }

    private int count(String sql) {
        try (Cursor c = MyDatabase.getAppDatabase(app).getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void reportsStateAndKeepsNoticesAndProgrammes() throws Exception {
        assertEquals(sn, MqttService.getMqttClient().getClientId());
        assertEquals(true, reports.await("/_report/state", "\"sn\":\"" + sn + "\"").contains("\"onlineStatus\":1"));

        assertEquals(1, command(11, 1, "{\"id\":7,\"noticeTitle\":\"Lift closed\"}").get("executeStatus").getAsInt());
        assertEquals(1, count("select count(*) from tab_DevNotice where id = 7 and noticeTitle = 'Lift closed'"));
        assertEquals(1, command(12, 6, "{\"id\":5,\"title\":\"Week\",\"materialList\":["
                + "{\"id\":8,\"title\":\"a\",\"filePath\":\"/a.png\"},{\"id\":9,\"title\":\"b\",\"filePath\":\"/b.png\"}]}")
                .get("executeStatus").getAsInt());
        assertEquals(1, count("select count(*) from tab_ProgramMaterial where id = 5"));
        assertEquals(2, count("select count(*) from tab_InfoMaterial where programId = 5"));

        command(13, 2, "{\"id\":7}");
        command(14, 7, "{\"id\":5,\"materialList\":[]}");
        assertEquals(0, count("select count(*) from tab_DevNotice"));
        assertEquals(0, count("select count(*) from tab_ProgramMaterial") + count("select count(*) from tab_InfoMaterial"));
    }

    @Test
    public void addsUpdatesAndDeletesUsersAndVisitorsWithTheirFaces() throws Exception {
        String feature = Base64.encodeToString(
                FaceSDKHandler.getFacePassHandler().extractFeature(FacePhotos.face(2)).featureData, Base64.NO_WRAP);
        String faceUrl = FacePhotos.save(FacePhotos.face(1), new File(app.getCacheDir(), "u1.jpg")).getPath();
        JsonObject added = command(21, 3, "[{\"id\":1,\"userName\":\"Ann\",\"userCode\":\"A1\",\"faceUrl\":\"" + faceUrl
                + "\"},{\"id\":2,\"userName\":\"Bob\",\"userCode\":\"B2\",\"faceUrl\":\"x\",\"faceFeature\":\"" + feature + "\"}]");
        assertEquals(1, added.get("executeStatus").getAsInt());
        command(26, 3, "[{\"id\":1,\"userName\":\"Ann\",\"userCode\":\"A1\",\"faceUrl\":\"" + faceUrl + "\"}]"); // sent again
        DevUser ann = MyDatabase.getAppDatabase(app).devUserDao().selectUserById(1L);
        assertEquals(Integer.valueOf(1), ann.getFaceEnable());
        assertNotNull(MyDatabase.getAppDatabase(app).devUserDao().selectUserById(2L).getFaceToken());

        assertEquals(1, command(22, 4, "{\"id\":1,\"userName\":\"Anna\",\"userCode\":\"A1\",\"faceUrl\":\"" + faceUrl + "\"}")
                .get("executeStatus").getAsInt());
        DevUser anna = MyDatabase.getAppDatabase(app).devUserDao().selectUserById(1L);
        assertEquals("Anna", anna.getUserName());
        assertEquals(ann.getFaceToken(), anna.getFaceToken());

        command(23, 5, "[{\"id\":2}]");
        assertNull(MyDatabase.getAppDatabase(app).devUserDao().selectUserById(2L));
        assertEquals(1, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum("faceGroup"));

        String visitorUrl = FacePhotos.save(FacePhotos.face(3), new File(app.getCacheDir(), "v1.jpg")).getPath();
        assertEquals(1, command(24, 10, "{\"id\":4,\"visName\":\"Vic\",\"visFaceUrl\":\"" + visitorUrl + "\"}")
                .get("executeStatus").getAsInt());
        assertEquals(1, command(25, 11, "{\"id\":4,\"visName\":\"Vicky\",\"visFaceUrl\":\"" + visitorUrl + "\"}")
                .get("executeStatus").getAsInt());
        VisVisitor visitor = MyDatabase.getAppDatabase(app).visitorDao().selectVisitorById(4L);
        assertEquals("Vicky", visitor.getVisName());
        assertNotNull(visitor.getFaceToken());
        assertEquals(2, FaceSDKHandler.getFacePassHandler().getLocalGroupFaceNum("faceGroup"));
    }

    @Test
    public void pushesConfigAndControlsTheDevice() throws Exception {
        assertEquals(1, command(31, 8, "{\"deviceVolume\":50,\"pushRecordUrl\":\"http://127.0.0.1:1/push\"}")
                .get("executeStatus").getAsInt());
        assertEquals("http://127.0.0.1:1/push", DataSaveUtil.getInstance().getDevicesConfig().getPushRecordUrl());
        assertEquals(3, control(nextStarted(), ExitActivity.class).getDevAction());

        assertEquals(1, command(32, 9, "{\"devAction\":1,\"time\":\"2026-01-02 03:04:05\"}").get("executeStatus").getAsInt());
        boolean timeSent = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            timeSent |= "com.yt.modify.time".equals(i.getAction()) && i.getLongExtra("modify_time", 0) > 0;
        }
        assertEquals(true, timeSent);
        assertEquals(2, command(33, 9, "{\"devAction\":1,\"time\":\"tomorrow\"}").get("executeStatus").getAsInt());
        assertEquals(1, command(34, 9, "{\"devAction\":4}").get("executeStatus").getAsInt());
        assertEquals(1, command(35, 9, "{\"devAction\":2}").get("executeStatus").getAsInt());
        assertEquals(2, control(nextStarted(), ExitActivity.class).getDevAction());

        reports.publish("/_dispatch/command/" + sn, "{\"id\":36,\"type\":9,\"operations\":{\"devAction\":5,\"apkUrl\":\"/app/download/u.apk\"}}");
        Intent update = nextStarted();
        assertEquals("/app/download/u.apk", control(update, UpdateApkActivity.class).getApkUrl());
        assertEquals(36L, update.getLongExtra("commandId", -1));
    }

    /** The command thread acknowledges before it starts the activity. */
    private Intent nextStarted() throws Exception {
        final Intent[] started = new Intent[1];
        StartFlow.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static DevicesControl control(Intent intent, Class<?> activity) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (DevicesControl) intent.getSerializableExtra("data");
    }
}
