/*
 * Controls the search page that lists service invocation definitions and handles their deletion.
 * processRequest binds each result row's WSDL link to its WsdlUrl attribute and refreshes the
 * definitions after a delete; processFormRequest runs searches and drives deletion as a round
 * trip. A Delete event shows a yes/no dialog that posts back to this page, carrying
 * definition_name and display_name as form parameters. DeleteDefinition then deletes, queues a
 * confirmation and forwards with RefreshQueryAfterDelete=yes, which the next processRequest
 * consumes, while CancelDelete just reloads the page.
 */
package oracle.apps.fnd.sif.design.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class ServiceInvokerSearchCO extends OAControllerImpl
{
   public static final String RCS_ID = "$Header: ServiceInvokerSearchCO.java 120.0.12020000.5 2013/05/29 19:32:31 rroe noship $";
   public static final String CLASS_NAME = "oracle.apps.fnd.soa.monitor.webui.WsSearchCO.";

   public ServiceInvokerSearchCO()
   {
   }

   /*---------------------------------------------------------------
    * processRequest() method
    *---------------------------------------------------------------*/
   public void processRequest(
      OAPageContext pageContext,
      OAWebBean webBean)
   {
      super.processRequest(pageContext,webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // Binding the destination to the WsdlUrl attribute makes each row's link point at that row's
      // own WSDL URL rather than at one fixed value.
      OALinkBean wsdlLink  = (OALinkBean)((OAAdvancedTableBean)webBean.findChildRecursive("resultsTable")).findChildRecursive("WSDLLink"); 
      OADataBoundValueViewObject dest = new OADataBoundValueViewObject(wsdlLink, "WsdlUrl");
      wsdlLink.setAttributeValue(OALinkBean.DESTINATION_ATTR,dest);

      String queryAfterDelete = pageContext.getParameter("RefreshQueryAfterDelete");      
      // The flag arrives only from the forward after a delete. It is removed once handled so it
      // does not refresh again, and the root application module is released after the refresh.
      if ("yes".equalsIgnoreCase(queryAfterDelete))
      {   
        am.invokeMethod("refreshSIFDefinitions");
        pageContext.removeParameter("RefreshQueryAfterDelete");
        pageContext.releaseRootApplicationModule();
      } 
   }

   public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
   {
       super.processFormRequest(pageContext, webBean);
	   
       OAApplicationModule am = pageContext.getApplicationModule(webBean);

       // Go passes the five search values to initSIFDefinitions in the order definition name,
       // display name, operation, status, application name. The explicit String class array lets a
       // null field still match the signature.
       if (pageContext.getParameter("Go") != null)
       {
          // If a search is invoked, then create a new query
          // based on the passed in parameter values.
          // Extract each of the bind variables from Parameter values
          String definitionName = pageContext.getParameter("definitionName");
          String displayName = pageContext.getParameter("displayName");
	      String appname = pageContext.getParameter("ApplicationNameLOV");
	      String status = pageContext.getParameter("Status");
 	      String operation = pageContext.getParameter("operation");

	      // Re initialize the table with the search conditions
          am.invokeMethod("initSIFDefinitions",
                                  new Serializable[] { definitionName,
								                       displayName,
													   operation,
													   status,
													   appname},
                                  new Class[] { String.class,
								             	String.class,
												String.class,
												String.class,
												String.class});
      }
	  
	  // This test is not chained to the Go test, so both can act in one request; the
	  // delete-related tests below are chained with each other.
	  if ( "DeleteDefn".equals(pageContext.getParameter("source")) && 
			   "Delete".equals(pageContext.getParameter("event")))
      {

		 // Get the parameters passed to Deletedefn and display a dialog page to get ok/cancel action

		 String defName = pageContext.getParameter("definition_name");
		 String dispName = pageContext.getParameter("display_name");

         // The display name, not the internal name, fills the DEFINITION_NAME token of the
         // warning.
         String message = dispName;
         MessageToken[] tokens = { new MessageToken("DEFINITION_NAME", message)};
         OAException msg1 = new OAException("FND", "FND_SIF_DELETE_WARNING", tokens);
         OAException msg2 = new OAException("FND", "FND_SIF_DELETE_CONFIRMATION");
         OADialogPage dialog = new OADialogPage(OAException.WARNING, msg1, msg2, "", "");
            
         String okText = pageContext.getMessage("FND", "YES", null);
         String cancelText = pageContext.getMessage("FND", "NO", null);
         dialog.setOkButtonItemName("DeleteDefinition");
         dialog.setNoButtonItemName("CancelDelete");
         // Both buttons post back to this calling page, so the user's choice returns as the
         // DeleteDefinition or CancelDelete parameter handled below.
         dialog.setOkButtonToPost(true);
         dialog.setNoButtonToPost(true);
         dialog.setPostToCallingPage(true);

		 // definition_name and display_name travel as dialog form parameters so they are present
		 // again when the Yes button posts back.
		 Hashtable defnProp = new Hashtable(1);
		
		 // Passing the selected definition's name and display name to delete command

		 defnProp.put("definition_name", defName);
		 defnProp.put("display_name", dispName);

         dialog.setFormParameters(defnProp);
         dialog.setOkButtonLabel(okText);
         dialog.setNoButtonLabel(cancelText);

         pageContext.redirectToDialogPage(dialog);
    }
    else if (pageContext.getParameter("DeleteDefinition") != null)
    {
		String defName = pageContext.getParameter("definition_name");
		String dispName = pageContext.getParameter("display_name");
        // Only the internal name is passed to deleteDefinition; the display name is used only in
        // the confirmation message.
        am.invokeMethod("deleteDefinition", new Serializable[] { defName });
		 String message = dispName;
		 MessageToken[] tokens = { new MessageToken("DEFINITION_NAME", message) };
         pageContext.putDialogMessage(new OAException("FND", "FND_SIF_DEFINITION_DELETED",tokens,OAException.CONFIRMATION,null));
		 
         // RefreshQueryAfterDelete=yes makes the next processRequest re-query, so the deleted
         // definition drops out of the results.
         HashMap searchProps = new HashMap();
         searchProps.put("RefreshQueryAfterDelete", "yes");
				 
		 // Stay on the current page and refresh the search results
		 pageContext.forwardImmediatelyToCurrentPage(searchProps, Boolean.TRUE, "N");
		 
    }
    else if (pageContext.getParameter("CancelDelete") != null)
    {
        // Cancel reloads the page without parameters, so no refresh is triggered.
        pageContext.forwardImmediatelyToCurrentPage(null, Boolean.TRUE, "N");
    }
  }

}
