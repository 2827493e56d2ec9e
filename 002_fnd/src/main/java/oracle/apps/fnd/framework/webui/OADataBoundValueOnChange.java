/*
 * Supplies a bean's onchange handler. The raw handler is stored on the bean, and when the root
 * bean's LOV onchange table lists this bean's name, a call to that bean's LOC function is prefixed
 * at render time.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

class OADataBoundValueOnChange extends OADataBoundValue
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueOnChange.java 120.1 2005/06/02 18:15:46 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  public OADataBoundValueOnChange(OAWebBeanData webbean)
  {
    super(webbean);
  }

  public Object getValue(RenderingContext rc)
  {
    // With no rendering context the raw value is returned unchanged, which may be null.
    String value = (String)mOAWebBean.getAttributeValue(rc, ON_CHANGE_RAW);
    if(rc == null)
      return value;
    Hashtable table = (Hashtable)getOAPageContext(rc).getRootWebBean().getAttributeValue(rc, LOV_ONCHANGE_BEANS);
    if(value == null)
      value = "";
    String ret = value;
    String szUINodeName = mOAWebBean.getUINodeName();
    // Prefix the handler with the LOV's onchange call when this bean is registered as an LOV onchange bean
    if( table != null && szUINodeName != null && table.get(szUINodeName) != null && rc != null )
    {
      DataObject dataObject = rc.getCurrentDataObject();
      // For bean "Emp" at visual row 3 with raw handler "f()", the result is "LOCEmp(3, new
      // Object()); f()". Outside a row the index argument is left out.
      String locAsgn = "LOC" + szUINodeName + "(";
      if(dataObject != null)
      {
        locAsgn += (String)dataObject.selectValue(rc, "###VISUALROWINDEX@@@") + ", ";
      }
      ret = locAsgn + "new Object()); " + value;
    }
    return ret;
  }

  /**
   * Stores the raw handler; the LOV prefix is added only when the value is read.
   */
  public void setValue(RenderingContext rc, Object value)
  {
    mOAWebBean.setAttributeValue(ON_CHANGE_RAW, value);
  }
}
