/*
 * Runs the page on which the recipient of a workflow notification signs a response digitally.
 * processRequest finds the notification's item type, item key, root process, recipient role and
 * signature policy. It builds the text to be signed from the subject, recipient, session-held
 * attribute values, response and optionally the body, then passes it to DigSigAPI.signOnline, and
 * on some browsers adds or launches an applet. processFormRequest handles the cancel, sign and
 * submit events, gets the signed data from request parameters or an uploaded LOB, checks who
 * signs, and completes the signature through finishSignOnline. On success it records attributes,
 * responds and redirects, reading back session values that processRequest stored, so a render must
 * come before any submit.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.Collection;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;
import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OANavigation;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.ParametersList;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.util.URLEncoder;
import oracle.apps.fnd.wf.DigitalSignature.DigSigAPI;
import oracle.apps.fnd.wf.DigitalSignature.DigSigError;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.BLOB;

public class NtfSigSigningPageCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: NtfSigSigningPageCO.java 120.11.12020000.11 2017/11/03 10:24:38 devuser ship $";
	/**
	 * Evaluated once at class initialisation; registering the header string with VersionInfo is
	 * the only effect, and the boolean result is kept so the call has a field to run from.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
		(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


	// ---------------------------------------------------------------------------
	// ---processRequest
	// ---------------------------------------------------------------------------
	public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
		// The superclass runs first so the framework has set up the page before any child beans
		// are added below.
		super.processRequest(pageContext, webBean);

		// Adds a hidden form field named oaBypassPageCounterIncr with value Y, so it is posted
		// back with every submit of this page.
		OAFormValueBean xsrfHiddenBean = (OAFormValueBean)
		createWebBean(pageContext, "HIDDEN", null, "oaBypassPageCounterIncr");
		xsrfHiddenBean.setValue("Y");
		webBean.addIndexedChild((OAWebBean)xsrfHiddenBean);

		// LaunchApplet value decides whether or not to launch applet
		String launchAppletValue = pageContext.getParameter("LaunchApplet");
		// Diagnostics are written only when statement-level logging is on; the same guard pattern
		// is used throughout, so string building is skipped otherwise.
		if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "LaunchApplet value: "+launchAppletValue, OAFwkConstants.STATEMENT);

		int ntfId = 0;
		try
		{
			// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
			// NtfId, and that is turned into the WF_DIGSIG_NTF_INVALID_ID message before any
			// database work is done.
			ntfId = Integer.parseInt(pageContext.getParameter("NtfId"));
		}
		catch(NumberFormatException nfe)
		{
			// Invalid ID in parameters
			throw new OAException("FND", "WF_DIGSIG_NTF_INVALID_ID");
		}

		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		OADBTransaction txn = am.getOADBTransaction();
		// This apps context is kept for the AppletLauncher.isLaunchModeJWS check near the end of
		// the method.
		WebAppsContext webAppsContext = (WebAppsContext)
		((OADBTransactionImpl)txn).getAppsContext();

		// Update page title with the Notification subject
		NtfUtil nu = new NtfUtil(am,txn);
		// The title shows the subject text that NtfUtil returns for this notification id. The same
		// call is made again when the text to be signed is built.
		pageContext.getPageLayoutBean().setTitle("Sign Notification: "
			+ nu.getSubject(ntfId));

		// Find the item type and item key of the notification from its workflow context.
		String contextValue = "";
		String itemType="";
		String itemKey="";
		String process=null;
		int beginIndex = 0;
		int endIndex = 0;

		// Getting the workflow context from the DB.
		Serializable[] parameters = { pageContext.getParameter("NtfId") };
		// initQuery runs with the raw NtfId string. The row is then read from the view object of
		// the same name found on the root application module.
		OAViewObject ntfIdVo=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("WorkflowContextVO");
		ntfIdVo.invokeMethod("initQuery",parameters);

		// Get the context from the row fetched and get the itemType and itemKey from the context value.
		OAViewObject vo = (OAViewObject)pageContext.getRootApplicationModule().
		findViewObject("WorkflowContextVO");

		OARow row = (OARow)vo.first();
		if (row != null)
		{
			contextValue=(String)row.getAttribute("Context");
			// The context is expected as type:key:more. For "WFTYPE:1234:56" beginIndex is 6 and
			// endIndex is 11, giving itemType "WFTYPE" and itemKey "1234".
			beginIndex = contextValue.indexOf(":");
			endIndex = contextValue.indexOf(":", beginIndex+1);
		}

		// With no row, contextValue stays "" and both indexes are 0, so substring(1,0) throws.
		// With only one colon, endIndex is -1 and also throws. Either way both values become null,
		// even when the first substring had succeeded.
		try
		{
			itemType = contextValue.substring(0, beginIndex);
			itemKey = contextValue.substring(beginIndex+1,endIndex);
		}
		catch (Exception e)
		{
			itemType = null;
			itemKey = null;
		}

		// getProcess looks up the root activity for this type and key. When no wf_items row
		// matches, its SQLException is rethrown as an OAException, so this page needs a resolvable
		// workflow context.
		process = getProcess(itemType,itemKey,webBean,pageContext);

		// setting itemType and itemKey in session so that may be used later to forward to some page
		pageContext.putSessionValue("itemType",itemType);
		pageContext.putSessionValue("itemKey",itemKey);
		pageContext.putSessionValue("processName",process);

		// Navigation is initialised only when no workflow page flow is already in progress, so an
		// existing flow is not restarted on a re-render.
		if (!(OANavigation.isWorkflowInProgress(pageContext)))
			OANavigation.initialize(pageContext,itemType,process,itemKey);

		// Prepare the page layout
		OAPageLayoutBean tempPageLayoutBean =
		pageContext.getPageLayoutBean();
		tempPageLayoutBean.setGlobalButtons(new OAGlobalButtonBarBean());
		// The layout gets an empty global button bar and is prepared for rendering before the
		// signing region is added later in this method.
		tempPageLayoutBean.prepareForRendering(pageContext);

		pageContext.getRenderingContext();

		// destURL comes from the request and is passed straight to signOnline in both of its call
		// forms.
		String destURL = pageContext.getParameter("destURL");
		
		// Prepare the content for signing -------------------------------
		Properties props = new Properties();
		// The sub-class WF_NTF and the notification id identify the signed item to DigSigAPI. mode
		// "W" and appId "OA_FWK" below are passed alongside them unchanged.
		String itemSubClass = "WF_NTF";
		String itemId = pageContext.getParameter("NtfId");
		String role=""; 
		// Looks up the notification's recipient role. It is used as the signer role in signOnline
		// and stored in the session for the performer check on submit.
		String sql =" select RECIPIENT_ROLE from wf_notifications "+ 
		                 " where notification_id = :1 ";
	    OADBTransactionImpl oadbTransaction = (OADBTransactionImpl)
	    ((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).getDBTransaction();
 	    PreparedStatement pstmt=null;
 	    
		try
		{
			pstmt = oadbTransaction.createPreparedStatement(sql, 1);
			pstmt.setInt(1, ntfId);
			ResultSet rs = pstmt.executeQuery();
			// If no row exists, reading the column after a false next() raises SQLException. role
			// then falls back to "", and recipientRole is not updated in the session.
			rs.next();
			role = rs.getString("RECIPIENT_ROLE");
			pageContext.putSessionValue("recipientRole",role);
			rs.close();
		}
		catch( SQLException sqle )
		{
			role = "";
		}
		finally
		{
			// Closing errors are swallowed so a failed close cannot hide the role that was already
			// read.
			if (pstmt != null) 
			{
			    try {
	            pstmt.close();
			    } catch (Exception e) {
			    }
			}
		}
		
		
		// con and dbc come from the root application module and are shared by getSigDetails and
		// signOnline.
		String appId = "OA_FWK";
		String mode = "W";
		Connection con = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
		String dbc = pageContext.getRootApplicationModule().getDbcFullName();
		DigSigAPI digsig = new DigSigAPI();

		// get the signaturepolicy and flavor from the API
		String sigPolicyId = "";
		String sigFlavor = "";
		String renderHint = "";
		String fullMessageFlag = null;
		try
		{
			// The signature policy comes from the #WF_SIG_POLICY notification attribute. Any
			// failure is rethrown wrapped, so a notification without a policy cannot be signed
			// here.
			sigPolicyId = nu.getAttrText(ntfId, "#WF_SIG_POLICY");
			renderHint = "";
			fullMessageFlag = null;
		}
		catch(Exception ed)
		{
			throw OAException.wrapperException(ed);
		}

		// Sign Online always
		Properties sigMap = null;
		try
		{
			// getSigDetails returns the policy's properties. FWK_SIG_FLAVOR is read here, and
			// RENDER_HINT is read from the same map when deciding whether to add the body.
			sigMap = digsig.getSigDetails(sigPolicyId,ntfId,con);
			sigFlavor = sigMap.getProperty("FWK_SIG_FLAVOR");
		}
		catch(Exception de)
		{
			throw OAException.wrapperException(de);
		}

		// create an empty buffer for the text that is to be signed
		StringBuffer messageToSign = new StringBuffer(2000);

		// Notification subject string
		String ntfSubject = pageContext.getMessage("FND", "WF_DIGSIG_NTF_SUBJECT",null);
		String ntfTo = pageContext.getMessage("FND", "WF_DIGSIG_NTF_TO",null);

		// The exact characters built here become the signed content. The subject line has no space
		// after the colon while the To line does, and both end with " \n", so changing this layout
		// changes what is signed.
		messageToSign.append(ntfSubject).append(":").append(nu.getSubject(ntfId)).append(" \n");
		String toValue = nu.getRoleInfo(role);
		messageToSign.append(ntfTo).append(": ").append(toValue).append(" \n");

		// Adding the response options and associated attributes
		// in the body.
		String valueString =  pageContext.getParameter("NtfId");
		String data =  " ";
		String prompt =  " ";
		String value = "";
		String name = "";

		// Getting the response information from the DB.
		Serializable[] serializables = { valueString, "RESULT" };
		// Queries the response attribute named RESULT for this notification. Meaning is the chosen
		// response and DisplayName is its prompt.
		OAViewObject rAttrVo=(OAViewObject)pageContext.getApplicationModule
		(webBean).findViewObject("ResponseAttrDispVO");
		rAttrVo.invokeMethod("initQuery",serializables);

		// Get the response meaning and prompt from the row fetched.
		OAViewObject valvo = (OAViewObject)pageContext.getRootApplicationModule().
		findViewObject("ResponseAttrDispVO");

		// Without a row, prompt and data keep their single-space defaults, so the signed response
		// line reads " :  ".
		OARow valRow = (OARow)valvo.first();
		if (valRow != null)
		{
			data = (String)valRow.getAttribute("Meaning");
			prompt = (String)valRow.getAttribute("DisplayName");
		}

		// Getting the attributes for the message from the session if it is defined.
		Collection AttrList = (Collection)pageContext.getSessionValueDirect("AttributeValueList");
		// AttributeValueList holds one HashMap per response attribute. DisplayName and
		// DisplayValue are used here, and Name, Type, Format and Value are applied to the
		// notification on successful submit. A null DisplayValue is written as "".
		if (AttrList != null)
		{
			Iterator iterator = AttrList.iterator();
			while (iterator.hasNext())
			{
				HashMap attrMap = (HashMap)iterator.next();
				String displayValue = (String)attrMap.get("DisplayValue");
				String displayName = (String)attrMap.get("DisplayName");
				if (displayValue == null) displayValue = "";
				messageToSign.append(displayName).append(": ").append(displayValue).append("\n");
			}
		}

		// The response prompt and meaning always form the last line before any body text.
		messageToSign.append(prompt).append(": ");
		messageToSign.append(data).append("\n");

		// If renderhint is BODY, the notification body is appended at the end.
		if ("BODY".equals(sigMap.getProperty("RENDER_HINT")))
		{
			// With RENDER_HINT BODY, displayString keeps the body as fetched, but the signed text
			// gets escape(body). A body containing a double quote is therefore shown with the
			// quote but signed with &quot;.
			String messageBody = getBodyAsString(txn,ntfId);
			props.put("displayString",messageToSign.toString()+"\n"+messageBody);
			messageToSign.append(escape(messageBody));
		}

		// Every carriage return is dropped one character at a time. "a\r\nb" becomes "a\nb", so
		// the signed text uses bare newlines only.
		String renderedString = messageToSign.toString();
		int tempLen = renderedString.length();

		String newItem="";
		String unescapedRenderedString="";

		// strip carriage returns from the text to be signed
		for(int i=0;i < tempLen;i++)
		{
			newItem=String.valueOf(renderedString.charAt(i));
			if(!"\r".equals(newItem))
				unescapedRenderedString=unescapedRenderedString+newItem;
		}

		messageToSign = new StringBuffer(unescapedRenderedString);

		try
		{
			// Sign online, resuming with the uploaded file when one is given
			OAWebBean sigRegionBean = null;

			// A non-empty digsig_lob_file_id means an uploaded signature file already exists.
			// signOnline is then called with the existing sigID and file id instead of starting a
			// fresh signature.
			String lobFileid = pageContext.getParameter("digsig_lob_file_id");
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "Before calling DigSigAPI.signOnline() fileId value: "+lobFileid, OAFwkConstants.STATEMENT);

			if (lobFileid != null && !("".equals(lobFileid)))
			{
				String sigIDValue =  pageContext.getParameter("oracle_apps_fnd_wf_DigitalSignature_sigID");
				if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
					pageContext.writeDiagnostics(this, "sigId value: "+sigIDValue, OAFwkConstants.STATEMENT);
				sigRegionBean = (OAWebBean)digsig.signOnline(destURL, props,
				messageToSign.toString(), itemSubClass, itemId, mode,
				role,toValue,sigFlavor,sigPolicyId,appId,pageContext, con,
				dbc,sigIDValue, lobFileid);  
			}
			else
				{
				sigRegionBean = (OAWebBean)digsig.signOnline(destURL, props,
				messageToSign.toString(), itemSubClass, itemId, mode,
				role,toValue,sigFlavor,sigPolicyId, appId,pageContext,
				con,dbc);
				}

			// When a signing region comes back it is added to the page and the content footer is
			// removed. With null the page renders without the region.
			if(sigRegionBean != null)
			{
				// Add the signing region and remove the footer
				webBean.addIndexedChild(sigRegionBean);
				tempPageLayoutBean.setContentFooter(null);
			}

			// Return navigation to the worklist
			OALinkBean bl = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
			// The return link points to the worklist URL that NtfUtil builds.
			bl.setText(pageContext.getMessage("FND","WF_RETURN_TO_WORKLIST",null));
			bl.setDestination(NtfUtil.getWorklistURL(pageContext));
			pageContext.getPageLayoutBean().setReturnNavigation(bl);
		}

		catch(DigSigError he)
		{
			// A DigSigError of type 15 is reported with the WF_DIGSIG_NO_CERT_IN_DB message; every
			// other DigSigError is wrapped and rethrown.
			if (he.getErrType() == 15)
				throw new OAException(pageContext.getMessage("FND",
				"WF_DIGSIG_NO_CERT_IN_DB",null));
			else
				throw OAException.wrapperException(he);
		}

		// For the supported browsers, prepare the applet content
		int browserId = pageContext.getHttpAgent().getAgentApplication();
		if (browserId==2 || browserId==14 || browserId==15)
		{
			// DigsigAppletTag is a raw text bean searched for anywhere under this page's bean
			// tree; when it is missing, the applet tag step is skipped.
			OARawTextBean appletTagBean =
			(OARawTextBean)webBean.findIndexedChildRecursive("DigsigAppletTag");

			//set applet when LaunchApplet value is true otherwise do not reset the applet
			if(appletTagBean != null && "true".equalsIgnoreCase(launchAppletValue))
			{
				// The applet tag embeds the current digsig_lob_file_id, and an information message
				// tells the user how to load the applet.
				String appletContent = getAppletData2(pageContext, pageContext.getParameter("digsig_lob_file_id"));

				appletTagBean.setText(appletContent);

				pageContext.putDialogMessage(new OAException("FND", "WF_SIG_APPLET_LOAD_INSTR",
				null, OAException.INFORMATION, null));

				if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
				pageContext.writeDiagnostics(this, "Launched the applet in non-JWS mode", OAFwkConstants.STATEMENT);
			}

			// In JWS launch mode, launchApplet redirects to the launcher URL. If the non-JWS block
			// above also ran, both happen in this request.
			if(AppletLauncher.isLaunchModeJWS(webAppsContext)&& "true".equalsIgnoreCase(launchAppletValue))
				{
				launchApplet(pageContext,webBean, pageContext.getParameter("digsig_lob_file_id"));
				if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
				pageContext.writeDiagnostics(this, "Launched the applet in JWS mode", OAFwkConstants.STATEMENT);
				}
			// LaunchApplet is removed so later reads in this request no longer see it. A re-render
			// launches the applet again only when the parameter is sent again.
			pageContext.removeParameter("LaunchApplet");
		}

	}	// end processReq

	// --------------------------------------------------------------------------
	// ---processFormReq  : to read the form parameters and write to db
	// --------------------------------------------------------------------------
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
		// Reads the ids and signature fields from the request and the workflow values that
		// processRequest stored in the session.
		super.processFormRequest(pageContext, webBean);
		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		OADBTransaction txn = am.getOADBTransaction();
		NtfUtil nu = new NtfUtil(am,txn);
		int ntfId = 0;
		String sigData = "";

		// The signature data field bean is kept so its text can be cleared before re-rendering
		// after an authorisation or verification failure.
		OAFormValueBean sig=(OAFormValueBean)webBean.findChildRecursive("oracle_security_digsig_sigData");
		sigData = pageContext.getParameter("oracle_security_digsig_sigData");
		String sigData2 = pageContext.getParameter("oracle_security_digsig_sigData2");		
		String sigInfo = pageContext.getParameter("oracle_security_digsig_sigInfo");
		String sigFlavor = pageContext.getParameter("oracle_apps_fnd_wf_DigitalSignature_sigFlavor");
		String sigID = pageContext.getParameter("oracle_apps_fnd_wf_DigitalSignature_sigID");
		String itemIdentifier = pageContext.getParameter("NtfId");
		// These session values are null when processRequest has not run in this session.
		String itemType = (String)pageContext.getSessionValue("itemType");
		String itemKey = (String)pageContext.getSessionValue("itemKey");
		String processName = (String)pageContext.getSessionValue("processName");
		String destUrlNext = (String)pageContext.getSessionValue("WF_DIGSIG_COMPLETION_URL");
		String destURLCancel = (String)pageContext.getSessionValue("WF_DIGSIG_CANCEL_URL");
		String signingUser = pageContext.getUserName();
		String role=(String)pageContext.getSessionValue("recipientRole");
		try
		{
			// A non-numeric NtfId here is reported with WF_DIGSIG_NTF_INVALID_NID, a different
			// message key from the one processRequest uses.
			ntfId = Integer.parseInt(pageContext.getParameter("NtfId"));
		}
		catch(NumberFormatException nfe)
		{

			throw new OAException("FND", "WF_DIGSIG_NTF_INVALID_NID");
		}


		boolean userAuthorized = false;

		String proxiedUser = null;
		try
		{
			// Any failure reading #WF_PROXIED_VIA leaves proxiedUser null, which just means no
			// proxy override applies.
			proxiedUser = nu.getAttrText(ntfId, "#WF_PROXIED_VIA");
		}
		catch(Exception e)
		{
			;
		}
			
		// The recipient role of the notification is used for the performer check
		boolean sigIsPerformer = nu.isPerformer(signingUser,role, pageContext);
		// A signing user equal to the proxied user, ignoring case, is authorised even when not a
		// performer. For example "USER1" against proxied "user1" passes. Otherwise the performer
		// check against the stored recipient role decides.
		if(proxiedUser!=null && signingUser.equalsIgnoreCase(proxiedUser))
		{
			userAuthorized = true;
		}
		else
			{
			userAuthorized = sigIsPerformer;
			}

		// A completion URL that is absent gives OFFLINE, the literal "PAGEFLOW" gives PAGEFLOW,
		// and any other value is treated as a URL to navigate to. The cancel URL below is
		// classified the same way.
		String nextURLMode = "";
		if(destUrlNext!=null)
		{
			if("PAGEFLOW".equals(destUrlNext))
				nextURLMode = "PAGEFLOW";
			else
				nextURLMode = "NAVIGATION";
		}
		else
			nextURLMode = "OFFLINE";

		String cancelURLMode = "";
		if(destURLCancel!=null)
		{
			if("PAGEFLOW".equals(destURLCancel))
				cancelURLMode = "PAGEFLOW";
			else
			cancelURLMode = "NAVIGATION";
		}
		else
			cancelURLMode = "OFFLINE";

		// Catch cancelSignOn
		String cancelEvent = pageContext.getParameter("event");

		// On cancel, OFFLINE returns to the notification details function for this NtfId, PAGEFLOW
		// follows the workflowCancel path, and NAVIGATION forwards to the cancel URL as given.
		if("cancelSignOn".equals(cancelEvent))
		{
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			{
				pageContext.writeDiagnostics(this, "Cancel option selected", OAFwkConstants.STATEMENT);
			}

			// The OFFLINE target is built only from the NtfId parameter and keeps the current menu
			// context.
			if("OFFLINE".equals(cancelURLMode))
			// Should return to the Notification Details page
			{
				pageContext.setForwardURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+itemIdentifier,
				null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,null,
				true,"Y", OAWebBeanConstants.IGNORE_MESSAGES);
			}
			else if("PAGEFLOW".equals(cancelURLMode))
				try{
				// workflowCancel has the form page:name=value:name=value. "NEXT:p1=v1:p2=v2"
				// forwards to NEXT with {p1=v1, p2=v2}. A null value or a pair without "=" throws,
				// and this is reported as WF_UNEXPECTED_ERROR.
				String pathFromCancel = ((String)pageContext.getSessionValue("workflowCancel"));
				StringTokenizer pathTokens = new StringTokenizer(pathFromCancel,":");
				String nextpage = pathTokens.nextToken().toString();
				HashMap hashMapOfValuesToBeSent1 =new HashMap();
				while(pathTokens.hasMoreElements())
				{
					String nextToken = pathTokens.nextToken();
					StringTokenizer pairTokens = new StringTokenizer(nextToken,"=");
					String paramName = pairTokens.nextToken().toString();
					String paramValue =pairTokens.nextToken().toString();
					hashMapOfValuesToBeSent1.put(paramName,""+paramValue);
				}
				pageContext.setForwardURL(nextpage, OAWebBeanConstants.REMOVE_MENU_CONTEXT,null, hashMapOfValuesToBeSent1, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
				}
			catch (Exception e)
			{
				if( pageContext.isLoggingEnabled(OAFwkConstants.EVENT) )
					pageContext.writeDiagnostics(this, e.getMessage(), OAFwkConstants.EVENT);
				throw new OAException("FND","WF_UNEXPECTED_ERROR");
			}
			else
			// Not offline page - just navigate to the URL given
			pageContext.setForwardURL(destURLCancel, null,
			OAWebBeanConstants.KEEP_MENU_CONTEXT, null,null,
			true,"Y", OAWebBeanConstants.IGNORE_MESSAGES);
		}

		// Relaunch the page with the applet when the Sign button is pressed
		String signOnInit = pageContext.getParameter("event");

		// If Sign button was clicked
		if("signButton".equals(signOnInit))
		{
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			{
				pageContext.writeDiagnostics(this, "Sign button clicked to initialize the signing operation", OAFwkConstants.STATEMENT);
			}

			// Pressing Sign re-renders the current page, keeping the application module, with
			// LaunchApplet=true; processRequest reads that flag to embed or launch the applet.
			HashMap fmap = new HashMap();
			fmap.put("LaunchApplet", "true");
			pageContext.forwardImmediatelyToCurrentPage(fmap, true, "N");
		}

		boolean bSigDataExists=false;
		String signedData=null;

		// -1 means no signature file id was parsed. Only a parsed id is deleted from FND_LOBS
		// after a successful signature.
		long lobFileid = -1;

		// Catch submitVerification (applet in JWS mode)
		if("submitVerification".equals(pageContext.getParameter("event")))
		{
			// In JWS mode the applet uploads the signature to a LOB, and the request carries only
			// its file id in digsig_lob_file_id.
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "Submit button clicked to initialize the verification operation. This is only in case of JWS based applet.", OAFwkConstants.STATEMENT);
			//check if the signature is correct.
			signedData = pageContext.getParameter("digsig_lob_file_id");
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "File ID value: "+signedData, OAFwkConstants.STATEMENT);
			int iSigData = -1;
			try
			{
				iSigData = Integer.parseInt(signedData);				
			}
			catch(NumberFormatException nfe) {;}
			{
				// The file id is parsed as a long and its LOB bytes are decoded into signedData.
				// That text is then compared with PlainTextToBeSigned after unEscape, URL encoding
				// and escapeNewLineCharacter, which turns "a%0Ab" into "a~0Ab". A match means the
				// applet returned the unsigned text, so the submit is rejected.
				lobFileid = Long.parseLong(signedData);
				boolean bVerified = Boolean.TRUE;
				try {
					LOB fileCreator=LOB.getLOB(txn.getJdbcConnection(), lobFileid);					

					if(fileCreator != null)
					{
						BLOB readFromBlob =fileCreator.getFileData();
						int length = (int)readFromBlob.length();// create a byte[] initialized with the buffer content
						// BLOB positions start at 1, so getBytes(1, length) reads the whole
						// content. The bytes are decoded with the platform default charset.
						byte[] readBuffer = readFromBlob.getBytes(1,length);
						String readString = new String(readBuffer);
						signedData = readString;
					}

					// The data is not signed when it still equals the plain text offered for signing
					if(signedData.equals(escapeNewLineCharacter(URLEncoder.encode(unEscape((String)pageContext.getTransactionValue("PlainTextToBeSigned")), "UTF-8"))))
						bVerified = Boolean.FALSE;

					if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
						pageContext.writeDiagnostics(this, "Signed Data Valid - "+bVerified, OAFwkConstants.STATEMENT);
				}catch(SQLException se) 
				{
					throw new OAException(se.getMessage());
				}
				if(!bVerified)
				{
					if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
						pageContext.writeDiagnostics(this, "Submit button was clicked before the Sign button", OAFwkConstants.STATEMENT);
					throw new OAException("FND", "WF_DIGSIG_SIGN_INCOMPLETE");
				}
				else
				{
					//by here, signedData holds signed data
					pageContext.putParameter("oracle_security_digsig_sigData", signedData);
					// The LOB text is also put back as the oracle_security_digsig_sigData
					// parameter, which is later read as the encWT argument of finishSignOnline.
					bSigDataExists = true;
				}
			}
		}
		// Catch submitSignOn
		if("submitSignOn".equals(pageContext.getParameter("event")))
		{
			// In non-JWS mode oracle_security_digsig_sigData holds either the signed data itself
			// or a LOB file id.
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
				{
				pageContext.writeDiagnostics(this, "Signing operation initialized in non-JWS mode", OAFwkConstants.STATEMENT);
				}
			//check if the signature is correct.
			signedData = pageContext.getParameter("oracle_security_digsig_sigData");
			// A positive integer is taken as a LOB id. "12345" reads LOB 12345 and replaces the
			// parameter with its text, while "abc" gives -1 and is kept as is. Only the LOB path
			// sets bSigDataExists here; other data relies on the sigData2 check below.
			if( signedData!=null  && !("".equals(signedData)))
			{
				int iSigData = -1;
				try
				{
					iSigData = Integer.parseInt(signedData);
				}
				catch(NumberFormatException nfe) {iSigData = -1;}
				if(iSigData > 0)
				{
					try
					{
						lobFileid = Long.parseLong(signedData);
						LOB fileCreator = LOB.getLOB(txn.getJdbcConnection(), lobFileid);
						// Read the data from the LOB
						if(fileCreator != null)
						{
							BLOB readFromBlob = fileCreator.getFileData();
							int length = (int)readFromBlob.length();// create a byte[] initialized with the buffer content
							byte[] readBuffer = readFromBlob.getBytes(1,length);
							String readString = new String(readBuffer);
							signedData = readString;
							pageContext.putParameter("oracle_security_digsig_sigData", signedData);
							bSigDataExists = true;
						}
					}
					catch(Exception se)
					{
						throw new OAException(se.getMessage());
					}
				}
			}

			// No usable data means signedData is null, or empty with no sigData2. For the listed
			// browsers the page is then re-rendered with the applet.
			if((signedData == null) || ("".equalsIgnoreCase(signedData) && (sigData2 == null || "".equals(sigData2))))
			{
				int browserId = pageContext.getHttpAgent().getAgentApplication();
				if (browserId==2 || browserId==14 || browserId==15)
				{
					bSigDataExists = false;

					HashMap fmap = new HashMap();
					fmap.put("LaunchApplet", "true");
					pageContext.forwardImmediatelyToCurrentPage(fmap, true, "N");
                }
			}
		}

		// A non-empty sigData2 alone is enough to go on to finishSignOnline, whatever the event
		// was.
		if((sigData2 != null) && !("".equals(sigData2)))
		{
			bSigDataExists = true;
		}

		// Only if finish signed on was got.
		if(bSigDataExists)
		{
			// Do appropriate processing and forward to success page.
			String sigData3 = pageContext.getParameter("oracle_security_digsig_sigData2");

			// Every value for finishSignOnline is re-read from the request, including the sigData
			// parameter that may have been replaced by LOB text above.
			DigSigAPI digapi = new DigSigAPI();

			// Get the sigID and set it in the table
			String sigID_s = pageContext.getParameter("oracle_apps_fnd_wf_DigitalSignature_sigID");
			int sigID_i;
			try
			{
				// A missing or non-numeric signature id stops the submit with
				// WF_DIGSIG_NTF_INVALID_ID.
				sigID_i = Integer.parseInt(sigID_s);
			}
			catch(NumberFormatException nfe)
			{
				// Invalid ID in parameters
				throw new OAException("FND", "WF_DIGSIG_NTF_INVALID_ID");
			}
			String sigFlavor_s = pageContext.getParameter("oracle_apps_fnd_wf_DigitalSignature_sigFlavor");
			String encApWT = pageContext.getParameter("oracle_security_digsig_sigInfo");
			// sigInfo and sigData2 through sigData9 are passed to finishSignOnline by position, so
			// this order must match its parameter list.
			String encWT = pageContext.getParameter("oracle_security_digsig_sigData");

			String cdSLetKey = pageContext.getParameter("oracle_security_digsig_sigData2");
			String signer = pageContext.getParameter("oracle_security_digsig_sigData3");
			String enDecIVParam = pageContext.getParameter("oracle_security_digsig_sigData4");
			String enDecWSKParam = pageContext.getParameter("oracle_security_digsig_sigData5");
			String issuer = pageContext.getParameter("oracle_security_digsig_sigData6");
			String serialNumber = pageContext.getParameter("oracle_security_digsig_sigData7");
			String rootCertStringParam = pageContext.getParameter("oracle_security_digsig_sigData8");
			String userCertStringParam = pageContext.getParameter("oracle_security_digsig_sigData9");
			Connection con_s = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
			String retVal = null;
			String dbc = null;
			String userName=null;

			// An unauthorised signer gets the auth-failed message, an empty signature field and
			// LaunchApplet cleared, and the page is re-rendered before finishSignOnline is called.
			if (!userAuthorized)
			{
				MessageToken[] tokens = { new MessageToken("USER_NAME", sigData) };

				HashMap fmap = new HashMap();
				fmap.put("LaunchApplet", null);
				sig.setText(pageContext,"");
				pageContext.putDialogMessage(new OAException(pageContext.getMessage("FND",
					"WF_DIGSIG_NTF_SIG_AUTH_FAILED", tokens)));
				pageContext.forwardImmediatelyToCurrentPage(fmap, true, // retain AM
					"N");
			}

			dbc = pageContext.getRootApplicationModule().getDbcFullName();
			try
			{
				// finishSignOnline returns a status string. SUCCESS, FAILURE, AUTH_FAILURE and
				// VERIFY_FAILURE are handled below, and any other value, including null, matches
				// none of those branches.
				retVal = digapi.finishSignOnline(	sigID_i, sigFlavor_s, encApWT,
					encWT,cdSLetKey, signer, enDecIVParam,
					enDecWSKParam,issuer, serialNumber,
					rootCertStringParam, userCertStringParam,
					con_s, dbc);
			}
			catch(DigSigError dse)
			{
				throw OAException.wrapperException(dse);
			}

			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "After calling finishSignOnline, return value: "+retVal, OAFwkConstants.STATEMENT);

			// On success, the actual signer's user id is fetched, and #WF_ACTUAL_RESPONDER and
			// #WF_SIG_ID are written before the notification is responded to.
			if("SUCCESS".equals(retVal))
			{
				// Look up the actual signer of the signature
				String signingUserId="";
				String userId="";
				OracleCallableStatement osas = null;
				StringBuffer userIdQuery = new StringBuffer();
				userIdQuery.append("begin ");
				userIdQuery.append("WF_Dig_Sig_Evidence_Store.GetActualSignerInfo");
				userIdQuery.append(" (:1, :2, :3); ");
				userIdQuery.append("end; ");

				try
				{
					// The procedure returns two VARCHAR out values of at most 1024 characters;
					// only the user id in bind 3 is used afterwards.
					osas = (OracleCallableStatement)txn.createCallableStatement(userIdQuery.toString(), OADBTransaction.DEFAULT);
					osas.setInt(1, sigID_i);
					osas.registerOutParameter(2,java.sql.Types.VARCHAR,0,1024);
					osas.registerOutParameter(3,java.sql.Types.VARCHAR,0,1024);
					osas.execute();
					signingUserId = osas.getString(2);
					userId = osas.getString(3);

				}
				catch (SQLException se)
				{
					throw OAException.wrapperException(se);
				}
				finally
				{
					if (osas != null) try { osas.close(); } catch (Exception e) {throw OAException.wrapperException(e);}
				}

				//Add #WF_ACTUAL_RESPONDER attribute and set it to the user name of the signer.
				String sql =" select USER_NAME from fnd_user where user_id = :1 ";
				// The user id is turned into a user name; a lookup failure leaves the responder
				// name as "".
				userName="";
				PreparedStatement pstmt = null;
				try
				{
					pstmt = ((OADBTransactionImpl)((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).getDBTransaction()).createPreparedStatement(sql, 1);
					pstmt.setString(1, userId);
					ResultSet rs = pstmt.executeQuery();
					rs.next();
					userName = rs.getString("USER_NAME");
					rs.close();
				}
				catch( SQLException sqle )
				{
					userName = "";
				}
				finally
				{
					if (pstmt != null)
					{
				    try {
		            pstmt.close();
				    } catch (Exception e) {
				    }
		    	}
				}

				CallableStatement retAtt = null;
				try
				{
					// add the attribute to the notification
					StringBuffer attrAdded = new StringBuffer();
					// Each attribute is first added with AddAttr and then given its text with
					// setattrtext. AddAttr errors are ignored, so the set step still runs.
					attrAdded.append("begin wf_notification.AddAttr (:1, :2); end; ");
					retAtt = txn.createCallableStatement(attrAdded.toString(), OADBTransaction.DEFAULT);
					retAtt.setInt(1, ntfId);
					retAtt.setString(2, "#WF_ACTUAL_RESPONDER");
					retAtt.execute();
				}
				catch (SQLException se)
				{
					// ignored
				}
				finally
				{
					if (retAtt != null) try { retAtt.close(); } catch (Exception e) {}
				}

				retAtt = null;
				try
				{
					// set the text of the attribute
					StringBuffer attrAdded = new StringBuffer();
					attrAdded.append("begin wf_notification.setattrtext (:1, :2, :3); end; ");
					// A failure setting #WF_ACTUAL_RESPONDER is ignored, while a failure setting
					// #WF_SIG_ID below aborts the submit.
					retAtt = txn.createCallableStatement(attrAdded.toString(), OADBTransaction.DEFAULT);
					retAtt.setInt(1, ntfId);
					retAtt.setString(2, "#WF_ACTUAL_RESPONDER");
					retAtt.setString(3, userName);
					retAtt.execute();
				}
				catch (SQLException se)
				{
					// ignored
				}
				finally
				{
					if (retAtt != null) try { retAtt.close(); } catch (Exception e) {}
				}

				// Add the sig data to the notification.
				retAtt = null;
				try
				{
					// add the attribute to the notification
					StringBuffer attrAdded = new StringBuffer();
					attrAdded.append("begin wf_notification.AddAttr (:1, :2); end;");
					retAtt = txn.createCallableStatement(attrAdded.toString(), OADBTransaction.DEFAULT);
					retAtt.setInt(1, ntfId);
					retAtt.setString(2, "#WF_SIG_ID");
					retAtt.execute();
				}
				catch (SQLException se)
				{
					// ignored
				}
				finally
				{
					if (retAtt != null) try { retAtt.close(); } catch (Exception e) {}
				}

				retAtt = null;
				try
				{
					// set the text of the attribute
					StringBuffer attrAdded = new StringBuffer();

					attrAdded.append("begin wf_notification.setattrtext (:1, :2, :3); end;");
					retAtt = txn.createCallableStatement(attrAdded.toString(), OADBTransaction.DEFAULT);
					retAtt.setInt(1, ntfId);
					retAtt.setString(2, "#WF_SIG_ID");
					retAtt.setString(3, sigID_s);
					retAtt.execute();
				}
				catch (SQLException se)
				{
					// The signature id link to the notification is required, so its SQL errors are
					// rethrown wrapped, unlike the responder attribute.
					throw OAException.wrapperException(se);
				}
				finally
				{
					if (retAtt != null) try { retAtt.close(); } catch (Exception e) {throw OAException.wrapperException(e);}
				}
			}
			// A fresh NtfUtil on this module's transaction applies the attributes and the
			// response.
			OAApplicationModule oaa = pageContext.getApplicationModule(webBean);
			OADBTransaction oadbTransaction = oaa.getOADBTransaction();
			NtfUtil ntfUtil = new NtfUtil(oaa,oadbTransaction);
			// On success: set the attributes, respond to the notification and redirect.

			if ("SUCCESS".equals(retVal))
			{
				// Each session map's Name, Type, Format and Value are written to the notification.
				// The list is then removed so a later submit does not apply it again, and respond
				// runs only after all attributes are set.
				Collection CollectList = (Collection)pageContext.
				getSessionValueDirect("AttributeValueList");
				HashMap attr;
				String value,name,valueDataType;

				if (CollectList != null)
				{
					Iterator i = CollectList.iterator();
					while (i.hasNext())
					{
						attr = (HashMap)i.next();
						value = (String)attr.get("Value");
						name = (String)attr.get("Name");
						valueDataType = (String)attr.get("Format");
						ntfUtil.setAttribute(ntfId,name,(String)attr.get("Type"),valueDataType,value);
					}

					pageContext.removeSessionValue("AttributeValueList");
				}

				//call the workflow respond method
				ntfUtil.respond(ntfId,pageContext);

				// Forward to the next page of the flow
				if("PAGEFLOW".equals(nextURLMode))
					try{
					// getNextPage returns the same page:name=value form as workflowCancel.
					// wfItemType, wfItemKey and wfProcess are put first, so pairs with those names
					// in the path overwrite them. A null item type or key is sent as "null".
					String nextURL = OANavigation.getNextPage(pageContext,itemType,itemKey,processName, false);
					HashMap hashMapOfValuesToBeSent =new HashMap();
					hashMapOfValuesToBeSent.put("wfItemType" , ""+itemType);
					hashMapOfValuesToBeSent.put("wfItemKey" , ""+itemKey);
					hashMapOfValuesToBeSent.put("wfProcess" , processName);
					StringTokenizer pathTokens = new StringTokenizer(nextURL,":");
					String nextpage = pathTokens.nextToken().toString();
					while(pathTokens.hasMoreElements())
					{
						String nextToken = pathTokens.nextToken();
						StringTokenizer pairTokens = new StringTokenizer(nextToken,"=");
						String paramName = pairTokens.nextToken().toString();
						String paramValue =pairTokens.nextToken().toString();
						hashMapOfValuesToBeSent.put(paramName,""+paramValue);
					}
					pageContext.setForwardURL(nextpage, OAWebBeanConstants.REMOVE_MENU_CONTEXT,null,
					hashMapOfValuesToBeSent, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
					}
				catch (Exception e)
				{
					if( pageContext.isLoggingEnabled(OAFwkConstants.EVENT) )
						 pageContext.writeDiagnostics(this, e.getMessage(), OAFwkConstants.EVENT);
					throw new OAException("FND","WF_UNEXPECTED_ERROR");
				}
				else if("OFFLINE".equals(nextURLMode))
				{
					// With SNSC on, the user goes to the next notification's details page, or to
					// the worklist when none is left. Otherwise the user is always sent to the
					// worklist.
					if("on".equals((String)pageContext.getSessionValue("SNSC")))
					{
						// show the next notification in the worklist if there are any
						if ( nu == null )
						{
							nu = new NtfUtil(oaa, oaa.getOADBTransaction());
						}
						String forwardTo = nu.getShowNextNtfId(pageContext, pageContext.getParameter("NtfId"));

						if( forwardTo != null )
						{
							pageContext.setRedirectURL("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId="+forwardTo, true, "RP");
						}
						else
						{
							// no more notifications to view so take user to the worklist
							NtfUtil.redirectToWorklist(pageContext);
						}
					}
					else
					{
						String forwardTo = NtfUtil.getWorklistURL(pageContext);
						try
						{
							pageContext.sendRedirect(forwardTo);
						}
						catch(IOException e)
						{
							throw new OAException(e.getMessage());
						}
					}
				}
				else
					try{
					// NAVIGATION sends the browser to the completion URL exactly as stored in the
					// session.
					pageContext.sendRedirect(destUrlNext);
					}
				catch(IOException e)
				{
					throw new OAException(e.getMessage());
				}

				//Deletes signature file from FND_LOBS only if the signature is successful.		
				if(lobFileid != -1)
				deleteSignedDataLOB(txn.getJdbcConnection(), lobFileid);
			}
			else if ("FAILURE".equals(retVal))
			{
				// FAILURE, AUTH_FAILURE and VERIFY_FAILURE each clear the signature field and
				// re-render the page, keeping the application module, with their own message.
				// signedData is the message token.
				MessageToken[] tokens = { new MessageToken("USER_NAME", signedData) };

				HashMap fmap = new HashMap();
				fmap.put("LaunchApplet", null);
				sig.setText(pageContext,"");
				pageContext.putDialogMessage(new OAException(pageContext.getMessage
					("FND", "WF_DIGSIG_NTF_SIG_FAILED", tokens)));
				pageContext.forwardImmediatelyToCurrentPage(fmap, true, // retain AM
					"N");
			}
			else if ("AUTH_FAILURE".equals(retVal))
			{
				MessageToken[] tokens = { new MessageToken("USER_NAME", signedData) };

				HashMap fmap = new HashMap();
				fmap.put("LaunchApplet", null);
				sig.setText(pageContext,"");
				pageContext.putDialogMessage(new OAException(pageContext.getMessage
					("FND", "WF_DIGSIG_NTF_SIG_AUTH_FAILED", tokens)));
				pageContext.forwardImmediatelyToCurrentPage(fmap, true, // retain AM
					"N");
			}
			else if ("VERIFY_FAILURE".equals(retVal))
			{
				MessageToken[] tokens = { new MessageToken("USER_NAME", signedData) };

				HashMap fmap = new HashMap();
				fmap.put("LaunchApplet", null);
				sig.setText(pageContext,"");
				pageContext.putDialogMessage(new OAException(pageContext.getMessage
					("FND", "WF_DIGSIG_NTF_SIG_VER_FAILED", tokens)));
				pageContext.forwardImmediatelyToCurrentPage(fmap, true, // retain AM
					"N");
			}
		}
	// Reached whenever no forward or redirect stopped processing first, and releases the root
	// application module at the end of the request.
	pageContext.releaseRootApplicationModule();
	}//end ProcessFormRequest

	// --------------------------Utility Functions ---------------------------
	// Launches the signing applet in JWS mode
	private void launchApplet(OAPageContext pageContext, OAWebBean webBean, String lobFileid)
	{
		// Builds an AppletLauncher URL for the signing applet and redirects the browser to it. The
		// gp/gv pairs carry callbackMethod, appsServletAgent, fileid and isJWS.
		if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
			pageContext.writeDiagnostics(this, "Within the launchApplet API", OAFwkConstants.STATEMENT);
		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		OADBTransaction txn = am.getOADBTransaction();
		WebAppsContext webAppsContext = (WebAppsContext)
		((OADBTransactionImpl)txn).getAppsContext();
		String appletClass = "oracle.apps.fnd.security.applet.DigitalSignature";
		String archive = "/OA_JAVA/oracle/apps/fnd/jar/fnddigsignature.jar,/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar";
		String callbackMethod = "handleSignedData";
		String appsServletAgent = pageContext.getProfile("APPS_SERVLET_AGENT");
		Boolean isJWS = AppletLauncher.isLaunchModeJWS(webAppsContext);

		// For file id 77 in JWS mode the tail ends "&gp3=fileid&gv3=77&gp4=isJWS&gv4=true"; a null
		// file id is written as "null".
		String params = "&gp1=callbackMethod&gv1="+callbackMethod+"&gp2=appsServletAgent&gv2="+appsServletAgent+
		"&gp3=fileid&gv3="+lobFileid+"&gp4=isJWS&gv4="+isJWS;

		String sAppletURL = "";
		try
		{
			sAppletURL = AppletLauncher.getLaunchURL(webAppsContext, appletClass, archive, params, null, null);
			if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) )
				pageContext.writeDiagnostics(this, "Applet URL formed: "+sAppletURL, OAFwkConstants.STATEMENT);
			// The redirect is the only output; an IOException from it is rethrown wrapped.
			pageContext.sendRedirect(sAppletURL);
		}
		catch(IOException ioe)
		{
			throw OAException.wrapperException(ioe);
		}
	}

	// Given the Item type and Item key , get the process
	public String getProcess(String itemType,
		String itemKey,OAWebBean webBean,OAPageContext pageContext)
	{
		// Returns ROOT_ACTIVITY from wf_items for the given type and key, which processRequest
		// uses as the process name.
		String rootActivity="";
		String sql =" select ROOT_ACTIVITY from wf_items  "+
		" where ITEM_TYPE = :1 and ITEM_KEY = :2 ";

	    OADBTransactionImpl oadbTransaction = (OADBTransactionImpl) ((OAApplicationModuleImpl)pageContext.getApplicationModule(webBean)).getDBTransaction();
 	    PreparedStatement pstmt=null;
		try
		{
			pstmt = oadbTransaction.createPreparedStatement(sql, 1);
			pstmt.setString(1, itemType);
			pstmt.setString(2, itemKey);
			ResultSet rs = pstmt.executeQuery();
			// When no row matches, reading the column fails with SQLException, which is rethrown
			// wrapped, so callers never receive the "" set in the catch.
			rs.next();
			rootActivity = rs.getString("ROOT_ACTIVITY");
			rs.close();
		}
		catch( SQLException sqle )
		{
			rootActivity = "";
			throw OAException.wrapperException(sqle);
		}
		finally
		{
			if (pstmt != null) 
			{
			    try {
	            pstmt.close();
			    } catch (Exception e) {throw OAException.wrapperException(e);}
			}
	    }
		return rootActivity;
	}

	/**
	* Specifies the parameters array required for the validations.
	* Override this method is the page requires validation - returns a string array containing the names of
	* parameters that need to be validated.
	* @param pageContext Page Context of the page being rendered.
	* @return String Array with the list of all parmaeter names that need to be validated.
	*/
	public String[] validateFormParameters(OAPageContext pageContext, ParametersList formParams)
	{
		// The list is fixed at seven names and does not depend on pageContext or formParams.
		String[] params = { "oracle_security_digsig_sigData",
			"_wfActivityId",
			"WF_DIGSIG_SIGNING_ERROR",
			"WF_DIGSIG_INCOMPAT_BROWSER",
			"WF_DIGSIG_CAPI_OBJ_CRT_ERR1",
			"WF_DIGSIG_CAPI_OBJ_CRT_ERR2",
			"WF_DIGSIG_NO_CERTIFICATE"
		};
		return params;
	}

	/**
	* Gets the body as a string.
	*/
	private String getBodyAsString(OADBTransaction txn, int ntfId)
	{
		CallableStatement callstmt=null;
		String endOfBody="N";
		String bodyString="";

		// Calls wf_notification.GetFullBody for the text/html body. Bind 2 returns one piece of
		// the body and bind 4 returns the end flag.
		String block=
		"  declare endOfBodyB boolean;                         \n"+
		"    endOfBody varchar2(1);                            \n"+
		"  begin                                               \n"+
		"    endOfBodyB := FALSE;                              \n"+
		"    wf_notification.GetFullBody(:1, :2, endOfBodyB, :3); \n"+
		"    if (endOfBodyB = FALSE) then                      \n"+
		"      endOfBody := 'N';                               \n"+
		"    else                                              \n"+
		"      endOfBody := 'Y';                               \n"+
		"    :4 := endOfBody;                                   \n"+
		"    end if;                                           \n"+
		"  end;                                                \n";

		try
		{
			// The statement is created once and executed repeatedly; bind 4 is defined as a
			// VARCHAR of length 1 to hold the Y/N flag.
			callstmt=txn.createCallableStatement(block,OADBTransaction.DEFAULT);
			callstmt.setInt(1,ntfId);
			callstmt.registerOutParameter(2,Types.VARCHAR);
			callstmt.setString(3, "text/html");
			callstmt.registerOutParameter(4,Types.VARCHAR);
			((OracleCallableStatement)callstmt).defineColumnType(4, Types.VARCHAR, 1);

			// fetch the body piece by piece until the end is reached
			while (!"Y".equalsIgnoreCase(endOfBody))
			{
				// Each execute appends its piece from bind 2, and a null piece adds nothing. The
				// loop stops only when bind 4 reads Y, ignoring case.
				callstmt.execute();
				String foo = callstmt.getString(2);
				if (foo != null) bodyString=bodyString+foo;
				endOfBody = callstmt.getString(4);
			}
		} catch (SQLException sqle) {
			throw new OAException(sqle.getMessage());
		} finally {
			try {
				callstmt.close();
			} catch (Exception e) {
				throw new OAException(e.getMessage());
			}
		}
        return bodyString;

	}

	/**
	 * Quotes are replaced first, then &nbsp;. unEscape undoes them in the reverse order.
	 */
	private String escape(String unescapedString)
	{
		// "say \"hi\"&nbsp;" becomes "say &quot;hi&quot;&amp;nbsp;"; this is the form of the body
		// that goes into the signed text.
		return DigSigAPI.replaceAll(DigSigAPI.replaceAll(unescapedString,"\"","&quot;"),"&nbsp;","&amp;nbsp;");
	}

	private String unEscape(String escapedString)
	{
		// Reverses escape, restoring &nbsp; before quotes. The submit check uses it on
		// PlainTextToBeSigned before encoding.
		return  replaceAll(replaceAll(escapedString,"&amp;nbsp;","&nbsp;"),"&quot;","\"");
	}

	//returns String without new line character
	private String escapeNewLineCharacter(String unescaped)
	{
		// Rewrites every URL-encoded newline %0A as ~0A so the encoded text can be compared with
		// what the applet uploaded.
		return replaceAll(unescaped, "%0A", "~0A");
	}

	private String getLangCode(OADBTransaction txn)
	{
		String langCode = "";
		// Returns the part of userenv('LANGUAGE') after the first dot, so "AMERICAN_AMERICA.UTF8"
		// gives "UTF8". Without a dot instr is 0 and the whole value is returned.
		CallableStatement callstmt = txn.createCallableStatement("begin select substr(userenv('LANGUAGE'),instr(userenv('LANGUAGE'),'.')+1,length(userenv('LANGUAGE'))) into :1 from dual; end;", OADBTransaction.DEFAULT);
		try
		{
			callstmt.registerOutParameter(1, Types.VARCHAR);
			callstmt.execute();

			langCode = callstmt.getString(1);
			return langCode;
		}
		catch (SQLException e)
		{
			// return what was found so far
		} finally {
			try {
				callstmt.close();
			} catch (SQLException sqe) { }
		}
		return langCode;
	}

	/*
	* Writes the given text to the anonymous log.
	*/
	public static void logMessage(String strEvent)
	{
		try
		{
			// Writes only when statement logging is on for the anonymous log, and swallows every
			// exception so logging never breaks the caller.
			AppsLog loggerEntity =  AppsLog.getAnonymousLog();
			if(loggerEntity.isEnabled(AppsLog.STATEMENT))
				loggerEntity.write(NtfSigSigningPageCO.class, strEvent, AppsLog.STATEMENT);
		}
		catch(Exception ex)
		{

		}
	} 	// logmessage

	// Builds the applet tag for the non-JWS mode
	public String getAppletData2(OAPageContext pageContext, String fileid) throws OAException
	{

		String appsServletAgent = pageContext.getProfile("APPS_SERVLET_AGENT");
		String appletTextBeanContent = "";
		// Builds a zero-size applet tag that carries the same callbackMethod and appsServletAgent
		// as launchApplet, with isJWS fixed at false. Only the file id goes through
		// encodeAttribute.
		appletTextBeanContent +=
		"<applet\n" +
		" code=\"oracle.apps.fnd.security.applet.DigitalSignature.class\"\n" +
		" codebase=\".\" name=\"DigitalSignature\" width=\"0\" height=\"0\" " +
		"ARCHIVE=\"/OA_JAVA/oracle/apps/fnd/jar/fnddigsignature.jar," +
		"/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar\">\n"+
		"   <PARAM name=\"callbackMethod\" value=\"handleSignedData\">\n" +
		"   <PARAM name=\"appsServletAgent\" value="+appsServletAgent+">\n" +
		"   <PARAM name=\"fileid\" value=\""+encodeAttribute(fileid)+"\">\n" +
		"   <PARAM name=\"isJWS\" value=\"false\">\n" +
		" </applet>";
		return appletTextBeanContent;
	}

	// Encodes a value for use inside a quoted HTML attribute
	private String encodeAttribute(String value)
	{
		// A null value stays null, so the caller's concatenation writes the text "null" into the
		// tag.
		if (value == null)
			return null;
		// & has to be replaced first, or the entities added after it would be escaped again;
		// `a"<b` becomes `a&quot;&lt;b`.
		String encoded = replaceAll(value, "&", "&amp;");
		encoded = replaceAll(encoded, "\"", "&quot;");
		encoded = replaceAll(encoded, "<", "&lt;");
		encoded = replaceAll(encoded, ">", "&gt;");
		// The apostrophe is written as the numeric entity &#39;.
		return replaceAll(encoded, "'", "&#39;");
	}
	// ---------------------------------------------------------------------------
	// ---replaceAll
	// ---    This method will replace all occurances of a string with another
	// ---    string in a given main string specified
	// ---------------------------------------------------------------------------
	public static String replaceAll(String mainString,
		String stringToBeReplaced,
		String replacementString)
	{
		// Replaces matches left to right without overlap. "a-b-c" with "-" to "+" gives "a+b+c",
		// and "aaa" with "aa" to "X" gives "Xa". With no match the same string is returned.
		int p = 0;
		int next_pos = mainString.indexOf(stringToBeReplaced);
		if ( next_pos == -1 )
		{
			return mainString;
		}
		int s_l = stringToBeReplaced.length();
		char[] chars = mainString.toCharArray();
		StringBuffer buf = new StringBuffer();
		while (next_pos != -1)
		{
			// Copies the text between the previous match end p and the next match, then the
			// replacement, and moves p past the matched text.
			buf.append(chars, p, next_pos - p);
			buf.append(replacementString);
			p = next_pos + s_l;
			next_pos = mainString.indexOf(stringToBeReplaced, p);
		}
		buf.append(chars, p, chars.length - p);
		return buf.toString();
	}

	//This Function deletes data from FND_LOBS
	private void deleteSignedDataLOB(Connection connection, long lobFileid)
	{
		// Deletes the uploaded signature file through FND_GFM.DELETE_LOB with the id passed as a
		// string; any failure is rethrown as an OAException.
		String stmt ="BEGIN FND_GFM.DELETE_LOB(:1); END;";
		String fileId = String.valueOf(lobFileid);
		OracleCallableStatement callablestmt=null;
		try
		{
			callablestmt=(OracleCallableStatement)connection.prepareCall(stmt);
			callablestmt.setString(1,fileId);
			callablestmt.execute();
		}
		catch(Exception e)
		{
				throw new OAException(e.getMessage());
		}
		 finally {
			try {
				callablestmt.close();
			} catch (Exception e) {
				throw OAException.wrapperException(e);
			}
		 }
	}

}
