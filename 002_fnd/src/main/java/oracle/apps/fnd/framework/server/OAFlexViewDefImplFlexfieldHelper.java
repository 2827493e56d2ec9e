/*
 * Builds and serves flexfield metadata for a view definition, pairing each descriptive (DFF1,
 * DFF2, ...) and key (KFF1, KFF2, ...) flexfield declared through view properties with a named
 * dynamic attribute group (DAG). The constructor scans those properties once, rejects any reused
 * context/CCID attribute or DAG name, stores each DAG's type, application short name and flexfield
 * name or code in mDAGs, and writes DAG-to-attribute (and, for view-local flexfields, DAG-to-tag)
 * properties back onto the view definition. The context-taking prepareDefImpl later tags segment
 * attributes, either directly for view-local flexfields or by delegating to the entity's helper.
 * At query time getDAGDescriptions resolves a DAG name and optional context attribute into context
 * IDs through database lookups and builds one description per ID.
 */
package oracle.apps.fnd.framework.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DefinitionException;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.DescriptiveFlexfieldDefinitionFactory;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.LOV;
import oracle.apps.fnd.flexj.Segment;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.svc.dag.DynamicAttribute;
import oracle.svc.dag.DynamicAttributeGroupDescription;

/**
 * Specialises the flexfield helper for view definitions: a flexfield is either declared wholly on
 * the view (its context or CCID attribute has no entity) or inherited from an OAEntityDefImpl, in
 * which case the entity's helper owns the segment tagging.
 */
class OAFlexViewDefImplFlexfieldHelper extends OAFlexDefImplFlexfieldHelper
{
    public static final String RCS_ID = "$Header: OAFlexViewDefImplFlexfieldHelper.java 120.9 2006/05/24 20:42:50 builduser noship $";
    /**
     * Registers the header string with VersionInfo under this package name when the class is
     * loaded.
     */
    public static final boolean RCS_IDRECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    private ViewDefImpl      mViewDefImpl;
    /**
     * Maps each DAG name to a small HashMap of metadata whose keys are "$FLEX$.DAG_TYPE." ("DFF"
     * or "KFF"), "_APPLICATION_SHORT_NAME" and either "_DESCRIPTIVE_FLEXFIELD_NAME" or
     * "_KEY_FLEXFIELD_CODE"; filled only by prepareDFFDAG and prepareKFFDAG.
     */
    private HashMap          mDAGs;
    /**
     * Set true only at the very end of prepareDefImpl(AppsContext), so a run that raises part-way
     * is repeated in full on the next call.
     */
    private boolean          mViewDefImplPrepared;
    /**
     * Holds DAG names in registration order, all DFFs before all KFFs; the constructor's duplicate
     * checks keep it free of repeats.
     */
    private ArrayList        mDAGNames;

    OAFlexViewDefImplFlexfieldHelper (ViewDefImpl viewDefImpl)
    {
        super(viewDefImpl);
        mViewDefImpl = viewDefImpl;
        // mDAGs and mDAGNames must exist before prepareDefImpl runs below, because every
        // prepareDFFDAG/prepareKFFDAG call writes into them.
        mDAGs = new java.util.HashMap (2);
        mDAGNames = new ArrayList();
        
        prepareDefImpl();
    }

