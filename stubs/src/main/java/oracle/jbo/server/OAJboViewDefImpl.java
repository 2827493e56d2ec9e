// Stand-in for the outside class oracle.jbo.server.OAJboViewDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;

public class OAJboViewDefImpl {
    public OAJboViewDefImpl() {
    }

    public AttributeDefImpl addEntityAttribute(String viewRowAttributeName, String dataSourceEntityUsageName, String dataSourceEntityAttributeName, boolean flag) {
        return null;
    }

    public AttributeDefImpl addViewAttribute(String attributeName, String aliasName, Class attributeValueClass) {
        return null;
    }

    public static ViewDefImpl getAccessorDestViewDef(AttributeDef attributeDef) {
        return null;
    }

    public boolean isFullSql() {
        return false;
    }

    public void registerDefObject() {
    }

    public void resolveDefObject() {
    }

    public void setComponentClass(Class viewObjectClass) {
    }

    public void setFromClause(String string) {
    }

    public void setFullName(String vdefName) {
    }

    public void setFullSql(boolean flag) {
    }

    public void setOrderByClause(String string) {
    }

    public void setPassivationFlag(boolean flag) {
    }

    public void setQuery(String queryString) {
    }

    public void setRowClass(Class viewRowClass) {
    }

    public void setSelectClause(String string) {
    }
}
