/*
 * Drives the lookup type search region. Each render clears the four search fields, so they always
 * start empty. When FndSearch is submitted, processFormRequest turns the entered type, meaning and
 * description into prefix patterns by appending "%", and uses "%" for an empty application choice.
 * It stores the four values as transaction values under the queried* keys and runs initQuery on
 * OAFndLookupTypesVO with them. The info and table controllers call the same initQuery with the
 * same argument order.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Controller the Search Page of the Lookup Web Page
 */    
public class OAFndLookupsSearchCO extends OAControllerImpl
{  
  public static final String RCS_ID="$Header: OAFndLookupsSearchCO.java 120.0 2005/05/07 09:46:58 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");

   
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processFormRequest");  
    super.processFormRequest(pageContext, webBean);

    String lookupType ="";
    String userName="";
    String description="";
    String applicationId="";


    // These parameter names are the ids of the same items that processRequest clears.
    String sApplId    = pageContext.getParameter("AkAttributeApplId");
    String sLookupType= pageContext.getParameter("FndLookupType");
    String sUserName  = pageContext.getParameter("FndMeaning");
    String sDesc      = pageContext.getParameter("FndDescription");

    String sFndSearch = pageContext.getParameter("FndSearch");

    /**
     * Populate the DetailTable with lookupTypes according to the search conditions
     */
    if (pageContext.getParameter("FndSearch")!= null)
    {
      // Appending "%" makes each field a prefix match, and an empty field becomes "%" alone, which
      // matches anything. For example, a type of "ap" becomes "ap%", and the upper-cased "AP%" is
      // what gets stored and queried.
      lookupType  = sLookupType + "%";
      userName    = sUserName + "%" ;
      description = sDesc + "%" ;

      // Only the empty string maps to the "%" wildcard; any chosen id is passed through unchanged.
      if ("".equals(sApplId))
      {
        applicationId = "%";
      }
      else
      {
        applicationId = sApplId;
      }

      /**
       * Store the values in the transaction in order to make them available
       * across page visits.
       */      
      pageContext.putTransactionValue( "queriedType", lookupType.toUpperCase() );
      // Only the type is upper-cased; the user name and description keep the case they were
      // entered in.
      pageContext.putTransactionValue( "queriedUserName", userName );
      pageContext.putTransactionValue( "queriedDescription", description );
      pageContext.putTransactionValue( "queriedApplicationId", applicationId );

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "Initiating lookup type search with parameters " +
                                     " LookupType: " + lookupType +
                                     " applicationId: " + applicationId +
                                     " userName: " + userName, OAFwkConstants.STATEMENT);

      // The order must match initQuery's arguments: type, application id, user name, description.
      Serializable[] parameters = { lookupType.toUpperCase(),applicationId, userName, description  };

      OAViewObjectImpl vo1 = (OAViewObjectImpl)
      pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
      vo1.invokeMethod( "initQuery", parameters );

    }

    pageContext.endTimedProcedure(this, "processFormRequest"); 
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processRequest");
    // This runs on every render, so earlier input is never redisplayed. Any query results stay in
    // the view object, which this method does not touch.
    super.processRequest(pageContext, webBean);

    /**
     * Get all of the search input components
     */      
    OAMessageTextInputBean FndMeaningTextInputBean = (OAMessageTextInputBean)
       webBean.findIndexedChildRecursive("FndMeaning");
    OAMessageTextInputBean FndDescriptionTextInputBean = (OAMessageTextInputBean)
       webBean.findIndexedChildRecursive("FndDescription");
    OAMessageTextInputBean fndLookupTypeTextInputBean = (OAMessageTextInputBean)
       webBean.findIndexedChildRecursive("FndLookupType");
    OAMessageChoiceBean AkAttributeApplIdChoiceBean = (OAMessageChoiceBean)
       webBean.findIndexedChildRecursive("AkAttributeApplId");
      

    /**
     * Clear the search components
     */
    FndMeaningTextInputBean.setValue(pageContext, "");
    FndDescriptionTextInputBean.setValue(pageContext, "");
    fndLookupTypeTextInputBean.setValue(pageContext, "");
    // The application choice is reset along with the three text fields.
    AkAttributeApplIdChoiceBean.setValue(pageContext, "");


    pageContext.endTimedProcedure(this, "processRequest");
  }
}
