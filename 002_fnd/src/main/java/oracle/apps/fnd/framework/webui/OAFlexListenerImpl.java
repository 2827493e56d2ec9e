/*
 * Supplies flex segment and CCID values to the flex component from whichever row is current,
 * wrapped as an OADictionaryDataRow. setCurrentRow is called with each rendering context and
 * switches the cached row when the context's data object changes. When the context has none and a
 * web bean was given, it re-reads the current row of the view object named by the bean's
 * VIEW_USAGE_NAME. It returns true when the row changed or a reset was pending. resetCurrentRow
 * forces that re-read, and setOAPageContext supplies the page context used for the view object
 * lookup and for the request-parameter fallback in getFlexValue.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.Timestamp;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.FlexListener;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;

public class OAFlexListenerImpl implements FlexListener, OAWebBeanConstants
{
    public static final String RCS_ID =
            "$Header: OAFlexListenerImpl.java 120.7.12020000.2 2016/02/02 14:00:25 acctfive ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                       "oracle.apps.fnd.framework.webui");

    /**
     * Keeps the web bean and the raw row so setCurrentRow can later replace the row with the
     * current row of the bean's view object.
     */
    public OAFlexListenerImpl(Row pRow, OAWebBean pWebBean,
                              String pFlexPrefix, String pContextName,
                              String pContextWebName)
    {
      mDataObjectRow = new OADictionaryDataRow(pRow);
      mRowIsReset = false;
      mFlexPrefix = pFlexPrefix;
      mContextColumnName = pContextName;
      mContextSegmentWebName = pContextWebName;

      mWebBean = pWebBean;
      mRow = pRow;
    }

    /**
     * Without a web bean, setCurrentRow follows only the rendering context's data object, and mRow
     * stays null until one is adopted.
     */
    public OAFlexListenerImpl(OADictionaryDataRow pRow,
                              String pFlexPrefix, String pContextName,
                              String pContextWebName)
    {
      mDataObjectRow = pRow;
      mRowIsReset = false;
      mFlexPrefix = pFlexPrefix;
      mContextColumnName = pContextName;
      mContextSegmentWebName = pContextWebName;
    }

    // set the underlying row, for the flex component to operate against
    // return true if the row is set, otherwise false
    public boolean setCurrentRow(RenderingContext rc)
    {
      DataObject dataObject = rc.getCurrentDataObject();

      // if no current data object but WebBean is present,
      // then set the current row to that of the view usage row
      if (dataObject == null && mWebBean != null)
      {
          // The view object's current row is re-read when no row is held, a reset is pending, or
          // the held view row has no query collection. mDataObjectRow is cleared first, so if no
          // row is found getCCID and getFlexValue return empty strings.
          if (mRow == null || mRowIsReset || (mRow instanceof OAViewRowImpl && ((OAViewRowImpl)mRow).getQueryCollection(null) == null))
          {
              mDataObjectRow = null;
              String attrViewName =
                      (String) mWebBean.getAttributeValue(VIEW_USAGE_NAME);
              if (attrViewName != null)
              {
                  OAApplicationModule am = OAWebBeanHelper.getApplicationModule(mPageContext, mWebBean);
                  OAViewObject vo = (OAViewObject) am.findViewObject(attrViewName);
                  if (vo != null)
                  {
                      Row row = vo.getCurrentRow();  // current row for the view
                      mRow = row;
                      if (row != null)
                        dataObject = new OADictionaryDataRow(row);
                  }
              }
              // The pending reset is consumed here, so the check further down cannot return true
              // for it; the result then depends only on whether a current row was found.
              mRowIsReset = false;
          }
          else if (mRow != null && mRow instanceof OAViewRowImpl)
          {
              String attrViewName =
                      (String) mWebBean.getAttributeValue(VIEW_USAGE_NAME);

              if (attrViewName != null)
              {
                  OAApplicationModule am = OAWebBeanHelper.getApplicationModule(mPageContext, mWebBean);
                  OAViewObject vo = (OAViewObject) am.findViewObject(attrViewName);
                  if (vo != null)
                  {
                      Row row = vo.getCurrentRow();  // current row for the view
                      if (row != null && row != mRow)
                      {
                          mRow = row;
                          dataObject = new OADictionaryDataRow(row);
                      }
                  }
              }
          }
      }

      // A dictionary row from the context is adopted only if it is a different instance from the
      // cached one, so repeated calls with the same row return false.
      if (dataObject != null && 
          dataObject instanceof OADictionaryDataRow &&
          (OADictionaryDataRow)dataObject != mDataObjectRow )
      {
        mDataObjectRow  = (OADictionaryDataRow)dataObject;
        mRowIsReset = false;
        mRow = mDataObjectRow.mRow;
        return true;
      }
      // Hierarchy data is always rewrapped and reported as a change, even when it wraps the same
      // row as before.
      if (dataObject != null &&
          dataObject instanceof OAHierarchyData &&
          ((OAHierarchyData)dataObject).getRow() != null)
      {
        mDataObjectRow  = new OADictionaryDataRow(((OAHierarchyData)dataObject).getRow());
        mRowIsReset = false;
        mRow = mDataObjectRow.mRow;
        return true;
      }
      else
      {
        // With no new row, a pending reset still reports true once and is then cleared.
        if ( mRowIsReset )
        {
          mRowIsReset = false;
          return true;
        }
        else
          return false;
      }
    }

    /**
     * Marks the held row stale, so the next setCurrentRow reports true and, with a web bean and no
     * context data object, re-reads the view object.
     */
    void resetCurrentRow()
    {
        mRowIsReset = true;
    }

    Row getCurrentRow()
    {
        return mRow;
    }

    public void setOAPageContext(OAPageContext pageContext)
    {
        mPageContext = pageContext;
    }

    /**
     * Reads the CCID attribute by the name given, without the conversion or prefix that
     * getFlexValue applies; returns an empty string when no row is held.
     */
    Object getCCID( String ccidAttr )
    {
        if ( mDataObjectRow == null )
            return ""; // return empty if null data object
        else
            return mDataObjectRow.selectValue( null, ccidAttr );
    }

    public String getFlexValue( String segAttr )
    {
        if ( mDataObjectRow == null )
            return ""; // return empty if null data object

        // first, convert segAttribute from format 'SEGMENT5' to format 'Segment5'
        String segmentName = "";
        // Each underscore-separated word keeps its first letter upper case and lowers the rest, so
        // SEGMENT5 becomes Segment5 and attribute_category becomes AttributeCategory.
        // StringTokenizer skips empty tokens, so repeated underscores add nothing. mFlexPrefix,
        // when set, is put in front.
        StringTokenizer tc = new StringTokenizer(segAttr.toUpperCase(), "_");

        while(tc.hasMoreTokens())
        {
          String word = tc.nextToken();
          segmentName += word.charAt(0) + word.toLowerCase().substring(1);
        }

        if (mFlexPrefix != null)
        segmentName = mFlexPrefix + segmentName;

        // Get the segment value
        Object val =  mDataObjectRow.selectValue( null, segmentName );

        // Get the segment value from request param for segment that is rendered later
        if( val == null && mPageContext != null && segAttr.equals(mContextColumnName))
        {
          // This fallback applies only when the row has no value, a page context was set, and
          // segAttr in its original form exactly matches the context column name.
          val = mPageContext.getParameter(mContextSegmentWebName);
        }

        String valueStr = this.EMPTY_STRING;

        if( val == null )
          return valueStr;

        // Timestamps and BC4J Numbers go through the canonical date and number converters; any
        // other value uses toString, and null gives an empty string.
        if( val instanceof java.sql.Timestamp )
          valueStr = OANLSServices.dateToCanonical((java.sql.Timestamp) val);
        else if( val instanceof oracle.jbo.domain.Number )
          valueStr = oracle.apps.fnd.framework.OANLSServices.NumberToCanonical((oracle.jbo.domain.Number) val);
        else
          valueStr = val.toString();

        return valueStr;
    }

    public void setFlexValue( String segAttr, String value )
    {
    }

    /**
     * Wrapped current row read by getCCID and getFlexValue; while null both return empty strings.
     */
    private OADictionaryDataRow mDataObjectRow;
    private Row mRow;
    /**
     * Set by resetCurrentRow and cleared by setCurrentRow once acted upon.
     */
    private boolean mRowIsReset;
    private String mFlexPrefix;
    private String mContextColumnName;
    private String mContextSegmentWebName;
    private OAWebBean mWebBean;

    //Store local reference to get the value for segment that may be rendered later
    private OAPageContext mPageContext;

    private static final String EMPTY_STRING = "";
}
