// Stand-in for the outside class oracle.jbo.server.ViewDefImpl: only the members this project uses.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.StructureDef;
import oracle.jbo.VariableManager;

public class ViewDefImpl extends oracle.jbo.mom.DefinitionObject implements StructureDef {
    public static final int BINDING_ORACLE = 0;

    private final DefAttributes mAttrs = new DefAttributes();
    private VariableManager mVariableManager;
    private String mQuery;
    private String mSelectClause;
    private String mFromClause;
    private String mWhereClause;
    private String mOrderByClause;
    private boolean mFullSql;
    private boolean mPassivationEnabled = true;
    private int mBindingStyle = BINDING_ORACLE;
    private Class mComponentClass;
    private Class mRowClass;

    public ViewDefImpl() {
    }

    public ViewDefImpl(String fullName) {
        setFullName(fullName);
    }

    public static ViewDefImpl findDefObject(String name) {
        // Only definitions registered with registerDefObject are found here. ADF Business
        // Components also loads a definition by name from its XML metadata.
        Object def = DefAttributes.REGISTRY.get(name);
        if (!(def instanceof ViewDefImpl)) {
            throw new NoDefException("View definition not found: " + name);
        }
        return (ViewDefImpl) def;
    }

    /** Number of attributes of the registered definition of that name, 0 when none is registered. */
    public static int getMaxAttrConst(String defName) {
        Object def = DefAttributes.REGISTRY.get(defName);
        return def instanceof ViewDefImpl ? ((ViewDefImpl) def).getAttributeCount() : 0;
    }

    public void registerDefObject() {
        DefAttributes.REGISTRY.put(getFullName(), this);
    }

    public void resolveDefObject() {
    }

    public VariableManager ensureVariableManager() {
        if (mVariableManager == null) {
            mVariableManager = new VariableManager();
        }
        return mVariableManager;
    }

    public AttributeDefImpl addViewAttribute(String name, String aliasName, Class javaType) {
        ViewAttributeDefImpl def = new ViewAttributeDefImpl(name, -1, javaType);
        def.setAliasName(aliasName);
        def.setAttributeKind(AttributeDef.ATTR_SQL_DERIVED);
        return mAttrs.add(def);
    }

    public AttributeDefImpl addEntityAttribute(String name, String entityUsageName, String entityAttrName, boolean selected) {
        // The entity usage name and the selected flag are ignored here, and the type is always
        // Object. In ADF Business Components the attribute is tied to the named entity attribute.
        ViewAttributeDefImpl def = new ViewAttributeDefImpl(name, -1, Object.class);
        def.setColumnName(entityAttrName);
        return mAttrs.add(def);
    }

    private final java.util.LinkedHashMap mEntityUsages = new java.util.LinkedHashMap();

    /** Records an entity the view's rows are based on, by usage name. */
    public void addEntityUsage(String usageName, String entityDefName, boolean readOnly) {
        mEntityUsages.put(usageName, entityDefName);
    }

    public AttributeDef findAttributeDef(String name) {
        return mAttrs.find(name);
    }

    public AttributeDef lookupAttributeDef(String name) {
        return mAttrs.find(name);
    }

    public int getAttributeCount() {
        return mAttrs.size();
    }

    public AttributeDef getAttributeDef(int index) {
        return mAttrs.get(index);
    }

    public AttributeDef[] getAttributeDefs() {
        return mAttrs.toArray();
    }

    public int getAttributeIndexOf(String name) {
        return mAttrs.indexOf(name);
    }

    public int getBindingStyle() {
        return mBindingStyle;
    }

    public String getQuery() {
        if (mQuery != null) {
            return mQuery;
        }
        if (mFromClause == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer("SELECT ").append(mSelectClause == null ? "*" : mSelectClause)
                .append(" FROM ").append(mFromClause);
        if (mWhereClause != null) {
            sb.append(" WHERE ").append(mWhereClause);
        }
        if (mOrderByClause != null) {
            sb.append(" ORDER BY ").append(mOrderByClause);
        }
        return sb.toString();
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public boolean hasQuery() {
        return getQuery() != null;
    }

    public String getSelectClause() {
        return mSelectClause;
    }

    public void setSelectClause(String clause) {
        mSelectClause = clause;
    }

    public String getFromClause() {
        return mFromClause;
    }

    public void setFromClause(String clause) {
        mFromClause = clause;
    }

    public void setOrderByClause(String clause) {
        mOrderByClause = clause;
    }

    public boolean isFullSql() {
        return mFullSql;
    }

    public void setFullSql(boolean fullSql) {
        mFullSql = fullSql;
    }

    public boolean isPassivationEnabled() {
        return mPassivationEnabled;
    }

    public void setPassivationFlag(boolean passivationFlag) {
        mPassivationEnabled = passivationFlag;
    }

    public Class getComponentClass() {
        return mComponentClass;
    }

    public void setComponentClass(Class componentClass) {
        mComponentClass = componentClass;
    }

    public Class getRowClass() {
        return mRowClass;
    }

    public void setRowClass(Class rowClass) {
        mRowClass = rowClass;
    }
}
