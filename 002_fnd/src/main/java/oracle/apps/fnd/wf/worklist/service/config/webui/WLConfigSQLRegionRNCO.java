package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class WLConfigSQLRegionRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigSQLRegionRNCO.java 120.0.12020000.3 2017/04/17 13:45:08 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The region id is read from the transaction as a String and is the only argument to
    // getSQLText.
    String currRegionId = (String)pageContext.getTransactionValue("RegionID");
    String sqlTxt = (String)am.invokeMethod("getSQLText",new Serializable[]{currRegionId});
    OAMessageTextInputBean sqlTextBox = (OAMessageTextInputBean)webBean.findChildRecursive("SQLText");
    // Only non-null, non-empty SQL text fills the box and shows the override tip. For a region
    // with no SQL, both keep their declared state.
    if(sqlTxt != null && !("").equals(sqlTxt))
    {
      sqlTextBox.setText(pageContext,sqlTxt);
      
     
      OATipBean tipBean = (OATipBean)webBean.findIndexedChildRecursive("overrideSQLTip");
      tipBean.setRendered(Boolean.TRUE);

      
    }
    
 
  }
  
  /**
   * Event handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
}
