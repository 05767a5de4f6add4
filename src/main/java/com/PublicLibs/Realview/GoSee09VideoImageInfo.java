/*
 * Holds one ValueBean inside the GoSee09DevJson envelope. The same bean carries both the colour
 * levels and the flip, mirror and on-screen text switches, so a caller fills only the group its
 * operation needs and every field left untouched stays 0. setChannel returns the bean so it can be
 * chained, while the other setters return nothing.
 */
package com.PublicLibs.Realview;

/** A channel's picture: colour levels (operation 20) or flip, mirror and on-screen text (operation 13). */
public class GoSee09VideoImageInfo extends GoSee09DevJson<GoSee09VideoImageInfo.ValueBean> {

    public static class ValueBean {
        /**
         * The channel the settings apply to; set it before sending, since it stays 0 otherwise.
         */
        public int Channel;
        // 0 restores the device's default colours, 1 uses the levels sent
        public int Custom;
        public int Brightness;
        public int Saturation;
        public int Contrast;
        public int Resolution;
        public int Inversion;
        public int PictureFlip;
        public int Mirror;
        public int Enable_name;
        public int Enable_time;

        /**
         * Returns this so a new bean can be created and given its channel in one expression.
         */
        public ValueBean setChannel(int channel) {
            Channel = channel;
            return this;
        }

        public void setCustom(int custom) {
            Custom = custom;
        }

        public int getBrightness() {
            return Brightness;
        }

        /**
         * Like the other setters, this stores the value unchecked, so any range the device accepts
         * must be kept by the caller.
         */
        public void setBrightness(int brightness) {
            Brightness = brightness;
        }

        public int getSaturation() {
            return Saturation;
        }

        public void setSaturation(int saturation) {
            Saturation = saturation;
        }

        public int getContrast() {
            return Contrast;
        }

        public void setContrast(int contrast) {
            Contrast = contrast;
        }

        public int getResolution() {
            return Resolution;
        }

        public void setResolution(int resolution) {
            Resolution = resolution;
        }

        public int getInversion() {
            return Inversion;
        }

        public void setInversion(int inversion) {
            Inversion = inversion;
        }

        public int getPictureFlip() {
            return PictureFlip;
        }

        public void setPictureFlip(int pictureFlip) {
            PictureFlip = pictureFlip;
        }

        public int getMirror() {
            return Mirror;
        }

        public void setMirror(int mirror) {
            Mirror = mirror;
        }

        public int getEnable_name() {
            return Enable_name;
        }

        public void setEnable_name(int enable_name) {
            Enable_name = enable_name;
        }

        public int getEnable_time() {
            return Enable_time;
        }

        public void setEnable_time(int enable_time) {
            Enable_time = enable_time;
        }
    }
}
