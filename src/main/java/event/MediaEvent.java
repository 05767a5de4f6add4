/*
 * Carries one int type, which receivers read through the field or through getType.
 */
package event;

/**
 * Album event for one media page: type 0 is photos, 1 is videos.
 */
public class MediaEvent {

    public int type;

    public MediaEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
