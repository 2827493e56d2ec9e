package oracle.apps.ieu.oa.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.ieu.oa.beans.UWQWorkActionItem;

/*
 * Controller class for UWQActionPanelLOV
 */
public class UWQActionPanelLOVCO extends OAControllerImpl{
  public UWQActionPanelLOVCO() {
  }

  public static final String RCS_ID = "$Header: UWQActionPanelLOVCO.java 120.1.12020000.2 2013/04/25 17:25:25 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
      *processRequest()
      *Provides the name of the MessageStyledText for the prompt values of
      * LOV_LABEL_COL1,LOV_LABEL_COL2,LOV_LABEL_COL3 AND LOV_LABEL_COL4
      * Construct prompt from the current selected action item column labels.
      *@param OAPageContext object
      *@param OAWebBean object
      */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // get the Current Selected Action Item from static method 
        UWQWorkActionItem selActionItem = UWQWorkPanelCO.getCurrentItem();
        // All four children, IEU_LOV_COL1 to IEU_LOV_COL4, must be in this region, and
        // UWQWorkPanelCO must hold a current item before this runs. Otherwise a setPrompt call
        // below throws NullPointerException. Column N always takes label N of the selected action
        // item.
        OAMessageStyledTextBean lov1 =  (OAMessageStyledTextBean)webBean.findChildRecursive("IEU_LOV_COL1");
        OAMessageStyledTextBean lov2 =  (OAMessageStyledTextBean)webBean.findChildRecursive("IEU_LOV_COL2");
        OAMessageStyledTextBean lov3 =  (OAMessageStyledTextBean)webBean.findChildRecursive("IEU_LOV_COL3");
        OAMessageStyledTextBean lov4 =  (OAMessageStyledTextBean)webBean.findChildRecursive("IEU_LOV_COL4");
        // set prompt to the selected action item column labels
        lov1.setPrompt(selActionItem.getLOV_COL1_LABEL());
        lov2.setPrompt(selActionItem.getLOV_COL2_LABEL());
        lov3.setPrompt(selActionItem.getLOV_COL3_LABEL());
        lov4.setPrompt(selActionItem.getLOV_COL4_LABEL());
    }
    /**
      *processFormRequest()
      *Reads the event parameter of the request; no further handling is done.
      *@param OAPageContext object
      *@param OAWebBean object
      */

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);       
        pageContext.getParameter("event");

    }
}
