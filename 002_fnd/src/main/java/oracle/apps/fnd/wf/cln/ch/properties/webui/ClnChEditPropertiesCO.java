/*
 * Drives the page that creates or edits one collaboration property definition. On render,
 * processRequest reads the "operation" and "propertyId" request parameters. For "create" it asks
 * ClnChSearchPropertiesVO for a new ID and inserts a row under it; for "update" it makes the row
 * with that ID current. On Apply, processFormRequest rejects a definition that duplicates an
 * existing one and a destination function that cannot be found, then commits and forwards back to
 * the properties page. Both checks throw before the commit, so a rejected Apply never reaches
 * commitTransaction.
 */
package oracle.apps.fnd.wf.cln.ch.properties.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class ClnChEditPropertiesCO  extends OAControllerImpl
{
  /**
   * Passed to VersionInfo.recordClassVersion when the class is initialised, together with this
   * package name.
   */
  public static final String RCS_ID=
    "$Header: ClnChEditPropertiesCO.java 120.0 2005/10/06 20:00:57 devuser noship $";
  /**
   * Holds the result of that call, computed once during class initialisation.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.webui");


  /**
   * Nothing to set up, because all state lives in the page context and the application module.
   */
  public ClnChEditPropertiesCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The framework's default handling runs first, before this region adds its own setup.
    super.processRequest(pageContext, webBean);
    // Used only as the module label and message prefix in diagnostics.
    String className="oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChEditPropertiesCO";

    // The cast assumes this controller sits on the page layout region, since the title is set on
    // that bean later.
    OAPageLayoutBean  pageBean=(OAPageLayoutBean)webBean;
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"Entering "+className+".processRequest",OAFwkConstants.PROCEDURE);

    // Caching is turned off on all three choice lists so that each render builds its options again
    // rather than reusing a cached list.
    OAMessageChoiceBean appId=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChAppId");
    appId.setPickListCacheEnabled(false);

    OAMessageChoiceBean collType=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollabType");
    collType.setPickListCacheEnabled(false);


    OAMessageChoiceBean msgType=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChMessageType");
    msgType.setPickListCacheEnabled(false);
    
    // The search controller forwards here with operation "create" and an empty propertyId, so in
    // that case propertyId carries no row.
    String operation=pageContext.getParameter("operation");
    String propertyId=pageContext.getParameter("propertyId");



    // The StringBuffer is built only when statement-level logging is on.
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer tempStr=new StringBuffer();
      tempStr.append("Parameters:");
      tempStr.append("operation :"+operation);
      tempStr.append("propertyId:"+propertyId);
      pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
    }


    // This view object is the one the search page queries and deletes from, so the row inserted or
    // made current here lives in that same query.
    OAViewObject cvo=(OAViewObject)pageContext.getApplicationModule(webBean).
      findViewObject("ClnChSearchPropertiesVO");
    
    // With a null or blank operation, no row is inserted or positioned and the page title is left
    // unchanged.
    if ( operation != null && operation.trim().length() != 0 )
    {
      if("create".equals(operation))
      {
        // The create path sets the create title, gets the next ID from getNextID, and passes its
        // string form to insertRow, so the new row's key comes from that method rather than from
        // the request.
        OAPageLayoutBean.setTitle(pageBean,
                                  pageContext.getMessage("FND",
                                                         "ECX_CREATE_PROPERTY_DEF",
                                                         null));
        //Get the Oracle Sequence 
        oracle.jbo.domain.Number number =(oracle.jbo.domain.Number)cvo.invokeMethod("getNextID");
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"The next id Value:"+number,OAFwkConstants.STATEMENT);

        //Create a new Row in the Query base on the input
        cvo.invokeMethod("insertRow",new Serializable[]{number.stringValue()
                                                        });
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Row inserted into the VO",OAFwkConstants.STATEMENT);

      }

      // This is a separate if rather than else-if, but operation can equal only one literal, so at
      // most one branch runs.
      if("update".equals(operation) )
      {
        OAPageLayoutBean.setTitle(pageBean,
                                  pageContext.getMessage("FND",
                                                         "ECX_UPDATE_PROPERTY_DEF",
                                                         null));

        // The update path makes the row whose ID equals propertyId current through setCurrentRow,
        // so the fields on the page show that definition.
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className,"Searching for the row",OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics(className,"with propertyId:"+propertyId,OAFwkConstants.STATEMENT);
        }
        //Set the Current Row Based on the row set via ID
        cvo.invokeMethod("setCurrentRow",
                         new Serializable[]{propertyId});
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Found the row",OAFwkConstants.STATEMENT);

      }

    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"EXITING "+className+".processRequest",OAFwkConstants.PROCEDURE);

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The default form handling runs before the Apply check.
    super.processFormRequest(pageContext, webBean);
    String className="oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChEditPropertiesCO";

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"ENTERING "+className+".processFormRequest",OAFwkConstants.PROCEDURE);

    // Only the Apply button triggers validation and commit. Any other submission returns without
    // touching the view objects.
    if(pageContext.getParameter("ClnApply") != null)
    {
      // Each value is read from the request parameter named after its bean. propId identifies the
      // definition being saved and is passed to recordCheck below.
      String propId=pageContext.getParameter("propertyId");
      String appIdStr=pageContext.getParameter("ClnChAppId"); 
      String collTypeStr=pageContext.getParameter("ClnChCollabType"); 
      String msgTypeStr=pageContext.getParameter("ClnChMessageType"); 
      String destURL=pageContext.getParameter("ClnDestinationURL");

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer tempStr=new StringBuffer();
        tempStr.append("Apply buttion is pressed with the following user choice:");

        tempStr.append("Property ID    : "+propId);
        tempStr.append("Application    : "+appIdStr);
        tempStr.append("Msg Type       : "+msgTypeStr);
        tempStr.append("Coll Type      : "+collTypeStr);
        tempStr.append("JRAD Function  : "+destURL);

        // Log all statements

        pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
      }

      // This view object is queried with the four submitted values to find existing definitions
      // that match them.
      OAViewObject vo=(OAViewObject)pageContext.getApplicationModule(webBean).
        findViewObject("ClnChEditPropertiesVO");

      vo.invokeMethod("query",new Serializable[]{appIdStr,
                                                 collTypeStr,
                                                 msgTypeStr,
                                                 destURL
                                                 });



      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer tempStr=new StringBuffer();
        tempStr.append("No Of Rows Returned "+vo.getRowCount());
        // Log all statements
        pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
      }

      // recordCheck is consulted only when the query found rows. A true result raises
      // ECX_DUPLICATE_PROPERTY as an error, which ends the request before the commit.
      if( vo.getRowCount() > 0)
      {
        Boolean recordCheck=(Boolean)vo.invokeMethod("recordCheck",new Serializable[]{propId});

        if(recordCheck)
          throw new OAException("FND",
                                "ECX_DUPLICATE_PROPERTY",
                                null,
                                OAException.ERROR,
                                null);
      }

      // A blank destination skips the function check. A non-blank value must match at least one
      // row of ClnChFuncValVO. For example, destURL "XYZ" with zero rows raises
      // ECX_FUNC_NOT_EXISTS with token FUNC set to "XYZ".
      if ( destURL.trim().length()!=0 )
      {
        OAViewObject fnvo=(OAViewObject)pageContext.getApplicationModule(webBean).
          findViewObject("ClnChFuncValVO");
        fnvo.invokeMethod("query",new Serializable[]{destURL});

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          StringBuffer tempStr=new StringBuffer();
          tempStr.append("No Of Rows Returned "+fnvo.getRowCount());
          // Log all statements
          pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
        }

        if(fnvo.getRowCount()==0)
        {
          MessageToken[] tokens={new MessageToken("FUNC",destURL)};
          throw new OAException("FND",
                                "ECX_FUNC_NOT_EXISTS",
                                tokens,
                                OAException.ERROR,
                                null);
        }

      }


      //Commit
      pageContext.getApplicationModule(webBean).invokeMethod("commitTransaction");
      // The transaction has been committed by this point, since both checks passed. The exit
      // message is logged before the forward is set up.
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className,"Exiting "+className+".processFormRequest",OAFwkConstants.PROCEDURE);

      // retainAM "Y" and the OAPB branding value are passed as parameters of the forward to the
      // properties page.
      HashMap hashMap=new HashMap();
      hashMap.put("retainAM","Y");
      hashMap.put("OAPB","CLN_SCTC_BRAND");


      // Returns to the properties page and keeps the menu context. The true argument keeps the
      // application module across the forward, matching the retainAM entry, and "N" adds no
      // breadcrumb.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_PROPERTIES",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                hashMap,
                                true,
                                "N",
                                (byte)0);

    }

  }

}
