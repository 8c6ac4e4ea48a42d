// Stand-in for the Smaato SDK: log levels accepted by the SDK config.
package com.smaato.sdk.core.log;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
