package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.common.JBOClass;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.OAJboViewDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * OA framework view definition that lets view objects define their
 * attributes, query and classes in code.
 */
public class OAViewDefImpl extends OAJboViewDefImpl implements OAViewDef {
    /**
     * Nothing is set up here; attributes, query and classes are supplied through the setters and
     * add methods below.
     */
    public OAViewDefImpl() {
    }

    /**
     * set once resolveDefObject has run
     */
    transient boolean mDefObjectResolved = false;

    /**
     * keeps track whether a non-empty query has been set
     */
    private transient boolean mSetQueryCalled = false;

    /**
     * keeps track whether any SQL derived or persistent attributes are added
     */
    private transient boolean mNonTransientAttrAdded = false;

    /**
     * keeps track of the compatibility mode, defaults to 11.5.9
     */
    transient String mCompatibilityMode = null;

    /**
     * Adds transient attribute definition in ViewDef. This value will not be
     * persisted into underline datasource.
     *
     * @param attributeName
     *                attribute name to be added
     * @param attributeValueClassName
     *                attribute type
     * @param defaultValue
     *                attribute default value
     * @param mandatory
     *                attribute mandatory true/false
     * @param updateFlag
     *                attribute updateable
     * @see oracle.jbo.AttributeDef
     */
    @Override
    public void addTransientAttrDef(String attributeName, String attributeValueClassName, String defaultValue,
            boolean mandatory, byte updateFlag) {
        // A class name that cannot be loaded is rethrown as an unchecked OAException before any
        // attribute is added, so the definition is left unchanged.
        Class attributeValueClass = null;
        try {
            attributeValueClass = JBOClass.forName(attributeValueClassName);
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }

        // Create a transient attribute and its ViewAttribute

        AttributeDefImpl viewAttributeDef =
            addViewAttribute(attributeName, null, attributeValueClass);

        // Unlike SQL-derived attributes, transient ones get a null alias, keep the caller's
        // default value and leave the queriable setting untouched.
        viewAttributeDef.setPrimaryKey(false);
        viewAttributeDef.setRetrievedOnInsert(false);
        viewAttributeDef.setRetrievedOnUpdate(false);
        viewAttributeDef.setDefaultValue(defaultValue);
        viewAttributeDef.setUpdateableFlag(updateFlag);
        viewAttributeDef.setMandatory(mandatory);
        viewAttributeDef.setAttrLoad((byte) 0);
        viewAttributeDef.setSQLType(0);

        // The compatibility mode is defaulted lazily on first use. In the default mode
        // registerDefObject runs again after every attribute that is added, not once at the end.
        if (mCompatibilityMode == null)
            mCompatibilityMode = "11.5.9";
        if ("11.5.9".equals(mCompatibilityMode))
            registerDefObject();
    }

    /**
     * Adds SQL derived attribute definition in ViewDef. This value will be
     * fetched from underline datasource using sql select query.
     *
     * @param attributeName
     *                attribute name to be added
     * @param attributeValueClassName
     *                attribute type
     * @param sqlType
     *                attribute sql type
     * @param mandatory
     *                attribute mandatory true/false
     * @param queriable
     *                attribute queriable true/false
     * @param updateableFlag
     *                attribute updateable
     * @see oracle.jbo.AttributeDef
     */
    @Override
    public void addSqlDerivedAttrDef(String attributeName, String attributeValueClassName, int sqlType,
            boolean mandatory, boolean queriable, byte updateableFlag) {
        // The alias is the attribute name itself, and precision 0 means no precision is set.
        addSqlDerivedAttrDef(attributeName, attributeName, attributeValueClassName, sqlType, mandatory, queriable,
                             updateableFlag, 0);
    }

    /**
     * Adds SQL derived attribute definition in ViewDef. This value will be
     * fetched from underline datasource using sql select query.
     *
     * @param attributeName
     *                attribute name to be added
     * @param aliasName
     *                alias name of column
     * @param attributeValueClassName
     *                attribute type
     * @param sqlType
     *                attribute sql type
     * @param mandatory
     *                attribute mandatory true/false
     * @param queriable
     *                attribute queriable true/false
     * @param updateableFlag
     *                attribute updateable
     * @see oracle.jbo.AttributeDef
     */
    @Override
    public void addSqlDerivedAttrDef(String attributeName, String aliasName, String attributeValueClassName,
            int sqlType, boolean mandatory, boolean queriable, byte updateableFlag) {
        // Precision 0 leaves the attribute without a precision setting.
        addSqlDerivedAttrDef(attributeName, aliasName, attributeValueClassName, sqlType, mandatory,
                             queriable, updateableFlag, 0);
    }

