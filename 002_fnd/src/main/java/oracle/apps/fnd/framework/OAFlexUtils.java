package oracle.apps.fnd.framework;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FieldListener;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.FlexListener;
import oracle.apps.fnd.flexj.Flexfield;
import oracle.apps.fnd.flexj.LOV;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

/**
 * Static helpers that connect AOL/J flexfield objects to OA Framework rows. Every method runs on
 * its arguments and the one stateless field listener.
 */
public final class OAFlexUtils
{
    public static final String  RCS_ID = "$Header: OAFlexUtils.java 120.6 2010/06/18 11:57:05 devuser1 ship $";                                                                                                                                                                                    
    public static final boolean RCS_ID_RECORDED =                           
                    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");                                                                                                                                                                                    

  /**
   * Populate the given OA FW row (supports OAEntityImpl row and OAViewRowImpl row)
   * with default values of a DFF.
   *
   * @param row, a OA FW row.
   * @param applicationShortName, application short name of the flexfield.
   * @param flexfieldName, name of the flexfield.
   * @param contextValue, optional context value, if contextValue is null, no context will be set.
   * @param attributePrefix, optional prefix of the attribute name, it can be used as
   * a namespace in flexfield if there are multiple flexfields in this row
   */
  public static final void populateRowWithDFFDefaultValues(Row row,
                                                           String applicationShortName,
                                                           String flexfieldName,
                                                           String contextValue,
                                                           String attributePrefix,
                                                           FieldListener fl)
  {
    // Resolve the context before building any flexfield, so a null or unsupported row fails before
    // flexfield work starts.
    AppsContext ctx = getAppsContextFromRow(row, "populateRowWithDFFDefaultValues");

    // Segment messages found after defaulting go here. They are reported only after the row has
    // been updated.
    List allExceptions = new ArrayList();
    // Messages here end the call before the row is touched.
    List criticalExceptions = new ArrayList();
    
    try
    {
      DescriptiveFlexfield dff =
          new DescriptiveFlexfield(applicationShortName, flexfieldName, ctx);

      if (fl != null)
      {
        dff.setFieldListener(fl);
      }
      else
      {
        // The fallback listener returns null for every field, so any defaulting that reads another
        // field sees no value.
        dff.setFieldListener(mFieldListener);
      }

      dff.defaultValues();

      if (contextValue != null)
      {
        Segment contextSeg = dff.getContextSegment();

        // When the context value is rejected, raiseBundledOAException always throws, so no
        // defaults are written to the row.
        if (!contextSeg.setStorage(contextValue))
        {
          OAFlexUtils.addMessagesToExceptionList(criticalExceptions,
                                                 contextSeg.getErrorStack(),
                                                 (byte) 0);

          OAFlexUtils.raiseBundledOAException(criticalExceptions,
                                              (byte) 0);
        }
      }
                
      // Collect from every segment instead of stopping at the first, so all messages come back in
      // one bundled exception.
      for (int i = 0; i < dff.getSegmentCount(); i++)
      {
        if (dff.getSegment(i).getErrorStack().getMessageCount() > 0)
        {
          OAFlexUtils.addMessagesToExceptionList(allExceptions,
                                                 dff.getSegment(i).getErrorStack(),
                                                 (byte) 1);
        }  
      }

      // Update the row first, then report any segment messages.
      OAFlexUtils.updateRowWithDFFValues(row,
                                         dff.getStorageValues(),
                                         attributePrefix);

      // This runs after the update, so the row keeps its defaulted values even when segment
      // messages are raised.
      if (allExceptions.size() > 0)
      {
        OAFlexUtils.raiseBundledOAException(allExceptions, (byte) 1);
      }
    }
    catch (FlexException e)
    {
      // Construction, defaulting and context errors all arrive here. If one is thrown before the
      // update, the row is unchanged.
      OAFlexUtils.addMessagesToExceptionList(criticalExceptions,
                                             e.getErrorStack(),
                                             (byte) 0);

      OAFlexUtils.raiseBundledOAException(criticalExceptions,
                                          (byte) 0);
    }
  }

