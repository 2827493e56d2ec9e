// Stand-in for the outside class oracle.cabo.share.url.URLEncoder: only the members this project uses; plain bodies.
package oracle.cabo.share.url;

import java.util.Dictionary;
import oracle.cabo.servlet.Page;

public class URLEncoder {
    public URLEncoder() {
    }

    public String encodePage(Page page) {
        return null;
    }

    public String encodePageAndEvent(boolean absolute, Page aPage, String eventName, Dictionary eventParametersDictionary) {
        return null;
    }

    public String encodePageURL(Page page) {
        return null;
    }

    public String encodeParameter(String unencodedString) {
        return null;
    }

    public Object getDefaultURL() {
        return null;
    }
}
