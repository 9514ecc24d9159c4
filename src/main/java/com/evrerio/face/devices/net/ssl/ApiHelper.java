/*
 * Builds a TLS socket factory whose certificate checks go to one CustomTrustManager, with no key
 * managers supplied and a new SecureRandom.
 */
package com.evrerio.face.devices.net.ssl;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class ApiHelper {

    public static SSLSocketFactory getSSLSocketFactory() {
        SSLContext sc;
        SSLSocketFactory sslSocketFactory = null;
        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new CustomTrustManager()}, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        // Returns null if getInstance or init throws, because the exception is caught and dropped.
        return sslSocketFactory;
    }

}