  /**
   * One instance is shared by all calls. It has no fields, so nothing carries over between
   * callers.
   */
  private static MyFieldListener mFieldListener = new MyFieldListener();

  private static class MyFieldListener implements FieldListener
  {
    public String getFieldValue(String fieldName)
    {
      return null;
    }
  }
 
  /**
   * Gives the flexfield the row's current values. Column names map to attribute names with the
   * same prefix used when values are written back.
   */
  private static class MyFlexListener implements FlexListener
  {
    private Row mRow;
    private String mAttributeNamePrefix;
    
    MyFlexListener(Row row, String prefix)
    {
      mRow = row;
      mAttributeNamePrefix = prefix;
    }
    
    public String getFlexValue(String columnName)
    {
      String attrName = 
        convertColumnNameToAttributeName(columnName, mAttributeNamePrefix);
      // Flex attributes must be String-typed. Any other type throws ClassCastException here.
      return (String ) mRow.getAttribute(attrName);
    }
  }
 
  /**
   * Validate that the current OA FW row (supports OAEntityImpl row and OAViewRowImpl row)
   * confirms with the DFF definition.  Populate flexfield assigned defaulting to the row.
   * 
   * @param row, a OA FW row.
   * @param applicationShortName, application short name of the flexfield.
   * @param flexfieldName, name of the flexfield.
   * @param attributePrefix, optional prefix of the attribute name, it can be used as
   * a namespace in flexfield if there are multiple flexfields in this row
   */
  public static final void validateRowWithDFFValues(Row row,
                                                    String applicationShortName,
                                                    String flexfieldName,
                                                    String attributePrefix,
                                                    FieldListener fl)
  {
    // A null or unsupported row throws before any flexfield is created.
    AppsContext ctx = getAppsContextFromRow(row, "validateRowWithDFFValues");
 
    List exceptions = new ArrayList();
    try 
    {
      // Create a DF object here and load values from the current row in.
      DescriptiveFlexfield dff =
          new DescriptiveFlexfield(applicationShortName, flexfieldName, ctx);
 
      if (fl != null)
      {
        dff.setFieldListener(fl);
      }
      else
      {
        dff.setFieldListener(mFieldListener);
      }

      dff.setFlexListener(new MyFlexListener(row, attributePrefix));

      // Values are pulled from the row through MyFlexListener, so the row must already hold the
      // attributes named by the flexfield columns.
      dff.loadValues();

      for (int i = 0; i < dff.getSegmentCount(); i++)
      {
        if (dff.getSegment(i).getErrorStack().getMessageCount() > 0)
        {
          OAFlexUtils.addMessagesToExceptionList(exceptions,
                                                 dff.getSegment(i).getErrorStack(),
                                                 (byte) 0);
        }  
      }
      // Load errors stop the call before validate runs, so load and validation messages never
      // appear in the same bundle.
      if (exceptions.size() > 0)
      {
        OAFlexUtils.raiseBundledOAException(exceptions,
                                            (byte) 0);
      }

      // Returns null on failure. Otherwise each entry is a column name at index 0 and a value at
      // index 1.
      String values[][] = dff.validate();

      if (values == null)
      {
        // This means DFF validation error. We should throw it here.
        OAFlexUtils.addMessagesToExceptionList(exceptions,
                                               dff.getErrorStack(),
                                               (byte) 0);
       
        // Segment messages are added after the flexfield-level ones, so flexfield messages come
        // first in the bundle.
        for (int i = 0; i < dff.getSegmentCount(); i++)
        {
            if (dff.getSegment(i).getErrorStack().getMessageCount() > 0)
            {
              OAFlexUtils.addMessagesToExceptionList(exceptions,
                                                     dff.getSegment(i).getErrorStack(),
                                                     (byte) 0);
            }  
        }
        
        OAFlexUtils.raiseBundledOAException(exceptions, (byte) 0);
      }
      
      // Ok, validation passed. Update the row with new values now.
      OAFlexUtils.updateRowWithDFFValues(row,
                                         values,
                                         attributePrefix);
    }
    catch (FlexException e)
    {
      OAFlexUtils.addMessagesToExceptionList(exceptions,
                                             e.getErrorStack(),
                                             (byte) 0);
      OAFlexUtils.raiseBundledOAException(exceptions, (byte) 0);
    }
  }
  
