// Stand-in for the outside class oracle.jbo.server.ViewAttributeDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.util.Map;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    public ViewAttributeDefImpl() {
    }

    public String getAliasName() {
        return null;
    }

    public byte getAttributeKind() {
        return 0;
    }

    public String getColumnName() {
        return null;
    }

    public EntityDefImpl getEntityDef() {
        return null;
    }

    public int getIndex() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public String getObjectType() {
        return null;
    }

    public Map getProperties() {
        return null;
    }

    public Object getReferenceAttribute() {
        return null;
    }

    public AssociationDefImpl getViewLinkAccessorDef() {
        return null;
    }

    public boolean isPrimaryKey() {
        return false;
    }

    public void setAliasName(String aliasColumnName) {
    }
}
