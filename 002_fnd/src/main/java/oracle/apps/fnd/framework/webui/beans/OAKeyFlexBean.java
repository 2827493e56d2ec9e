package oracle.apps.fnd.framework.webui.beans;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFlexMaps;
import oracle.apps.fnd.framework.webui.OAKeyFlexHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFlexHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Key flexfield bean. Flex handling is delegated to a shared
 * OAKeyFlexHelper; the settings are kept as bean attributes.
 */
public class OAKeyFlexBean
    extends OATableLayoutBean
    implements OAWebBeanFlex, OAWebBeanConstants
{

    public OAKeyFlexBean()
    {
        super();
        // The helper is one static instance shared by every bean of this class, so each call hands
        // it this bean. Static initialisation runs before any constructor, so the field below is
        // never null here.
        mWebBeanHelper.initialize(this, "KEY_FLEX");
    }

    /**
     * Every OAKeyFlexBean returns this same helper object, never a per-bean one.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Returns the same static helper as getHelper().
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    /*
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#mergeSegmentsWithParent
     */
    public void mergeSegmentsWithParent(OAPageContext pageContext)
    {
        mWebBeanHelper.mergeSegmentsWithParent(pageContext, this);
    }


    /*
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#isFlexSegmentsMergedWithParent
     */
    public boolean isFlexSegmentsMergedWithParent()
    {
        return mWebBeanHelper.isFlexSegmentsMergedWithParent(this);
    }


    /*
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#processFlex(pageContext)
     */
    public void processFlex(OAPageContext pageContext)
    {
        mWebBeanHelper.processFlex(pageContext, this);
    }


    /*
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#processFlexMap(pageContext)
     */
    public OAFlexMaps processFlexMap(OAPageContext pageContext)
    {
        return mWebBeanHelper.processFlexMap(pageContext, this);
    }


    /*
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#setFlexPrefix(prefix)
     */
    public void setFlexPrefix(String prefix)
    {
        mWebBeanHelper.setFlexPrefix(prefix, this);
    }


    /**
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#getFlexPrefix()
     */
    public String getFlexPrefix()
    {
        return mWebBeanHelper.getFlexPrefix(this);
    }


    /**
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#setFlexTableRendered(rendered)
     */
    public void setFlexTableRendered(boolean rendered)
    {
        mWebBeanHelper.setFlexTableRendered(rendered, this);
    }


    /**
     * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex#isFlexTableRendered()
     */
    public boolean isFlexTableRendered()
    {
        return mWebBeanHelper.isFlexTableRendered(this);
    }


    /**
     * Set the flex segments to be in read-only mode.
     * @param isReadOnly
     */
    public void setReadOnly(boolean isReadOnly)
    {
        mWebBeanHelper.setReadOnly(isReadOnly, this);
    }


    /**
     * Return whether this table is in read-only mode.
     */
    public boolean isReadOnly()
    {
        return mWebBeanHelper.isReadOnly(this);
    }


    /**
     * Delegates to the helper with the extra override flag. The one-argument form calls a separate
     * helper method.
     */
    public void setReadOnly(boolean isReadOnly, boolean readonlyOverride)
    {
        mWebBeanHelper.setReadOnly(isReadOnly, readonlyOverride, this);
    }


    /**
     * Override LOV's with their equivalents passed as override info
     * @param     lovOverrideInfo array of dictionaries
     */
    public void setFlexLovOverrideInfo(Dictionary[] lovOverrideInfo)
    {
        mWebBeanHelper.setFlexLovOverrideInfo(lovOverrideInfo, this);
    }


    /**
     * Set whether or not vertical spacing needs to be added between the rows.
     * @param      doAddSpacing
     */
    public void setVerticalSpacingAdded(boolean doAddSpacing)
    {
        mWebBeanHelper.setVerticalSpacingAdded(doAddSpacing, this);
    }


    /**
     * Return whether vertical spacing is added between the rows.
     */
    public boolean isVerticalSpacingAdded()
    {
        return mWebBeanHelper.isVerticalSpacingAdded(this);
    }


    /**
     * Set the Structure Code for flex.
     */
    public void setStructureCode(String pPPRStructureCode)
    {
        // Stored only as a bean attribute; nothing here validates the code.
        setAttributeValue("FLEXFIELD_STRUCTURE_CODE", pPPRStructureCode);
    }

    /**
     * Get the Structure Code for flex.
     */
    public String getStructureCode()
    {
        return (String) getAttributeValue("FLEXFIELD_STRUCTURE_CODE");
    }

    /**
     * Set the flexfield data set.
     */
    public void setDataSet(Integer pPPRDataSet)
    {
        setAttributeValue("FLEXFIELD_DATA_SET", pPPRDataSet);
    }


    /**
     * Get the flexfield data set.
     */
    public Integer getDataSet()
    {
        return (Integer) getAttributeValue("FLEXFIELD_DATA_SET");
    }

    /**
     * Set the Profile Name for dynamic Combination.
     */
    public void setDynamicInsertionReference(String pProfileName)
    {
        // The same attribute is read by isDynamicInsertionWanted(OAPageContext), where a
        // resolvable profile value takes precedence over setDynamicInsertion.
        setAttributeValue(FLEXFIELD_REF_DYNAMIC_INSERTION, pProfileName);
    }

    /**
     * Get the Profile Name for dynamic Combination.
     */
    public String getDynamicInsertionReference()
    {
        return (String) getAttributeValue(FLEXFIELD_REF_DYNAMIC_INSERTION);
    }

    /**
     * Sets the event parameters for code combination
     * events enabled or not.
     */
    public void setCodeCombinationLOVEventEnabled(boolean pValue)
    {
        setAttributeValue(FLEXFIELD_CCID_LOV_EVENT, BooleanUtils.getBoolean(pValue));
    }

    /**
     * Gets the event parameters for code combination
     * events enabled or not.
     */
    public boolean isCodeCombinationLOVEventEnabled()
    {
        // An unset attribute reads as false, so the event is off until it is enabled.
        Boolean eventEnabled = (Boolean) getAttributeValue(FLEXFIELD_CCID_LOV_EVENT);
        return (eventEnabled == null) ? false : eventEnabled.booleanValue();
    }

    /**
     * Set whether dynamic insertion is wanted.
     */
    public void setDynamicInsertion(boolean pDynamicInsert)
    {
        // The profile reference, when it resolves, overrides this value only in the overload
        // taking a page context.
        setAttributeValue("FLEXFIELD_DYNAMIC_INSERTION", BooleanUtils.getBoolean(pDynamicInsert));
    }

    /**
     * Get whether dynamic insertion is wanted; a resolvable profile
     * reference takes precedence over the bean setting.
     */
    public boolean isDynamicInsertionWanted(OAPageContext pPageContext)
    {
        // A profile reference, when set and resolvable, overrides the bean flag. If the profile is
        // unset, resolves to null or the lookup throws, this falls back to the bean attribute
        // below.
        Boolean dynamicInsertion = (Boolean) getAttributeValue("FLEXFIELD_DYNAMIC_INSERTION");
        boolean dynamicInsertionWanted = false;

        String profileName = (String) getAttributeValue(FLEXFIELD_REF_DYNAMIC_INSERTION);
        if (profileName != null)
        {
            try
            {
                // If the shared helper is not an OAWebBeanFlexHelper, the ClassCastException is
                // caught by the catch below and the bean setting is used.
                String profileValue =
                    ((OAWebBeanFlexHelper) getHelper()).resolveProfileValue(pPageContext,
                                                                             profileName);

                if (profileValue != null)
                {
                    // new Boolean(String) is true only for "true" in any letter case. Any other
                    // non-null profile value, such as "Y", returns false and does not fall back to
                    // the bean flag.
                    return new Boolean(profileValue);
                }
            }
            catch (Exception ignored)
            {
            }
        }

        // With no bean attribute set, dynamic insertion defaults to true, the same as the
        // no-argument overload.
        dynamicInsertionWanted =
                (dynamicInsertion == null) ? true : dynamicInsertion.booleanValue();

        return dynamicInsertionWanted;
    }

    /**
     * Get whether dynamic insertion is wanted - true by default.
     */
    public boolean isDynamicInsertionWanted()
    {
        // An unset attribute means true. Unlike the overload taking a page context, the profile
        // reference is ignored here.
        Boolean dynamicInsertion = (Boolean) getAttributeValue("FLEXFIELD_DYNAMIC_INSERTION");
        return (dynamicInsertion == null) ? true : dynamicInsertion.booleanValue();
    }

    /**
    * Sets the name of the ccid attribute in
    * the viewobject.
    */
    public void setCCIDAttributeName(String pCcidAttribute)
    {
        setAttributeValue(FLEXFIELD_CCID_COLUMN_NAME, pCcidAttribute);
    }

    /**
    * get the names of the ccid attribute in
    * the viewobject.
    */
    public String getCCIDAttributeName()
    {
        return (String) getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME);
    }

    /**
     * Set the Qualifier for Flex
     */
    public void setQualifier(String Flexqualifier)
    {
        setAttributeValue("FLEXFIELD_QUALIFIER", Flexqualifier);
    }

    /**
     * Get the Qualifier for Flex
     */
    public String getQualifier()
    {
        return (String) getAttributeValue("FLEXFIELD_QUALIFIER");
    }


    /*
     * @see OAWebBean#render
     */
    public void render(RenderingContext pCtx, UINode pNode) throws IOException
    {
        // If the flex table is to be rendered, render the table
        if (isFlexTableRendered())
        {
            super.render(pCtx, pNode);
        }
    }


    /** 
     * Accepts vetoable change.
     * @param startColumnLabel  - name of the label for the leading column
     * in the flex segments that need to be used to show the error
     * @param endColumnLabel - name of the label for the trailing column
     * in the flex segments that need to be used to show the error
     * @param pErrorMessage -- message to show if the validation fails
     * @param pSegmentLabels -- optional:  vetoable change will/can be based on the 
     * labels in the flex; example. {"PrompGoesHere1","Company"}
     */
    public void addVRule(String startColumnLabel,
                         String endColumnLabel,
                         Message pErrorMessage,
                         boolean pVetoContrary,
                         String[] pSegmentLabels)
    {
        mWebBeanHelper.addVRule(startColumnLabel, endColumnLabel, pErrorMessage, pVetoContrary,
                                pSegmentLabels, this);
    }


    /** 
     * Removes any vetoable changes
     */
    public void removeAllVRules()
    {
        mWebBeanHelper.removeAllVRules(this);
    }


    /**
    *  Use this method to disable code combination LOV.
    * The default value is enabled.
    * If the code combination LOV is disabled then
    * individual segments will render.
    */
    public void useCodeCombinaionLOV(boolean pValue)
    {
        // Writes the same attribute as useCodeCombinationLOV, so the two setters are
        // interchangeable.
        setAttributeValue("FLEXFIELD_CCID_LOV", BooleanUtils.getBoolean(pValue));
    }

    /**
    *  Use this method to know whether code combination LOV is used
    * or to know whether individual segments are used.
    */
    public boolean isCodeCombinationLOV()
    {
        // An unset attribute reads as true, so the code combination LOV is used unless it is
        // turned off.
        Boolean eventEnabled = (Boolean) getAttributeValue("FLEXFIELD_CCID_LOV");
        return (eventEnabled == null) ? true : eventEnabled.booleanValue();
    }

    /**
     * Use this method to disable code combination LOV.
     * The default value is enabled.
     * If the code combination LOV is disabled then
     * individual segments will render.
     */
    public void useCodeCombinationLOV(boolean pValue)
    {
        setAttributeValue("FLEXFIELD_CCID_LOV", BooleanUtils.getBoolean(pValue));
    }

    /**
     * Sets the pre-created flex maps.
     * @param pFlexMaps - pre-created flex maps.
     */
    public void setFlexMaps(OAFlexMaps pFlexMaps)
    {
        // Maps set here are kept as a bean attribute. getFlexMaps returns whatever was last
        // stored, or the unset value.
        setAttributeValue(FLEX_MAPS_ATTR, pFlexMaps);
    }


    /**
     * Returns the flex maps which contains all the flex information.
     * @return OAFlexMaps
     */
    public OAFlexMaps getFlexMaps()
    {
        return (OAFlexMaps) getAttributeValue(FLEX_MAPS_ATTR);
    }

    /*
     * Helper singleton shared by all instances of this class.
     */
    private static OAKeyFlexHelper mWebBeanHelper     = new OAKeyFlexHelper();
    public static final String     RCS_ID             =
        "$Header: OAKeyFlexBean.java 120.5.12020000.5 2016/01/04 11:47:33 devuser ship $";
    /**
     * Static initialisers run in textual order when the class loads, so the version is recorded
     * once per class load, after the helper has been created.
     */
    public static final boolean    RCS_ID_RECORDED    =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

    /**
     * Returns the validation date of the key flex bean.
     * @return Date - validation date
     */
    public Date getValidationDate()
    {
        // Validation date state is kept by the shared helper, keyed by the bean passed in.
        return mWebBeanHelper.getValidationDate(this);
    }


    /**
     * Sets the session validation date of the key flex bean.
     * @param pValidationDate - session validation date 
     */
    public void setValidationDate(Date pValidationDate)
    {
        mWebBeanHelper.setValidationDate(this, pValidationDate);
    }


    /**
     * Sets the where clause and clears its error message.
     */
    public void setWhereClause(String pWhereClause)
    {
        // Setting a clause without a message also clears any message stored by the two-argument
        // overload, so the two never get out of step.
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE, pWhereClause);
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_ERR_MSG, null);

    }


    /**
     * Gets the where clause.
     */
    public String getWhereClause()
    {
        return (String) getAttributeValue(FLEXFIELD_WHERE_CLAUSE);
    }

    /**
    * Set an updated Where clause for the Dynamic Insertion
    */
    public void setWhereClauseforCreateCCID(String pWhereClause)
    {
        // Clears the message stored by the two-argument overload, as setWhereClause does for the
        // plain where clause.
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT, pWhereClause);
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT_ERR_MSG, null);

    }


    /**
     * Gets the updated Where clause for the Dynamic Insertion
     */
    public String getWhereClauseforCreateCCID()
    {
        return (String) getAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT);
    }


    /**
    * Set an updated Where clause for the Dynamic Insertion
    */
    public void setWhereClauseforCreateCCID(String pWhereClause, Message errorMessage)
    {
        // The clause and its message are stored together. A later one-argument call drops this
        // message.
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT, pWhereClause);
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT_ERR_MSG, errorMessage);

    }

    /**
     * Sets the where clause together with its error message.
     */
    public void setWhereClause(String pWhereClause, Message errorMessage)
    {
        // Stores the message next to the clause. getWhereClauseErrorMsg returns it until the
        // clause is set again.
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE, pWhereClause);
        setAttributeValue(FLEXFIELD_WHERE_CLAUSE_ERR_MSG, errorMessage);

    }

    /**
     * Get the error message set for the where clause
     * @return Message
     */
    public Message getWhereClauseErrorMsg()
    {
        return (Message) getAttributeValue(FLEXFIELD_WHERE_CLAUSE_ERR_MSG);
    }

    /**
    * Get the error message set for the dynamic insertion where clause
    * @return Message
    */
    public Message getWhereClauseErrorMsgforCreateCCID()
    {
        return (Message) getAttributeValue(FLEXFIELD_WHERE_CLAUSE_DYN_INSERT_ERR_MSG);
    }

    /**
     * Disables auto commit (enabled by default) for Create CCID
     * @param pValue - flag: Disable CCID Auto Commit
     */
    public void setAutoCommitDisabled(boolean pValue)
    {
        setAttributeValue("FLEXFIELD_DISABLE_AUTO_COMMIT", BooleanUtils.getBoolean(pValue));
    }

    /**
     * Gets the value of Disable Auto Commit for Create CCID.
     * @return AutoCommitDisabled  - Disable Auto Commit?
     */
    public boolean isAutoCommitDisabled()
    {
        // An unset attribute reads as false, so auto commit stays enabled by default.
        Boolean disableAutoCommit = (Boolean) getAttributeValue("FLEXFIELD_DISABLE_AUTO_COMMIT");
        return (disableAutoCommit == null) ? false : disableAutoCommit.booleanValue();
    }


    /**
     * Adds a client event to be fired upon record insertion
     * @param pEventName
     */
    public void addRecordInsertEvent(String pEventName)
    {

        // The list is created on the first add and stored back each time. Names are not checked
        // for duplicates, so adding one name twice stores it twice.
        ArrayList list = (ArrayList) getAttributeValue("FLEXFIELD_RECORD_INSERT_EVENT");
        if (list == null)
        {
            list = new ArrayList(3);
        }
        list.add(pEventName);
        setAttributeValue("FLEXFIELD_RECORD_INSERT_EVENT", list);
    }


    /**
     * Gets the list of events to be fired upon record insertion
     * @return a list of events
     */
    public ArrayList getRecordInsertEvents()
    {
        // Returns null until addRecordInsertEvent has been called at least once.
        return (ArrayList) getAttributeValue("FLEXFIELD_RECORD_INSERT_EVENT");
    }


    /**
     * Sets whether descriptions on the value-sets on flex components
     * are to be displayed or not.
     * 
     * @param pSegmentDescRendered describes whether or not
     * the descriptions for the segments should be rendered or not.
     */
    public void setSegmentDescRendered(boolean pSegmentDescRendered)
    {
        setAttributeValue("FLEXFIELD_SEGMENT_DESC_RENDERED", 
                          BooleanUtils.getBoolean(pSegmentDescRendered));
    }

   /**
    * Returns whether the descriptions of the value-sets
    * on the flex-components are to be rendered or not
    * 
    * @return a flag
    */
   public boolean isSegmentDescRendered()
   {
       // An unset attribute reads as true, so segment descriptions are rendered unless they are
       // turned off.
       Boolean rendered = (Boolean) getAttributeValue("FLEXFIELD_SEGMENT_DESC_RENDERED");
       // default it to true
       return (rendered != null)?rendered.booleanValue():true;
   }
}
