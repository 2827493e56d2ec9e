package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.common.Diagnostic;

class OADataBoundValueFlexHelper implements OAWebBeanConstants
{
    public static final String RCS_ID =
        "$Header: OADataBoundValueFlexHelper.java 120.14.12020000.10 2020/02/24 07:24:02 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private static final String NULL_CCID = "nullCCID";

     // Looks the segment up by column name; falls back to the segment
     // reference for special validated or shorthand alias segments.

    static Segment getSegment(RenderingContext context,
                              OAWebBean        webBean)
    {
       Segment segment = null;
        // Only element 0, the flexfield, is used here, but getFlexfieldInfo also syncs the
        // flexfield with the current row. So this lookup can set or default values and can throw
        // OAException.
        Flexfield flexfield = (Flexfield)getFlexfieldInfo(context, webBean)[0];

        String colName =
            (String)webBean.getAttributeValue(FLEXFIELD_COLUMN_NAME);
        if ((colName != null) && (flexfield != null))
        {
              segment = getSegmentFromFlexfield (flexfield, colName);
        }

        if (segment == null)
       {
            Segment segRef =
                (Segment)webBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);

            // Both fallback cases need a non-null value set. Any other segment reference yields
            // null.
            if (segRef != null && segRef.getValueSet() != null &&
                ((segRef.getValueSet().isSpecialValidated()) ||
                 (segRef.getName() != null &&
                  segRef.getName().equals("Shorthand Alias"))))
            {
              segment = segRef;
            }
        }

