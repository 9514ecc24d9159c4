/*
 * Maps a numeric health code type to a lookup implementation. The order of the Region constants
 * defines the numbers, with Server at 0 and SmartHealthCard at 1.
 */
package com.evrerio.face.devices.health;

import com.evrerio.face.devices.health.smart.SmartHealthCardApi;

/**
 * 按健康码类型选择查询接口
 */
public class HealthCodeApiFactory {

    /**
     * Reordering these constants changes which stored type number selects which API.
     */
    public enum Region {
        /**
         * 健康码服务(地址为平台服务器地址)
         */
        Server {
            @Override
            public HealthCodeApi getApi() {
                // Each call builds a new instance, so a config set through initConfig on one
                // instance is not seen by another.
                return new HealthCodeServerApi();
            }
        },
        /**
         * SMART Health Card(本地验签解码)
         */
        SmartHealthCard {
            @Override
            public HealthCodeApi getApi() {
                return new SmartHealthCardApi();
            }
        };

        public abstract HealthCodeApi getApi();
    }

    /**
     * healthType 对应 Region 的序号, 未知时用健康码服务
     */
    public static HealthCodeApi match(int healthType) {
        // Matches on the ordinal: healthType 1 returns a new SmartHealthCardApi, while -1 or 2
        // find no match and fall through to the server API.
        for (Region region : Region.values()) {
            if (region.ordinal() == healthType) {
                return region.getApi();
            }
        }
        return Region.Server.getApi();
    }
}
