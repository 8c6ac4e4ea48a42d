// Stand-in for the Smaato SDK: the settings passed to SmaatoSdk.init.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

/**
 * Holds a log level, an HTTPS-only flag and a logging flag copied from the builder at build time;
 * this stub only stores them and shows them in toString.
 */
public class Config {
    private final LogLevel logLevel;
    private final boolean httpsOnly;
    private final boolean loggingEnabled;

    private Config(ConfigBuilder b) {
        this.logLevel = b.logLevel;
        this.httpsOnly = b.httpsOnly;
        this.loggingEnabled = b.loggingEnabled;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    @Override
    public String toString() {
        return "Config logLevel=" + logLevel + " httpsOnly=" + httpsOnly + " loggingEnabled=" + loggingEnabled;
    }

    public static class ConfigBuilder {
        private LogLevel logLevel;
        private boolean httpsOnly;
        private boolean loggingEnabled;

        public ConfigBuilder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public ConfigBuilder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
