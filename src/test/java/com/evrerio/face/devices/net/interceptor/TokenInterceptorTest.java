/*
 * Runs the device's Retrofit client in Robolectric against two local servers: a PlatformStub and a
 * JDK HttpServer. The first test logs in through loginDevicesSync and checks that the returned
 * token and login name land in SharedPreHelper. It then makes updateConfig calls with a valid
 * token, an "expired" one and the valid one again, reading the platform's code from each answer.
 * The second test sends requests that carry a TimeOut.READ_TIMEOUT header through the OkHttpClient
 * behind Retrofit, and records on the server side which headers arrive. Both tests share the
 * SharedPreHelper and DataSaveUtil singletons, so StartFlow resets state before each test and
 * forgets the config after it.
 */
package com.evrerio.face.devices.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.bean.DevDevices;
import com.evrerio.face.devices.bean.LoginReponse;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.SharedPreHelper;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.platformstub.PlatformStub;
import com.evrerio.face.testutil.StartFlow;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The platform client keeps the login token, meets code 4174 as written, and takes per-request timeouts. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    @Before
    public void setUp() throws Exception {
        StartFlow.reset();
    }

    @After
    public void tearDown() {
        StartFlow.forgetConfig();
    }

    /**
     * Sends the device config currently saved in DataSaveUtil through the synchronous call and
     * returns the parsed body, whose success flag and code are what the assertions read.
     */
    private static ResponseInfo<String> updateConfig() throws Exception {
        return RetrofitManager.create(BaseApiService.class)
                .updateConfigSync(DataSaveUtil.getInstance().getDevicesConfig()).execute().body();
    }

    @Test
    public void savesTheLoginTokenAndSendsItWhile4174ReLoginFailsOnThePlaceholderKey() throws Exception {
        // The stub's bound port is read back with getPort, and the client is pointed at it before
        // any call is made.
        PlatformStub platform = PlatformStub.start(0);
        try {
            StartFlow.serverAt("http://127.0.0.1:" + platform.getPort());
            DevDevices vo = new DevDevices();
            vo.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
            vo.setLoginName("admin");
            LoginReponse login = RetrofitManager.create(BaseApiService.class).loginDevicesSync(vo).execute().body().getData();
            // The login answer's token must already sit in SharedPreHelper after the call returns,
            // because later calls send whatever token is stored there.
            assertEquals(login.getToken(), SharedPreHelper.getInstance().getToken());
            assertEquals("admin", SharedPreHelper.getInstance().getUserInfo().getLoginName()); // sent again on re-login
            assertTrue(updateConfig().isSuccess());

            // Expired token: the platform answers 4174. The re-login encrypts with the key
            // Base64-decoded from the placeholder, which fails before anything is sent, so the
            // 4174 answer comes back and the login's token stays the platform's only one.
            SharedPreHelper.getInstance().putToken("expired");
            ResponseInfo<String> answer = updateConfig();
            assertFalse(answer.isSuccess());
            assertEquals("4174", String.valueOf(answer.getCode()));
            assertEquals("expired", SharedPreHelper.getInstance().getToken());
            // Putting the first login token back and succeeding again shows that the platform
            // still holds that token, so the failed re-login replaced nothing.
            SharedPreHelper.getInstance().putToken(login.getToken());
            assertTrue(updateConfig().isSuccess());
        } finally {
            platform.stop();
        }
    }

    @Test
    public void timeoutHeadersSetThatRequestsTimeoutsAndStayOnTheDevice() throws Exception {
        // The server's handler threads write to this list while the test thread reads it, hence a
        // copy-on-write list.
        List<String> seen = new CopyOnWriteArrayList<>();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the second request's handler run while the first handler is still
        // sleeping after its client gave up.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/slow", ex -> {
            // The header is recorded before the sleep, so the timed-out first request is counted
            // too; a missing header is stored as the text "null".
            seen.add(String.valueOf(ex.getRequestHeaders().getFirst(TimeOut.READ_TIMEOUT)));
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        slow.start();
        try {
            // Uses the same OkHttpClient, with its interceptors, that Retrofit uses, but calls it
            // directly so the raw header can be set per request.
            OkHttpClient client = (OkHttpClient) RetrofitManager.initRetrofit().callFactory();
            String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow";
            try {
                // Header value "1" means a one-second read limit against the two-second sleep, so
                // this call must throw SocketTimeoutException.
                client.newCall(new Request.Builder().url(url).header(TimeOut.READ_TIMEOUT, "1").build()).execute();
                fail("a 1 s read timeout must end a 2 s answer");
            } catch (SocketTimeoutException expected) {
                // the header's timeout applied
            }
            // With "10" the read limit outlasts the two-second sleep, so the same route answers
            // 200.
            try (Response response = client.newCall(new Request.Builder().url(url)
                    .header(TimeOut.READ_TIMEOUT, "10").build()).execute()) {
                assertTrue(response.isSuccessful());
            }
            // Two nulls mean both requests reached the server and neither carried the timeout
            // header.
            assertEquals("[null, null]", seen.toString());
        } finally {
            slow.stop(0);
        }
    }
}
