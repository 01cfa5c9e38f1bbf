/*
 * Carries one connectivity flag, fixed at construction, from the poster to its subscribers.
 */
package com.welbedor.xbwawa.util;

/**
 * EventBus event: the network connection came up or went down.
 */
public class NetworkChangeBean {
    private final boolean connected;

    public NetworkChangeBean(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