  /**
   * Returns null when the bean holds no Flexfield, or when the segment is missing, disabled, has
   * no value set or has no LOV.
   */
  public static String[] getFlexSegmentBindValues(OAWebBean bean) {
      if (bean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_REFERENCE) instanceof Flexfield) {
          Segment seg = (Segment)bean.getAttributeValue(OAWebBeanConstants.FLEXFIELD_SEGMENT_REFERENCE);
          if (seg == null || !seg.isEnabled() || seg.getValueSet()==null ||
              !seg.getValueSet().hasLOV())
          {
            return null;
          }
          LOV lov = null;
          try {
          // Any exception from getLOV is treated the same as having no LOV.
          lov = seg.getLOV();
          } catch (Exception ex) {
            return null;
          }
          if (lov == null) {
            return null;
          }
          return lov.getBindValues();
      }
    return null;
  }

  /**
   * Example: "ATTRIBUTE_CATEGORY" with prefix "Dff" becomes "DffAttributeCategory", and
   * "ATTRIBUTE1" with no prefix becomes "Attribute1".
   */
  private static String convertColumnNameToAttributeName(String columnName, String attributeNamePrefix)
  {
    StringTokenizer t = new StringTokenizer (columnName.toUpperCase(), "_"); 
    String attrName = "";
    
    while (t.hasMoreTokens()) {
      String token = t.nextToken();
      // substring(1) cannot fail, because StringTokenizer never returns empty tokens. "A__B"
      // yields "AB".
      attrName = attrName + token.charAt(0) + token.toLowerCase().substring(1); 
    }

    if (attributeNamePrefix != null)
    {
      attrName = attributeNamePrefix + attrName;
    }
    return attrName;
  }
  
  
  /**
   * Throws OAException for a null row, or for a row that is neither OAEntityImpl nor
   * OAViewRowImpl. methodName is used only in the message text.
   */
  private static AppsContext getAppsContextFromRow(Row row, String methodName)
  { 
    AppsContext ctx = null;
    if (row == null)
    {
      throw new OAException("Developer Error detected in OAFlexUtils." + 
                            methodName +
                            "A null row is passed in.");
    }
    if (row instanceof OAEntityImpl)
    {
      // The cast requires the transaction to be an OADBTransactionImpl. Any other type throws
      // ClassCastException.
      ctx = 
        ((OADBTransactionImpl)((OAEntityImpl)row).getDBTransaction()).getAppsContext();
    }
    else if (row instanceof OAViewRowImpl)
    {
      ctx = 
        ((OADBTransactionImpl)((OAApplicationModuleImpl)((OAViewRowImpl)row).
                               getApplicationModule()).getDBTransaction()).
                               getAppsContext();
    }
    else
    {
      throw new OAException("Developer Error detected in OAFlexUtils." +
                            methodName +
                            "Unsupported type of row (" + 
                            row.getClass().getName() + 
                            ") is passed in. " + 
                            "Supported types are : OAEntityImpl, OAViewRowImpl. ");
    }
    return ctx;
  }
 
  /**
   * Update the current row with the updated DFF value.
   */
  private static void updateRowWithDFFValues(Row r,
                                             String values[][],
                                             String attributeNamePrefix)
  {
    String attrName;
    String attrValue;
    // Only values that differ from the row's current value are set. A null on both sides counts as
    // equal.
    for (int i = 0; i < values.length; i++)
    {
      attrName = convertColumnNameToAttributeName(values[i][0],
                                   attributeNamePrefix);
      // Same String-typed attribute requirement as in MyFlexListener.
      attrValue = (String ) r.getAttribute(attrName);
      boolean areValuesEqual = false;
      if (attrValue == null)
      {
        // If value[i][1] is also null, then do not set it again, else set it.
        areValuesEqual = (values[i][1] == null);
      } 
      else
      {
        // If value[i][1] is also not null, then have to further check the content.
        if (values[i][1] == null)
        {
          areValuesEqual = false;
        } 
        else 
        {
          // If the values are different, then have to set the value
          areValuesEqual = attrValue.equals(values[i][1]); 
        }
      }
      if (! areValuesEqual)
      {
        r.setAttribute(attrName, values[i][1]);
      }
    }
  }
 
  // Add the (message/exceptionType) pairs to the exceptions
  private static void addMessagesToExceptionList(List exceptions, 
                                                 ErrorStack errorStack,
                                                 byte exceptionType)
  {
    // The count is read once, and nextMessage is called once for each counted message.
    int messageCount = errorStack.getMessageCount();
    for (int i = 0; i < messageCount; i++)
    {
      exceptions.add(new OAException(errorStack.nextMessage(), exceptionType));
    }
  }
 
  // Create a bundled exeception based on exceptionType and raise it.
  private static void raiseBundledOAException(List exceptions,
                                              byte defaultExceptionType)
  {
    // The bundle takes the given type no matter what types its members have. This method always
    // throws, and callers rely on that to stop.
    OAException oaException = OAException.getBundledOAException(exceptions);
    oaException.setMessageType(defaultExceptionType);
    throw oaException;
  }

  /**
   * Returns value of a LOV flex segment formatted for attribute storage, i.e. 
   * for storage in an Entity Object attribute, in a View Object, in a Bean 
   * attribute, etc. Performs date canonicalization if needed, converts date 
   * values in Date, DateTime, date valuesets to canonical format, etc.
   * @param ctx The page context.
   * @param seg The flex segment whose value is to be returned. Throws 
   * NullPointerException if null value provided.
   * @return Value of the flex segment (as an ID if enabled, otherwise as a 
   * storage value) formmatted for use in attribute storage.
   */
  public static Object getSegmentValueForAttribute(OAPageContext ctx, Segment seg) {
      // Throws NullPointerException if seg, its value or its value set is null.
      OANLSServices nls = ctx.getOANLSServices();
      Object nv = null;
      String storage = seg.getValue().getStorage();
      
      ValueSet vs = seg.getValueSet();
      // For LOV value sets of list type 2 that carry ids, the id replaces the storage value.
      if (vs.hasLOV() && vs.getListType() == 2 &&
          vs.hasId())
      {
          storage = seg.getValue().getId();
      }
    
      // No value selected
      if (storage == null || storage.equals(""))
      {
        // Null and empty input stay distinct: null returns null and "" returns "".
        nv = storage;
      }
      else
      {
        int type = seg.getTableColumn().getType();
  
        // Canonical date requested
        if (type == 2)
        {
          // For these column types the canonical string is converted, so the result is not a
          // String.
          nv = OANLSServices.canonicalToDate(storage);
        }
  
        // Canonical numeric requested
        else if (type == 6)
        {
          nv = OANLSServices.canonicalToNumber(storage);
        }
        else
        {
          nv = storage;
  
          // Date datatype segment: convert to canonical format
          int fmt = vs.getFormat();
          if (fmt == 3 || fmt == 5)
          {
            // The display value is parsed in the user's date format, not the storage value.
            String val = seg.getValue().getDisplay();
            Date d = null;
            if (fmt == 3)
            {
              d = nls.stringToDate(val, nls.getUserJavaDateFormat());
            }
            else if(fmt == 5)
            {
              // " HH:mm:ss" is appended to the user format, and the parsed time is moved from the
              // user time zone to the server time zone.
              d = nls.convertTimezone(nls.stringToDate(val,
                nls.getUserJavaDateFormat() + " HH:mm:ss"),
                                      nls.getUserTimeZoneCode(), 
                                      nls.getServerTimeZoneCode());
            }
            // Returns null instead of falling back to the storage string.
            if (d == null)
            {
              // Display value could not be converted to a date
              return null;
            }
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // The output has a four-digit year, zero-padded month and day, and 24-hour time.
            nv = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss").
                                                 format(d);
          }
        }
      }
    return nv;
  }
}
