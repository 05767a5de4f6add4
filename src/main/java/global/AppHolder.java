/*
 * Gives the whole process one holder of the Application, created eagerly when the class loads.
 */
package global;

import android.app.Application;

/**
 * Holds the running application from its first moment.
 */
public class AppHolder {
    private static final AppHolder instance = new AppHolder();
    public Application application;

    public static AppHolder getInstance() {
        return instance;
    }

    /**
     * The holder starts with a null application, so it must be called before anything reads the
     * field.
     */
    public void init(Application application) {
        this.application = application;
    }
}
