/*
 * Backs the page that edits an existing lookup type. Rendering reads the type and application id
 * from request parameters, upper-cases the type, and runs initQuery on OAFndLookupTypesVO with
 * those two values and two "%" arguments. On a save submit it reads the type from the displayed
 * styled-text bean and checks that the application and meaning are not empty. It then commits the
 * transaction and reports success with a confirmation message naming the type.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/*******************************************************************
    Controller for Edit Lookup Types Page

*******************************************************************/
public class OAFndLookupsEditCO extends OAControllerImpl

{

  public static final String RCS_ID = "$Header: OAFndLookupsEditCO.java 120.1 2005/10/19 12:57:15 pferguso noship $";

  /**
   * Evaluated when the class loads, recording the header string with VersionInfo under this
   * package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.oafndlookups.webui");


  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processRequest");
                
    super.processFormRequest(pageContext, webBean);

    /* Initialize the View Object */
    String lookupType = pageContext.getParameter("InfoLookupType");
    String appId = pageContext.getParameter("InfoAppId");
    // InfoLookupType must be present, since toUpperCase is called on it. For example, my_codes is
    // queried as MY_CODES. The argument order is type, application id, "%", "%".
    Serializable[] params = { lookupType.toUpperCase(), appId  ,"%", "%"};
    ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO")).invokeMethod("initQuery",params);

    pageContext.endTimedProcedure(this, "processRequest");
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processFormRequest");
         
    super.processRequest(pageContext, webBean);
    /* Take parameters from the form post */
    String FndAppId ="";
    String lookupType ="";
    String FndMeaning ="";
    String FndDescription ="";
    String message ="";

    FndAppId =pageContext.getParameter("AkAttributeApplId");
    
    // Retrieve the bean based on id and cast the value to java.lang.String.
    OAMessageStyledTextBean beanLookupType = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("FndLookupType");
    // The type comes from the value shown in the styled-text bean rather than from a request
    // parameter.
    lookupType = (String)beanLookupType.getValue(pageContext);

    FndMeaning=pageContext.getParameter("FndMeaning");
    FndDescription=pageContext.getParameter("FndDescription");

    message=pageContext.getParameter("FndSave");
    if (message!=null)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this,"FndSave != null",OAFwkConstants.STATEMENT);
      // Application is checked before meaning, and the first empty one stops the save. As on the
      // create page, only an empty string fails; a null parameter passes.
      if ("".equals(FndAppId))
      {
        throw new OAException("FND", "FND_LOOKUP_APPID");
      }
      else if ("".equals(FndMeaning))
      {
        throw new OAException("FND", "FND_LOOKUP_MEANING");
      }
      Integer CreatedBy = new Integer(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId());
    
        if(pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
          pageContext.writeDiagnostics(this,"Saving changes from edit of Lookup Type",OAFwkConstants.EVENT);

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"New Values: " +" lookupType: "+lookupType+" userName: "+FndMeaning+" description: "+FndDescription,OAFwkConstants.STATEMENT);

      // The commit saves whatever pending changes the application module's transaction holds for
      // this page.
      pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
      
      MessageToken[] tokens = {new MessageToken("LOOKUPTYPE", lookupType)};
      
        pageContext.endTimedProcedure(this, "processFormRequest");
      // The timed procedure is closed just before this throw. The LOOKUPTYPE token puts the type
      // read from the bean into the confirmation text.
      throw new OAException("FND", "FND_LOOKUP_EDIT_CONFIRM", tokens, OAException.CONFIRMATION, null);
    }
         
  }
}