    /**
     * Adds SQL derived attribute definition in ViewDef. This value will be
     * fetched from underline datasource using sql select query.
     *
     * @param attributeName
     *                attribute name to be added
     * @param aliasName
     *                alias name of column
     * @param attributeValueClassName
     *                attribute type
     * @param sqlType
     *                attribute sql type
     * @param mandatory
     *                attribute mandatory true/false
     * @param queriable
     *                attribute queriable true/false
     * @param updateableFlag
     *                attribute updateable
     * @param precision_scale
     *                precision of the attribute, applied with scale 0 when
     *                greater than 0
     * @see oracle.jbo.AttributeDef
     */
    @Override
    public void addSqlDerivedAttrDef(String attributeName, String aliasName, String attributeValueClassName,
            int sqlType, boolean mandatory, boolean queriable, byte updateableFlag,
            int precision_scale) {
        // A failed class lookup is wrapped in OAException before the attribute exists, so the
        // non-transient flag stays unchanged.
        Class attributeValueClass = null;
        try {
            attributeValueClass = JBOClass.forName(attributeValueClassName);
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }

        // Create a SQL derived attribute and its ViewAttribute

        AttributeDefImpl viewAttributeDef =
            addViewAttribute(attributeName, aliasName, attributeValueClass);

        viewAttributeDef.setPrimaryKey(false);
        viewAttributeDef.setRetrievedOnInsert(false);
        viewAttributeDef.setRetrievedOnUpdate(false);
        viewAttributeDef.setDefaultValue(null);
        viewAttributeDef.setQueriable(queriable);
        viewAttributeDef.setUpdateableFlag(updateableFlag);
        viewAttributeDef.setMandatory(mandatory);
        viewAttributeDef.setAttrLoad((byte) 0);
        viewAttributeDef.setSQLType(sqlType);
        // Only a positive value is applied, always with scale 0. For example, 10 gives precision
        // 10 and scale 0, while 0 or a negative value is ignored.
        if (precision_scale > 0)
            viewAttributeDef.setPrecisionScale(precision_scale, 0);

        // Same lazy default as for transient attributes. Below this, the attribute is counted as
        // non-transient, which makes suppressResolveDefObject return false.
        if (mCompatibilityMode == null)
            mCompatibilityMode = "11.5.9";
        if ("11.5.9".equals(mCompatibilityMode))
            registerDefObject();

        // record that a non-transient attribute was added

        mNonTransientAttrAdded = true;
    }

    /**
     * Adds entity derived attribute definition in ViewDef.
     *
     * @param viewRowAttributeName
     *                view row attribute name to be added
     * @param dataSourceEntityUsageName
     *                entity usage name from DataModel
     * @param dataSourceEntityAttributeName
     *                entity attribute name from Model DataSourceEntity usage
     * @param updateableFlag
     *                attribute updateable
     * @see oracle.jbo.AttributeDef
     */
    @Override
    public void addEntityDerivedAttrDef(String viewRowAttributeName, String dataSourceEntityUsageName,
            String dataSourceEntityAttributeName, byte updateableFlag) {
        // Entity-derived attributes never set mNonTransientAttrAdded, so they do not stop
        // suppressResolveDefObject from returning true.
        AttributeDefImpl viewAttributeDef =
            addEntityAttribute(viewRowAttributeName, dataSourceEntityUsageName,
                               dataSourceEntityAttributeName, false);

        // A null result is reported as FND_BAD_ENTITY_USAGE_NAME, with the usage name passed as
        // the ENTITYUSAGENAME token.
        if (viewAttributeDef ==
            null) { // no attribute for the given entity usage name
            MessageToken[] tokens =
            { new MessageToken("ENTITYUSAGENAME", dataSourceEntityUsageName) };
            throw new OAException("FND", "FND_BAD_ENTITY_USAGE_NAME", tokens);
        } else {
            viewAttributeDef.setUpdateableFlag(updateableFlag);
        }
    }

    /**
     * Adds persistent attribute definition in ViewDef. This value will be
     * persisted into underline datasource.
     *
     * @param viewRowAttributeName
     *                view row attribute name to be added
     * @param dataSourceEntityUsageName
     *                entity usage name from DataModel
     * @param dataSourceEntityAttributeName
     *                entity attribute name from Model DataSourceEntity usage
     * @param queriable
     *                view attribute queriable true/false
     * @param updateableFlag
     *                attribute updateable
     * @param aliasColumnName
     *                alias name of column, may be null
     * @see oracle.jbo.AttributeDef
     */

