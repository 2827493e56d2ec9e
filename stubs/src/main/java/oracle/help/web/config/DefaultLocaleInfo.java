// Stand-in for the outside class oracle.help.web.config.DefaultLocaleInfo: only the members this project uses; plain bodies.
package oracle.help.web.config;

import java.util.Locale;

public class DefaultLocaleInfo extends LocaleInfo {
    public DefaultLocaleInfo() {
    }

    public DefaultLocaleInfo(Locale locale, Object object) {
    }
}
