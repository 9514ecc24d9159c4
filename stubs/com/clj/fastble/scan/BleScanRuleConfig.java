// Stand-in for the FastBle Bluetooth LE library (com.clj.fastble), which is not served by Maven
// Central; no Bluetooth radio is available here.
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String[] deviceNames = new String[0];
    private boolean fuzzy;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOutMs) {
            config.scanTimeOut = timeOutMs;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
