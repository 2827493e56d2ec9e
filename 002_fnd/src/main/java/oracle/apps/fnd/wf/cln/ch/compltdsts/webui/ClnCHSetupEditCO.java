/*
 * Serves the create/update page for completed status conditions. processRequest turns off picklist
 * caching and then picks a mode: a non-blank update or statusId sets the update title and help,
 * and makes the matching row current in the summary VO. Otherwise it sets the create title and
 * help, gets a new ID and a GUID, and inserts a new row. processFormRequest acts on Apply. It runs
 * a duplicate check on ClnCHSetupEditVO using the entered values, the statusId and the session
 * flag "ncinsertion" set by the search page. If exactly one row matches it throws an error;
 * otherwise it resets the flag, commits and forwards back to the search page.
 */
package oracle.apps.fnd.wf.cln.ch.compltdsts.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.wf.cln.ch.compltdsts.server.ClnCHSetupSummaryVOImpl;
import oracle.jbo.domain.Raw;

/*
 This java controller will handle the create and update operations
  in the createupdate page.
 */

public class ClnCHSetupEditCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupEditCO.java 120.0 2005/10/06 19:39:11 jdoe noship $";
  /**
   * Registers RCS_ID for this package once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String className = "oracle.apps.fnd.wf.cln.ch.compltdsts.webui.ClnCHSetupEditCO";

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest",OAFwkConstants.PROCEDURE);

    // When the search page's Create button forwards here, all four parameters arrive blank.
    String updateParam = pageContext.getParameter("update");
    String deleteParam = pageContext.getParameter("delete");
    String statusIdParam = pageContext.getParameter("statusId");
    String delConfirmParam = pageContext.getParameter("delConfirm");

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer  Parameter=
                    new StringBuffer();
      Parameter.append("Parameters:");
      Parameter.append("update:"+updateParam);
      Parameter.append("delete:"+deleteParam);
      Parameter.append("delConfirm:"+delConfirmParam);
      Parameter.append("statusId:"+statusIdParam);
      pageContext.writeDiagnostics(className,Parameter.toString(), OAFwkConstants.STATEMENT);
    }

    /* Setting Picklist cache to false */
    OAMessageChoiceBean appIdChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchappid");
    appIdChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean collabTypeChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchcollabtype");
    collabTypeChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean docTypeChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchdoctype");
    docTypeChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean docDirChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchdocdir");
    docDirChoice.setPickListCacheEnabled(false);
    // This page reads the standard list under the ID "Clncollabstd", and processFormRequest reads
    // the same name back on Apply.
    OAMessageChoiceBean collabstdChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clncollabstd");
    collabstdChoice.setPickListCacheEnabled(false);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject summaryVO = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");

    // The cast assumes the controller is attached to the page layout region itself.
    OAPageLayoutBean updatePage = (OAPageLayoutBean)webBean;

    // Either a non-blank update or a non-blank statusId selects update mode; with all blanks, as
    // from Create, the create branch runs.
    if(((updateParam != null) && (updateParam.trim().length() != 0)) ||
         ((statusIdParam != null) && (statusIdParam.trim().length() != 0)))
    {
      //Changing the accessibility title to Update EventDefenition
        String updatetitle = pageContext.getMessage("FND", "ECX_UPDATE_F_EVENT_DEF",null);
        OAPageLayoutBean.setTitle(updatePage,updatetitle);
        String helpTarget=updatePage.getHelpTarget();
        updatePage.setHelpTarget("CLN_CLN_CH_SETUP_UPDATE");
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
        pageContext.writeDiagnostics(className,"Searching for the Completed Status Condition row", OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(className,"with statusId:"+statusIdParam, OAFwkConstants.STATEMENT);
        }
        // setCurrentRow is called by name with the statusId string, so the page fields show that
        // row for editing.
        summaryVO.invokeMethod("setCurrentRow", new Serializable [] {statusIdParam});
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Found the row", OAFwkConstants.STATEMENT);
    }
    else
    {
      //Changing the accessibility title to Create EventDefenition
      String Createtitle=pageContext.getMessage("FND", "ECX_CREATE_F_EVENT_DEF",null);
      OAPageLayoutBean.setTitle(updatePage,Createtitle);
      String helpTarget=updatePage.getHelpTarget();
      updatePage.setHelpTarget("CLN_CLN_CH_SETUP_CREATE");

      // Generating the new record ID to the newly inserted row
      oracle.jbo.domain.Number newel = (oracle.jbo.domain.Number)summaryVO.invokeMethod("getNextID");
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(className,"Sequence - CLN_COLL_COMPLETED_STATUS_S Value:"+ newel, OAFwkConstants.STATEMENT);

       // fetching a new GUID for the row
      OAViewObject Guidvo = (OAViewObject)am.findViewObject("ClnNpSysGuidVO");
      // executeQuery followed by first() makes the GUID row current, which the getCurrentRow()
      // call on the insert line depends on.
      Guidvo.executeQuery();
      Guidvo.first();

      // An row to the VO is added indicating it is new, and hence to be inserted
      ClnCHSetupSummaryVOImpl vo = (ClnCHSetupSummaryVOImpl)am.findViewObject("ClnCHSetupSummaryVO");
      // The new ID is passed as a string together with the SysGuid Raw; the inserted row stays
      // pending until Apply commits it.
      vo.insertRow(newel.stringValue(), (Raw)Guidvo.getCurrentRow().getAttribute("SysGuid"));
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(className,"Row insertion - Collaboration Completed Status Condition table", OAFwkConstants.STATEMENT);
    }
   if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest",OAFwkConstants.PROCEDURE);
  }

  /* processFormRequest */
   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    super.processFormRequest(pageContext, webBean);

    String className = "oracle.apps.fnd.wf.cln.ch.compltdsts.webui.ClnCHSetupEditCO";

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics(className, "ENTERING "+ className + ".processFormRequest", OAFwkConstants.PROCEDURE);


    // Only the Apply button is handled; other posts just run the superclass handling.
    if(pageContext.getParameter("ClnApply") != null)
    {
      // "ncinsertion" holds "yes" after Create and "no" after a search or an earlier Apply, and it
      // goes into the duplicate-check query.
      String ncinsertion = (String)pageContext.getSessionValue("ncinsertion");

      String appId=pageContext.getParameter("Clnchappid");
      String collabType=pageContext.getParameter("Clnchcollabtype");
      String docType=pageContext.getParameter("Clnchdoctype");
      String docDir=pageContext.getParameter("Clnchdocdir");
      String collabStd = pageContext.getParameter("Clncollabstd");
      String statusId = pageContext.getParameter("statusId");

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer  Parameter=
                      new StringBuffer();
        Parameter.append("Apply buttion is pressed with the following user choice:");
        Parameter.append("statusId"+"\t\t\t"+":"+statusId);
        Parameter.append("appId"+"\t\t\t"+":"+appId);
        Parameter.append("collabType"+"\t\t"+":"+collabType);
        Parameter.append("docType"+"\t\t\t"+":"+docType);
        Parameter.append("docDir"+"\t\t\t"+":"+docDir);
        Parameter.append("insertion"+"\t\t"+":"+ncinsertion);
        Parameter.append("collab standard"+"\t"+":"+collabStd);
        pageContext.writeDiagnostics(className,Parameter.toString(), OAFwkConstants.STATEMENT);
      }

      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject summaryVO = (OAViewObject)am.findViewObject("ClnCHSetupEditVO");
      // The seven arguments must be in the order the edit VO's query method expects, with statusId
      // and the insertion flag after the four list values.
      summaryVO.invokeMethod("query",new Serializable [] {appId, collabType, docType, docDir, statusId, ncinsertion, collabStd});
      int queryCount = summaryVO.getRowCount();
      // Only a count of exactly one raises the duplicate error; the throw leaves the method before
      // the flag reset and the commit.
      if (queryCount == 1)
      {
        throw new OAException("FND","ECX_CLNDUPLICATECOMPCOND",null, OAException.ERROR,null);
      }


      // The flag is reset before the commit so a later Apply is not treated as an insert.
      pageContext.putSessionValue("ncinsertion","no");

      // The commit writes the row inserted or edited through the summary VO, since both pages
      // share the retained application module.
      am.invokeMethod("commitTransaction");

      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

      // Blank parameters make the search page's processRequest skip both delete branches and
      // simply render.
      HashMap hmparm=new HashMap();
      hmparm.put("statusId","");
      hmparm.put("update","");
      hmparm.put("delete","");
      hmparm.put("delConfirm","");

      // The forward keeps the menu context and the application module, so the search page works in
      // the same transaction.
      pageContext.forwardImmediately("CLN_CH_COMP_COND_SEARCH",
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   "CLN_USER_MENU",
                                   hmparm,
                                   true,
                                   "N"
                                   );
    }
  }
}
