// Stand-in for the outside class oracle.jbo.Session: only the members this project uses.
package oracle.jbo;

import java.util.Hashtable;
import java.util.Locale;

public class Session {
    private final Hashtable mEnvironment = new Hashtable();
    private Locale mLocale = Locale.getDefault();

    public Session() {
    }

    public Hashtable getEnvironment() {
        return mEnvironment;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }
}
