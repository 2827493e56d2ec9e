// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ExpirationCacheType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class ExpirationCacheType {
    private int mValue;

    public ExpirationCacheType() {
    }

    public void setValue(int portletExpCache) {
        mValue = portletExpCache;
    }
}