    @Override
    public void addPersistentAttrDef(String viewRowAttributeName, String dataSourceEntityUsageName,
            String dataSourceEntityAttributeName, boolean queriable, byte updateableFlag,
            String aliasColumnName) {
        AttributeDefImpl viewAttributeDef =
            addEntityAttribute(viewRowAttributeName, dataSourceEntityUsageName,
                               dataSourceEntityAttributeName, true);


        // The throw leaves the non-transient flag untouched, so a failed add does not count as an
        // added attribute.
        if (viewAttributeDef ==
            null) { // no attribute for the given entity usage name
            MessageToken[] tokens =
            { new MessageToken("ENTITYUSAGENAME", dataSourceEntityUsageName) };
            throw new OAException("FND", "FND_BAD_ENTITY_USAGE_NAME", tokens);
        } else {
            viewAttributeDef.setUpdateableFlag(updateableFlag);
            viewAttributeDef.setQueriable(queriable);

            // record that a non-transient attribute was added

            mNonTransientAttrAdded = true;
        }
        // This is reached only with a non-null definition. The alias is applied only when one is
        // given and the definition is a ViewAttributeDefImpl; otherwise it is silently ignored.
        if ((aliasColumnName != null) &&
            (viewAttributeDef instanceof ViewAttributeDefImpl)) {
            ((ViewAttributeDefImpl)viewAttributeDef).setAliasName(aliasColumnName);
        }
    }

    @Override
    public void addPersistentAttrDef(String viewRowAttributeName, String dataSourceEntityUsageName,
            String dataSourceEntityAttributeName, boolean queriable, byte updateableFlag) {
        // A null alias means the alias name is left as addEntityAttribute created it.
        addPersistentAttrDef(viewRowAttributeName, dataSourceEntityUsageName,
                             dataSourceEntityAttributeName, queriable, updateableFlag,
                             null);
    }

    /**
     * Defines the SQL query; same as setQuery.
     */
    @Override
    public void setSql(String sql) {
        setQuery(sql);
    }

    @Override
    public void setQuery(String queryString) {
        // The flag is read before super.setQuery so that its earlier value is still known
        // afterwards.
        boolean beforeFullSqlFlag = isFullSql();
        super.setQuery(queryString);

        // in 11.5.9 compatibility mode keep full SQL mode off if it was off
        // before the query was set

        if (mCompatibilityMode == null)
            mCompatibilityMode = "11.5.9";
        // This can only turn full SQL off, never on. When full SQL was already on, whatever
        // super.setQuery left stays in place.
        if (!beforeFullSqlFlag && "11.5.9".equals(mCompatibilityMode))
            setFullSql(false);

        // remember whether a non-empty query was set

        if ((queryString == null) || (queryString.trim().length() == 0))
            mSetQueryCalled = false;
        else
            mSetQueryCalled = true;
    }

    /**
     * Defines the class to use for the ViewObject, given by class name.
     */
    @Override
    public void setViewObjectClass(String viewObjectClassName) {
        // The loaded class becomes the component class. A lookup failure is rethrown as
        // OAException and the current class is kept.
        Class viewObjectClass = null;
        try {
            viewObjectClass = JBOClass.forName(viewObjectClassName);
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }
        setComponentClass(viewObjectClass);

    }

    @Override
    public void setViewRowClass(String viewRowClassName) {
        Class viewRowClass = null;
        try {
            viewRowClass = JBOClass.forName(viewRowClassName);
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }
        // A lookup failure is rethrown before setRowClass runs, so the previous row class is kept.
        setRowClass(viewRowClass);
    }

    @Override
    public void setExpertMode(boolean expertMode) {
        // Expert mode is simply the full SQL flag, so setQuery may turn it off again in the
        // default compatibility mode.
        setFullSql(expertMode);
    }

    @Override
    public void resolveDefObject() {
        // record that the definition has been resolved
        super.resolveDefObject();
        // The flag is set only after super returns, so it stays false if resolution throws.
        mDefObjectResolved = true;
    }

    /**
     * Overridden from ViewDefImpl
     *
     * @return always false.
     */
    protected boolean isDynamic() {
        // This definition is never reported as dynamic, whatever it was built from.
        return false;
    }

    // true when a query was set but no non-transient attribute was added
    boolean suppressResolveDefObject() {
        // True only when a non-empty query is set and no SQL-derived or persistent attribute has
        // been added. Transient and entity-derived attributes do not affect the result.
        return (mSetQueryCalled == true && mNonTransientAttrAdded == false);
    }

    @Override
    public void setPassivationFlag(boolean passivationFlag) {
        super.setPassivationFlag(passivationFlag);
    }

    public static final String RCS_ID = "$Header: OAViewDefImpl.java 120.9 2008/10/08 09:06:13 jdoe ship $";
    /**
     * recordClassVersion runs once, when this class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.server");
}
