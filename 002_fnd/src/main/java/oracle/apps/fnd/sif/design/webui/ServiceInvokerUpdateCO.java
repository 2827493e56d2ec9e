/*
 * Controls the page that creates or edits a service invocation definition and reads its WSDL step
 * by step. processRequest picks create or update mode from the name held by the application
 * module, falling back to the definition_name parameter, and asks the module to set render
 * properties for that mode. processFormRequest handles navigation, saving, and a chain of WSDL
 * choices: Parse loads services, a chosen service loads its ports, a chosen port loads operations
 * and a chosen operation sets the operation type. One WSDLParser is kept across these posts as the
 * transient value SIF_WSDL_PARSER_OBJECT, along with SIF_SELECTED_SERVICE and SIF_SELECTED_PORT,
 * so each step depends on the earlier ones having run.
 */
package oracle.apps.fnd.sif.design.webui;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.soa.util.WSDLParser;
import oracle.apps.fnd.util.URLEncoder;

public class ServiceInvokerUpdateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ServiceInvokerUpdateCO.java 120.0.12020000.7 2013/06/01 18:17:04 rroe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final String CLASS_NAME = "oracle.apps.fnd.sif.design.webui.ServiceInvokerUpdateCO.";
  /****************************************************************************************************
   * Constructor                                                                                      *
   ***************************************************************************************************/
  public ServiceInvokerUpdateCO()
  {
  }

  /****************************************************************************************************
   * processRequest(OAPageContext, OAWebBean)                                                         *
   ***************************************************************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // initDisplayPVO is called on every render, before any mode-specific setup.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Init the LOV
    am.invokeMethod("initDisplayPVO");

    // Get the PageLayout
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;

    OAHeaderBean hB = (OAHeaderBean)webBean.findChildRecursive("ServiceDefnHeader");

    // The module's current name takes precedence; the definition_name request parameter is
    // consulted only when the module returns null or an empty string.
    String definitionID = (String)am.invokeMethod("getDefinitionName");
    if (definitionID == null || "".equals(definitionID))
    {
            // Try to get the definition name from the URL
            String uidStr = pageContext.getParameter("definition_name");
            definitionID = uidStr;
    }

    // When there is still no name, the page is in create mode: status header ED, a new definition
    // row, and Create render properties.
    if (definitionID == null || "".equals(definitionID))
    {
        // create mode
      // Put headter info
      am.invokeMethod("initStatusVO", new Serializable[] { "ED" });

      // Create a new record
      am.invokeMethod("createSIFDefinition", null);

      am.invokeMethod("handleRenderProperties", new String[] {"Create"});

    }
    else
    {

      // Update page title
        pageLayout.setTitle(pageContext.getMessage("FND","FND_SIF_UPDATE_DEFN_TITLE",null));
	    // In update mode the page title and the ServiceDefnHeader text both switch to the update
	    // title message; create mode keeps the titles the page defines.
	    hB.setText(pageContext.getMessage("FND","FND_SIF_UPDATE_DEFN_TITLE",null));

      // Query and display
	  Serializable[] parameters = { definitionID };
	  // The same one-element array is reused for checkConfiguration below.
	  am.invokeMethod("initSIFDefinitionDetails",parameters);

      am.invokeMethod("handleRenderProperties", new String[] {"Update"});

	  // A status of N, compared ignoring case, also runs checkConfiguration and switches the
	  // status header to EDN; any other status makes no initStatusVO call here.
	  String defStatus = (String) am.invokeMethod("getDefinitionStatus");

	  // If the definition is not enabled, check its configuration
	  if ("N".equalsIgnoreCase(defStatus))
	  {
		  // Check if definition is configured or not
		  am.invokeMethod("checkConfiguration",parameters);

		  // Put headter info
		  am.invokeMethod("initStatusVO", new Serializable[] { "EDN" });

	  }
	}

  }

  /****************************************************************************************************
   * processFormRequest(OAPageContext, OAWebBean)                                                     *
   ***************************************************************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The name is read once, before any button is handled, so a Submit or internalNameEntered in
    // the same request does not change the value embedded in the forward URLs below.
    String definitionID = (String)am.invokeMethod("getDefinitionName");

    // The button checks are separate ifs rather than else-ifs, so every present parameter is acted
    // on, in this order. Policies and Configure pass the name as SIF_DEFINITION_NAME, Test as
    // FNDSIF_DEFINITION_NAME and Cancel as definition_name.
    if (pageContext.getParameter("Policies")!= null)
    {
      pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/SIFPoliciesPG&SIF_DEFINITION_NAME=" +
                                definitionID,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                null,
                                Boolean.TRUE,
                                "Y",
                                OAWebBeanConstants.IGNORE_MESSAGES);

    }




    // Cancel returns to the view page only when the transaction value fromViewPage is yes,
    // removing that flag first; otherwise it goes to the search page.
    if (pageContext.getParameter("Cancel") != null)
    {
		// If page is access through View page, then bring back to that page. Else go back to search page.
		String viewPage = (String)pageContext.getTransactionValue("fromViewPage");


		if ("yes".equals(viewPage))
		{
			pageContext.removeTransactionValue("fromViewPage");
			 // Navigate back to view page with the correct values.
			 pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/ServiceInvokerViewPG&definition_name=" +
									definitionID,
									null,
									OAWebBeanConstants.KEEP_MENU_CONTEXT,
									null,
									null,
									Boolean.TRUE,
									"RP",
									OAWebBeanConstants.IGNORE_MESSAGES);

		}
		else
		{
			pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/ServiceInvokerSearchPG&definition_name=" +
									definitionID,
									null,
									OAWebBeanConstants.KEEP_MENU_CONTEXT,
									null,
									null,
									Boolean.FALSE,
									"N",
									OAWebBeanConstants.IGNORE_MESSAGES);

		}
     }


	 if (pageContext.getParameter("Configure")!= null)
	 {
		pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/SIFConfPG&SIF_DEFINITION_NAME=" +
									definitionID,
									null,
									OAWebBeanConstants.KEEP_MENU_CONTEXT,
									null,
									null,
									Boolean.TRUE,
									"Y",
									OAWebBeanConstants.IGNORE_MESSAGES);
	}

	// Open the test page for the definition
	if (pageContext.getParameter("Test") != null)
	{
		// The current URL is URL-encoded so it travels as a single returnURL parameter. The test
		// page keeps it and uses it on Close only if it passes that page's local-URL check.
		String returnUrl = URLEncoder.encode(pageContext.getCurrentUrlForRedirect());
		pageContext.setForwardURL("OA.jsp?page="+"/oracle/apps/fnd/sif/design/webui/SIFTestPG&FNDSIF_DEFINITION_NAME=" +
									definitionID + "&returnURL=" + returnUrl,
									null,
									OAWebBeanConstants.KEEP_MENU_CONTEXT,
									null,
									null,
									Boolean.TRUE,
									"Y",
									OAWebBeanConstants.IGNORE_MESSAGES);

	}

    // If Save Button was pressed. Save the values to database
    if (pageContext.getParameter("Submit")!= null)
    {

	    // Validate internal name
	    String dfNT = pageContext.getParameter("DefinitionName");
	    // A non-empty name must match \w+, otherwise validateInternalName throws and apply is
	    // never reached. A missing or empty name skips the check.
	    if (dfNT != null && !"".equals(dfNT))
	    {
	       dfNT=validateInternalName(dfNT);
	    }

        // Only after apply returns are the confirmation message queued and the render properties
        // switched to Update.
        am.invokeMethod("apply");
        pageContext.putDialogMessage(new OAException("FND", 
                                                     "FND_SIF_DEFINITION_SAVED", null,OAException.CONFIRMATION,null));

		// Switch the render properties to update mode after saving
		am.invokeMethod("handleRenderProperties", new String[] {"Update"});
	}

  // If Parse button was pressed
	if (pageContext.getParameter("wsdlParse")!= null)
	{

		// Render properties switch to WSDL mode before parsing, so they are set even when parsing
		// fails.
		am.invokeMethod("handleRenderProperties", new String[] {"WSDL"});
		String wsdlUrl = pageContext.getParameter("WsdlUrl");
		WSDLParser parserObj = new WSDLParser();

		try 
		{

			// Parse the WSDL now. Intialize the parser object
			parserObj.init(wsdlUrl);
			String serviceName = null;
			String services[] = parserObj.getServices();

			// Get the target namespace of the WSDL
			String tnsVal = parserObj.getWsdlTns();

			// Set the value to transient VO
			am.invokeMethod("setTnsValue",new Serializable[] {tnsVal});

			// Add the parser object to transient transaction to be used in later parser page invocation.
			pageContext.putTransactionTransientValue("SIF_WSDL_PARSER_OBJECT",parserObj);
            
            // The choices are joined into one colon-separated string that starts with Select; for
            // example, services A and B give "Select:A:B", which is passed to loadServicesToVO.
            StringBuilder lovpvalue= new StringBuilder();
            lovpvalue.append("Select");
            OAMessageChoiceBean sbox=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("ServiceChoice");
            for (int x = 0; x < services.length; x++)
            {
                serviceName=services[x];
                sbox.setValue(pageContext, "Select");
                sbox.setText(pageContext, "Select");
                lovpvalue.append(":"+serviceName);
            }

          // Load the service names into the service choice list
          am.invokeMethod("loadServicesToVO", new Serializable[] { lovpvalue.toString() });


		} catch (Exception e)
		{
			// Any failure during parsing or loading is logged when error logging is enabled, then
			// rethrown as an OAException that carries only the original message.
			if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
			{
				pageContext.writeDiagnostics("ServiceinvokerUpdateCO.parseWSDL", e.getMessage(), OAFwkConstants.ERROR);
			}

			throw new OAException(e.getMessage());  
	    }


	}


      // portSelected relies on SIF_SELECTED_SERVICE from an earlier serviceSelected post and on
      // the parser stored by Parse. The chosen port is saved as SIF_SELECTED_PORT before the
      // operations are read.
      if ("portSelected".equals(pageContext.getParameter("event")))
      {
		  String ServiceName = (String)pageContext.getTransactionTransientValue("SIF_SELECTED_SERVICE");
          String portName;
          portName = pageContext.getParameter("PortChoice");
          String operations[];

		  pageContext.putTransactionTransientValue("SIF_SELECTED_PORT",portName);

		  // Handle port parse scenario in application module
		  am.invokeMethod("handleRenderProperties", new String[] {"Port"});

		 // Pick up the parser object from transient value map
         WSDLParser parserObj = (WSDLParser)pageContext.getTransactionTransientValue("SIF_WSDL_PARSER_OBJECT");

          try{
	          // Operations are looked up from the remembered service and the chosen port, then
	          // joined the same way; two operations op1 and op2 give "Select:op1:op2".
	          operations = parserObj.getOperations(ServiceName, portName);

              // Now put the operations in the View Obj.
              pageContext.putTransactionTransientValue("SIF_WSDL_PARSER_OBJECT",parserObj);

              StringBuilder operlovpvalue= new StringBuilder();
              String operationName = null;

              operlovpvalue.append("Select");
              OAMessageChoiceBean sbox1 = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("OperationChoice");
              for(int y=0;y<operations.length;y++)
              {
                  operationName=operations[y];

                  sbox1.setValue(pageContext, "Select");
                  sbox1.setText(pageContext, "Select");
                  operlovpvalue.append(":"+operationName);
              }

          // Load the operation names into the operation choice list
          am.invokeMethod("loadOperationsToVO", new Serializable[] { operlovpvalue.toString() });

          }
          catch (Exception e)
          {

            if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            {
              pageContext.writeDiagnostics("LoadWSDLPGCO.parseWSDL", e.getMessage(), OAFwkConstants.ERROR);
            }

		    throw new OAException(e.getMessage());

          }


      }

	  // wsdlChange only changes render properties; the stored parser and the selections stay in
	  // place.
	  if (pageContext.getParameter("wsdlChange") != null)
	  {
			am.invokeMethod("handleRenderProperties", new String[] {"ChangeWsdl"});

	  }

      // serviceSelected stores the chosen service for the later portSelected step, then lists that
      // service's ports from the stored parser.
      if ("serviceSelected".equals(pageContext.getParameter("event")))
      {
          String ServiceName = "";
          ServiceName = pageContext.getParameter("ServiceChoice");
		  String portName2;
          String ports2[];
   
		  pageContext.putTransactionTransientValue("SIF_SELECTED_SERVICE",ServiceName);

		  // Handle service parse scenario in application module
		  am.invokeMethod("handleRenderProperties", new String[] {"Service"});

		 // Pick up the parser object from transient value map
         WSDLParser parserObj2 = (WSDLParser)pageContext.getTransactionTransientValue("SIF_WSDL_PARSER_OBJECT");

          try{

			  ports2 = parserObj2.getPorts(ServiceName);

              // The parser is put back under the same key after each lookup, as in the port step.
              pageContext.putTransactionTransientValue("SIF_WSDL_PARSER_OBJECT",parserObj2);

              // The ports are joined like the services, so ports P1 and P2 give "Select:P1:P2" for
              // loadPortsToVO.
              StringBuilder portlovpvalue= new StringBuilder();
              portlovpvalue.append("Select");
              OAMessageChoiceBean pbox=(OAMessageChoiceBean)webBean.findIndexedChildRecursive("PortChoice");
              for(int x=0;x<ports2.length;x++)
              {
                  portName2=ports2[x];
                  pbox.setValue(pageContext, "Select");
                  pbox.setText(pageContext, "Select");
                  portlovpvalue.append(":"+portName2);
              }

              // Load the port names into the port choice list
              am.invokeMethod("loadPortsToVO", new Serializable[] { portlovpvalue.toString() });

          }
          catch (Exception e)
          {

            if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
            {
              pageContext.writeDiagnostics("LoadWSDLPGCO.parseWSDL", e.getMessage(), OAFwkConstants.ERROR);
            }

		    throw new OAException(e.getMessage());

          }


      }

	  // operationSelected reads the service and port from the request's choice lists, not from the
	  // stored transient values. It then asks the parser for that operation's type and stores it
	  // through setOperationType.
	  if ("operationSelected".equals(pageContext.getParameter("event")))
      {
		  	String serviceName = pageContext.getParameter("ServiceChoice");
            String portName = pageContext.getParameter("PortChoice");
	        String operationName;

		    operationName = pageContext.getParameter("OperationChoice");

		    // Handle operation selection scenario in application module
		    am.invokeMethod("handleRenderProperties", new String[] {"Operation"});

		    // Pick up the parser object from transient value map
		    WSDLParser parserObj3 = (WSDLParser)pageContext.getTransactionTransientValue("SIF_WSDL_PARSER_OBJECT");

		    // Unlike the other parser steps, this call is not wrapped in a try, so its exceptions
		    // propagate unchanged.
		    String opType =  parserObj3.getOperationType(serviceName,portName,operationName);

			// Set the Operation type to transient view object
			am.invokeMethod("setOperationType", new Serializable[] { opType }); 

	 }

	 // internalNameEntered validates the typed name and passes the upper-cased result to
	 // setInternalName. For example, "my_def1" becomes "MY_DEF1", while "my-def" throws
	 // FND_SIF_INTERNAL_NAME_ERROR.
	 if ("internalNameEntered".equals(pageContext.getParameter("event")))
     {
	    String definitionName = pageContext.getParameter("DefinitionName");

		// Validate the Definition name
		definitionName=validateInternalName(definitionName);

		// Passing the definition name to transient value
		am.invokeMethod("setInternalName", new Serializable[] { definitionName });
	}

}

 /**
  * matches() anchors \w+ to the whole input, so the name must consist only of letters, digits or
  * underscores and an empty string fails. A valid name is returned upper-cased using the default
  * locale.
  */
 private String validateInternalName(String nameStr)
 {
 	// Validate to ensure that only approved characters are entered.
	Pattern patt = null;
	patt = Pattern.compile("\\w+");
	Matcher match = patt.matcher(nameStr);
	if (!match.matches())
	{
	   throw new OAException("FND","FND_SIF_INTERNAL_NAME_ERROR");
	}

	// Convert to uppercase for the name
	return nameStr.toUpperCase();
  }


}
