// Stand-in for the outside class oracle.xml.parser.v2.XSLStylesheet: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.net.MalformedURLException;
import java.net.URL;

public class XSLStylesheet {
    public XSLStylesheet() {
    }

    public XSLStylesheet(Object dfstream, URL urlSheet) throws MalformedURLException {
    }

    public void setParam(String apcval, String tablespaceName) {
    }
}
