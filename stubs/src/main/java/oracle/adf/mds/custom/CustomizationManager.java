// Stand-in for the outside class oracle.adf.mds.custom.CustomizationManager: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import java.util.Date;
import oracle.adf.mds.MDSContext;

public class CustomizationManager {
    public CustomizationManager() {
    }

    public CustomizationDoc createDoc(String customDocName, String levelIndicator, String levelValue) throws CustomizationDefException {
        return null;
    }

    public void deleteDoc(MDSContext ctx, String docRef, String layerType, String layerKey) {
    }

    public CustomizationDoc findDoc(String docRef, String levelIndicator, String level) {
        return null;
    }

    public CustomizationDoc findDoc(MDSContext mdsContext, String sJradViewSource, String levelIndicator, String levelValue) {
        return null;
    }

    public CustomizationDoc findDoc(MDSContext mdsCtx, String baseDocName, String baseDocType, String baseDocId, boolean onServer, String defaultLang) {
        return null;
    }

    public CustomizationDoc[] findDocs(MDSContext ctx, String documentPath) {
        return null;
    }

    public CustomizationDoc[] findDocs(MDSContext ctx, String docRef, boolean onServer, String defaultLang) {
        return null;
    }

    public String[][] getBaseDocuments(MDSContext mdsContext, String trunkPath) {
        return null;
    }

    public CustomizationLayer[] getCustomizationLayers(MDSContext mdsContext, String docRef) {
        return null;
    }

    public Date getLastUpdateDate(MDSContext mdsContext, String path, String value, String temp2) {
        return null;
    }

    public boolean isActive(MDSContext pMDSContext, String docRef, String layerType, String layerKey) {
        return false;
    }

    public Boolean[] isDeveloperMode(MDSContext mdsContext, String string, CustomizationLayer[] ctxLayers) {
        return null;
    }

    public boolean isDocumentLevel(String docRef) {
        return false;
    }

    public void release() {
    }

    public void release(MDSContext mdsContext) {
    }

    public void saveDoc(CustomizationDoc doc) throws CustomizationDefException {
    }

    public void saveDoc(MDSContext mdsCtx, CustomizationDoc doc) throws CustomizationDefException {
    }

    public String[] searchComponents(MDSContext mdsContext, String fullRef, String string, String language, String lname) {
        return null;
    }

    public void setActive(MDSContext pMDSContext, String docRef, String layerType, String layerKey, boolean activeFlag) {
    }

    public void setCustomizationContext(CustomizationLayer[] layers) {
    }
}
