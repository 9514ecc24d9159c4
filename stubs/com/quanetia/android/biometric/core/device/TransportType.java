// Stand-in for the closed ZK ID-card reader SDK (com.quanetia.android); the SDK and the reader are
// not available here.
package com.quanetia.android.biometric.core.device;

public enum TransportType {
    SERIALPORT,
    USB
}
