package app.db.model;

/**
 * Its class object is the database key that ModelListeners.save and delete pass to FlowManager.getDatabase.
 */
public class AppConstants {

    public static final String TAG = "GoSee09Base";

    public static final int VERSION = 5;

}
