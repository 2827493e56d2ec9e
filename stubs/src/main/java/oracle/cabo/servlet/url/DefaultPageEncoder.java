// Stand-in for the outside class oracle.cabo.servlet.url.DefaultPageEncoder: only the members this project uses; plain bodies.
package oracle.cabo.servlet.url;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class DefaultPageEncoder {
    public DefaultPageEncoder() {
    }

    public DefaultPageEncoder(BajaContext pContext, String pFullPageName) {
    }

    protected String decodeFullPageName() {
        return null;
    }

    protected String encodePageProperties(Page pPage) {
        return null;
    }
}
