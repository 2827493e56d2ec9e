// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import java.util.ArrayList;
import java.util.List;

public class PortletType {
    private final List mDescription = new ArrayList();
    private final List mDisplayName = new ArrayList();
    private final List mInitParam = new ArrayList();
    private final List mSupportedLocale = new ArrayList();
    private final List mSupports = new ArrayList();
    private ExpirationCacheType mExpirationCache;
    private String mId;
    private String mPortletClass;
    private PortletInfoType mPortletInfo;
    private PortletNameType mPortletName;
    private PortletPreferencesType mPortletPreferences;

    public PortletType() {
    }

    public List getDescription() {
        return mDescription;
    }

    public List getDisplayName() {
        return mDisplayName;
    }

    public List getInitParam() {
        return mInitParam;
    }

    public List getSupportedLocale() {
        return mSupportedLocale;
    }

    public List getSupports() {
        return mSupports;
    }

    public void setExpirationCache(ExpirationCacheType expCacheType) {
        mExpirationCache = expCacheType;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPortletClass(String pc) {
        mPortletClass = pc;
    }

    public void setPortletInfo(PortletInfoType portletInfo) {
        mPortletInfo = portletInfo;
    }

    public void setPortletName(PortletNameType portletName) {
        mPortletName = portletName;
    }

    public void setPortletPreferences(PortletPreferencesType portPrefType) {
        mPortletPreferences = portPrefType;
    }
}
