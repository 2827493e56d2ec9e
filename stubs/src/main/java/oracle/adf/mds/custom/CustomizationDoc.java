// Stand-in for the outside class oracle.adf.mds.custom.CustomizationDoc: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import java.io.Serializable;
import java.util.Hashtable;
import oracle.cabo.ui.AttributeKey;
import org.w3c.dom.Document;

public class CustomizationDoc extends Hashtable {
    public CustomizationDoc() {
    }

    public void changeOrder(String tobeReOrderChildId, AttributeKey pOrderKey, String[] pOrderArr) {
    }

    public CustomizationView createView(String refIdAttr, String region) {
        return null;
    }

    public void deleteAttribute(String resolvedId, String filterName) {
    }

    public void deleteCriteria(String string) {
    }

    public void deleteCustomizations(String[] namesString) {
    }

    public void deleteInserted(String categoryMapId) {
    }

    public void deleteOrder(String pChildLocalRef, AttributeKey pOrderKey) {
    }

    public void deleteView(CustomizationView view) {
    }

    public CustomizationView findView(String viewId) {
        return null;
    }

    public String getAttribute(String itemName, String filterEntry) {
        return null;
    }

    public String[] getAttributeNames(String instanceId) {
        return null;
    }

    public Object getBaseAttribute(String string, String string2) {
        return null;
    }

    public String getBaseLanguage() {
        return null;
    }

    public String getBaseReference() {
        return null;
    }

    public Criteria getCriteria(String refIdForCriteria) {
        return null;
    }

    public String[] getCustomized() {
        return null;
    }

    public boolean getDeveloperMode() {
        return false;
    }

    public String getDocumentReference() {
        return null;
    }

    public CustomizationLayer getLayer() {
        return null;
    }

    public String[] getOrder(String viewableRef, AttributeKey grouping) {
        return null;
    }

    public String getTranslatedAttribute(String string, String string2, String string3) {
        return null;
    }

    public CustomizationView[] getViews(String region) {
        return null;
    }

    public Document getXMLDocument() {
        return null;
    }

    public void insertComponent(Object newChild, String parentRefID, Serializable afterThisCategoryId) {
    }

    public boolean isActive() {
        return false;
    }

    public boolean isCustomized(String string) {
        return false;
    }

    public boolean isInserted(String origCategoryMapId) {
        return false;
    }

    public void makeDefault(CustomizationView custView) {
    }

    public void removeDefault(String custRefIdAttr) {
    }

    public void setAttribute(String itemName, String attrName, String value) {
    }

    public void setCriteria(String string, Criteria docCriteria) {
    }

    public void setDeveloperMode(boolean developerMode) {
    }

    public void setTranslatedAttribute(String lang, String itemId, String attrName, String value) {
    }
}
