// Stand-in for Tealium's Tealium (com.tealium.library), which no registry here serves (a plain
// stand-in): instances by name, each keeping the events it tracks (the event data with its name
// under "tealium_event") and its remote commands by id. No tag management runs here, so a remote
// command is reached through getRemoteCommand(id).invoke(payload).
package com.tealium.library;

import android.app.Application;

import com.tealium.internal.tagbridge.RemoteCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tealium {
    private static final Map<String, Tealium> INSTANCES = new HashMap<>();
    public final Config config;
    public final List<Map<String, Object>> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, RemoteCommand> remoteCommands = new HashMap<>();

    private Tealium(Config config) {
        this.config = config;
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium tealium = new Tealium(config);
        INSTANCES.put(name, tealium);
        return tealium;
    }

    /** The instance created under name, or null. */
    public static synchronized Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public void addRemoteCommand(RemoteCommand command) {
        remoteCommands.put(command.getCommandId(), command);
    }

    public RemoteCommand getRemoteCommand(String commandId) {
        return remoteCommands.get(commandId);
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
        Map<String, Object> event = new HashMap<>();
        if (data != null) event.putAll(data);
        event.put("tealium_event", eventName);
        trackedEvents.add(event);
    }

    public static class Config {
        public final Application application;
        public final String accountName, profileName, environmentName;
        public String datasourceId;

        private Config(Application application, String accountName, String profileName, String environmentName) {
            this.application = application;
            this.accountName = accountName;
            this.profileName = profileName;
            this.environmentName = environmentName;
        }

        public static Config create(Application application, String accountName, String profileName, String environmentName) {
            return new Config(application, accountName, profileName, environmentName);
        }

        public Config setDatasourceId(String datasourceId) {
            this.datasourceId = datasourceId;
            return this;
        }
    }
}
