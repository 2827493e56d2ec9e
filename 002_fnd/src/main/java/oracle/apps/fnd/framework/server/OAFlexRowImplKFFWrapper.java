/*
 * Wraps a key flexfield for one row and keeps it in step with three row attributes named through
 * tagged properties: the CCID, the structure number and an optional data set. The flexfield is
 * built lazily from the structure number, with the shared segment listener on every segment, and
 * it is dropped for a rebuild when the structure changes. While the wrapper is dirty,
 * loadKeyFlexfield pushes either the anchor (concatenated storage) or the CCID into the flexfield.
 * defaultFlexfield and setDAG write the flexfield's storage back as the anchor and clear the CCID,
 * while validateFlexfield turns a pending anchor into a CCID and then clears the anchor. getDAG
 * and setDAG exchange segment values with dynamic attribute groups, and a context attribute in an
 * incoming group can switch the structure.
 */
package oracle.apps.fnd.framework.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DefinitionException;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.KeyFlexfieldDefinitionFactory;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttribute;
import oracle.svc.dag.DynamicAttributeGroup;

class OAFlexRowImplKFFWrapper extends OAFlexRowImplFlexfieldWrapper
{
    // Standard EBS Release String
    public static final String RCS_ID="$Header: OAFlexRowImplKFFWrapper.java 120.6 2006/05/24 20:38:04 builduser noship $";
    public static final boolean RCS_IDRECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    //---------------------------------------------------------------------
    //--- Member variables
    //---------------------------------------------------------------------

    private KeyFlexfield        mKeyFlexfield;

    /**
     * Row attribute holding the CCID; its name comes from a required tagged property.
     */
    private String              mCCIDAttributeName;
    /**
     * Row attribute holding the structure number that decides which structure the flexfield is
     * built for.
     */
    private String              mStructureNumberAttributeName;
    /**
     * Optional; stays null when the tagged property is absent, and then setDataSet does nothing
     * and attributeChange never matches it.
     */
    private String              mDataSetAttributeName;

    //---------------------------------------------------------------------
    //--- Constructor
    //---------------------------------------------------------------------

    OAFlexRowImplKFFWrapper(OAFlexRowImplFlexfieldHelper rowImplFlexfieldHelper, String flexfieldTag)
    {
        // The superclass stores the tag first, and the property lookups below need it as their
        // prefix.
        super(rowImplFlexfieldHelper, flexfieldTag);

        mCCIDAttributeName              = getRequiredProperty("_CCID_ATTRIBUTE_NAME");
        mStructureNumberAttributeName   = getRequiredProperty("_STRUCTURE_NUMBER_ATTRIBUTE_NAME");

        mDataSetAttributeName           = getProperty("_DATA_SET_ATTRIBUTE_NAME");
    }

    //---------------------------------------------------------------------
    //--- Private method declarations
    //---------------------------------------------------------------------

    private KeyFlexfield getKeyFlexfield()
    {
        // Cached between calls; attributeChange and setDAG reset it to null to force a rebuild for
        // a new structure.
        if (mKeyFlexfield == null)
        {
            // Assigned before the try so the variable is definitely assigned after the catch
            // block.
            int     structureNumber = -999;

            try
            {
                Integer structureNumberInteger = getAttributeAsInteger(mStructureNumberAttributeName);

                // Without a structure number no flexfield can be built, so null is returned and
                // nothing is cached; the next call tries again.
                if (structureNumberInteger == null)
                    return null;

                structureNumber = structureNumberInteger.intValue();
            }
            catch (NumberFormatException nfe)
            {
                // When structureNumber is invalid
                OAFlexUtilities.raiseException(this, "GEO: Invalid structure number. \n" + nfe.getMessage());
            }

            try
            {
                String  applicationShortName    = getRequiredProperty("_APPLICATION_SHORT_NAME");
                String  keyFlexfieldCode        = getRequiredProperty("_KEY_FLEXFIELD_CODE");
                // Built from the tagged application short name and flexfield code, the structure
                // number and the helper's context.
                mKeyFlexfield   = new KeyFlexfield(applicationShortName, keyFlexfieldCode, structureNumber, getAppsContext());

                SegmentListener segmentListener = getSegmentListener();

                // Each segment gets the shared listener, so a parent value change marks that
                // segment's column unsettable.
                for (int i=0; i<mKeyFlexfield.getSegmentCount(); i++)
                    mKeyFlexfield.getSegment(i).addSegmentListener(segmentListener);
            }
            catch (FlexException e)
            {
                OAFlexUtilities.raiseException(this, e.getErrorStack().getAllMessages());
            }

            // Applied to each newly built flexfield; setDataSet has no effect if the build failed
            // and mKeyFlexfield is still null.
            setDataSet();
        }

        return mKeyFlexfield;
    }

