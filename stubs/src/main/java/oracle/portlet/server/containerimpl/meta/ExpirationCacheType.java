// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ExpirationCacheType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class ExpirationCacheType {
    public ExpirationCacheType() {
    }

    public void setValue(int portletExpCache) {
    }
}
