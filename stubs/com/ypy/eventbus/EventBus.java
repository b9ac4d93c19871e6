// Stand-in for com.ypy.eventbus, which no registry serves: the same bus as the served
// de.greenrobot:eventbus 2.4.0, under the package name the ad bridge imports.
package com.ypy.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {

    // Made when the class is first used, which the JVM does once and thread-safely.
    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }
}
