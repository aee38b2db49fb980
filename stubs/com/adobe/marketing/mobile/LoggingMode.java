// Stand-in for com.adobe.marketing.mobile.LoggingMode of Adobe's mobile core SDK (Adobe Experience
// Platform), which no registry here serves: the log levels that the app hands to its Adobe strategy.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
