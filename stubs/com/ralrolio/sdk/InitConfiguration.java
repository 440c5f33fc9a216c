// Stand-in for the com.ralrolio.sdk init configuration (kept, not used).
package com.ralrolio.sdk;

public final class InitConfiguration {
    String appKey;
    Combo.AD_TYPE[] preloadAdTypes;

    public static final class Builder {
        private final InitConfiguration configuration = new InitConfiguration();

        public Builder appKey(String appKey) {
            configuration.appKey = appKey;
            return this;
        }

        public Builder preloadAdTypes(Combo.AD_TYPE... types) {
            configuration.preloadAdTypes = types;
            return this;
        }

        public Builder isProxy(boolean proxy) {
            return this;
        }

        public Builder logEnable(boolean enable) {
            return this;
        }

        public InitConfiguration build() {
            return configuration;
        }
    }
}