    //---------------------------------------------------------------------
    // setDataSet:      Set the data set based on mDataSetAttributeName
    //---------------------------------------------------------------------
    private void setDataSet()
    {
        // Runs only when a data set attribute is configured and a flexfield exists; a null
        // attribute value leaves the flexfield's data set as it was.
        if ((mDataSetAttributeName != null) && (mKeyFlexfield != null))
        {
            try
            {
                Integer         dataSetInteger  = getAttributeAsInteger(mDataSetAttributeName);

                if (dataSetInteger != null)
                    mKeyFlexfield.setDataSet(dataSetInteger.intValue());
            }
            catch (NumberFormatException nfe)
            {
                // When dataSet is invalid
                OAFlexUtilities.raiseException(this, "GEO: Invalid Data Set number. \n" + nfe.getMessage());
            }
        }
    }

    //---------------------------------------------------------------------
    //--- Methods for FlexfieldWrapper to implement / override
    //---------------------------------------------------------------------

    //---------------------------------------------------------------------
    // attributeChange:     method to intercept any attribute change that
    //                      can affect the KFF to rebuilt
    //---------------------------------------------------------------------
    void attributeChange(String attrName)
    {
        super.attributeChange(attrName);

        // On a structure change the flexfield is dropped so the next getKeyFlexfield builds one
        // for the new number, and the anchor is cleared so the next load falls back to the CCID.
        if (attrName.equals(mStructureNumberAttributeName))
        {
            mKeyFlexfield   = null;
            setAnchorAttributeValue(null);
        }
        else if (attrName.equals(mDataSetAttributeName))
        {
            // A data set change is pushed into the existing flexfield without rebuilding it.
            setDataSet();
        }
        else if (attrName.equals(mCCIDAttributeName))
        {
            // With the anchor cleared, the next load reads the flexfield from the new CCID.
            setAnchorAttributeValue(null);
            if (mKeyFlexfield != null)
                OAFlexUtilities.GEO_geo("What should we do here?");
        }
    }

    //---------------------------------------------------------------------
    // loadKeyFlexfield:    method to ensure KFF is up to date with the CCID
    //                      or anchoring attribute
    //---------------------------------------------------------------------

