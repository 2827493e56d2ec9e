// Stand-in for the outside class oracle.cabo.share.xml.XMLUtils: only the members this project uses; plain bodies.
package oracle.cabo.share.xml;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;

public class XMLUtils {
    public XMLUtils() {
    }

    /**
     * Gives null here; the library returns an XML provider.
     */
    public static XMLProvider getXMLProvider(Configuration config1, ErrorLog errorLog) {
        return null;
    }
}
