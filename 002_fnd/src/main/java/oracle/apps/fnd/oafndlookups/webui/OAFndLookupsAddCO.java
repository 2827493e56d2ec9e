/*
 * Prepares and handles the table of lookup codes for one lookup type. On each render it reads the
 * customization level and creator from hidden form values elsewhere on the page to decide whether
 * rows may be inserted. It then either deletes one requested code or runs the codes query for the
 * type, application and session language. On a save submit it asks the codes view object to
 * prepare its rows, commits the transaction, clears the entity cache and reports success as a
 * confirmation message. Every server call goes through invokeMethod on the OAFndLookupCodesVO view
 * object.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**********************************************************************
 * Controller for the lookup codes table of a lookup type.
 ***********************************************************************/
public class OAFndLookupsAddCO extends OAControllerImpl
{

  public static final String RCS_ID = 
    "$Header: OAFndLookupsAddCO.java 120.1 2005/10/19 12:52:45 pferguso noship $";
  /**
   * Evaluated when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.oafndlookups.webui");
  
  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    pageContext.startTimedProcedure(this, "processRequest");
    super.processRequest(pageContext, webBean);
    // Set table width property.
    ( (OATableBean)webBean ).setWidth("100%");
    // Rows may only be added unless the type is system level and seeded.
  
    OAWebBean beanReadOnly = pageContext.getRootWebBean().findIndexedChildRecursive("CustLevel");
    // Both beans are found from the root bean, not from this table, so the CustLevel and CreatedBy
    // form value beans must exist somewhere on the page. Each must hold a non-null value, since
    // toString is called on it.
    OAWebBean createdBy = pageContext.getRootWebBean().findIndexedChildRecursive("CreatedBy");
    String custLevel = (String)((OAFormValueBean)beanReadOnly).getValue(pageContext).toString();
    String user = (String)((OAFormValueBean)createdBy).getValue(pageContext).toString();
    // Only the pair of level S and creator 1 turns insertion off. For example, S with creator
    // 1234, or E with any creator, leaves the table insertable, as does any level other than S or
    // E.
    if(custLevel.equals("S")){
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this,"System Level Lookup Code; changing properties accordingly",OAFwkConstants.STATEMENT);
      if(user.equals("1")){
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"System Level Lookup Code; Created by SEED",OAFwkConstants.STATEMENT);
        ((OATableBean)webBean).setInsertable(false);  
      }
      else{
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"System Level Lookup Code; Not created by SEED",OAFwkConstants.STATEMENT);
        ((OATableBean)webBean).setInsertable(true);  
      }
    }
    else if(custLevel.equals("E")){
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this,"Extensible Level Lookup Code; changing properties accordingly",OAFwkConstants.STATEMENT);
      ((OATableBean)webBean).setInsertable(true);
    }
    else{
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this,"User Level Lookup Code; changing properties accordingly",OAFwkConstants.STATEMENT);
      ((OATableBean)webBean).setInsertable(true);
    }
 
    // A delete arrives as page parameters: DeleteCode must be exactly Y, and DeleteLookupCode
    // names the code. The current level is sent along, so deleteRow receives the code first and
    // the level second.
    if((pageContext.getParameter("DeleteCode")!=null)&&(pageContext.getParameter("DeleteCode").equals("Y"))){
        /* Delete the requested lookup code */
      String deleteLookupCode= pageContext.getParameter("DeleteLookupCode");
      if(pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        pageContext.writeDiagnostics(this,"Deleting Lookup Code: "+deleteLookupCode,OAFwkConstants.EVENT);
      Serializable[] paramsDelete = { deleteLookupCode, custLevel};
      ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO")).invokeMethod("deleteRow",paramsDelete);
      // Setting DeleteCode to N in the page context means later reads of that parameter through
      // this context see N instead of Y. In a request that deletes, initQuery is not run.
      pageContext.putParameter("DeleteCode","N");
    }    
    else{
  
	String lookupType = pageContext.getParameter("InfoLookupType");
        String appId = pageContext.getParameter("InfoAppId");
       	String sourceLang = pageContext.getApplicationModule(webBean).getOADBTransaction().getCurrentLanguage();

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"Initialize Lookup Codes Table lookupType: " + lookupType + " appId: " + appId + " sourceLang: " + sourceLang,OAFwkConstants.STATEMENT);
          /* Values are passed to initialize the query of the VO */

      Serializable[] params = { lookupType, sourceLang, appId };
      ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO")).invokeMethod("initQuery",params);
    }
    pageContext.endTimedProcedure(this, "processRequest");
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processFormRequest");
    // Only a submit with FndSave runs prepareCommit and commits; other submits, such as adding a
    // row or moving through the table, keep the edits pending.
    // Clearing the entity cache afterwards makes the next query read rows from the database again.
    super.processFormRequest(pageContext, webBean);
    if(pageContext.getParameter("FndSave")!=null){
	((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO")).invokeMethod("prepareCommit");
      	pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
        //now we clear the cache
        pageContext.getApplicationModule(webBean).
          getOADBTransaction().clearEntityCache(null);
    }
 
    // FndSave is read a second time. When it is present, the timed procedure is ended before the
    // confirmation is thrown, because the exception leaves the method and skips the closing call.
    String message = pageContext.getParameter("FndSave");
    if(message!=null){
      if(pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        pageContext.writeDiagnostics(this,"Saving Lookup Codes",OAFwkConstants.EVENT);
      pageContext.endTimedProcedure(this, "processFormRequest");
      throw new OAException("FND", "FND_LOOKUP_CODES_SAVED",null,OAException.CONFIRMATION, null);
    }
    else
      pageContext.endTimedProcedure(this, "processFormRequest");
  }
}
