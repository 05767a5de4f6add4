/*
 * A menu grid entry. type says what it does, the icon and name say how it shows, and selected,
 * checked and position hold its state in the adapter.
 */
package com.PublicLibs.Realview;

/** One entry of the live view's menu grid. */
public class GoSee09MenuBean {

    public enum MenuType {
        OneScreen, FourScreen, NineScreen, SixteenScreen, Talk, PTZ, Preset, Privacy, Track, HD, Playback,
        Cloud, LightLamp, AlarmNotify, Guard, Traffic, Setting, DoubleScreenLink
    }

    public MenuType type;
    public int iconResId;
    public String name;
    private boolean selected;
    private boolean checked;
    // index in the adapter, written by the screens' lookups
    private int position;

    public GoSee09MenuBean(MenuType type, int iconResId, String name) {
        this.type = type;
        this.iconResId = iconResId;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns this so that creating and selecting an entry can chain in one expression.
     */
    public GoSee09MenuBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Kept apart from selected; neither setter touches the other flag.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
