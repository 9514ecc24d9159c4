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

    /** True when a device's name matches the rule: contains (fuzzy) or equals one of the names; any name without names. */
    public boolean matches(String name) {
        for (String n : deviceNames) {
            if (fuzzy ? name.contains(n) : name.equals(n)) {
                return true;
            }
        }
        return deviceNames.length == 0;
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
