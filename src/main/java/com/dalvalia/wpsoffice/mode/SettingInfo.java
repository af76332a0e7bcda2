/*
 * Two-flag event payload. For example, (true, false) means night mode was turned off, while
 * settingBackgroud false means a different setting changed.
 */
package com.dalvalia.wpsoffice.mode;

/**
 * Event: a practice setting changed; {@code settingBackgroud} marks the night-mode
 * switch and {@code oPen} whether it is on.
 */
public class SettingInfo {
    private boolean settingBackgroud;
    private boolean oPen;

    public SettingInfo(boolean settingBackgroud, boolean oPen) {
        this.settingBackgroud = settingBackgroud;
        this.oPen = oPen;
    }

    public boolean isSettingBackgroud() {
        return settingBackgroud;
    }

    public boolean isOPen() {
        return oPen;
    }
}
