/*
 * Carries the album's edit state, which is readable both as a public field and through the getter.
 */
package album;

/**
 * Album edit state: 0 normal, 1 edit (selection) mode.
 */
public class EditStateEvent {

    public int state;

    public EditStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
