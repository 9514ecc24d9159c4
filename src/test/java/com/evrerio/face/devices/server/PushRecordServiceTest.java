package com.evrerio.face.devices.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.evrerio.face.devices.activity.SelectAppTypeActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.entity.CurrentRecord;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.PlatformLink;
import com.evrerio.face.testutil.StartFlow;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Records pushed to the configured URL with the md5 token, and uploaded to the platform. */
@RunWith(RobolectricTestRunner.class)
public class PushRecordServiceTest {
    private Application app;
    private ServiceController<PushRecordService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartFlow.reset();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        StartFlow.forgetConfig();
    }

    /** A record as the modes save one. */
    private long record(String name) {
        CurrentRecord record = new CurrentRecord();
        record.setUserName(name);
        record.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        record.setCreateTime(new Date());
        record.setUploadStatus(0L);
        return MyDatabase.getAppDatabase(app).currentRecordDao().insertObj(record).get(0);
    }

    private int count(String sql) {
        try (Cursor c = MyDatabase.getAppDatabase(app).getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void pushesRecordsWithTheTokenAndCountsAFailedTry() throws Exception {
        List<Map<String, String>> posts = new CopyOnWriteArrayList<>();
        AtomicInteger status = new AtomicInteger(500);
        HttpServer receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/push", ex -> {
            posts.add(form(ex.getRequestBody()));
            byte[] answer = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status.get(), answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        receiver.start();
        try {
            DataSaveUtil.getInstance().saveAppInitType(SelectAppTypeActivity.APP_TYPE_STANDALONE);
            DevicesConfig config = DataSaveUtil.getInstance().getDevicesConfig();
            config.setPushRecordEnabled(true);
            config.setPushRecordUrl("http://127.0.0.1:" + receiver.getAddress().getPort() + "/push");
            config.setPushRecordKey("k3y");
            DataSaveUtil.getInstance().saveDevicesConfig(config);
            long failed = record("Ann");
            service = Robolectric.buildService(PushRecordService.class).create().startCommand(0, 1);

            StartFlow.waitFor(() -> count("select count(*) from tab_CurrentRecord where id = " + failed
                    + " and pushStatus = 2 and pushCount = 1") == 1);
            status.set(200);
            long pushed = record("Bob");
            StartFlow.waitFor(() -> count("select count(*) from tab_CurrentRecord where id = " + pushed
                    + " and pushStatus = 1") == 1);

            assertEquals(2, posts.size()); // the failed one waits 5 minutes for its next try
            Map<String, String> post = posts.get(1);
            assertEquals(md5(post.get("data") + post.get("timeMillis") + "k3y"), post.get("token"));
            assertEquals(true, post.get("data").contains("\"userName\":\"Bob\""));
        } finally {
            receiver.stop(0);
        }
    }

    @Test
    public void uploadsRecordsToThePlatformInNetworkedMode() throws Exception {
        PlatformStub platform = PlatformStub.start(0);
        try {
            PlatformLink.register("http://127.0.0.1:" + platform.getPort());
            long id = record("Ann");
            service = Robolectric.buildService(PushRecordService.class).create().startCommand(0, 1);
            StartFlow.waitFor(() -> count("select count(*) from tab_CurrentRecord where id = " + id
                    + " and uploadStatus = 1") == 1);
        } finally {
            platform.stop();
        }
    }

    private static Map<String, String> form(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