    private KeyFlexfield loadKeyFlexfield()
    {
        // Refreshes the flexfield from the row only while dirty. When an anchor is set it wins
        // over the CCID; for example, anchor "01-100" loads that storage even if a CCID is also
        // present.
        KeyFlexfield    keyFlexfield    = getKeyFlexfield();

        if ((keyFlexfield != null) && isDirty())
        {
            boolean         success         = true;

            try
            {
                String          anchorAttrValue = getAnchorAttributeValue();

                if (anchorAttrValue != null)
                {
                    // Skips the set when the flexfield already holds that storage, leaving success
                    // true.
                    if (!anchorAttrValue.equals(keyFlexfield.getConcatenatedStorage()))
                        success = keyFlexfield.setConcatenatedStorage(anchorAttrValue);
                    // else, do nothing since the concatenatedStorage == anchorAttrValues
                }
                else
                {
                    Integer ccidInteger = getAttributeAsInteger(mCCIDAttributeName);

                    // With no anchor and a null CCID, the flexfield is left as it stands and the
                    // load still counts as a success.
                    if (ccidInteger != null)
                        success = keyFlexfield.setCCID(ccidInteger.intValue());
                    // else, do nothing since there is no ccid/concatenatedStorage to set
                }
            }
            catch (FlexException fe)
            {
                OAFlexUtilities.raiseException(this, fe.getErrorStack().getAllMessages());
            }

            // A false result from either setter raises an exception with the messages of the
            // flexfield and all its segments.
            if (!success)
                OAFlexUtilities.raiseException(this, "GEO: Invalid value in loadKeyFlexfield(): " + getAllFlexfieldErrors(keyFlexfield));

            // Later calls skip loading until attributeChange marks the wrapper dirty again.
            setDirty(false);
        }

        return keyFlexfield;
    }

    //---------------------------------------------------------------------
    // defaultFlexfield:    method to default the segements in the KFF with values
    //                      as well as having the CCID / concatenatedStorage coincide
    //---------------------------------------------------------------------

    void defaultFlexfield()
    {
        try
        {
            // Uses getKeyFlexfield rather than loadKeyFlexfield, so defaults are applied without
            // first pushing the row's anchor or CCID.
            KeyFlexfield     keyFlexfield = getKeyFlexfield();

            if (keyFlexfield != null)
            {
                keyFlexfield.defaultValues();
                // The defaulted storage becomes the anchor and the CCID is cleared, leaving
                // validateFlexfield to derive the CCID from the anchor.
                setAnchorAttributeValue(keyFlexfield.getConcatenatedStorage());
                setAttribute(mCCIDAttributeName, null);
            }
        }
        catch (FlexException fe)
        {
            OAFlexUtilities.raiseException(this, fe.getErrorStack().getAllMessages());
        }
    }

    //---------------------------------------------------------------------
    // validateFlexfield:   method to force the flexfield EM to set the CCID,
    //                      and make sure the values for CCID and concatenatedStorage
    //                      coincide
    //---------------------------------------------------------------------

    void validateFlexfield()
    {
        // Loads first, so any pending anchor or CCID is in the flexfield before it is asked for a
        // CCID.
        KeyFlexfield    keyFlexfield    = loadKeyFlexfield();

        if (keyFlexfield != null)
        {
            try
            {
                String          anchorAttrValue = getAnchorAttributeValue();

                // Only a pending anchor needs work; with no anchor the CCID attribute is left
                // untouched.
                if (anchorAttrValue != null)
                {
                    int     ccid    = keyFlexfield.getCCID();

                    // A negative CCID is treated as a failure, and the flexfield's error messages
                    // are raised.
                    if (ccid < 0)
                        OAFlexUtilities.raiseException(this, keyFlexfield.getErrorStack().getAllMessages());

                    oracle.jbo.domain.Number    oldCCIDNumber   = getAttributeAsNumber(mCCIDAttributeName);
                    oracle.jbo.domain.Number    ccidNumber      = new oracle.jbo.domain.Number(ccid);

                    // Writes the CCID only when it differs; for example, 1024 over an existing
                    // 1024 writes nothing. Comparing with a null old value gives false, so an
                    // empty attribute is filled.
                    if (!ccidNumber.equals(oldCCIDNumber))
                        setAttribute(mCCIDAttributeName, ccidNumber);

                    // Once the CCID is stored, the anchor is cleared so the CCID becomes the
                    // source for the next load.
                    setAnchorAttributeValue(null);

                }
            }
            catch (FlexException fe)
            {
                OAFlexUtilities.raiseException(this, fe.getErrorStack().getAllMessages());
            }
        }
        else if (getAttributeAsNumber(mCCIDAttributeName) != null)
        {
            // When user sets CCID but not concatenated storage
            OAFlexUtilities.raiseException(this, "GEO: CCID is populated but no KeyFlexfield object found in validateFlexfield().");
        }
    }

