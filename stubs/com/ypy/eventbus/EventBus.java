// Stand-in for com.ypy.eventbus, which no registry serves: the same bus as the served
// de.greenrobot:eventbus 2.4.0, under the package name the ad bridge imports.
package com.ypy.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {

    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
