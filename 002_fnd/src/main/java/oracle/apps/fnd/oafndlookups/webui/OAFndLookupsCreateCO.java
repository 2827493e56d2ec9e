/*
 * Drives the page that creates a new lookup type. Rendering blanks the lookup type, meaning,
 * description and application fields, so each visit starts empty. On a save submit it checks that
 * the lookup type, application and meaning are not empty. It then upper-cases the type and passes
 * it, with the other form values and the current user id, to addRow on OAFndLookupTypesVO. Finally
 * it commits and reports success through a confirmation exception that names the new type.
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OAFndLookupsCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = 
    "$Header: OAFndLookupsCreateCO.java 120.0 2005/05/07 09:46:48 appldev ship $";
    
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");
  

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processRequest");
    super.processRequest(pageContext, webBean);

    /* Clear the entry fields */
    final String FNDMEANING ="FndMeaning";
    final String FNDDESCRIPTION ="FndDescription";
    final String FNDLOOKUPTYPE ="FndLookupType";
    final String APPLID ="AkAttributeApplId";

    OAMessageTextInputBean beanFndMeaning  = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(FNDMEANING);
    OAMessageTextInputBean beanFndDescription  = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(FNDDESCRIPTION);
    OAMessageTextInputBean beanFndLookupType  = (OAMessageTextInputBean)webBean.findIndexedChildRecursive(FNDLOOKUPTYPE);
    // All four beans are looked up under this region and cast directly, so each id must name a
    // bean of that type inside the region.
    OAMessageChoiceBean beanAppl  = (OAMessageChoiceBean)webBean.findIndexedChildRecursive(APPLID);
  
      beanFndMeaning.setValue(pageContext,"");
      beanFndDescription.setValue(pageContext,"");
      beanFndLookupType.setValue(pageContext,"");
        // The application choice is cleared the same way as the text inputs, with an empty string
        // as its value.
        beanAppl.setValue(pageContext,"");   
      
    pageContext.endTimedProcedure(this, "processRequest");
  }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processFormRequest");
    super.processFormRequest(pageContext, webBean);

    String FndMeaning ="";
    String FndDescription ="";
    String FndLookupType ="";
    String FndAppId="";
    String message ="";

    //Parameters, exceptions, and method call setup
    FndAppId =pageContext.getParameter("AkAttributeApplId");
    FndLookupType=pageContext.getParameter("FndLookupType");
    FndMeaning=pageContext.getParameter("FndMeaning");
    FndDescription=pageContext.getParameter("FndDescription");
    // The entry level is not validated here; it goes to addRow as it was posted.
    String FndLevel=pageContext.getParameter("FndEntryLevelCode");
      
    message=pageContext.getParameter("FndSave");
    if(message!=null){
      // The checks run in this order and stop at the first empty field. Only an empty string fails
      // them; a parameter that is missing entirely is null and passes.
      if ("".equals(FndLookupType)){
        pageContext.endTimedProcedure(this, "processFormRequest");
        throw new OAException("FND", "FND_LOOKUP_LOOKUPTYPE");
      }
      else if ("".equals(FndAppId)){
        pageContext.endTimedProcedure(this, "processFormRequest");
        throw new OAException("FND", "FND_LOOKUP_APPID");
      }
      else if ("".equals(FndMeaning)){
        pageContext.endTimedProcedure(this, "processFormRequest");
        throw new OAException("FND", "FND_LOOKUP_MEANING");
      }
      
      Integer CreatedBy = new Integer(pageContext.getApplicationModule(webBean).getOADBTransaction().getUserId());
      // For example, a type entered as my_codes is stored, and reported in the confirmation, as
      // MY_CODES.
      FndLookupType=FndLookupType.toUpperCase();    
      final String DEFAULT = "0";
      //Call the VO method so we can Save to the DB
      Serializable[] params = { FndLookupType,DEFAULT,FndAppId,FndLevel,FndMeaning,FndDescription,CreatedBy.toString()};

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this,"Creating Lookup Type LookupType: "+FndLookupType+" ApplicationId: "+FndAppId+" Meaning: "+FndMeaning+" Description: "+FndDescription+" CustomizationLevel: "+FndLevel,OAFwkConstants.STATEMENT);
      //Save to the database
      try
      {        
        ((OAViewObjectImpl)pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO")).invokeMethod("addRow",params);
        pageContext.getApplicationModule(webBean).getOADBTransaction().commit();
      }
      catch(Exception e)
      {
        // Any failure from addRow or commit is rethrown as an OAException. The confirmation below
        // sits outside the try, so it is not wrapped.
        throw OAException.wrapperException(e);
      }
      pageContext.endTimedProcedure(this, "processFormRequest");
      MessageToken[] tokens = { new MessageToken("LOOKUPTYPE", FndLookupType) };
        // Success is reported by throwing. The LOOKUPTYPE token carries the upper-cased type into
        // the confirmation text.
        throw new OAException("FND", "FND_LOOKUP_CREATE_CONFIRM", tokens, OAException.CONFIRMATION, null);
    }
    
    
  }
}
