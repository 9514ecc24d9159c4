package com.evrerio.face.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.evrerio.face.devices.activity.SelectAppTypeActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.server.MqttService;
import com.evrerio.face.devices.util.DataSaveUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's platform link on this host: a mosquitto broker on a free 127.0.0.1 port, the
 * device registered in networked mode against the platform stand-in (the app's own login call,
 * saved as RegisterActivity saves it), the app's MqttService with Paho's Android service bound to
 * it, and a test-side MQTT client that records what the device reports on /_report/#.
 */
public final class PlatformLink {
    private PlatformLink() {
    }

    /** mosquitto started as a subprocess; stop() ends it. */
    public static final class Broker {
        public final int port;
        private final Process process;
        private final File dir;

        public Broker() throws Exception {
            port = StartFlow.freePort();
            dir = Files.createTempDirectory("mosquitto").toFile();
            File conf = new File(dir, "mosquitto.conf");
            try (FileWriter w = new FileWriter(conf)) {
                w.write("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n");
            }
            String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
            process = new ProcessBuilder(mosquitto, "-c", conf.getPath())
                    .redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
            long end = System.currentTimeMillis() + 10_000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    return;
                } catch (Exception e) {
                    if (System.currentTimeMillis() > end || !process.isAlive()) {
                        throw new AssertionError("mosquitto did not start: "
                                + new String(Files.readAllBytes(new File(dir, "log").toPath()), StandardCharsets.UTF_8));
                    }
                    Thread.sleep(50);
                }
            }
        }

        public void stop() throws Exception {
            process.destroy();
            process.waitFor();
        }
    }

    /** Networked mode, logged in at the platform at url through the app's own login call. */
    public static LoginReponse register(String url) throws Exception {
        DataSaveUtil.getInstance().saveAppInitType(SelectAppTypeActivity.APP_TYPE_NETWORKING);
        StartFlow.serverAt(url);
        DevDevices vo = new DevDevices();
        vo.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        vo.setAppVersionName(MyApplication.getMyApplication().getSystemVersionName());
        vo.setLoginName("admin");
        ResponseInfo<LoginReponse> answer = RetrofitManager.create(BaseApiService.class)
                .loginDevicesSync(vo).execute().body();
        if (answer == null || !answer.isSuccess()) {
            throw new AssertionError("login failed");
        }
        DataSaveUtil.getInstance().saveLoginVo(answer.getData());
        SharedPreHelper.getInstance().putToken(answer.getData().getToken());
        return answer.getData();
    }

    private static ServiceController<org.eclipse.paho.android.service.MqttService> paho;

    /**
     * Starts the app's MqttService as the system would, Paho's service answering its bind, and
     * waits for its first state report (sent once subscribed, at most once per 5 s: asked for again).
     */
    public static ServiceController<MqttService> startMqtt(Application app, Reports reports) throws Exception {
        paho = Robolectric.buildService(org.eclipse.paho.android.service.MqttService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, org.eclipse.paho.android.service.MqttService.class),
                paho.get().onBind(new Intent()));
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class).create()
                .startCommand(0, 1);
        String sn = DataSaveUtil.getInstance().getDevicesSn();
        int[] tick = {0};
        StartFlow.waitFor(() -> {
            if (++tick[0] % 20 == 0) {
                reports.publish("/_dispatch/_get_state/" + sn, "{}");
            }
            return reports.messages.stream().anyMatch(m -> m[0].equals("/_report/state") && m[1].contains(sn));
        });
        return mqtt;
    }

    /** Stops the app's MqttService, then Paho's service, which closes the connection. */
    public static void stopMqtt(ServiceController<MqttService> mqtt) {
        mqtt.destroy();
        paho.destroy();
    }

    /** A test-side client that records every message on /_report/#. */
    public static final class Reports {
        public final List<String[]> messages = new CopyOnWriteArrayList<>();
        private final MqttClient client;

        public Reports(int brokerPort) throws Exception {
            client = new MqttClient("tcp://127.0.0.1:" + brokerPort, "test-" + System.nanoTime(), new MemoryPersistence());
            client.connect(new MqttConnectOptions());
            client.subscribe("/_report/#", 1, (topic, message) ->
                    messages.add(new String[]{topic, new String(message.getPayload(), StandardCharsets.UTF_8)}));
        }

        public void publish(String topic, String payload) throws Exception {
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        }

        /** Waits (main looper idled) for a message on topic containing every part; returns its payload. */
        public String await(String topic, String... parts) throws Exception {
            final String[] found = new String[1];
            StartFlow.waitFor(() -> {
                for (String[] m : messages) {
                    boolean all = m[0].equals(topic);
                    for (String p : parts) {
                        all &= m[1].contains(p);
                    }
                    if (all) {
                        found[0] = m[1];
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        public void close() throws Exception {
            client.disconnect();
            client.close();
        }
    }
}