    /**
     * Scans numbered DFF and KFF properties, validates them and registers one DAG per flexfield;
     * it reads only properties and attribute definitions, with no AppsContext or database access,
     * which is why it can run from the constructor.
     */
    private void prepareDefImpl ()
    {
        // Shared by both loops, so a CCID attribute may not reuse a name already taken as a DFF
        // context attribute, and entity-backed ones are also recorded under their
        // "Alias.Attribute" form.
        HashSet usedContextAttributes = new java.util.HashSet (2);
        HashSet usedDAGNames = new java.util.HashSet (2);
        // Collects only tags of view-local flexfields; entity-backed ones stay out because the
        // entity defines their segments.
        List    localFlexfieldTags = new ArrayList (2);
        
        int DFF_Index = 0;
        // Tags are probed in order DFF1, DFF2, ... and the loop stops at the first index whose
        // context property is missing; with DFF1 and DFF3 set but no DFF2, only DFF1 is counted.
        while (true)
        {
            String DFFTag = "DFF" + (DFF_Index + 1);
            String contextAttrName = getProperty (DFFTag + "_CONTEXT_ATTRIBUTE_NAME");
            if (contextAttrName == null)
                break;
            // Incremented after the null check, so on exit DFF_Index equals the number of DFFs
            // found and becomes the DFF count.
            DFF_Index++;
            if (! usedContextAttributes.add (contextAttrName))
                OAFlexUtilities.raiseException (this, getObjectName() + ": This contextAttribute is already used:" + contextAttrName);
            ViewAttributeDefImpl contextAttributeVO = (ViewAttributeDefImpl)getAttributeDefImplByAttributeName (contextAttrName);
            EntityDefImpl        contextAttributeEO = contextAttributeVO.getEntityDef();
            // No entity behind the context attribute means the flexfield is view-local: DAG name,
            // application short name and flexfield name must all come from the view's own
            // properties.
            if (contextAttributeEO == null)
            {
                String dagName = getRequiredProperty (DFFTag + "_DAG_NAME");
                if (! usedDAGNames.add (dagName))
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This DAG Name is already used:" + dagName);
                prepareDFFDAG (dagName, 
                        getRequiredProperty (DFFTag + "_APPLICATION_SHORT_NAME"),
                        getRequiredProperty (DFFTag + "_DESCRIPTIVE_FLEXFIELD_NAME"));
                // ViewAttributeDefImpl Settings
                setFlexfieldTag (contextAttributeVO, DFFTag);
                // Connect Settings to Maps.
                mViewDefImpl.setProperty (getDAGToAttributePropertyName (dagName), contextAttrName);
                // The tag mapping is written only here for view-local flexfields, so
                // getDAGToTagPropertyName has no value for entity-backed DAGs.
                mViewDefImpl.setProperty (getDAGToTagPropertyName        (dagName), DFFTag);
                localFlexfieldTags.add (DFFTag);
            } 
            else
            {
                if (contextAttributeEO instanceof OAEntityDefImpl)
                {
                    OAEntityDefImpl oaedi = (OAEntityDefImpl)contextAttributeEO;
                    // Called before any entity properties are read below; the returned helper is
                    // not kept here.
                    oaedi.getFlexfieldHelper();
                    //
                    // It is an error to define VO-specific properties on the DFFx fields 
                    // where a DAG definition exists on the EO.
                    //
                    String appShortNameProperty = DFFTag + "_APPLICATION_SHORT_NAME";
                    // For an entity-backed flexfield the definition comes from the entity, so any
                    // of these view-level definition properties is rejected rather than silently
                    // ignored.
                    if (getProperty (appShortNameProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + appShortNameProperty);
                    String flexfieldNameProperty = DFFTag + "_DESCRIPTIVE_FLEXFIELD_NAME";
                    if (getProperty (flexfieldNameProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + flexfieldNameProperty);
                    String columnAliasPrefixProperty = DFFTag + "_COLUMN_ALIAS_PREFIX";
                    if (getProperty (columnAliasPrefixProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + columnAliasPrefixProperty);
                    //
                    // Find the Context Attribute for the DFF on the EO.
                    //
                    AttributeDefImpl contextAttributeEA = (AttributeDefImpl)contextAttributeVO.getReferenceAttribute();
                    // The entity's tag may differ from the view's; a view DFF2 can point at an
                    // entity attribute tagged DFF1, and the entity properties below are read with
                    // that entity tag.
                    String EFlexfieldTag = getFlexfieldTag (contextAttributeEA);
                    if (EFlexfieldTag == null)
                    {
                        String attrName = contextAttributeEA.getName();
                        OAFlexUtilities.raiseException (this, getObjectName() + ": No flexfield defined on EO side on attribute: " + attrName);
                    }
                    //
                    // Check to see that this proposed contextAttribute has not already been used.
                    //
                    String contextViewAttrName = contextAttributeEO.getAliasName() + "." + contextAttributeEA.getName();
                    if (! usedContextAttributes.add (contextViewAttrName))
                        OAFlexUtilities.raiseException (this, getObjectName() + ": This contextAttribute is already used:" + contextViewAttrName);
                    //
                    // This is a Flex field...Add DAG to lists, never used a second time.
                    //
                    String dagName = getProperty (DFFTag + "_DAG_NAME");
                    // A view-level DAG name wins; only when it is absent is the entity's DAG name
                    // for its tag used, and having neither raises an exception.
                    if (dagName == null)
                    {
                        dagName = (String)oaedi.getProperty (EFlexfieldTag + "_DAG_NAME");
                        if (dagName == null)
                            OAFlexUtilities.raiseException (this, getObjectName() + ": DAG Name is null for " + contextAttrName);
                    }
                    if (! usedDAGNames.add (dagName))
                        OAFlexUtilities.raiseException (this, getObjectName() + ": This DAG Name is already used:" + dagName);
                    //
                    // Get definition information from the EO.
                    //
                    prepareDFFDAG (dagName, 
                                              (String)oaedi.getProperty (EFlexfieldTag + "_APPLICATION_SHORT_NAME"),
                                              (String)oaedi.getProperty (EFlexfieldTag + "_DESCRIPTIVE_FLEXFIELD_NAME"));
                    //
                    // There is no ViewAttributeDefImpl Setting...No flexfield tag for this field.
                    //
                    // Now connect new Settings to Maps.
                    //
                    mViewDefImpl.setProperty (getDAGToAttributePropertyName (dagName), contextAttrName);
                } 
                else
                {
                    // Not Entity Can this happen -- Transient
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This contextAttribute is not based on a OAEntityDefImpl:" + contextAttrName);
                }
            }
        }
        // Stored so prepareDefImpl(AppsContext) can walk the same DFF1..DFFn tags without probing
        // again.
        setDFFCount (DFF_Index);
        
        int KFF_Index = 0;
        // Mirrors the DFF loop for key flexfields, stopping at the first KFFn without a CCID
        // attribute property.
        while (true)
        {
            String KFFTag = "KFF" + (KFF_Index + 1);
            String CCIDAttrName = getProperty (KFFTag + "_CCID_ATTRIBUTE_NAME");
            if (CCIDAttrName == null)
                break;
            KFF_Index++;
            if (! usedContextAttributes.add (CCIDAttrName))
                OAFlexUtilities.raiseException (this, getObjectName() + ": This CCIDAttribute is already used:" + CCIDAttrName);
            // The CCID attribute is resolved directly through the view definition's
            // lookupAttributeDef, unlike the DFF loop.
            ViewAttributeDefImpl CCIDAttributeVO = (ViewAttributeDefImpl)mViewDefImpl.lookupAttributeDef (CCIDAttrName);
            EntityDefImpl        CCIDAttributeEO = CCIDAttributeVO.getEntityDef();
            // View-local key flexfield: DAG name, application short name and key flexfield code
            // are all required view properties.
            if (CCIDAttributeEO == null)
            {
                String dagName = getRequiredProperty (KFFTag + "_DAG_NAME");
                if (! usedDAGNames.add (dagName))
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This DAG Name is already used:" + dagName);
                prepareKFFDAG (dagName, 
                        getRequiredProperty (KFFTag + "_APPLICATION_SHORT_NAME"),
                        getRequiredProperty (KFFTag + "_KEY_FLEXFIELD_CODE"));
                // ViewAttributeDefImpl Settings
                setFlexfieldTag (CCIDAttributeVO, KFFTag);
                // Connect Settings to Maps.
                mViewDefImpl.setProperty (getDAGToAttributePropertyName (dagName), CCIDAttrName);
                mViewDefImpl.setProperty (getDAGToTagPropertyName        (dagName), KFFTag);
                localFlexfieldTags.add (KFFTag);
            }
            else
            {
                if (CCIDAttributeEO instanceof OAEntityDefImpl)
                {
                    OAFlexUtilities.GEO_geo ("merge getFlexfieldHelper and prepareDefImpl");
                    OAEntityDefImpl oaedi = (OAEntityDefImpl)CCIDAttributeEO;
                    oaedi.getFlexfieldHelper();
                    //
                    // It is an error to define VO-specific properties on the KFFx fields 
                    // where a DAG definition exists on the EO.
                    //
                    String appShortNameProperty = KFFTag + "_APPLICATION_SHORT_NAME";
                    if (getProperty (appShortNameProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + appShortNameProperty);
                    // Besides the application and code, structure-number and data-set attribute
                    // properties are also disallowed at view level when the entity defines the
                    // flexfield.
                    String flexCodeProperty = KFFTag + "_KEY_FLEXFIELD_CODE";
                    if (getProperty (flexCodeProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + flexCodeProperty);
                    String structureProperty = KFFTag + "_STRUCTURE_NUMBER_ATTRIBUTE_NAME";
                    if (getProperty (structureProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + structureProperty);
                    String dataSetProperty = KFFTag + "_DATA_SET_ATTRIBUTE_NAME";
                    if (getProperty (dataSetProperty) != null)
                        OAFlexUtilities.raiseException (this, getObjectName() + ": Cannot define property at both VO and EO levels: "
                                                                  + dataSetProperty);
                    //
                    // Find the CCID Attribute for the KFF on the EO.
                    //
                    AttributeDefImpl CCIDAttributeEA = (AttributeDefImpl)CCIDAttributeVO.getReferenceAttribute();
                    // As with DFFs, the entity tag found on the referenced entity attribute
                    // selects which entity properties supply the definition.
                    String EFlexfieldTag = getFlexfieldTag (CCIDAttributeEA);
                    if (EFlexfieldTag == null)
                    {
                        String attrName = CCIDAttributeEA.getName();
                        OAFlexUtilities.raiseException (this, getObjectName() + ": No flexfield defined on EO side on attribute: " + attrName);
                    }
                    //
                    // Check to see that this proposed CCIDAttribute has not already been used.
                    //
                    String CCIDAttrName2 = CCIDAttributeEO.getAliasName() + "." + CCIDAttributeEA.getName();
                    if (! usedContextAttributes.add (CCIDAttrName2))
                        OAFlexUtilities.raiseException (this, getObjectName() + ": This CCIDAttribute is already used:" + CCIDAttrName2);
                    //
                    // This is a Flex field...Add DAG to lists, never used a second time.
                    //
                    String dagName = getProperty (KFFTag + "_DAG_NAME");
                    if (dagName == null)
                    {
                        dagName = (String)oaedi.getProperty (EFlexfieldTag + "_DAG_NAME");
                        if (dagName == null)
                            OAFlexUtilities.raiseException (this, getObjectName() + ": DAG Name is null for " + CCIDAttrName);
                    }
                    if (! usedDAGNames.add (dagName))
                        OAFlexUtilities.raiseException (this, getObjectName() + ": This DAG Name is already used:" + dagName);
                    //
                    // Get definition information from the EO.
                    //
                    prepareKFFDAG (dagName, 
                                              (String)oaedi.getProperty (EFlexfieldTag + "_APPLICATION_SHORT_NAME"),
                                              (String)oaedi.getProperty (EFlexfieldTag + "_KEY_FLEXFIELD_CODE"));
                    //
                    // There is no ViewAttributeDefImpl Setting...No flexfield tag for this field.
                    //
                    // Now connect new Settings to Maps.
                    //
                    mViewDefImpl.setProperty (getDAGToAttributePropertyName (dagName), CCIDAttrName);
                } 
                else
                {
                    // Not Entity Can this happen -- Transient
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This CCIDAttribute is not based on a OAEntityDefImpl:" + CCIDAttrName);
                }
            }
        }
        // Counts and the local tag list are stored only after both loops finish, so a raise in
        // either loop leaves them unset.
        setKFFCount (KFF_Index);
        setLocalFlexfieldTags (localFlexfieldTags);
    }


@Override
synchronized void prepareDefImpl (AppsContext appsContext)
{
    if (! mViewDefImplPrepared)
    {
        // Walks the tags counted by the constructor, re-reading each context attribute property,
        // which must therefore still be present.
        for (int DFF_Index=0; DFF_Index < getDFFCount(); DFF_Index++)
        {
            String DFFTag = "DFF" + (DFF_Index + 1);
            String contextAttrName = getRequiredProperty (DFFTag + "_CONTEXT_ATTRIBUTE_NAME");
            ViewAttributeDefImpl contextAttributeVO = (ViewAttributeDefImpl)mViewDefImpl.lookupAttributeDef (contextAttrName);
            EntityDefImpl        contextAttributeEO = contextAttributeVO.getEntityDef();
            if (contextAttributeEO == null)
            {
                try
                {
                    // Fetches the database column names used by this descriptive flexfield's
                    // segments through the given AppsContext.
                    com.sun.java.util.collections.List columnUsages = 
                        DescriptiveFlexfieldDefinitionFactory.getColumnUsages (
                                getRequiredProperty (DFFTag + "_APPLICATION_SHORT_NAME"),
                                getRequiredProperty (DFFTag + "_DESCRIPTIVE_FLEXFIELD_NAME"), appsContext);
                    // An absent prefix becomes "", so a column usage "ATTRIBUTE1" maps to view
                    // column "ATTRIBUTE1"; with prefix "X_" it maps to "X_ATTRIBUTE1".
                    String prefix = getProperty (DFFTag + "_COLUMN_ALIAS_PREFIX");
                    if (prefix == null)
                        prefix = "";
                    for (int i = 0; i < columnUsages.size(); i++)
                    {
                        // Each segment column must exist as a view attribute under its prefixed
                        // column name; each found attribute gets this flexfield's tag.
                        AttributeDefImpl attr = getAttributeDefImplByColumnName (prefix + (String)columnUsages.get (i));
                        // Set Attribute Flexfield Tag For This Fields.
                        setFlexfieldTag (attr, DFFTag);
                        addPropertyChangeListener (attr);
                    }
                }
                catch(DefinitionException ex)
                {
                    // Definition lookup failures are re-raised with only the exception's error
                    // message.
                    OAFlexUtilities.raiseException(ex.getErrorMessage());
                }
            } 
            else
            {
                if (contextAttributeEO instanceof OAEntityDefImpl)
                {
                    OAFlexUtilities.GEO_geo ("merge getFlexfieldHelper and prepareDefImpl");
                    OAEntityDefImpl oaedi = (OAEntityDefImpl)contextAttributeEO;
                    // Entity-backed flexfields are prepared by the entity's own helper with the
                    // same context, so segment tagging happens on entity attributes rather than
                    // here.
                    oaedi.getFlexfieldHelper().prepareDefImpl (appsContext);
                } 
                else
                {
                    // Not Entity Can this happen -- Transient
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This contextAttribute is not based on a OAEntityDefImpl:" + contextAttrName);
                }
            }
        }
        // Key flexfields tag the CCID attribute and any optional structure-number and data-set
        // attributes instead of per-segment columns.
        for (int KFF_Index=0; KFF_Index < getKFFCount(); KFF_Index++)
        {
            String KFFTag = "KFF" + (KFF_Index + 1);
            String CCIDAttrName = getRequiredProperty (KFFTag + "_CCID_ATTRIBUTE_NAME");
            ViewAttributeDefImpl CCIDAttributeVO = (ViewAttributeDefImpl)mViewDefImpl.lookupAttributeDef (CCIDAttrName);
            EntityDefImpl        CCIDAttributeEO = CCIDAttributeVO.getEntityDef();
            if (CCIDAttributeEO == null)
            {
                AttributeDefImpl attr = getAttributeDefImplByAttributeName (CCIDAttrName);
                // Set Attribute Flexfield Tag For This Fields.
                setFlexfieldTag (attr, KFFTag);
                addPropertyChangeListener (attr);
                OAFlexUtilities.GEO_flexj ("See if this KFF has Structure Column, Data Set Column.");
                // Structure and data set attributes are treated as optional here.
                boolean hasStructureColumn = false;
                boolean hasDataSetColumn = false;
                String structureAttrName = null;
                // With the flag false the plain getProperty path is taken, so a missing
                // structure-number property leaves the name null and nothing more is tagged.
                if (hasStructureColumn)
                    structureAttrName = getRequiredProperty (KFFTag + "_STRUCTURE_NUMBER_ATTRIBUTE_NAME");
                else
                    structureAttrName = getProperty         (KFFTag + "_STRUCTURE_NUMBER_ATTRIBUTE_NAME");
                if (structureAttrName != null)
                {
                    AttributeDefImpl attr2 = getAttributeDefImplByAttributeName (structureAttrName);
                    // Set Attribute Flexfield Tag For This Field.
                    setFlexfieldTag (attr2, KFFTag);
                    addPropertyChangeListener (attr2);
                }
                String dataSetAttrName = null;
                if (hasDataSetColumn)
                    dataSetAttrName = getRequiredProperty (KFFTag + "_DATA_SET_ATTRIBUTE_NAME");
                else
                    dataSetAttrName = getProperty         (KFFTag + "_DATA_SET_ATTRIBUTE_NAME");
                // Same optional handling as the structure attribute: the data-set attribute is
                // tagged only when its property names one.
                if (dataSetAttrName != null)
                {
                    AttributeDefImpl attr3 = getAttributeDefImplByAttributeName (dataSetAttrName);
                    // Set Attribute Flexfield Tag For This Fields.
                    setFlexfieldTag (attr3, KFFTag);
                    addPropertyChangeListener (attr3);
                }
            } 
            else
            {
                if (CCIDAttributeEO instanceof OAEntityDefImpl)
                {
                    OAFlexUtilities.GEO_geo ("merge getFlexfieldHelper and prepareDefImpl");
                    OAEntityDefImpl oaedi = (OAEntityDefImpl)CCIDAttributeEO;
                    oaedi.getFlexfieldHelper().prepareDefImpl (appsContext);
                } 
                else
                {
                    // Not Entity Can this happen -- Transient
                    OAFlexUtilities.raiseException (this, getObjectName() + ": This CCIDAttribute is not based on a OAEntityDefImpl:" + CCIDAttrName);
                }
            }
        }
        // Reached only if every DFF and KFF was prepared without raising.
        mViewDefImplPrepared = true;
    }
}

// View attributes get no property change listeners.
@Override
void addPropertyChangeListener (AttributeDefImpl attr)
{
}

/**
 * Reads back the property written by the constructor; returns the context or CCID view attribute
 * name for the DAG, or null for an unregistered DAG.
 */
String getAttributeNameByDAGName (String dagName)
{
    return (String)mViewDefImpl.getProperty(getDAGToAttributePropertyName(dagName));
}


/**
 * Returns a shallow copy so callers cannot change the helper's registration list.
 */
List getDAGNames ()
{
    return (List)mDAGNames.clone();
}


/**
 * Turns a displayed context value into its ID for one DAG, returning null when the value is not
 * accepted or not found; raises an exception for an unregistered DAG.
 */
private String getDAGContextId (OAViewObjectImpl viewObject, String dagName, String ID)
{
    HashMap mDAGMetaData = (HashMap)mDAGs.get(dagName);
    if (mDAGMetaData == null)
    {
        OAFlexUtilities.raiseException (this, viewObject.getClass().getName() + "No-DAG Exception " + dagName);
    }
    String bindValue = null;
    // The transaction must be an OADBTransactionImpl, since its AppsContext is needed to load the
    // descriptive flexfield.
    AppsContext appsContext = ((OADBTransactionImpl)viewObject.getDBTransaction()).getAppsContext();
    String DAGType = (String)mDAGMetaData.get("$FLEX$.DAG_TYPE.");
    if ("DFF".equals (DAGType))
    {
        String appShortName = (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME");
        String descFlexfieldName = (String)mDAGMetaData.get("_DESCRIPTIVE_FLEXFIELD_NAME");
        try
        {
            DescriptiveFlexfield dff = new DescriptiveFlexfield(appShortName, descFlexfieldName, appsContext);
            Segment contextSegment = dff.getContextSegment();
            // setValue reports whether the context segment accepted the value; only then is the
            // segment's resolved ID read, otherwise bindValue stays null.
            boolean b = contextSegment.setValue(ID);
            if (b == true)
            {
                bindValue = contextSegment.getValue().getId();
            }
        }
        catch(FlexException ex)
        {
            OAFlexUtilities.raiseException (this, ex.getErrorStack().getAllMessages());
        }
    }
    else if ("KFF".equals (DAGType))
    {
        String appShortName = (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME");
        String idFlexCode = (String)mDAGMetaData.get("_KEY_FLEXFIELD_CODE");
        String sql = 
"select fifst.id_flex_structure_code\n" +
"from fnd_application fa, fnd_id_flex_structures_vl fifst\n" +
"where fa.application_short_name = :application_short_name\n" +
"and fifst.application_id = fa.application_id\n" +
"and fifst.id_flex_code = :id_flex_code\n" +
"and fifst.id_flex_structure_name = :id_flex_structure_name\n" + 
"and fifst.enabled_flag = 'Y'";
        // A throwaway expert-mode view object runs the SQL; the three bind values fill the
        // placeholders in order: application short name, flexfield code, then the given value.
        OADBTransactionImpl oadbtxn = (OADBTransactionImpl)viewObject.getDBTransaction();
        OAViewDef oVODef = oadbtxn.createViewDef();
        oVODef.setSql (sql);
        oVODef.setExpertMode (true);
        oVODef.setViewObjectClass ("oracle.apps.fnd.framework.server.OAViewObjectImpl");
        oVODef.setViewRowClass ("oracle.apps.fnd.framework.server.OAViewRowImpl");
        ViewObject oVO = oadbtxn.createViewObject (oVODef);
        String[] bindValues = {appShortName, idFlexCode, ID};
        oVO.setWhereClauseParams (bindValues);
        oVO.executeQuery();
        RowSet rs = null;
        try
        {
            rs = oVO.getRowSet();
            // Only the first row is read, so if several enabled structures share the name one code
            // is returned.
            if (rs.next() != null)
            {
                bindValue = (String)rs.getCurrentRow().getAttribute (0);
            }
        }
        finally
        {
            // The row set is closed and the temporary view object removed even when the query or
            // row access throws, so no temporary objects accumulate on the transaction.
            if (rs != null)
                rs.closeRowSet();
            oVO.remove();
        }
    }
    return bindValue;
}


/**
 * Lists every context ID of a DAG; for a DFF the list always starts with a null entry, followed by
 * the IDs returned by the context segment's LOV query.
 */
private List getDAGContextIds (OAViewObjectImpl viewObject, String dagName)
{
    HashMap mDAGMetaData = (HashMap)mDAGs.get(dagName);
    if (mDAGMetaData == null)
    {
        OAFlexUtilities.raiseException (this, viewObject.getClass().getName() + "No-DAG Exception " + dagName);
    }
    OADBTransactionImpl oadbtxn = (OADBTransactionImpl)viewObject.getDBTransaction();
    AppsContext appsContext = oadbtxn.getAppsContext();
    List bindValues = new ArrayList();
    String DAGType = (String)mDAGMetaData.get("$FLEX$.DAG_TYPE.");
    if ("DFF".equals (DAGType))
    {
        try
        {
            // The leading null is turned by getDAGDescriptionsPrivate into a description request
            // with no context ID.
            bindValues.add(null);
            String appShortName = (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME");
            String descFlexfieldName = (String)mDAGMetaData.get("_DESCRIPTIVE_FLEXFIELD_NAME");
            DescriptiveFlexfield dff = new DescriptiveFlexfield(appShortName, descFlexfieldName, appsContext);
            Segment contextSegment = dff.getContextSegment();
            LOV contextLOV = contextSegment.getLOV();
            // The context values come from the flexfield's own LOV query and binds, and the ID is
            // read by the LOV's ID column alias rather than by position.
            String sql = contextLOV.getQuery();
            OAViewDef oVODef = oadbtxn.createViewDef();
            oVODef.setSql (sql);
            oVODef.setExpertMode (true);
            oVODef.setViewObjectClass ("oracle.apps.fnd.framework.server.OAViewObjectImpl");
            oVODef.setViewRowClass ("oracle.apps.fnd.framework.server.OAViewRowImpl");
            ViewObject oVO = oadbtxn.createViewObject (oVODef);
            oVO.setWhereClauseParams (contextLOV.getBindValues());
            oVO.executeQuery();
            RowSet rs = null;
            try
            {
                rs = oVO.getRowSet();
                while (rs.next() != null)
                {
                    bindValues.add(rs.getCurrentRow().getAttribute (contextLOV.getIdColumnAlias()));
                }
            }
            finally
            {
                if (rs != null)
                    rs.closeRowSet();
                oVO.remove();
            }
        }
        catch(FlexException ex)
        {
            OAFlexUtilities.raiseException (this, ex.getErrorStack().getAllMessages());
        }
    }
    else if ("KFF".equals (DAGType))
    {
        String appShortName = (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME");
        String idFlexCode = (String)mDAGMetaData.get("_KEY_FLEXFIELD_CODE");
        String sql = 
"select fifst.id_flex_structure_code\n" +
"from fnd_application fa, fnd_id_flex_structures fifst\n" +
"where fa.application_short_name = :application_short_name\n" +
"and fifst.application_id = fa.application_id\n" +
"and fifst.id_flex_code = :id_flex_code\n" +
"and fifst.enabled_flag = 'Y'";
        // Same temporary view object pattern as above, bound with only application short name and
        // flexfield code.
        OAViewDef oVODef = oadbtxn.createViewDef();
        oVODef.setSql (sql);
        oVODef.setExpertMode (true);
        oVODef.setViewObjectClass ("oracle.apps.fnd.framework.server.OAViewObjectImpl");
        oVODef.setViewRowClass ("oracle.apps.fnd.framework.server.OAViewRowImpl");
        ViewObject oVO = oadbtxn.createViewObject (oVODef);
        String[] bindValuesArray = {appShortName, idFlexCode};
        oVO.setWhereClauseParams (bindValuesArray);
        oVO.executeQuery();
        RowSet rs = null;
        try
        {
            rs = oVO.getRowSet();
            while (rs.next() != null)
            {
                // Each code is read by column index 0, the only selected column.
                bindValues.add(rs.getCurrentRow().getAttribute (0));
            }
        }
        finally
        {
            if (rs != null)
                rs.closeRowSet();
            oVO.remove();
        }
    }
    return bindValues;
}



/**
 * Public entry point: a null dagName expands to every registered DAG, a non-null one to that
 * single DAG, and the descriptions of each are concatenated in that order.
 */
List getDAGDescriptions (OAViewObjectImpl viewObject, String dagName, DynamicAttribute contextAttribute)
{
    List dagNames = null;
    if (dagName == null)
    {
        // Return all DAG Descriptions
        if (contextAttribute != null && (contextAttribute.getId() != null || contextAttribute.getValue() != null))
            OAFlexUtilities.raiseException (this, "dagName = null, context != null, context.getID() != null : Not Supported.");
        dagNames = getDAGNames();
    }
    else
    {
        // Return Specific DAG Description(s)
        dagNames = new ArrayList(1);
        dagNames.add (dagName);
    }
    List dagDescriptions = new ArrayList (dagNames.size());
    for (int n = 0; n < dagNames.size(); n++)
    {
        List dagDescs = getDAGDescriptionsPrivate (viewObject, (String)dagNames.get(n), contextAttribute);
        dagDescriptions.addAll (dagDescs);
    }
    return dagDescriptions;
}



/**
 * Picks the context IDs for one DAG and builds a description per ID, dropping any that come back
 * null.
 */
private List getDAGDescriptionsPrivate (OAViewObjectImpl viewObject, String dagName, DynamicAttribute contextAttribute)
{
    List contexts = null;
    // A null context attribute asks for all contexts, e.g. for a DFF with LOV IDs "A" and "B" the
    // list becomes [null, "A", "B"] and up to three descriptions result.
    if (contextAttribute == null)
    {
        // Return All Possible Contexts for this particular DAG.
        contexts = getDAGContextIds (viewObject, dagName);
    }
    else
    {
        // Return Specific DAG Description(s)
        contexts = new ArrayList(1);
        // A given ID is used as is, without validation, and takes precedence over a value.
        if (contextAttribute.getId() != null)
        {
            contexts.add(contextAttribute.getId());
        }
        else if (contextAttribute.getValue() != null)
        {
            // Calculate ID From Value.
            String context = getDAGContextId (viewObject, dagName, (String)contextAttribute.getValue());
            // An unknown value yields no context, so the result is an empty list rather than a
            // failure.
            if (context != null)
                contexts.add(context);
        }
        else
        {   // return all possible contexts for this DAG.
            // Neither ID nor value: a single null context, which asks getDAGDescription for the
            // description without a context ID.
            contexts.add (null);
        }
    }
    List dagDescriptions = new ArrayList (contexts.size());
    for (int n = 0; n < contexts.size(); n++)
    {
        String ID = (String)contexts.get(n);
        DynamicAttributeGroupDescription dagDescription = getDAGDescription (viewObject, dagName, ID);
        if (dagDescription != null)
            dagDescriptions.add (dagDescription);
    }
    return dagDescriptions;
}



/**
 * Dispatches on the DAG type to the matching OAFlexUtilities builder; an unknown type leaves the
 * result null, which callers skip.
 */
private DynamicAttributeGroupDescription getDAGDescription (OAViewObjectImpl viewObject, String dagName, String contextId)
{
    HashMap mDAGMetaData = (HashMap)mDAGs.get(dagName);
    if (mDAGMetaData == null)
    {
        OAFlexUtilities.raiseException (this, viewObject.getClass().getName() + "No-DAG Exception " + dagName);
    }
    DynamicAttributeGroupDescription dagDescription = null;
    OADBTransactionImpl oadbtxn = (OADBTransactionImpl)viewObject.getDBTransaction();
    String DAGType = (String)mDAGMetaData.get("$FLEX$.DAG_TYPE.");
    if ("DFF".equals (DAGType))
    {
        dagDescription = OAFlexUtilities.createDFFDAGDescription (dagName, 
                        (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME"),
                        (String)mDAGMetaData.get("_DESCRIPTIVE_FLEXFIELD_NAME"),
                        contextId, oadbtxn);
    }
    else if ("KFF".equals (DAGType))
    {
        dagDescription = OAFlexUtilities.createKFFDAGDescription (dagName, 
                        (String)mDAGMetaData.get("_APPLICATION_SHORT_NAME"),
                        (String)mDAGMetaData.get("_KEY_FLEXFIELD_CODE"),
                        contextId, oadbtxn);
    }
    return dagDescription;
}


/**
 * Names of view-definition properties written by the constructor: DAG-to-attribute for every DAG,
 * DAG-to-tag only for view-local ones.
 */
private static String getDAGToAttributePropertyName     (String dagName)    {return "$FLEX$.DAG_TO_ATTRIBUTE." + dagName;}
private static String getDAGToTagPropertyName        (String dagName)    {return "$FLEX$.DAG_TO_TAG." + dagName;}

/**
 * Registers a descriptive flexfield DAG; the caller has already checked the name is unused, so no
 * earlier entry is replaced and mDAGNames gains no duplicate.
 */
private void prepareDFFDAG (String dagName, String appShortName, String flexName)
{
    HashMap mDAGMetaData = new HashMap (4); // DAG type, application short name, descriptive flexfield name
    mDAGMetaData.put("$FLEX$.DAG_TYPE.", "DFF");
    mDAGMetaData.put("_APPLICATION_SHORT_NAME", appShortName);
    mDAGMetaData.put("_DESCRIPTIVE_FLEXFIELD_NAME", flexName);
    mDAGs.put (dagName, mDAGMetaData);
    mDAGNames.add (dagName);
}


/**
 * Key flexfield counterpart of prepareDFFDAG, storing the key flexfield code in place of the
 * descriptive flexfield name.
 */
private void prepareKFFDAG (String dagName, String appShortName, String flexCode)
{
    HashMap mDAGMetaData = new HashMap (4); // DAG type, application short name, key flexfield code
    mDAGMetaData.put("$FLEX$.DAG_TYPE.", "KFF");
    mDAGMetaData.put("_APPLICATION_SHORT_NAME", appShortName);
    mDAGMetaData.put("_KEY_FLEXFIELD_CODE", flexCode);
    mDAGs.put (dagName, mDAGMetaData);
    mDAGNames.add (dagName);
}


}
