/*
 * Keeps the per-row state that flexfield wrappers share on top of a row helper: a tag, a dirty
 * flag, and a set of table columns whose segments must not be set. The tag is put in front of
 * every property name and the anchor attribute name. Subclasses build a flexfield object, register
 * the listener from getSegmentListener on its segments, and then default, validate, read or write
 * it as a dynamic attribute group through the abstract methods. All attribute reads and writes,
 * property lookups and the anchor value go through the helper, which holds the anchor as a
 * transient attribute. A new wrapper starts dirty, and attributeChange marks it dirty again.
 */
package oracle.apps.fnd.framework.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.event.SegmentEvent;
import oracle.apps.fnd.flexj.event.SegmentListener;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttribute;
import oracle.svc.dag.DynamicAttributeGroup;

abstract class OAFlexRowImplFlexfieldWrapper
{
    // Standard EBS Release String
    public static final String RCS_ID="$Header: OAFlexRowImplFlexfieldWrapper.java 120.7 2006/05/24 20:37:43 builduser noship $";
    /**
     * Evaluated once when the class loads, so the version string is recorded under this package.
     */
    public static final boolean RCS_IDRECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    //---------------------------------------------------------------------
    //--- Member variables
    //---------------------------------------------------------------------

    private OAFlexRowImplFlexfieldHelper         mRowImplFlexfieldHelper;

    /**
     * Prefix put before every property name and used to build the anchor attribute name, so
     * several flexfields on one row keep their settings apart.
     */
    private String                               mFlexfieldTag;
    /**
     * True while the flexfield object may be out of step with the row's attributes; set by the
     * constructor and by attributeChange.
     */
    private boolean                              mDirty;
    /**
     * Name of the transient attribute holding the anchor value; for example, tag "ACCT" gives
     * "ACCT_AnchorAttribute".
     */
    private String                               mAnchorAttributeName;

    /**
     * A single listener instance, shared by every segment a subclass registers it on.
     */
    private OAFlexSegmentListener     mSegmentListener;
    /**
     * Column names whose segments reported a parent value change; filled by the listener and
     * emptied only by initSettableSegments.
     */
    private HashSet                              mUnsettableSegments;

    //---------------------------------------------------------------------
    //--- Constructor
    //---------------------------------------------------------------------

    OAFlexRowImplFlexfieldWrapper(OAFlexRowImplFlexfieldHelper rowImplFlexfieldHelper, String flexfieldTag)
    {
        mRowImplFlexfieldHelper = rowImplFlexfieldHelper;

        mFlexfieldTag           = flexfieldTag;
        mAnchorAttributeName    = mFlexfieldTag + "_AnchorAttribute";
        mSegmentListener        = new OAFlexSegmentListener();

        // The capacity of 10 only sizes the table at the start; the set grows as needed.
        mUnsettableSegments     = new HashSet(10);
        // Starts dirty, so a subclass that checks isDirty copies row values into the flexfield on
        // first use.
        setDirty(true);
    }

    //---------------------------------------------------------------------
    //--- Method declarations for FlexfieldWrapper subclasses to override
    //---------------------------------------------------------------------

    abstract void defaultFlexfield();

    abstract void validateFlexfield();

    /**
     * Joins the flexfield's top message with the top message of each segment, in segment order and
     * one per line, and returns null for a null flexfield or when there are no messages; for
     * example, no flexfield message, "A" on segment 0 and "B" on segment 2 gives "A\nB".
     */
    static final String getAllFlexfieldErrors(Flexfield flexfield)
    {
        String errorStack   = null;

        if (flexfield != null)
        {
            errorStack  = flexfield.getErrorStack().peekNextMessage();

            for (int i=0; i<flexfield.getSegmentCount(); i++)
            {
                String segmentMessage   = flexfield.getSegment(i).getErrorStack().peekNextMessage();

                if (segmentMessage != null)
                {
                    // The first message found starts the string, so there is no leading newline
                    // when the flexfield itself had no message.
                    if (errorStack == null)
                        errorStack  = segmentMessage;
                    else
                        errorStack  += ("\n" + segmentMessage);
                }
            }
        }

        return errorStack;
    }

    abstract DynamicAttributeGroup getDAG(String dagName, DataCriteria dataCriteria, OADBTransactionImpl txn);

    abstract void setDAG(DynamicAttributeGroup dag);

    //---------------------------------------------------------------------
    //--- Mehtod declarations for common FlexfieldWrapper functionality
    //---------------------------------------------------------------------

