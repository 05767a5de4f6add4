/*
 * A select-all request for one media page; the type goes to MediaEvent unchanged.
 */
package album;

import event.MediaEvent;

/**
 * Posted by the album screen to the media page of the given type (0 photos, 1 videos).
 */
public class SelectAllPhotoEvent extends MediaEvent {

    public SelectAllPhotoEvent(int type) {
        super(type);
    }
}
