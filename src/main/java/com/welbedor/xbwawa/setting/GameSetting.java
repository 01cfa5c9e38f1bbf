/*
 * Event object that SettingActivity posts on EventBus. type names the setting that changed (2 for
 * game video, 3 for vibration there) and isOpen gives its new state.
 */
package com.welbedor.xbwawa.setting;

public class GameSetting {
    private boolean isOpen;
    private int type;
    private float value;

    public GameSetting(int type,boolean isOpen) {
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
