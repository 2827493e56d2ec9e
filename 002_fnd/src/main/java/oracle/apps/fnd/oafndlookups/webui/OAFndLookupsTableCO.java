/*
 * Controls the lookup types table and carries out deletes. Each render sets the table to full
 * width and hides the LkpHiddenApplicationId item. When the Delete parameter is "Y", it takes the
 * type and application id from InfoLookupType and InfoAppId and asks OAFndLookupCodesVO whether
 * codes exist for them. If codes exist, it blocks the delete with FND_LOOKUP_CODES_EXIST.
 * Otherwise it queries the type, removes it, commits, and reports success. Both outcomes end by
 * throwing an OAException, so the code after the delete branch does not run.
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
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesVOImpl;

/**
 * Controller the LookupTypes Page of the Lookup Web Page
 */    
public class OAFndLookupsTableCO extends OAControllerImpl
{  
  public static final String RCS_ID="$Header: OAFndLookupsTableCO.java 120.1 2005/10/19 14:04:05 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");

   
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    pageContext.startTimedProcedure(this, "processRequest");  
    super.processRequest(pageContext, webBean);
    ((OATableBean) webBean).setWidth("100%");

    OAMessageChoiceBean LkpHiddenApplicationIdChoiceBean = (OAMessageChoiceBean)
       webBean.findIndexedChildRecursive("LkpHiddenApplicationId");

    // The application id item stays in the region but is not displayed.
    LkpHiddenApplicationIdChoiceBean.setRendered(false);

    // Any value other than "Y", including null, skips the delete branch entirely.
    if (pageContext.getParameter("Delete")!= null && pageContext.getParameter("Delete").equals("Y"))
    {
      /**
       * Get the LookupType and Application Id from the page in order to identify the 
       * lookupcode and the application id in the database
       */
      String lookupType = pageContext.getParameter("InfoLookupType");
      String sAppId     = pageContext.getParameter("InfoAppId");

      Serializable[] parameters =  { lookupType, sAppId  };

      /**
       * Search in the DB whether there are any lookupcodes defined
       */
      OAFndLookupCodesVOImpl lookupCodesVOImpl = (OAFndLookupCodesVOImpl)
        pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupCodesVO"); 
      // The check uses the type as received; any codes defined under the type block its deletion.
      boolean codesExist = lookupCodesVOImpl.codesExist(lookupType, sAppId);

      /**
       * If there is any then an error will be displayed on the page
       */
      if (codesExist)
      {
        // Delete is set to "N" before the region's request processing runs again, so that pass
        // reads "N" and does not enter this branch a second time.
        pageContext.putParameter("Delete", "N");
        webBean.processRequest(pageContext);

        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
          pageContext.writeDiagnostics(this, "Lookup Codes Exist for Lookup Type " + lookupType, OAFwkConstants.ERROR);

        pageContext.endTimedProcedure(this, "processRequest");
  
        // Raised as the error shown on the page; no row has been removed at this point.
        throw new OAException("FND", "FND_LOOKUP_CODES_EXIST");
      }
      else
      {
        /**
         * Deletion of the lookuptype
         */      
        if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
          pageContext.writeDiagnostics(this,
           "Deleting Lookup Type: " + lookupType + " appId: " + sAppId, OAFwkConstants.EVENT);

        // This query uses the upper-cased type, with "%" for user name and description, to load
        // the row that removeRow then acts on.
        Serializable[] parameters1 =
          { lookupType.toUpperCase(), sAppId, "%", "%" };

        OAViewObjectImpl vo1 = (OAViewObjectImpl)
        pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
        vo1.invokeMethod("initQuery", parameters1);

        vo1 = (OAViewObjectImpl)
         pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
        // removeRow gets the original parameters array, whose type has not been upper-cased.
        vo1.invokeMethod("removeRow", parameters);

        // The removal is committed before the confirmation is raised.
        pageContext.getApplicationModule(webBean).getTransaction().commit();

        MessageToken[] tokens = { new MessageToken("OBJECT", lookupType.toString()) };
        // Success is reported by throwing an OAException of CONFIRMATION severity, with the OBJECT
        // token set to the deleted type.
        throw new OAException("BIS", "BIS_DELETE_SUCCESSFUL",
           tokens, OAException.CONFIRMATION, null);
      }
    }
    pageContext.endTimedProcedure(this, "processRequest");
  }
}
