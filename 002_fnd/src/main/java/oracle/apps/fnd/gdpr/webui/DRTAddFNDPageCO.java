/*
 * Handles submits on the add-users page and returns the chosen FND user IDs to the page that
 * opened it. A gdprAction of addUsersGO reads the search fields, checks the date range and reruns
 * the query in the root application module's user list view object. A gdprAction of addFNDuser
 * gathers the rows whose SelectFlag is Y into a comma-separated ID list, puts it in the
 * FndSelectedUserIdList parameter and forwards back. The cancel button clears that parameter and
 * forwards back the same way. The return page comes from the FndUserCallingPage transient session
 * value when set, otherwise from a fixed default page.
 */
package oracle.apps.fnd.gdpr.webui;

import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.gdpr.server.DRTFndUsersAMImpl;
import oracle.apps.fnd.gdpr.server.FndDrtAddUsersListVOImpl;
import oracle.apps.fnd.gdpr.server.FndDrtAddUsersListVORowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

public class DRTAddFNDPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DRTAddFNDPageCO.java 120.0.12020000.5 2018/04/21 23:38:42 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics(this,"DRTFND: "+this.getClass().getName()+"processFormRequest",OAFwkConstants.PROCEDURE);


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "DRTFND: "+this.getClass().getName()+"FndUserCallingPage: " + pageContext.getTransientSessionValue("FndUserCallingPage"), OAFwkConstants.PROCEDURE);


    super.processFormRequest(pageContext, webBean);

    // The cast requires this page's root application module to be DRTFndUsersAMImpl.
    DRTFndUsersAMImpl drtFndUsersAMImpl = (DRTFndUsersAMImpl)pageContext.getRootApplicationModule();
    String gdprAction=  pageContext.getParameter("gdprAction");
    String callingLink="OA.jsp?page=/oracle/apps/per/gdpr/webui/DRTProtectionMainPG";
    String selectedUserIds="";

    FndDrtAddUsersListVOImpl fndDrtAddUsersListVOImpl=drtFndUsersAMImpl.getFndDrtAddUsersListVO1();

    // The session value is taken as a page path and gets the OA.jsp page prefix added.
    if(null != pageContext.getTransientSessionValue("FndUserCallingPage")){
    callingLink="OA.jsp?page=/"+pageContext.getTransientSessionValue("FndUserCallingPage");
    }


    if("addUsersGO".equals(gdprAction))
    {

    OAMessageTextInputBean usernameBean = (OAMessageTextInputBean) webBean.findChildRecursive("username");
    OAMessageDateFieldBean fromBean = (OAMessageDateFieldBean) webBean.findChildRecursive("fromDate");



    OAMessageCheckBoxBean inactiveStatusBean = (OAMessageCheckBoxBean) webBean.findChildRecursive("inactiveStatus");
    OAMessageDateFieldBean toBean = (OAMessageDateFieldBean) webBean.findChildRecursive("toDate");
    OAMessageTextInputBean emailBean = (OAMessageTextInputBean) webBean.findChildRecursive("email");

    String userName=(String)usernameBean.getValue(pageContext);
    String inactiveStatus=(String)inactiveStatusBean.getValue(pageContext);
    String email =(String)emailBean.getValue(pageContext);
    // Date fields yield Timestamp values, which are null when left blank.
    Timestamp t1 =(Timestamp)fromBean.getValue(pageContext);
    Timestamp t2 =(Timestamp)toBean.getValue(pageContext);


    Date fromDate = null;
    Date toDate = null;

    // The range is used only when both dates are filled; if only one is filled, both dates are
    // passed as null and no date filter applies.
    if((null !=t1) && (null !=t2))
    {

      // Example: a From date after the To date raises this error, and the query is not run.
      if (t1.compareTo(t2) > 0) {
              throw new OAException("From Date is later than To Date", OAException.ERROR);
            }

      fromDate =new Date(t1);
      toDate =new Date(t2);
      }


        // A null user name or email skips that filter in initQuery; the checkbox value decides the
        // end-dated filter.
        fndDrtAddUsersListVOImpl.initQuery(userName, email, inactiveStatus, fromDate, toDate);

    } /* Add User Go */

    if("addFNDuser".equals(gdprAction))
    {
      // Only rows of the current query result whose SelectFlag equals "Y" are returned.
      Row[] removeList = fndDrtAddUsersListVOImpl.getFilteredRows("SelectFlag", "Y");

      if(removeList.length==0)
      {
        throw new OAException("Please select at least one entry to add", OAException.ERROR);
      }
      else {
      // A comma goes only between IDs, so selected users 1001, 1002 and 1005 give
      // "1001,1002,1005".
      for(int i=0;i<removeList.length;i++)
      {
      FndDrtAddUsersListVORowImpl row = (FndDrtAddUsersListVORowImpl)removeList[i];
      selectedUserIds=selectedUserIds+row.getUserId();

      if( (i+1) < removeList.length) {
      selectedUserIds = selectedUserIds + ",";
       }
      }
      // The list reaches the return page as a request parameter.
      pageContext.putParameter("FndSelectedUserIdList",selectedUserIds );
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(this, "DRTFND: "+this.getClass().getName()+"selected UserIDs: " + selectedUserIds, OAFwkConstants.PROCEDURE );

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
               pageContext.writeDiagnostics(this, "DRTFND: "+this.getClass().getName()+"CallingLink to pass the User Ids: " + callingLink, OAFwkConstants.PROCEDURE );

      pageContext.setForwardURL(callingLink,null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      }

    }/* Add FND User */
    // Checked apart from gdprAction; the selection is cleared so the return page receives no IDs.
    if(null !=  pageContext.getParameter("CancelBtn")){
      pageContext.putParameter("FndSelectedUserIdList",null );
      pageContext.setForwardURL(callingLink,null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
    }


  }
}