    //---------------------------------------------------------------------
    // getDAG:          method to retrieve a DAG with the KFF object attached
    //                  with the requested dataCriteria
    //---------------------------------------------------------------------

    DynamicAttributeGroup getDAG(String dagName, DataCriteria dataCriteria, OADBTransactionImpl txn)
    {
        DynamicAttributeGroup   dag             = null;
        // Loads first so the group reflects the row's current anchor or CCID; returns null when no
        // structure number is set.
        KeyFlexfield            keyFlexfield    = loadKeyFlexfield();

        if (keyFlexfield != null)
        {
            dag     = OAFlexUtilities.createKFFDAG(dagName, keyFlexfield, dataCriteria, txn);

            OAFlexUtilities.GEO_geo("generate CCID if CCID Attribute is requested in dataCriteria");
        }

        return dag;
    }

    //---------------------------------------------------------------------
    // setDAG:          method to process a DAG by either re-composing a KFF object
    //                  or extracting the attribute values from the KFF
    //---------------------------------------------------------------------

    void setDAG(DynamicAttributeGroup dag)
    {
        // Works in order: switch the structure from the context attribute, load the flexfield,
        // copy the group's values into it, store its storage as the anchor, then raise an
        // exception for any attribute that no step consumed.
        List        dagAttrList     = dag.getDynamicAttribute();
        Set         dagAttrsProcessed = new HashSet(dagAttrList.size());

        DynamicAttribute contextDagAttr = null;

        for (int i=0; i<dagAttrList.size(); i++)
        {
            DynamicAttribute  dagAttr = (DynamicAttribute) dagAttrList.get(i);

            // Only the first attribute with this name is used; tracking is by name, so any other
            // attribute with the same name also counts as processed.
            if ("_CONTEXT_ATTRIBUTE".equals(dagAttr.getName()))
            {
                contextDagAttr                  = dagAttr;
                break;
            }
        }

        if (contextDagAttr != null)
        {
            // Marked processed even when the structure is unchanged, so it is never reported as
            // left over.
            dagAttrsProcessed.add(contextDagAttr.getName());

            oracle.jbo.domain.Number  newStructureNumberNumber    = getStructureNumber(contextDagAttr);
            oracle.jbo.domain.Number  oldStructureNumberNumber    = getAttributeAsNumber(mStructureNumberAttributeName);

            // Null-safe inequality: acts when exactly one side is null or the two differ; for
            // example, new 101 against old 101 does nothing, while new 102 against old 101
            // switches the structure.
            if ((newStructureNumberNumber != null || oldStructureNumberNumber != null ) &&
                    (newStructureNumberNumber == null || !newStructureNumberNumber.equals(oldStructureNumberNumber)))
            {
                // The structure changed: drop the flexfield and clear the CCID
                mKeyFlexfield   = null;
                setAnchorAttributeValue(null);

                // Stores the new structure number and clears the CCID, which was tied to the old
                // structure.
                setAttribute(mStructureNumberAttributeName, newStructureNumberNumber);
                setAttribute(mCCIDAttributeName, null);
            }
        }

        OAFlexUtilities.GEO_geo("If CCID Attribute is in dag, then set it first.");
        OAFlexUtilities.GEO_geo("If ALIAS Attribute is in dag, then set it second.");
        // After a switch, mKeyFlexfield is null, so this call builds the flexfield for the new
        // structure.
        KeyFlexfield    keyFlexfield    = loadKeyFlexfield();

        if (keyFlexfield != null)
        {
            // Receives dagAttrsProcessed, so the names it handles are left out of the check below.
            OAFlexUtilities.setDAG(dag, keyFlexfield, dagAttrsProcessed);
            // As in defaultFlexfield, the new storage becomes the anchor and the CCID is cleared
            // until validation derives it.
            setAnchorAttributeValue(keyFlexfield.getConcatenatedStorage());
            setAttribute(mCCIDAttributeName, null);
        }

        // Runs even when there is no flexfield, so a group that carries segment attributes for a
        // row with no structure number raises an exception.
        checkForUnprocessedAttributes(dag, dagAttrsProcessed);
    }