    //---------------------------------------------------------------------
    // checkForUnProcessedAttributes:      Check for dag attributes that are not set
    //---------------------------------------------------------------------
    void checkForUnprocessedAttributes(DynamicAttributeGroup dag, Set dagAttrsProcessed)
    {
        // Collects, in list order, each attribute name in the group that is missing from
        // dagAttrsProcessed into a comma-separated list, such as "X,Z", and raises an exception
        // naming those attributes and the group if any remain.
        List      dagAttrList     = dag.getDynamicAttribute();
        String    unProcessedAttrs= "";

        for (int i=0; i<dagAttrList.size(); i++)
        {
            String            dagAttrName = ((DynamicAttribute) dagAttrList.get(i)).getName();

            if (!dagAttrsProcessed.contains(dagAttrName))
            {
                // A comma goes before every name except the first.
                if (!"".equals(unProcessedAttrs))
                    unProcessedAttrs    += ",";

                unProcessedAttrs        += dagAttrName;
            }
        }

        // An empty list means every attribute was consumed, and the method returns without
        // raising.
        if (!"".equals(unProcessedAttrs))
            OAFlexUtilities.raiseException(OAFlexUtilities.class, "Left over dynamic attributes (" + unProcessedAttrs + ") in DAG " + dag.getName());
    }

    //---------------------------------------------------------------------
    //--- Method declarations for "getters" and "setters"
    //---------------------------------------------------------------------

    final String getFlexfieldTag()
    {
        return mFlexfieldTag;
    }

    final boolean isDirty()
    {
        return mDirty;
    }

    final void setDirty(boolean dirty)
    {
        mDirty  = dirty;
    }

    void attributeChange(String attrName)
    {
        // Any attribute change marks the flexfield stale; subclasses add handling for the
        // attributes they watch.
        setDirty(true);
    }

    final String getAnchorAttributeValue()
    {
        // Read from the helper on every call; the wrapper keeps no copy.
        return (String) mRowImplFlexfieldHelper.getFlexTransientAttribute(mAnchorAttributeName);
    }

    final void setAnchorAttributeValue(String anchorAttrValue)
    {
        String  oldAnchorAttrValue = getAnchorAttributeValue();

        // Writes only on a real change: both null, or equal strings, skip the helper call; for
        // example, old "01-100" and new "01-100" writes nothing, while old "01-100" and new null
        // writes null.
        if ((anchorAttrValue != null || oldAnchorAttrValue != null) && (anchorAttrValue == null || !anchorAttrValue.equals(oldAnchorAttrValue)))
            mRowImplFlexfieldHelper.setFlexTransientAttribute(mAnchorAttributeName, anchorAttrValue);
    }

    final SegmentListener getSegmentListener()
    {
        return mSegmentListener;
    }

    final void initSettableSegments()
    {
        // Forgets every column the listener marked, so all segments count as settable again.
        mUnsettableSegments.clear();
    }

    final boolean isSegmentSettable(String colName)
    {
        // Columns the listener never marked, including unknown names, count as settable.
        return !mUnsettableSegments.contains(colName);
    }

    private void setSegmentUnsettable(String colName)
    {
        mUnsettableSegments.add(colName);
    }

    final AppsContext getAppsContext()
    {
        return mRowImplFlexfieldHelper.getAppsContext();
    }

    final String getAttributeNameByColumnName(String colName)
    {
        return mRowImplFlexfieldHelper.getAttributeNameByColumnName(colName);
    }

    final String getAttributeAsStringByColumnName(String colName)
    {
        return mRowImplFlexfieldHelper.getAttributeAsStringByColumnName(colName);
    }

    final String getAttributeAsString(String attrName)
    {
        return mRowImplFlexfieldHelper.getAttributeAsString(attrName);
    }

    final Integer getAttributeAsInteger(String attrName)
    {
        return mRowImplFlexfieldHelper.getAttributeAsInteger(attrName);
    }

    final oracle.jbo.domain.Number getAttributeAsNumber(String attrName)
    {
        return mRowImplFlexfieldHelper.getAttributeAsNumber(attrName);
    }

    final void setAttribute(String attrName, Object attrValue)
    {
        mRowImplFlexfieldHelper.setAttribute(attrName, attrValue);
    }

    final String getRequiredProperty(String propertyName)
    {
        // Looks up the property with the tag in front; for example, tag "ACCT" and
        // "_KEY_FLEXFIELD_CODE" asks for "ACCT_KEY_FLEXFIELD_CODE".
        return mRowImplFlexfieldHelper.getRequiredProperty(getFlexfieldTag() + propertyName);
    }

    final String getProperty(String propertyName)
    {
        return mRowImplFlexfieldHelper.getProperty(getFlexfieldTag() + propertyName);
    }

    final OAFlexRowImplFlexfieldHelper getRowImplFlexfieldHelper()
    {
        return mRowImplFlexfieldHelper;
    }

    //---------------------------------------------------------------------
    // class OAFlexSegmentListener.  Marks segments whose parent value
    // changed as not settable.
    //---------------------------------------------------------------------
    private class OAFlexSegmentListener implements SegmentListener
    {
        /**
         * Value, enabled and error events are ignored; only parent value changes are recorded.
         */
        public void valueChanged(SegmentEvent e)
        {
        }

        public void enabledChanged(SegmentEvent e)
        {
        }

        public void errorOccurred(SegmentEvent e)
        {
        }

        public void parentValueChanged(SegmentEvent e)
        {
            // Assumes the event source is a Segment; the cast fails for any other source.
            Segment     segment     = (Segment) e.getSource();

            // save up a list of segments not to set since parent values are changed
            setSegmentUnsettable(segment.getTableColumn().getName());
        }
    }
}
