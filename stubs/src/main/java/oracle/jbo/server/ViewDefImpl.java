// Stand-in for the outside class oracle.jbo.server.ViewDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Map;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.VariableManager;

public class ViewDefImpl extends OAViewDefImpl {
    public ViewDefImpl() {
    }

    public VariableManager ensureVariableManager() {
        return null;
    }

    public AttributeDef findAttributeDef(String soaName) {
        return null;
    }

    public static ViewDefImpl findDefObject(String name) {
        return null;
    }

    public int getAttributeCount() {
        return 0;
    }

    public AttributeDef getAttributeDef(int i) {
        return null;
    }

    public AttributeDef[] getAttributeDefs() {
        return null;
    }

    public int getAttributeIndexOf(String voAttr) {
        return 0;
    }

    public int getBindingStyle() {
        return 0;
    }

    public Object getFromClause() {
        return null;
    }

    public Object getFullName() {
        return null;
    }

    public static int getMaxAttrConst(String string) {
        return 0;
    }

    public String getName() {
        return null;
    }

    public Map getProperties() {
        return null;
    }

    public ArrayList getProperty(String name) {
        return null;
    }

    public String getQuery() {
        return null;
    }

    public Object getSelectClause() {
        return null;
    }

    public boolean hasQuery() {
        return false;
    }

    public Object isPassivationEnabled() {
        return null;
    }

    public Object lookupAttributeDef(String contextAttrName) {
        return null;
    }

    public void resolveDefObject() {
    }

    public void setProperty(String name, Object contextAttrName) {
    }
}
