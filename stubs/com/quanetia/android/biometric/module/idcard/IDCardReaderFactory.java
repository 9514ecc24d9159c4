// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
package com.quanetia.android.biometric.module.idcard;

import android.content.Context;

import com.quanetia.android.biometric.core.device.TransportType;

import java.util.Map;

public class IDCardReaderFactory {

    public static IDCardReader createIDCardReader(Context context, TransportType type, Map<String, Object> params) {
        return new IDCardReader(type);
    }

    public static void destroy(IDCardReader reader) {
        if (reader != null) {
            reader.close(0);
        }
    }
}
