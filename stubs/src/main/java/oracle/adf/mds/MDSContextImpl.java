// Stand-in for the outside class oracle.adf.mds.MDSContextImpl: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.cabo.share.error.ErrorLog;

public class MDSContextImpl implements MDSContext {
    public MDSContextImpl() {
    }

    public MDSContextImpl(MetadataManager metadataManager) {
    }

    public MDSContextImpl(MetadataManager metadataManager, CustContextImpl custCtx) {
    }

    public CustomizationContext getCustomizationContext() {
        return null;
    }

    public ErrorLog getErrorLog() {
        return null;
    }

    public String getLanguage() {
        return null;
    }

    public MetadataManager getMetadataManager() {
        return null;
    }

    public Object getProperty(Object object) {
        return null;
    }

    public void getSessionAttribute(String string) {
    }

    public Object isDeveloperMode() {
        return null;
    }

    public void setCustomizationContext(CustomizationContext custContext) {
    }

    public void setDeveloperMode(Object developerMode) {
    }

    public void setErrorLog(ErrorLog errorLog) {
    }

    /**
     * Ignored here, and getLanguage always gives null, unlike the real context, which returns the
     * language that was set.
     */
    public void setLanguage(String language) {
    }

    public void setProperty(Object object, Object connection) {
    }
}
