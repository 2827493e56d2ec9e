package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

/**
 * Data object for one view row. Dictionary entries are looked up first, and row attributes are the
 * fallback.
 */
final class OADictionaryDataRow extends OADictionaryDataString implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OADictionaryDataRow.java 120.11.12020000.7 2017/04/27 05:57:28 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Property used to store the VO usage name of the VO containing the current row
  static final String PARENT_DATA_SOURCE_NAME  = "###PRNTDTASRCNM@@@";

  protected Row mRow;

  /**
   * A null row still gets an identifier but no usage name. A non-null row must be a ViewRowImpl.
   */
  public OADictionaryDataRow(Row pRow)
  {
    mRow = pRow;

    // Assign unique row identifier
    put("DataObjectRowIdentifier",
        OAPageErrorHandler.getRowIdentifier(pRow, null));

    if (mRow != null)
    {
      // Store the VO usage name of the VO to which this row would belong
      ViewObject lVO = ((ViewRowImpl)mRow).getViewObject();

      put(PARENT_DATA_SOURCE_NAME, // property name storing the VO usage name
          ViewChangeListener.getViewUsageName(lVO));
    }
  }

  /**
   * Here the usage name comes from the row set, not from the row.
   */
  public OADictionaryDataRow(Row pRow, RowSet pRowSet)
  {
    mRow = pRow;

    // Assign unique row identifier
    put("DataObjectRowIdentifier",
        OAPageErrorHandler.getRowIdentifier(pRow, pRowSet));

    // Store the VO usage name of the VO to which this rowset belongs
    put(PARENT_DATA_SOURCE_NAME, // property name storing the VO usage name
        ViewChangeListener.getViewUsageName(pRowSet));
  }

  @Override
  public Object selectValue(RenderingContext pContext, Object pKey)
  {
    // Return the VO of the current row
    if (VIEW_OBJECT_SELECTOR.equals(pKey))
      return (mRow == null) ? null : ((ViewRowImpl)mRow).getViewObject();

    return super.selectValue(pContext, pKey);
  }

  @Override
  protected Object selectGoodValue(RenderingContext pContext, Object pKey)
  {
    // Dictionary entries win unless the form item case below applies.
    Object lGoodValue = super.selectGoodValue(pContext, pKey);

    String lAssocVoUsgName = null;

    boolean lIsFormItem = false;

    // A table cell bean is recognized by the style of its parent bean.
    if (pContext != null)
    {
      UINode lUiNode = pContext.getAncestorNode(0);
      if (lUiNode instanceof OAWebBean)
      {
        OAWebBean lCurrentNode = (OAWebBean)lUiNode;
        lAssocVoUsgName = lCurrentNode.getViewUsageName();
        OAWebBean lParentBean = (OAWebBean)lCurrentNode.getAttributeValue(pContext, PARENT);

        String lParentStyle = lParentBean.getStyle();

        boolean lIsDataTableBean = "TABLE".equals(lParentStyle) ||
                              "ADVANCED_TABLE_BEAN".equals(lParentStyle) ||
                                  "COLUMN_BEAN".equals(lParentStyle) ||
                                      "COLUMN_GROUP_BEAN".equals(lParentStyle);

        if(lIsDataTableBean)
        {
          // Hidden LOV, flex read only and hidden fields are not form items
          String lCustomNode = lCurrentNode.getUINodeName();
          if(lCustomNode == null)
            lCustomNode = "";

          // && binds tighter than ||, so this reads: (customizable data bean that is not a column)
          // OR (form value bean that is not a hidden LOV field, a flex read-only flag or an
          // "_hdfp" node).
          lIsFormItem = (lCurrentNode instanceof OAWebBeanData) &&
                        !"COLUMN_BEAN".equals(lCurrentNode.getStyle()) &&
                        ((OAWebBeanData)lCurrentNode).isUserCustomizable() ||
                        (lCurrentNode instanceof OAFormValueBean) &&
                        !"AK_LovHiddenField".equals(lCustomNode) &&
                        !lCustomNode.endsWith("Flex_Read_Only_Flag") &&
                        !lCustomNode.contains("_hdfp");
        }
      }
    }

    // For a table form item whose node has no usage name, the row value replaces the dictionary
    // value. This happens only when the attribute index is 0 or above and the processed node is bound
    // to a view attribute.
    if (lAssocVoUsgName == null && lIsFormItem && pContext != null)
    {
        if (pKey != null && pKey instanceof String)
        {
          int lAttrIdx = mRow.getAttributeIndexOf(((String)pKey).trim());
          OAWebBean lWebBean = (OAWebBean)pContext.getProperty("http://xmlns.oracle.com/uix/ui", "_oaCurrentProcessedNode");

          // Read from the row only when the currently processed node is
          // bound to a view attribute
          if (lAttrIdx >= 0 && lWebBean!= null &&
              lWebBean.getViewUsageName() != null && lWebBean.getViewAttributeName()!= null)
          {
              lGoodValue = getValueFromDataRow((String)pKey, lGoodValue);
          }
        }

      }
    else if(lGoodValue == null && pKey != null && pKey instanceof String)
    {
      // Not found in the dictionary, so get the value from the Row object
      lGoodValue = getValueFromDataRow((String)pKey, lGoodValue);
    }

    return convertValue(lGoodValue);
  }

  /**
   * Returns pValue unchanged when there is no row, the name is blank, or a missing selector
   * attribute is asked for. Any other missing attribute rethrows NoDefException.
   */
  private Object getValueFromDataRow(String pAttrName, Object pValue)
  {
    Object lValue = pValue;

    // The attribute name may sometimes be only spaces
    String lAttrName = pAttrName.trim();
    if (mRow != null && !"".equals(lAttrName))
    {
      try
      {
        lValue = mRow.getAttribute(lAttrName);
      }
      catch(NoDefException pEx)
      {
        // The selector attributes may be missing from the row
        if (!"selectorDisabled".equals(pAttrName) && !"SELECT".equals(pAttrName))
        {
          throw pEx;
        }
      }

    }

    return lValue;
  }

  /**
   * Builds the error table key from the row identifier plus the key, e.g. "X" and "Name" give
   * "XName". A null key gives the identifier alone.
   */
  static String getErrorItemIdentifier( RenderingContext pContext,
                                        DataObject      pDataObject,
                                        Object          pKey)
  {
    String lUsageName = (String)pDataObject.selectValue(pContext,"DataObjectRowIdentifier");
    String lAttributeName = (pKey == null)?"":pKey.toString();

    return (lUsageName == null)? lAttributeName:(lUsageName + lAttributeName );
  }
}