    //---------------------------------------------------------------------
    //--- method declarations specific to FlexfieldWrapperKFF
    //---------------------------------------------------------------------

    //---------------------------------------------------------------------
    // getStrtuctureNumber: method to retrieve the id flex num from the
    //                      dynamic attribute group returned from KFF
    //---------------------------------------------------------------------

    private oracle.jbo.domain.Number getStructureNumber(DynamicAttribute dagContextAttr)
    {
        // Resolves the structure number from the context attribute: by its id through the
        // definition factory if the id is set, otherwise by its value through a query; returns
        // null when both are null.
        oracle.jbo.domain.Number      returnVal       = null;
        String              id              = (String) dagContextAttr.getId();

        if (id != null)
        {
            try
            {
                String                      appShortName = getRequiredProperty("_APPLICATION_SHORT_NAME");
                String                      kffCode      = getRequiredProperty("_KEY_FLEXFIELD_CODE");
                // Asks the definition factory for the structure that matches this id within the
                // tagged application and flexfield code, and takes its number.
                int                         structNumber = KeyFlexfieldDefinitionFactory.getStructureDefinition(appShortName,
                        kffCode,
                        id,
                        getAppsContext()).getNumber();

                returnVal   = new oracle.jbo.domain.Number(structNumber);
            }
            catch (DefinitionException defException)
            {
                // When structure defenition is not found
                OAFlexUtilities.raiseException(defException.getErrorMessage());
            }
        }
        else
        {
            String      contextValue    = (String) dagContextAttr.getValue();

            if (contextValue != null)
            {
                String    appShortName = getRequiredProperty("_APPLICATION_SHORT_NAME");
                String    kffCode      = getRequiredProperty("_KEY_FLEXFIELD_CODE");

                // Matches the structure by name within the application and flexfield code,
                // counting only enabled structures.
                String    sqlClause=
                    "select fifst.id_flex_num\n" +
                    "from fnd_application fa, fnd_id_flex_structures_vl fifst\n" +
                    "where fa.application_short_name = :application_short_name\n" +
                    "and fifst.application_id = fa.application_id\n" +
                    "and fifst.id_flex_code = :id_flex_code\n" +
                    "and fifst.id_flex_structure_name = :id_flex_structure_name\n" +
                    "and enabled_flag = 'Y'";

                OADBTransactionImpl      txn         = getRowImplFlexfieldHelper().getOADBTransactionImpl();
                // Builds a view object used only for this query; the finally block below removes
                // it.
                OAViewDef                        def         = txn.createViewDef();

                def.setSql(sqlClause);
                def.setExpertMode(true);
                def.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
                def.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");


                ViewObject          vo          = txn.createViewObject(def);

                // Bind values follow the order of the placeholders: short name, flexfield code,
                // then the context value.
                vo.setWhereClauseParams(new String[] {appShortName,
                                                      kffCode,
                                                      contextValue});

                vo.executeQuery();

                RowSet              rowSet      = null;

                try
                {
                    rowSet      = vo.getRowSet();

                    // Only the first row is read; an empty result raises an exception that names
                    // the context value.
                    if (rowSet.next() != null)
                        returnVal   = (oracle.jbo.domain.Number) rowSet.getCurrentRow().getAttribute(0);
                    else
                        OAFlexUtilities.raiseException(OAFlexRowImplKFFWrapper.class, "GEO: invalid KFF context value: " + contextValue);
                }
                finally
                {
                    // Closed and removed whether or not a row was found, so the query leaves no
                    // view object behind in the transaction.
                    if (rowSet != null)
                        rowSet.closeRowSet();
                    vo.remove();
                }
            }
        }

        return returnVal;
    }
}
