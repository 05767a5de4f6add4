/*
 * Carries only the index the deleted item had, for receivers to remove from their lists.
 */
package event;

/**
 * Posted when the media at the given position (before removal) has been deleted.
 */
public class MediaDeletedEvent {

    public int position;

    public MediaDeletedEvent(int position) {
        this.position = position;
    }
}
