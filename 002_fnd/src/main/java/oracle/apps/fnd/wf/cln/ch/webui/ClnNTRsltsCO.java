/*
 * Sets up a results table whose generic columns are shown or hidden according to display setup
 * data. processRequest reads four request parameters and hides fifteen ATTRIBUTE, five DATTRIBUTE
 * and three named columns. When an application id or collaboration standard is given, it asks the
 * application module to query the display setup. It then re-shows every matching column flagged
 * for the results table, using the configured label. Last, it passes all four parameters to the
 * application module to initialize the search query, whether or not the setup step ran.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.jbo.Row;

/*
 * *********************************************************
 *                 <Comments>
 *                    This class provides the OC handling methods
 *                    for results critera screen
 *                 </Comments>
 */
public class ClnNTRsltsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ClnNTRsltsCO.java 120.0 2005/10/06 19:31:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");

  /**
   * Diagnostics from this controller are written under this module name. It is an instance field,
   * not a constant.
   */
  String moduleName ="oracle.apps.fnd.wf.cln.ch.webui.ClnCHMainSearchCO";

  /**
   * Constructor
   */
  public ClnNTRsltsCO()
  {
  }

  /**
   *Initialization.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(moduleName, "++++++++++++ ENTERING THE PROCESS REQUEST ", OAFwkConstants.STATEMENT);

         //Get the parameters from the calling page        
         String tpApplicationId = pageContext.getParameter("APPLICATIONID");
         String tpCollaborationStd = pageContext.getParameter("COLLABORATIONSTD");
         String tpParameterName = pageContext.getParameter("ATTRIBUTENAME");
		 // These values are passed through unchanged to both application-module calls below, nulls
		 // included.
		 String tpParameterValue = pageContext.getParameter("ATTRIBUTEVALUE");
        // The parameter summary is built only when statement-level logging is on; its entries are
        // separated by tabs and arrows only.
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
           StringBuffer buf = new StringBuffer();
           buf.append("Parameters :");
           buf.append("Application ID\t\t\t \t->" + tpApplicationId);
           buf.append("Collaboration Std\t\t   \t\t->" + tpCollaborationStd);
           buf.append("Attribute Name\t\t\t \t->" + tpParameterName);
           buf.append("Attribute Value \t\t\t \t->" + tpParameterValue);           
           pageContext.writeDiagnostics(moduleName, buf.toString(), OAFwkConstants.STATEMENT);
           }


      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(moduleName, "++++++++++++ HIDE GENERIC FIELDS IN A TABLE ", OAFwkConstants.STATEMENT);

      // This module handle is the target of both invokeMethod calls further down.
      OAApplicationModule appMod = pageContext.getApplicationModule( webBean );

    //DOCUMENT_NUMBER will be shown always 

     //Hide all the generic attribute fields.
      for (int ii = 1; ii < 16; ++ii )
        {   OAMessageStyledTextBean msRow = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_ATTRIBUTE" + ii);
            // The loop covers TAB_ATTRIBUTE1 through TAB_ATTRIBUTE15, since ii < 16. Each bean
            // must exist, or the null lookup result throws NullPointerException at setRendered.
            msRow.setRendered(false);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(moduleName, "++++++++ HIDE TAB_ATTRIBUTE" + ii, OAFwkConstants.STATEMENT);
        }

      // Same hiding for TAB_DATTRIBUTE1 through TAB_DATTRIBUTE5.
      for (int ii = 1; ii < 6; ++ii )
        {   OAMessageStyledTextBean msRow = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_DATTRIBUTE" + ii);
            msRow.setRendered(false);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_DATTRIBUTE" + ii, OAFwkConstants.STATEMENT);
        }

      // msHR is reused for each named column here and again inside the display loop.
      OAMessageStyledTextBean msHR = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_AUXILIARY_REFERENCE_NUMBER");           
          msHR.setRendered(false);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	    pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_AUXILIARY_REFERENCE_NUMBER", OAFwkConstants.STATEMENT);

      msHR = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_PARTNER_DOCUMENT_NUMBER");           
          msHR.setRendered(false);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     	    pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_PARTNER_DOCUMENT_NUMBER", OAFwkConstants.STATEMENT);

      msHR = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_MESSAGE_INITIATOR");           
          msHR.setRendered(false);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	    pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_MESSAGE_INITIATOR", OAFwkConstants.STATEMENT);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	    pageContext.writeDiagnostics(moduleName, "++++++++++++ GENERIC FIELDS IN A TABLE HIDDEN", OAFwkConstants.STATEMENT);
              
       // Query the VO
      boolean trnCodeEntered = true;
        // The setup block is skipped only when both values are null. Empty strings count as
        // present, so an application id of "" with a null standard still runs it.
        if (tpApplicationId == null  && tpCollaborationStd== null)
        	trnCodeEntered=false;
       
      if (trnCodeEntered)
        {

        // Execute query into ClnChDisplayCndVO
        Serializable[] paramsRslt = { tpApplicationId, tpCollaborationStd, null };       
        // The third argument is passed as null. ClnChDisplayCndVO is read right after this call.
        appMod.invokeMethod("queryDisplaySetUp",paramsRslt);
        
        OAViewObject setupVo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO");
         // The row count is used only for the diagnostic below.
         int vRow = setupVo.getRowCount(); 
         
         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         {
       	   pageContext.writeDiagnostics(moduleName, "++++++++  ClnChDisplayCndVO Executed (True/False) " + setupVo.isExecuted(), OAFwkConstants.STATEMENT);
       	   pageContext.writeDiagnostics(moduleName, "++++++++  ClnChDisplayCndVO Rows Returned         " + vRow, OAFwkConstants.STATEMENT);
         }


         // getFilteredRows returns only the rows of this view object whose
         // DisplayEnabledResultsTable attribute equals "Y". The other rows leave their columns
         // hidden.
         Row[] px = setupVo.getFilteredRows("DisplayEnabledResultsTable", new String("Y"));

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           pageContext.writeDiagnostics(moduleName, "++++++++  ChDisplayCndVO FILTERED ROWS RSLT " + px.length, OAFwkConstants.STATEMENT);

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           pageContext.writeDiagnostics(moduleName, "++++++++  ENABLE THE RESULTS TABLE SECTION", OAFwkConstants.STATEMENT);
            
         for (int i = 0; i < px.length; i++)  
          {
              // ClnColumns holds a column name, and the bean id is "TAB_" plus that name; for
              // example, ATTRIBUTE3 maps to TAB_ATTRIBUTE3. A null name would throw at startsWith
              // below.
              String attName = (String)px[i].getAttribute("ClnColumns");
              String attValue = (String)px[i].getAttribute("DisplayLabel");


           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
           {
                pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE NAME  :" + attName, OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE VALUE :" + attValue, OAFwkConstants.STATEMENT);                
           }
            
                // Names matching none of these prefixes or exact names are ignored.
                // DOCUMENT_NUMBER also passes, so its label can be overridden even though it was
                // never hidden.
                if (attName.startsWith("ATTRIBUTE") || attName.startsWith("DATTRIBUTE") || (attName.equals("DOCUMENT_NUMBER")) || (attName.equals("AUXILIARY_REFERENCE_NUMBER")) || (attName.equals("PARTNER_DOCUMENT_NUMBER")) || (attName.equals("MESSAGE_INITIATOR")) )
                 {
                	   msHR = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("TAB_" + attName);
                	   // The configured DisplayLabel replaces the label defined on the page before
                	   // the column is shown again.
                	   msHR.setLabel(attValue);
                       msHR.setRendered(true);
                       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                         pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE ENABLED  :" + attName, OAFwkConstants.STATEMENT);
                 
                }           
        }	     
       
     
         
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    	     pageContext.writeDiagnostics(moduleName, "++++++++  RESULTS TABLE SECTION ENABLED", OAFwkConstants.STATEMENT);
        
      }                
                             

        // This runs on every request, even when the display setup block was skipped.
        Serializable[] parameters = { tpApplicationId, tpCollaborationStd, tpParameterName, tpParameterValue };
        appMod.invokeMethod("initRsltSearchQuery",parameters);

        OAViewObject vo= (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHSearchVO");             

  }




  /**
   *Form submissions handling.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      // No form events are handled beyond the base controller.
      super.processFormRequest(pageContext, webBean);
  }
}
