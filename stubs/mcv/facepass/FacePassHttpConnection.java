// Stand-in for the HTTP helper of the closed face-recognition SDK (mcv.facepass), whose library is
// not available here. Used only by mcv.facepass.auth.FacePassAuth: sends the form arguments and
// returns the answer's body, or "error" on any failure.
package mcv.facepass;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FacePassHttpConnection {

    public static String httpConnection(String url, String args, String method) {
        HttpURLConnection connection = null;
        try {
            boolean post = "POST".equalsIgnoreCase(method);
            String target = !post && args != null && !args.isEmpty() ? url + "?" + args : url;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(post ? "POST" : method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post && args != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(args.getBytes("UTF-8"));
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "error";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            return "error";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
