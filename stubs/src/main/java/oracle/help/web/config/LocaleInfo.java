// Stand-in for the outside class oracle.help.web.config.LocaleInfo: only the members this project uses; plain bodies.
package oracle.help.web.config;

import java.util.Locale;

public class LocaleInfo {
    public LocaleInfo() {
    }

    public String getGroup() {
        return null;
    }

    public Locale getLocale() {
        return null;
    }
}
