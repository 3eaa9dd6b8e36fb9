// Stand-in for the Pangle ad SDK's TTAdConfig: not served by Maven Central; a plain replacement
// written from this project's callers. Holds the values given to its Builder.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final Builder b;

    private TTAdConfig(Builder b) {
        this.b = b;
    }

    public String getAppId() {
        return b.appId;
    }

    public String getAppName() {
        return b.appName;
    }

    public boolean isDebug() {
        return b.debug;
    }

    public TTCustomController getCustomController() {
        return b.customController;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        /**
         * useMediation, allowShowNotify, directDownloadNetworkType, supportMultiProcess and
         * titleBarTheme are stored but have no getter, so in this stub they change nothing, while
         * the real SDK configures itself from them.
         */
        private boolean useMediation;
        private boolean debug;
        private boolean allowShowNotify;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;
        private int titleBarTheme;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            this.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
