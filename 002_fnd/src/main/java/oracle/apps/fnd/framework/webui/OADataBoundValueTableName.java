/*
 * Gives a table bean's table name. setValue stores the given value under the raw tableNameRaw
 * attribute and getValue reads it back. When the bean sits inside a plain table or an advanced
 * table, getValue returns the bean's own name from the page context instead.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

class OADataBoundValueTableName extends OADataBoundValue 
                                implements OAMutableBoundValue,
                                           OAWebBeanConstants
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueTableName.java 120.1 2005/06/02 18:43:37 userc noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Shared by getValue and setValue; one static key serves every instance.
     */
    static AttributeKey TNAME_RAW_ATTR = 
                          AttributeKey.getAttributeKey("tableNameRaw");

  public OADataBoundValueTableName(OAWebBeanTable tBean)
  {
    super(tBean);
  }

  public Object getValue(RenderingContext context)
  {
    // Look up the raw version of the tableName attribute.
    String resultValue = (String)mOAWebBean.getAttributeValue(context,
                                                   TNAME_RAW_ATTR);
                                              
    // Use the bean's name when it is nested in a table or advanced table.
    if (context != null)
    {
      // Without a rendering context the raw attribute value is returned unchanged.
      OAPageContext oapagecontext = getOAPageContext(context);
      OAWebBeanTable wBeanTable = (OAWebBeanTable)mOAWebBean;

      OAWebBeanTable wBean = (OAWebBeanTable)
                  OAWebBeanUtils.findParentByType(wBeanTable, "TABLE", 
                                                  OATableBean.class);
      // The advanced table is searched only when no plain table parent is found.
      if (wBean == null)
      {
        wBean = (OAWebBeanTable)OAWebBeanUtils.findParentByType(wBeanTable, 
                                      "ADVANCED_TABLE_BEAN", 
                                      OAAdvancedTableBean.class);      
      }
      
      // In the nested case the raw attribute value is discarded.
      if (wBean != null)
      {
        resultValue = wBeanTable.getName(oapagecontext);
      }
    }
    
    return resultValue;
  }

  /**
   * The rendering context is not used; the value goes onto the bean itself.
   */
  public void setValue(RenderingContext context, Object value)
  {
    // Set the raw version of the tableName attribute.
    mOAWebBean.setAttributeValue(TNAME_RAW_ATTR, value);
  }
}
