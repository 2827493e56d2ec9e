/*
 * Immutable pair of an application's short name and full name, set only by the constructor.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * An application known to the diagnostics framework.
 */
public class App {

    private String mShortName;
    private String mFullName;

    public App() {
    }

    public App(String shortName, String fullName) {
        mShortName = shortName;
        mFullName = fullName;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getShortName() {
        return mShortName;
    }
}
