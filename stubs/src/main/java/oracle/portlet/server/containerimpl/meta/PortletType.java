// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import java.util.List;

public class PortletType {
    public PortletType() {
    }

    public List getDescription() {
        return null;
    }

    public List getDisplayName() {
        return null;
    }

    public List getInitParam() {
        return null;
    }

    public List getSupportedLocale() {
        return null;
    }

    public List getSupports() {
        return null;
    }

    public void setExpirationCache(ExpirationCacheType expCacheType) {
    }

    public void setId(String string) {
    }

    public void setPortletClass(String pc) {
    }

    public void setPortletInfo(PortletInfoType portletInfo) {
    }

    public void setPortletName(PortletNameType portletName) {
    }

    public void setPortletPreferences(PortletPreferencesType portPrefType) {
    }
}
