// Stand-in for the Kochava attribution tracker: keeps the configuration and sends no event anywhere.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private static Configuration sConfiguration;

    public static void configure(Configuration configuration) {
        sConfiguration = configuration;
    }

    /**
     * Drops the event; with a log level above 1 (errors only) it is written to the log.
     */
    public static void sendEvent(Event event) {
        Configuration configuration = sConfiguration;
        if (configuration == null || event == null) {
            return;
        }
        if (configuration.logLevel > 1) {
            Log.d(TAG, "event " + event.name + " " + event.custom + " (not sent)");
        }
    }

    public static class Configuration {
        String appGuid;
        int logLevel;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static class Event {
        final String name;
        final Map<String, String> custom = new LinkedHashMap<String, String>();

        public Event(String name) {
            this.name = name;
        }

        public Event addCustom(String key, String value) {
            custom.put(key, value);
            return this;
        }
    }
}
