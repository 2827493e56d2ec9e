package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.cabo.ui.beans.message.MessageRadioGroupBean;

/**
 * Controller for the data set step. It titles the region by action and, on post, derives the
 * Predicate parameter from the chosen data set.
 */
public class GrantsDataSetCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantsDataSetCO.java 120.0 2005/05/07 11:03:21 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);

    // This runs after the base form data handling, so Predicate is on the request before
    // processFormRequest handlers read it.
    setPredicate(pageContext);
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    MessageRadioGroupBean instanceType_bean = (MessageRadioGroupBean)webBean.findIndexedChildRecursive("InstanceType");
    instanceType_bean.setVAlign("top");

    String action = (String)pageContext.getTransactionValue("ACTION");

    OADefaultSingleColumnBean container = (OADefaultSingleColumnBean)webBean;
    String msg1 = "";
    String msg2 = "";
    String containerTitle  = "";

     // ACTION is the transaction value stored by GrantsGranteeCO. Any value other than CREATE,
     // including null, gets the update label. The title is the label, one space, then the region's
     // own text.
     if ("CREATE".equals(action))
     {
        msg1 = pageContext.getMessage("FND", "FND_GRANTS_GNT_CREATE_LABEL", null);
        msg2 = container.getText();
        containerTitle = msg1+" "+msg2;
           container.setText(containerTitle);
     }
     else
     {
        msg1 = pageContext.getMessage("FND", "FND_GRANTS_GNT_UPDATE_LABEL", null);
        msg2 = container.getText();
        containerTitle = msg1+" "+msg2;
        container.setText(containerTitle);
     }
  }

  /**
    * Procedure to handle form submissions for form elements in
    * a region.
    * @param pageContext the current OA page context
    * @param webBean the web bean corresponding to the region
    */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  private void setPredicate(OAPageContext pageContext)
  {
      String instanceType = null;
      String dataSetId = pageContext.getParameter("InstanceSetId");
      instanceType = pageContext.getParameter("InstanceType");
      // Only the SET instance type derives a predicate; other types leave Predicate untouched
      // here.
      if ("SET".equals(instanceType))
      {
        Serializable[] parameters = {dataSetId+""};
        Serializable prediate = pageContext.getRootApplicationModule().invokeMethod("getPredicate",parameters);

        if(prediate != null)
        {
          String prediateStr=(String)prediate;
          pageContext.putParameter("Predicate",prediateStr);
        }
        else
        {
           // A null result from getPredicate still sets Predicate explicitly rather than leaving
           // any earlier value in place.
           pageContext.putParameter("Predicate",null);
        }
      }
  }

}
