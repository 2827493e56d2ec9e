// Stand-in for the outside class oracle.adf.mds.OAFwkUtils: only the members this project uses; plain bodies.
package oracle.adf.mds;

import java.io.Serializable;
import oracle.cabo.ui.AttributeKey;

public class OAFwkUtils {
    public OAFwkUtils() {
    }

    public static void clearCache(MetadataManager mdsmgr) {
    }

    public static boolean containsOAExpression(String newProperty) {
        return false;
    }

    public static MetadataManager createMetadataManager(String string, Object atgCacheFactoryImpl, Object object, String string2) {
        return null;
    }

    public static MElement findAttributeSet(MDSContext mCtx, String attrSetName) {
        return null;
    }

    public static String[] getCustomizationDocs(MDSContext mdsContext, String name) {
        return null;
    }

    public static MElement getInheritingFromElement(MDSContext mdsContext, MElement element) {
        return null;
    }

    public static int getMElementID(MElement translatedContentMElement) {
        return 0;
    }

    public static Object getNonInheritedAttributeValue(MDSContext ctx, MElement mEl, Object object) {
        return null;
    }

    public static String getStringReference(MDSContext mdsContext, MElement mEl) {
        return null;
    }

    public static Object getUserCustAttributeValue(MDSContext mdsContext, MElement gropuingConainer, AttributeKey attributeKey) {
        return null;
    }

    public static MElementList getViews(MDSContext mdsContext, MElement node) {
        return null;
    }

    public static MElementList getViews(MDSContext ctx, Serializable regionMElement, String viewType) {
        return null;
    }

    public static void invalidateDocument(MDSContext cContext, Object key) {
    }

    public static boolean switchView(MDSContext mdsContext, MElement contentPageFreezedMElemnt, String viewToSwitch) {
        return false;
    }
}
