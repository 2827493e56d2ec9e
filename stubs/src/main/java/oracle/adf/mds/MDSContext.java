// Stand-in for the outside interface oracle.adf.mds.MDSContext: only the members this project uses; plain bodies.
package oracle.adf.mds;

import oracle.cabo.share.error.ErrorLog;

public interface MDSContext {
    CustomizationContext getCustomizationContext();

    ErrorLog getErrorLog();

    String getLanguage();

    MetadataManager getMetadataManager();

    Object getProperty(Object object);

    void getSessionAttribute(String string);

    Object isDeveloperMode();

    void setCustomizationContext(CustomizationContext custContext);

    void setProperty(Object object, Object context);
}
