package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Bound value for a "rendered" property. It is TRUE only when the attribute mCheckViewAttr of the
 * current data object is exactly "Y".
 */
public class LevelCheckBoundValue implements OABoundValue, OAWebBeanConstants
{
  public static final String RCS_ID = 
    "$Header: LevelCheckBoundValue.java 120.1 2005/06/02 10:26:01 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  LevelCheckBoundValue(String checkViewAttr)
  {
    mCheckViewAttr = checkViewAttr;
  }

  /**
   * This method returns the value that can be used by the UIX layer
   * to set the "rendered" property on an individual component.
   * @param rc the RenderingContext object passed to UIX
   * @return a <code>Boolean</code> object, never <code>null</code>.
   */
  public Object getValue(RenderingContext rc) 
  {
    // Defaults to FALSE rather than null.
    Boolean ret = Boolean.FALSE;
    
    if (rc != null)
    {
      DataObject data = rc.getCurrentDataObject();
      if (data != null)
      {
        // Any other value, including null, gives FALSE. A missing context or data object also
        // gives FALSE.
        String levelChecked = (String)data.selectValue(rc, mCheckViewAttr);
        if("Y".equals(levelChecked))
        {
          ret = Boolean.TRUE;
        }
      }
    }
        
    return ret;
  }

  private String mCheckViewAttr;
}
