// Stand-in for the outside class oracle.adf.mds.custom.CustomizationView: only the members this project uses; plain bodies.
package oracle.adf.mds.custom;

import com.sun.java.util.collections.Iterator;
import oracle.cabo.ui.AttributeKey;

public class CustomizationView {
    public CustomizationView() {
    }

    public void changeOrder(String contentsRefIdAttr, AttributeKey ak, String[] newColumnsOrder) {
    }

    public void deleteAttribute(String viewID, String string) {
    }

    public void deleteCriteria() {
    }

    public void deleteOrder(AttributeKey attributeKey) {
    }

    public String getAttribute(String attr_clause_changed, String string) {
        return null;
    }

    public String getComponentRef() {
        return null;
    }

    public Criteria getCriteria() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getID() {
        return null;
    }

    public Iterator getModifications() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String[] getOrder(String viewableRef, AttributeKey attributeKey) {
        return null;
    }

    public String getPermissions() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isDefault() {
        return false;
    }

    public void setActive(boolean active) {
    }

    public void setAttribute(String viewId, String colKey, String value) {
    }

    public void setCriteria(Criteria criteria) {
    }

    public void setDescription(String viewDesc) {
    }

    public void setName(String viewNameSimplified) {
    }

    public void setPermissions(String functionName) {
    }
}
