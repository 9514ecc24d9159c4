/*
 * Holds the timeout header names that DynamicTimeoutInterceptor reads, and ready-made
 * "name:seconds" header lines for 15, 30, 60, 100 or 120 seconds. For example, READ_TIMEOUT_DEF is
 * "readTimeout:30", which the interceptor applies as a 30-second read timeout.
 */
package com.evrerio.face.devices.net.interceptor;

public class TimeOut {

    /**
     * 默认最长120秒
     * */
    public final static int TIMEOUT_MAX = 120;

    /**
     * These must match the names the interceptor looks up through OkHttp headers, where the lookup
     * ignores letter case.
     */
    public final static String CONNECT_TIMEOUT = "connectTimeout";
    public final static String READ_TIMEOUT = "readTimeout";
    public final static String WRITE_TIMEOUT = "writeTimeout";

    public final static String CONNECT_TIMEOUT_DEF = CONNECT_TIMEOUT + ":15";
    public final static String READ_TIMEOUT_DEF = READ_TIMEOUT + ":30";
    public final static String WRITE_TIMEOUT_DEF = WRITE_TIMEOUT + ":30";

    public final static String CONNECT_TIMEOUT_60 = CONNECT_TIMEOUT + ":60";
    public final static String READ_TIMEOUT_60 = READ_TIMEOUT + ":60";
    public final static String WRITE_TIMEOUT_60 = WRITE_TIMEOUT + ":60";

    public final static String CONNECT_TIMEOUT_100 = CONNECT_TIMEOUT + ":100";
    public final static String READ_TIMEOUT_100 = READ_TIMEOUT + ":100";
    public final static String WRITE_TIMEOUT_100 = WRITE_TIMEOUT + ":100";

    /**
     * The 120 lines are built from TIMEOUT_MAX, so changing the cap changes them too, while the 60
     * and 100 lines stay fixed.
     */
    public final static String CONNECT_TIMEOUT_120 = CONNECT_TIMEOUT + ":" + TIMEOUT_MAX;
    public final static String READ_TIMEOUT_120 = READ_TIMEOUT + ":" + TIMEOUT_MAX;
    public final static String WRITE_TIMEOUT_120 = WRITE_TIMEOUT + ":" + TIMEOUT_MAX;
}