        return segment;
    }

    /**
     * Same column-name lookup as getSegment, but with no rendering context. There is no flexfield
     * sync and no segment-reference fallback, so the result is null unless the column matches.
     */
    static Segment getSegmentWOContext(
            OAWebBean webBean)
    {
        Segment segment = null;

        Flexfield flexfield =
            (Flexfield)webBean.getAttributeValue(FLEXFIELD_REFERENCE);

        String colName =
            (String)webBean.getAttributeValue(FLEXFIELD_COLUMN_NAME);

        if ((colName != null) && (flexfield != null))
        {
              segment = getSegmentFromFlexfield (flexfield, colName);
        }

        return segment;
    }

    /**
     * Returns the first segment whose table column name equals colName, or null. colName must be
     * non-null (both callers check), and null entries in the segment list are skipped.
     */
    static Segment getSegmentFromFlexfield (
        Flexfield flexfield,
        String    colName)
    {
        Segment segment = null;
        Segment curSegment = null;

        int num = flexfield.getSegmentCount();

        for (int nIdx = 0 ; nIdx < num;  nIdx++)
        {
            curSegment = flexfield.getSegment(nIdx);

            if ((curSegment != null) &&
                (colName.equals(curSegment.getTableColumn().getName())))
            {
                segment = curSegment;
                break;
            }
        }

        return segment;
    }


    // Returns an array of Objects (an array of size 2).
    // The first item in the array is the Flexfield associated with the Web Bean
    // The second is the CCID for this Flex Field

   static Object[] getFlexfieldInfo(RenderingContext context,
                                     OAWebBean        webBean)
    {
        // Element 1 stays null for descriptive flexfields, when the key flexfield has no listener,
        // and when no CCID is found.
        Object[] retArray = new Object[2];


        Flexfield flexfield =
            (Flexfield)webBean.getAttributeValue(FLEXFIELD_REFERENCE);

        retArray[0] = flexfield;

        OAPageContext pageContext = OAAbstractBoundValue.getOAPageContext(context);

        /* Find out if we are in table so that we can adjust the server call behavior
           In table if we failed on the KFF server side call,
           we want to clear the flex value. */
        boolean isInTable = false;
        OAAdvancedTableBean advTable = (OAAdvancedTableBean)
            OAWebBeanUtils.findParentByType(webBean, "ADVANCED_TABLE_BEAN",
                        OAAdvancedTableBean.class);
        OATableBean table = (OATableBean)
            OAWebBeanUtils.findParentByType(webBean, "TABLE",
                        OATableBean.class);
        // A parent of either table type counts. isInTable only decides whether a failed CCID set
        // also clears the values.
        if (advTable != null || table != null)
            isInTable = true;

        if (flexfield instanceof KeyFlexfield)
        {
            int newCCID = 0;
            Integer newCCIDInteger = null;

            KeyFlexfield keyFF = (KeyFlexfield)flexfield;
            String ccidColName =
                (String) webBean.getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME);

            OAFlexListenerImpl listener =
               (OAFlexListenerImpl)flexfield.getFlexListener();

            /* Check to see if the field is in a Dynamic Search Region */
            boolean isDynamic = false;
            // Boolean.TRUE.equals treats a missing or non-Boolean attribute as not dynamic.
            if (Boolean.TRUE.equals(
                    webBean.getAttributeValue(context,"FLEX_SEARCH_DYNAMIC_BEAN")))
            {
                isDynamic = true;
            }

            if (listener != null)
            {

                // isCurrentRow gates two things below: setting a new CCID during LOV events, and
                // clearing values after a failed set.
                boolean isCurrentRow = listener.setCurrentRow(context);
                listener.setOAPageContext(pageContext);

                Object CCIDObject = listener.getCCID(ccidColName);

                /* only do the special ccid handling if we are not running a LOV
                   or a parent KFF value request */
                String event = pageContext.getParameter("event");
                boolean isLOV = false;
                String flexFormEvent = pageContext.getParameter("FlexFormEvent");
                // Parent-selection requests count as LOV events too. They skip the
                // special-validated CCID lookup and the -10 defaulting below.
                if (flexFormEvent != null &&
                    flexFormEvent.startsWith("FLEX_PARENT_SELECTED"))
                    isLOV = true;
                if (pageContext.isLovEvent() ||
                    "lovPrepare".equals(event) ||
                    "KFFLovUpdateEvent".equals(event))
                    isLOV = true;

                // if ccid is null but column name starts with "CCID"
                // (i.e. not a __RECORD_ID) then we will enter the following code
                // We have the ccid segment name, so now we need to find out if the
                // corresponding value set is special validated.
                // If so we get the special validation
                // value as it may be used for ccid
                if (CCIDObject == null                                    &&
                    ccidColName != null && ccidColName.startsWith("CCID") &&
                    !isLOV                                                &&
                    !isDynamic)
                {
                    Segment segment =
                        (Segment)webBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);

                    /* If the value set is not special validated, then don't try
                            to do this. Otherwise code further below will map it to
                            the value or ID in a flexfield segment, depending upon
                            whether the value set has an ID or not
                    */
                    if (segment != null                    &&
                        segment.getValueSet() != null      &&
                        segment.getValueSet().isSpecialValidated() )
                    {
                        // take out the prefix CCID from the ccidColumn
                        String segColumnName = ccidColName.substring("CCID".length());
                        // The segment column is the CCID column without its prefix, e.g.
                        // "CCIDSEGMENT1" gives "SEGMENT1". With an ID, that column holds the CCID
                        // directly.
                        if (segment.getValueSet().hasId())
                        {
                            CCIDObject = listener.getCCID(segColumnName);
                        }
                        else
                        {
                            Object specialValidationValue =
                                listener.getCCID(segColumnName);
                            if (specialValidationValue != null)
                            {
                                try {
                                    // If this throws, CCIDObject stays null and the null-CCID
                                    // defaulting below takes over.
                                    keyFF.setConcatenatedSegmentsDisplay(
                                                    (String)specialValidationValue);
                                    CCIDObject = keyFF.getCCID();
                                } // end try
                                catch (FlexException fex)
                                {
                                    if (Diagnostic.isOn())
                                        Diagnostic.println(fex.toString());
                                } // end catch
                            } // end if
                        }
                    }
                }

                // An empty string counts as no CCID. Any other value must parse as an int, or
                // Integer.parseInt throws NumberFormatException.
                if ((CCIDObject == null) || ("".equals(CCIDObject.toString())))
                {
                    newCCIDInteger = null;
                }
                else // ccid is now something other than null
                {
                    newCCID = Integer.parseInt(CCIDObject.toString());
                    newCCIDInteger = (Integer)IntegerUtils.getInteger(newCCID);
                }
                retArray[1] = newCCIDInteger;

                // handle case where we get a null ccid
                if (newCCIDInteger == null)
                {
                    // The flag key is per flexfield instance via hashCode. defaultValues therefore
                    // runs once per stretch of null CCIDs, and a later non-null CCID resets the
                    // flag to "false".
                    String alreadyNulled = (String) pageContext.getTransientSessionValue
                                                                (NULL_CCID +
                                                                  keyFF.hashCode());
                    if(alreadyNulled == null || !("true".equals(alreadyNulled)))
                    {
                        try {
                            keyFF.defaultValues();
                            // set this as nulled, so subsequent time we don't default values
                            pageContext.putTransientSessionValue(NULL_CCID +
                                                                 keyFF.hashCode(),
                                                                 "true");
                        }
                        catch (FlexException fex)
                        {
                            if (Diagnostic.isOn())
                                Diagnostic.println(fex.toString());
                            // The flag is written only after defaultValues succeeds, so a failed
                            // attempt is retried on the next pass.
                            throw new OAException("FND","FND_COULD_NOT_DEFAULT_VALUES");
                        }
                    }
                } // end if newCCIDInteger == null
                else
                // must be some kind of ccid.
                {
                    // store so it can be checked next time
                    pageContext.putTransientSessionValue(NULL_CCID + keyFF.hashCode(),
                                                         "false");

                    // -999 marks a blank new ccid
                    if (newCCIDInteger.intValue() == -999)
                    {
                        // default the value
                        try
                        {
                            // Unlike the null case, -999 is not guarded by the session flag and
                            // defaults on every pass.
                            keyFF.defaultValues();
                        }
                        catch (FlexException fex)
                        {
                            if (Diagnostic.isOn())
                                Diagnostic.println(fex.toString());
                            throw new OAException("FND","FND_COULD_NOT_DEFAULT_VALUES");
                        }
                    }
                    else
                    {
                        // fetch the ccid that the flexfield already has (if any).
                        // -10 means no ccid
                        int existingCCID = -10;

                        try
                        {
                            // If the flexfield cannot report a CCID, existingCCID stays -10. Any
                            // new CCID other than -10 then counts as a change.
                            existingCCID = keyFF.getCCID();
                        }
                        catch (FlexException fex)
                        {
                            if (Diagnostic.isOn())
                                Diagnostic.println(fex.toString());
                        }

                        // if the two don't match, then set the new ccid
                        if (newCCIDInteger.intValue() != existingCCID)
                        {
                            // check for a valid ccid
                            if ((newCCIDInteger.intValue() != -10) &&
                                (isCurrentRow || !isLOV))
                            {

                                // otherwise, set the value
                                boolean success = false;

                                try
                                {
                                    // A false result is handled apart from an exception: it clears
                                    // the same way but does not throw.
                                    success = keyFF.setCCID(newCCIDInteger);
                                }
                                catch (FlexException fex)
                                {
                                    //  for in table action we don't set the ccid on
                                    //  different rows other than the current row
                                    //  to avoid the current row failing also.
                                    if (!isCurrentRow || !isInTable)
                                    {

                                    }
                                    else
                                    {
                                        try {
                                            // Values are cleared only when isCurrentRow and
                                            // isInTable are both true. Errors from clearValues are
                                            // ignored so the setCCID failure is what surfaces.
                                            keyFF.clearValues();
                                        }
                                        catch (FlexException fex2)
                                        {
                                            // No additional action is needed
                                        }
                                    }

                                    if (Diagnostic.isOn())
                                        Diagnostic.println(fex.toString());

                                    // Thrown in every case after the optional clear, so a failed
                                    // set always aborts with FND_COULD_NOT_SET_CCID.
                                    throw new OAException("FND","FND_COULD_NOT_SET_CCID");
                                }
                                //   for in table action we don't set the ccid on
                                //   different rows other than the current row
                                //  to avoid the current row failing also.
                                if (success == false)
                                {
                                    // No exception on a false result; rendering continues with
                                    // whatever values the flexfield holds.
                                    if (!isCurrentRow || !isInTable)
                                    {

                                    }
                                    else
                                    {
                                        try {
                                            keyFF.clearValues();
                                        } catch (FlexException fex)
                                        {
                                            // No additional action is needed
                                        }
                                    }
                                }
                            }
                            else // newCCIDInteger is no ccid or it is not
                            // the current row and it is a LovEvent
                            if (isLOV == false){
                                // This branch is reached when the new CCID is -10, or for a
                                // non-current row during an LOV event. With the isLOV check,
                                // defaulting happens only for -10 outside LOV events.
                                try
                                {
                                    keyFF.defaultValues();
                                }
                                // end try
                                catch (FlexException fex)
                                {
                                    if (Diagnostic.isOn())
                                        Diagnostic.println(fex.toString());
                                    throw new OAException("FND",
                                            "FND_COULD_NOT_DEFAULT_VALUES");
                                } // end catch
                            } // end if(!isLOV)
                            // end else
                        } // end if newCCIDInteger !=  CCID
                    } // end if (newCCID == Default)
                } // end else
            } // end if (listener != null)
        } // end if flexfield instanceof keyflexfield
        else if (flexfield instanceof DescriptiveFlexfield)
        {
            // In a descriptive flexfield there is no ccid column
            // so segment values map directly to column names
            // in the database table. The values are either loaded from the row
            // itself or defaulted accordingly.
            OAFlexListenerImpl listener =
                (OAFlexListenerImpl)flexfield.getFlexListener();

            if (listener != null)
            {
                boolean isCurrentRow = listener.setCurrentRow(context);
                Row currentRow = (Row)listener.getCurrentRow();
                listener.setOAPageContext(pageContext);

                String segColumnPrefix = (String)webBean.getAttributeValue(
                                                 FLEXFIELD_PREFIX);

                  // Load and defaulting happen only for the row being rendered. Other rows keep
                  // whatever the flexfield already holds.
                  if (isCurrentRow)
                {
                   boolean loaded =
                        OADescriptiveFlexHelper.loadOrDefaultValue(flexfield,
                                                                   currentRow, segColumnPrefix);

                    // Row attributes are written back only when loadOrDefaultValue loaded nothing
                    // and the request is an addRows event.
                    String eventName = pageContext.getParameter("event");

                    // Only set values if nothing was loaded
                    if (!loaded && "addRows".equals(eventName))
                    {
                        //  the flexfield structure should be already set
                        // up from OADataBoundValueFlex.setupFlexfields
                        // saving it back if it has changed.

                        for (int i = 0; i < flexfield.getSegmentCount(); i++)
                        {
                            Segment segment = flexfield.getSegment(i);

                            // Skip this segment if it is disabled
                            if ((segment == null || !segment.isEnabled()))
                            {
                                continue;
                            }

                            // The flexfield always maps to the column
                            // name, so the attribute name is taken from the column name.
                            String attributeName =
                                OADescriptiveFlexHelper.getAttributeName(segment.getTableColumn()
                                                                                .getName(),
                                                                         segColumnPrefix);

                            Object value = currentRow.getAttribute(attributeName);
                            Object bWSegVal = OAFlexUtils.getSegmentValueForAttribute(pageContext,
                                                                                      segment);

                            // Both null: nothing is written. Equal values: setAttribute is not
                            // called.
                            if ((value != null) || (bWSegVal != null))
                            {
                                // don't do the value set if they already match.
                                if ((value == null) || !(value.equals(bWSegVal)))
                                {
                                     currentRow.setAttribute(attributeName, bWSegVal);
                                }
                            }
                        }
                        // now set the context segment if we have a value for the context
                        String flexAppId =
                            (String)webBean.getAttributeValue(AttributeKey.getAttributeKey("FlexID"));

                        // The parameter name is the FlexID attribute plus "_context", e.g. FlexID
                        // "DFF1" reads "DFF1_context".
                        String contextVal = pageContext.getParameter(
                                         flexAppId+ "_context");
                        if (contextVal != null)
                        {
                            int contextColumnIndex =
                               ((DescriptiveFlexfield)flexfield).indexOfContextSegment();
                            String shortDesc = null;
                            Segment cseg = flexfield.getSegment(contextColumnIndex);
                            if (cseg != null && cseg.isEnabled())
                            {
                                try
                                {
                                    shortDesc = cseg.getValue().getStorage();
                                    // Null storage compares as "", so an empty parameter against
                                    // an unset context segment causes no write.
                                    shortDesc = (shortDesc == null) ? "" : shortDesc;
                                    if (!shortDesc.equals(contextVal))
                                    {
                                        // On rejection, the first message on the segment's error
                                        // stack becomes the OAException, and the row is left as it
                                        // was.
                                        if (!cseg.setStorage(contextVal))
                                        {
                                            ErrorStack cerr =
                                                (flexfield.getSegment(contextColumnIndex)).getErrorStack();
                                            throw new OAException(cerr.nextMessage());
                                        }
                                        // The row is updated only after the segment accepted the
                                        // value, so row and flexfield hold the same context.
                                        currentRow.setAttribute(
                                            OADescriptiveFlexHelper.getAttributeName(
                                                cseg.getTableColumn().getName(),
                                                segColumnPrefix),
                                            contextVal);
                                    }
                                }
                                catch (FlexException fex)
                                {
                                    // A FlexException reports every message on the context
                                    // segment's error stack, not just the first.
                                    throw new OAException(cseg.getErrorStack().getAllMessages());
                                }
                            }
                        }
                    }
                }
            }
        }

        return retArray;
    }

    /**
     * Reads the request parameter named by the bean's NAME_ATTR plus keySuffix. Returns null for a
     * null bean or an absent parameter.
     */
    static String getValueforKey(OAPageContext pageContext,
                                 OAWebBean webBean, String keySuffix,
                                 DataObject source)
    {
        if (webBean == null)
            return null;

        String name = (String)webBean.getAttributeValue(NAME_ATTR);

        String key = name + keySuffix;

        if (source instanceof OADictionaryDataRow)
        {
            OADictionaryDataRow currRow = (OADictionaryDataRow)source;
            Row row = currRow.mRow;

            if (row != null)
            {
                // For dictionary rows the row key hash keeps table rows apart, e.g. name "Seg",
                // hash 4711, suffix "___ERR" gives "Seg_4711___ERR".
                key = name + '_' + row.getKey().hashCode() + keySuffix;
            }
        }

        return pageContext.getParameter(key);
    }





}
