package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.net.URL;
import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValEO;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompParamValList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompParamsHandler;
import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.mailer.Mailer;
import oracle.apps.fnd.wf.mailer.ONSMessageHandlerUtils;
import oracle.apps.fnd.wf.oam.util.adconfig.WfCtxtFileUpdateUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

//--------------------------------------------------------------------------------
// Extends SvcCompParamsHandler to provide the following:
//
// doSubmitParameters - This method submits component parameter changes made by the
//                      user for the MLR.  It uses the SvcCompParamsHandler's parameter
//                      submission and then performs MLR specific processing; i.e.,
//                      update the APPL_TOP context files and create the process and
//                      discard folders if needed
//
//--------------------------------------------------------------------------------
public class WfGscMlrParamsHandler extends  SvcCompParamsHandler

{
	public static final String RCS_ID = "$Header: WfGscMlrParamsHandler.java 120.11.12020000.9 2016/11/11 16:00:57 devuser ship $";

	//--------------------------------------------------------------------------------
	// Public static final string that holds the class name of the handler.
	// Used by logging utilities.
	//--------------------------------------------------------------------------------
	public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.mlrConf.WfGscMlrParamsHandler";

	//--------------------------------------------------------------------------------
	// Setting DEBUG to true will generate more verbose logging for debugging purpose
	//--------------------------------------------------------------------------------
	private static boolean DEBUG = false;

	//--------------------------------------------------------------------------------
	// doSubmitParameters
	//
	// Called when user submits an MLR page
	//
	// @param  bajaContext - The BAJA context
	// @param  thePage     - The CABO page (MLR page)
	// @param  theEvent    - The CABO event kicked off when the user submits the page
	// @return EventResult - The CABO event result generated from this method
	//--------------------------------------------------------------------------------
	public static EventResult doSubmitParameters(BajaContext bajaContext,
												 Page        thePage,
												 PageEvent   theEvent       ) throws Throwable
	{
		EventResult returnVal = null;
		bajaContext.getLocaleContext().getLocale();

		try
		{
			//--------------------------------------------------------------------------------
			// Read the data from the form into the HashTable
			// Hashtable key = name of the form variable, value = EO
			//--------------------------------------------------------------------------------
			Hashtable hashTab = maintainFormState(bajaContext,thePage,theEvent);
			Hashtable rqstAtts = getContainer(bajaContext,thePage);
			MessageData md = new MessageData(); // hold validation errors

			MessageData bmrMD = new MessageData(); // holds basic mailer config validation errors
			int validationError = 0;
			boolean hasErrors = false;
			boolean hasServerCreationError = false;

			//--------------------------------------------------------------------------------
			// Validate the "REPLYTO" parameter - it must have a "@" in it
			//--------------------------------------------------------------------------------
			SvcComponentParamValEO ptEO;
			// This stays true unless the REPLYTO check below runs. That check runs only on the
			// message generation step, or on a basic configuration with inbound processing.
			boolean validReplyTo = true;

			//--------------------------------------------------------------------------------
			// Current step of the configuration wizard train
			//--------------------------------------------------------------------------------
			int CurActionObj = WfGscMlrCEWizHandler.getTrainState(bajaContext, thePage).getCurrentStaionIndex();

			// Only validate on the message generation step or for a basic configuration with inbound processing
			if ((CurActionObj == D_STEP_MESSGEN) || (isBasicMailerConfig(theEvent) && (theEvent.getParameter("INBOUND_PROCESSING")!= null)) )
			{

				// Validate the REPLYTO value
				ptEO = (SvcComponentParamValEO)hashTab.get("REPLYTO");
				// Only a missing '@' is rejected. When REPLYTO is not among the collected EOs, no
				// check is made.
				if ((ptEO != null) &&
					(ptEO.getParameterValue().indexOf("@") < 0))
				{
					Logger.println("REPLYTO Validation failed - no '@'",0);
					validReplyTo = false;
				}
			}

			if (isBasicMailerConfig(theEvent))
			{
				// call local method which tries to determine if the above input is valid
				hasErrors = validateBasicConfigParams(bajaContext, theEvent, bmrMD);
				if (!hasErrors)
				{
					// Validation passed! Create the process and discard folders!!  If folder creation fails - display a validation error
					if (validReplyTo)
					{
						if (theEvent.getParameter("INBOUND_PROCESSING")!= null) // create the folders!!
						{
							// HTTP_OPC inbound folders are created through the ONS message
							// handler. Every other protocol uses Mailer.createFolders.
							if ("HTTP_OPC".equalsIgnoreCase(theEvent.getParameter("INBOUND_PROTOCOL"))){
								hasErrors = createONSProcessDiscardFolders(bajaContext, thePage, bmrMD);
							}else{
								hasErrors = createProcessDiscardFolders(bajaContext, thePage, bmrMD);
							}
						}
					}
				}
			}
			else if( CurActionObj == 2 && "HTTP_OPC".equalsIgnoreCase(theEvent.getParameter("INBOUND_PROTOCOL")) ){
				// This runs outside the basic configuration, only on step 2 (D_STEP_EMAIL_SERVERS)
				// with HTTP_OPC inbound. The folders are created only when the inbound thread
				// count is above 0. A missing or non-numeric count throws NumberFormatException,
				// which the outer catch turns into an error page.
				Properties propList = getUpdateList(bajaContext, thePage).toProperties(null);

				if( propList != null && Integer.parseInt(propList.getProperty("PROCESSOR_IN_THREAD_COUNT")) > 0 ){
					hasServerCreationError = createONSProcessDiscardFolders(bajaContext, thePage, bmrMD);
				}
			}

			// Short-circuit order matters here. submitParameterData runs, and so saves, only when
			// reply-to validation, basic validation and folder creation have all passed.
			if (hasErrors || (validReplyTo == false) || hasServerCreationError || (!submitParameterData(bajaContext, thePage,hashTab,md)) )
			{
				validationError = 1;
				rqstAtts.put("VAL_ERR_KEY",BajaUtil.getResourceBundleString("SC_VAL_ERR",
																			"oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
																			bajaContext));
				// The reply-to error takes precedence over the other messages. Otherwise bmrMD is
				// shown when basic validation or folder creation failed, and md, filled by
				// submitParameterData, is shown in all other cases.
				if (validReplyTo == false)
				{
					bmrMD.addError("REPLYTO",
								   ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
															bajaContext.getLocaleContext().getLocale()).getString("WF_GSC_MLR_BADEMAILADDRESS"),
								   null);

					rqstAtts.put("VAL_ERR_DATA_KEY",bmrMD);
				}
				else
				{
					if (!hasErrors)
					{
						rqstAtts.put("VAL_ERR_DATA_KEY",md);
					}
					else
					{
						rqstAtts.put("VAL_ERR_DATA_KEY",bmrMD);
					}
				}

				setSessionObject(bajaContext,"oracle.apps.oam.servlet.ui.handlers.gsc.SvcCompParamsHandlerUSER_MOD_BOBJ_KEY",Boolean.TRUE);
			}
			else
			{
				// The context files are written only for the embedded seeded mailer, and only
				// after the parameters were submitted without error.
				if (isWFEmbedded(bajaContext) && isSeededMlr(bajaContext, thePage))
				{
					updateAppCtxtFiles(bajaContext,thePage,hashTab);
				}

				// Cached parameter data is dropped after a successful save, so the next render
				// reads the new values.
				clearCachedObjects(bajaContext, thePage, null);
			}

			returnVal = new EventResult(thePage);
			returnVal.setProperty("RESULT_CODE_KEY",
					validationError != 0 ?
						"RC_VAL_ERROR" :
						"RC_SUCCESS");

		}
		catch (Exception e)
		{
			// Any exception or error from the steps above produces an error page with RC_ERROR
			// instead of the parameters page.
			Logger.println(e,3);
			returnVal = createErrorPage(bajaContext,e.getMessage());
			returnVal.setProperty("RESULT_CODE_KEY",
					"RC_ERROR");
		}
		catch (Throwable t)
		{
			Logger.println (new OAMException(t.getMessage(), t), 3) ;
			returnVal = createErrorPage(bajaContext, t.getMessage());
			returnVal.setProperty("RESULT_CODE_KEY",
					"RC_ERROR");
		}

		return returnVal;
	}

	/**
	 * Collects the validation error stored by doSubmitParameters for the error region. An empty
	 * MessageData is returned when no error was stored.
	 */
	public static DataObject getErrorData(RenderingContext rc, String nodeName, String relPath)
	{
		BajaContext bc    = BajaRenderingContext.getBajaContext(rc);
		Page        thePage    = BajaRenderingContext.getPage(rc);

		Hashtable rqstAtts = getContainer(bc,thePage);
		String valErrStr = (String)rqstAtts.get("VAL_ERR_KEY"); // this key is set in doSubmitParameters

		DictionaryData dd = new DictionaryData();
		MessageData    md = new MessageData();

		if (valErrStr != null)
		{
			if (DEBUG)   Logger.println("Found val err string",1);

			md = (MessageData)rqstAtts.get("VAL_ERR_DATA_KEY");

			dd.put("node","errNode");
			dd.put("VAL_ERR_KEY",valErrStr);
		}
		else
		{
			Logger.println("Did not find validation error",1);
		}

		// Both keys are removed after reading, so an error is displayed only once.
		rqstAtts.remove("VAL_ERR_KEY");
		rqstAtts.remove("VAL_ERR_DATA_KEY");

		dd.put("VAL_ERR_DATA_KEY",md);

		return dd;

	}

	public static DataObject getMlrParamDataRO(RenderingContext rc, String nodeName, String relPath)
	{
		// The read only data is cached in the super class.  When the refresh flag
		// has been placed on the session, the flag is removed and forceRefresh is
		// called so that fresh data is read.

		Boolean rfrshFlg = (Boolean)getSessionObject(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerREFRESH_RO_MLRDATA");

		if ((rfrshFlg != null) && rfrshFlg.booleanValue()) // get the latest DB data!
		{
			// The flag is removed before refreshing, so later renders use the cached data until a
			// new refresh is requested.
			removeSessionObject(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerREFRESH_RO_MLRDATA");
			// get the page and the bajaContext for the call to forceRefresh
			BajaContext bc    = BajaRenderingContext.getBajaContext(rc);
			Page        thePage    = BajaRenderingContext.getPage(rc);
			forceRefresh(bc, thePage);
		}

		// Now have fresh data (if needed!!) - call the supers
		DictionaryData d = (DictionaryData)getSvcParamDataRO(rc, nodeName, relPath);
		OAMSupportUtil.savePage(rc, "oracle.apps.fnd.wf.oam.handlers.mlrConf.WfGscMlrParamsHandler.getMlrParamDataRO", d);
		return d;
	}

	public static DataObject getMlrParamData(RenderingContext rc, String nodeName, String relPath)
	{
		// MLR edit parameters data
		return getSvcParamData(rc, nodeName, relPath, "EDIT");
	}

	//--------------------------------------------------------------------------------
	// isSeededMlr
	//
	// Returns true when the current component is the seeded
	// "Workflow Notification Mailer"
	//--------------------------------------------------------------------------------
	private static final boolean isSeededMlr(BajaContext bajaContext, Page thePage)
	{
		int componentId;
		boolean rslt = false;
		try
		{
			componentId = SvcCompBaseHandler.getComponentID(bajaContext,thePage);
			Connection       con = getAppsDatabaseConnection(bajaContext,PageUtil.getDecodedPageProperty(bajaContext, thePage,  "target") );
			SvcComponentEO eo = new SvcComponentEO();

			eo.setComponentId(componentId);
			try
			{
			eo.retrieve(con);
			}
			finally
			{
		    returnAppsDatabaseConnection(bajaContext,con);
			}

			String mlrName = eo.getComponentName();

			// Only an exact, case-sensitive name match counts as the seeded mailer. Any failure
			// while looking it up gives false.
			if (!JavaUtil.isNullOrEmpty(mlrName) &&  mlrName.equals("Workflow Notification Mailer"))
			{
				Logger.println("Found SEEDED MLR!",0);
				rslt = true;
			}
		}
		catch (Exception e)
		{
			Logger.println(e,3);
			rslt = false;
		}

		return rslt;
	}

	//--------------------------------------------------------------------------------
	// updateAppCtxtFiles
	//
	// Copies the mailer server, account, reply-to and outbound user values into the
	// applications context file variables
	//--------------------------------------------------------------------------------
	private static void updateAppCtxtFiles(BajaContext bajaContext, Page thePage, Hashtable hashTab)
	{
		Logger.println("IN: " + clNm + ".updateAppCtxtFiles", 0);

		Hashtable oaVars = null;
		String     smtpHost = null;
		String     smtpDomain = null;
		int           dPos;
		SvcComponentParamValEO ptEO;

		try
		{
				// hashTab is the table of parameters that were modified by the UI
				oaVars = new Hashtable(10);

				// Update the inbound server host and domain
				ptEO = (SvcComponentParamValEO)hashTab.get("INBOUND_SERVER");
				String imapHst = null;
				String imapDmn = "";
				if (ptEO != null)
				{
					imapHst = ptEO.getParameterValue();
				}

				if (!JavaUtil.isNullOrEmpty(imapHst))
				{
					// Split the host at its first dot only when the dot is neither the first nor
					// the last character. For example, "a.b.c" gives host "a" and domain "b.c". A
					// value of "a", ".a" or "a." stays whole as the host with an empty domain.
					dPos = imapHst.indexOf(".");
					if ( (dPos > 0) &&
						 (dPos< (imapHst.length()-1) ) )
					{
						imapDmn = imapHst.substring(dPos+1);
						imapHst = imapHst.substring(0,dPos);
					}

					oaVars.put("s_javamailer_imaphost",imapHst);
					oaVars.put("s_javamailer_imapdomainname",imapDmn);
				}

				// Update the inbound account user
				ptEO = (SvcComponentParamValEO)hashTab.get("ACCOUNT");
				String imapUsr = null;
				if (ptEO != null)
				{
					imapUsr = ptEO.getParameterValue();
				}

				if (!JavaUtil.isNullOrEmpty(imapUsr))
				{
					oaVars.put("s_javamailer_imap_user",imapUsr);
				}

				// Update the reply-to address
				ptEO = (SvcComponentParamValEO)hashTab.get("REPLYTO");
				String repToVal = null;
				if (ptEO != null)
				{
					repToVal = ptEO.getParameterValue();
				}

				if (!JavaUtil.isNullOrEmpty(repToVal))
				{
					oaVars.put("s_javamailer_reply_to",repToVal);
				}

				// Update the outbound server host and domain
				ptEO = (SvcComponentParamValEO)hashTab.get("OUTBOUND_SERVER");
				String smtpHst = null;
				if (ptEO != null)
				{
					smtpHst = ptEO.getParameterValue();
				}
				if (!JavaUtil.isNullOrEmpty(smtpHst))
				{
					smtpHost = smtpHst;
					smtpDomain = "";

					// This is the same first-dot split as the inbound server. "x.y.z" gives an
					// SMTP host of "x" and a domain of "y.z".
					dPos = smtpHst.indexOf(".");
					if ( (dPos > 0) &&
						 (dPos< (smtpHst.length()-1) ))
					 {

						smtpDomain = smtpHst.substring(dPos+1);
				 		smtpHost = smtpHst.substring(0,dPos);
					 }


					oaVars.put("s_smtphost",smtpHost);
					oaVars.put("s_smtpdomainname",smtpDomain);
				}

				// Update the outbound_user selections - if they are null - set var to empty string to clear out any previous values
				ptEO = (SvcComponentParamValEO)hashTab.get("OUTBOUND_USER");
				// An outbound user that the page did not post leaves its context variable as it is.
				if (ptEO != null)
				{
					String outboundAddy = ptEO.getParameterValue();
					if (JavaUtil.isNullOrEmpty(outboundAddy))
					{
						// An empty outbound user is written as "" to clear the old context variable.
						oaVars.put("s_javamailer_outbound_user","");
					}
					else
					{
						oaVars.put("s_javamailer_outbound_user",outboundAddy);
					}
				}

				// Only update when vars can be found: Check to see if any of the vars should be updated

				Enumeration enu = oaVars.keys();
				String key = null;
				int kvSize = 0;

				// The keys are counted first to size the arrays. Names and values are then stored
				// at matching indexes.
				while (enu.hasMoreElements())
				{
					enu.nextElement();
					kvSize++;
				}

				// The context file is left untouched when no variable was collected.
				if (kvSize > 0) // there are some updates to make
				{
					String[] valNames = new String[kvSize];
					String[] valVals = new String[kvSize];

					enu = oaVars.keys();
					key = null;
					kvSize = 0;
					while (enu.hasMoreElements())
					{
						key = (String)enu.nextElement();
						String valToSet = (String)oaVars.get(key);

						Logger.println("OA_VAR to be Updated: "+key,0);
						Logger.println("Corresponding Value: "+valToSet,0);

						valNames[kvSize] = key;
						valVals[kvSize] = valToSet;


						kvSize++;
					}

					//--------------------------------------------------------------------------------
					// Update the context file values to what the user entered
					//--------------------------------------------------------------------------------
					WfCtxtFileUpdateUtil.updateOAVARValueforServer(bajaContext,thePage,
																   "Value updated from Mailer Configuration Wizard",
																   valNames, valVals,
																   "CP",false);
					Logger.println("Updated Applications Context File",0);
				}
		}
		catch (Throwable t)
		{
			Logger.println(t.getMessage(),3);
			Logger.println (new OAMException(t.getMessage(), t), 3) ;
		}

		Logger.println("OUT: " + clNm + ".updateAppCtxtFiles", 0);
	}


	//--------------------------------------------------------------------------------
	// maintainFormState
	//
	// Called from doSubmitParameters
	//
	// Responsible for updating the hash of EOs that store the modified values (by the
	// user through the UI)
	//
	// @param  bajaContext  - The BAJA context
	// @param  thePage      - The CABO page (MLR page)
	// @param  theEvent     - The CABO event kicked off when the user submits the page
	// @return Hashtable    - The hash of EOs that store the user updates
	//--------------------------------------------------------------------------------
	private static Hashtable maintainFormState(BajaContext bajaContext,
											   Page        thePage,
											   PageEvent   theEvent       ) throws Throwable
	{
		String mthdLgNm = oamLogCntx(clNm,"maintainFormState", bajaContext);
		Logger.println(mthdLgNm, "In", 0) ;

		SvcCompParamValList bobj = getBObj(bajaContext,thePage);

		if(isBasicMailerConfig(theEvent))
		{
			// Retrieve the current parameter data for the basic mailer configuration
			retrieveDataConditional(bajaContext, thePage, bobj);
		}

		Hashtable oldStateEOs = bobj.getMap();
        // create an SvcCompParamValList for the EOs that need to be updated
		SvcCompParamValList updateList = getUpdateList(bajaContext,thePage);
		// Incase EO list has been filled with some values reset it
		updateList.getEOs().clear();
		String appSchNm = PageUtil.getDecodedPageProperty(bajaContext, thePage,  "target");

		SvcComponentParamValEO eo;

		Connection     con = getAppsDatabaseConnection(bajaContext, appSchNm);

		try
		{
		for(Enumeration paramNames = theEvent.getParameterNames(); paramNames.hasMoreElements(); )
		{
		    String theName =  (String)paramNames.nextElement();
			String paramVal = theEvent.getParameter(theName);
		    // Only request parameters whose names match an existing parameter EO are applied. Any
		    // other form field is ignored.
		    eo         = (SvcComponentParamValEO)oldStateEOs.get(theName);
			if(eo != null)
			{
			    // For an encrypted parameter, the form shows a placeholder instead of the secret.
			    // A submitted value equal to that placeholder means the user left the field
			    // untouched.
			    if(isParameterValEncrypted(eo))
				{
					if(!paramVal.equals(getSecretFieldDefaultValue()))
					{
						eo.setParameterValue(con,paramVal,isParameterValEncrypted(eo));
						updateList.addToList(eo);
					}
					else
					// Need to get the the secret stored in the session container
					// retrieve it by using  SVT + "oracle.apps.oam.servlet.ui.handlers.gsc.SvcCompParamsHandlerSECRET_KEY
					{
						Hashtable hTable =  getContainer(bajaContext);

						// The real value was kept in the session container under the container's
						// "key" entry combined with the parameter name and a fixed suffix. When no
						// value is found there, the EO is not added to the update list, so the
						// stored value is left as it is.
						String propName = append((String)hTable.get("key"), theName+"oracle.apps.oam.servlet.ui.handlers.gsc.SvcCompParamsHandlerSECRET_KEY");
						String strSec = (String)hTable.get(propName);
						// set the actual (decrypted) parameter value
						if (strSec != null)
						{
							eo.setParameterValue(con,strSec,isParameterValEncrypted(eo));
							updateList.addToList(eo);
						}
					}
				}
			    else
				{
				 	eo.setParameterValue(con,paramVal,isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}
	   }
		// Basic mailer setup needs to be handled here
		if(isBasicMailerConfig(theEvent))
		{
			// address the real work here...
			addBasicConfigParams(bajaContext,
								 thePage,
								 theEvent,
								 oldStateEOs,
								 updateList,
								 con);
		}

		// The clear override event resets TEST_ADDRESS to "NONE", whatever the form posted.
		if(CLEAR_OVERRIDE_ADDRESS.equals(theEvent.getName()))
		{
			// reset the test address
			eo     = (SvcComponentParamValEO)oldStateEOs.get("TEST_ADDRESS");
			if(eo != null)
			{
				eo.setParameterValue(con,"NONE",isParameterValEncrypted(eo));
				updateList.addToList(eo);
			}
		}

		if(theEvent.getParameter("MailSrvParam")!= null)
		{
			// Browsers do not post unchecked checkboxes, so a missing flag means the box was
			// cleared and is stored as 'N'. This is done only when the MailSrvParam marker shows
			// the server settings page was the one submitted.
			if(theEvent.getParameter(ALLOW_FORWARDED_RESPONSE) == null)
			{
				// set the ALLOW_FORWARDED_RESPONSE to 'N'
				eo     = (SvcComponentParamValEO)oldStateEOs.get("ALLOW_FORWARDED_RESPONSE");
				if(eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}

			if(theEvent.getParameter(EXPUNGE_ON_CLOSE) == null)
			{
				// set the EXPUNGE_ON_CLOSE to 'N'
				eo     = (SvcComponentParamValEO)oldStateEOs.get("EXPUNGE_ON_CLOSE");
				if(eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}

			if(theEvent.getParameter(INBOUND_SECURE_PROTOCOL) == null)
			{
				// set the INBOUND_SECURE_PROTOCOL to 'N'
				eo     = (SvcComponentParamValEO)oldStateEOs.get("INBOUND_SECURE_PROTOCOL");
				if(eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}

			if(theEvent.getParameter(OUTBOUND_SECURE_PROTOCOL) == null)
			{
				// set the OUTBOUND_SECURE_PROTOCOL to 'N'
				eo     = (SvcComponentParamValEO)oldStateEOs.get("OUTBOUND_SECURE_PROTOCOL");
				if(eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}
		}
		else
		if (theEvent.getParameter("MailMessageEditParam") != null)
		{

			// The message settings page uses the same rule: an absent checkbox becomes 'N'. This
			// branch is an else-if, so a submit carrying both page markers handles only the server
			// page flags.
			if(theEvent.getParameter(AUTOCLOSE_FYI) == null)
			{
				// set the AUTOCLOSE_FYI to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("AUTOCLOSE_FYI");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}
			if(theEvent.getParameter(DIRECT_RESPONSE) == null)
			{
				// set the DIRECT_RESPONSE to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("DIRECT_RESPONSE");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter(SEND_ACCESS_KEY) == null)
			{
				// set the SEND_ACCESS_KEY to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("SEND_ACCESS_KEY");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter(RESET_NLS) == null)
			{
				// set the RESET_NLS to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("RESET_NLS");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter(INLINE_ATTACHMENT) == null)
			{
				// set the INLINE_ATTACHMENT to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("INLINE_ATTACHMENT");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter(ATTACH_IMAGES) == null)
			{
				// set the ATTACH_IMAGES to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("ATTACH_IMAGES");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter(ATTACH_STYLESHEET) == null)
			{
				// set the ATTACH_STYLESHEET to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("ATTACH_STYLESHEET");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter( SEND_UNSOLICITED_WARNING) == null)
			{
				// set the SEND_UNSOLICITED_WARNING to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("SEND_UNSOLICITED_WARNING");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}

			if(theEvent.getParameter( SEND_CANCELED_EMAIL) == null)
			{
				// set the SEND_CANCELED_EMAIL to 'N'
				eo     = (SvcComponentParamValEO) oldStateEOs.get("SEND_CANCELED_EMAIL");
				if (eo != null)
				{
					eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
    		}
		}

	    // now, add the eos that are always submitted
		if(!isBasicMailerConfig(theEvent))
		{
			eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_IN_THREAD_COUNT");
			updateList.addToList(eo);

			// if the mailer is configured to poll for ons emails then add related parameters to updateList
			eo = (SvcComponentParamValEO) oldStateEOs.get("OUTBOUND_PROTOCOL");
			// Without inbound processing, an HTTP_OPC outbound configuration also resubmits the
			// outbound protocol, password and server. The contains checks keep an EO that the form
			// already updated from being added twice.
			if( eo != null && eo.getParameterValue() != null &&
						eo.getParameterValue().equalsIgnoreCase("HTTP_OPC") &&
						!updateList.getEOs().contains(eo) )
			{
				updateList.addToList(eo);

				eo = (SvcComponentParamValEO) oldStateEOs.get("OUTBOUND_PASSWORD");
				if( eo != null && eo.getParameterValue() != null &&
						!updateList.getEOs().contains(eo) )
				{
					updateList.addToList(eo);
				}

				eo = (SvcComponentParamValEO) oldStateEOs.get("OUTBOUND_SERVER");
				if( eo != null && eo.getParameterValue() != null &&
						!updateList.getEOs().contains(eo) )
				{
					updateList.addToList(eo);
				}
			}

		}
		// These thread count, timing, error and log level parameters are added on every submit,
		// whether or not the form changed them.
		eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_OUT_THREAD_COUNT");
		updateList.addToList(eo);

		eo     = (SvcComponentParamValEO)oldStateEOs.get("COMPONENT_LOG_LEVEL");
		updateList.addToList(eo);

		eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_MAX_LOOP_SLEEP");
		updateList.addToList(eo);

		eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_MAX_ERROR_COUNT");
		updateList.addToList(eo);

		eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_LOOP_SLEEP");
		updateList.addToList(eo);

		eo     = (SvcComponentParamValEO)oldStateEOs.get("PROCESSOR_READ_TIMEOUT");
		updateList.addToList(eo);

		eo = (SvcComponentParamValEO) oldStateEOs.get("PROCESSOR_ERROR_LOOP_SLEEP");
		updateList.addToList(eo);

		eo = (SvcComponentParamValEO) oldStateEOs.get("PROCESSOR_READ_TIMEOUT_CLOSE");
		updateList.addToList(eo);


		// Keep the NODENAME value when the page does not submit it
		if (theEvent.getParameter("NODENAME") == null)
		{
			eo     = (SvcComponentParamValEO)oldStateEOs.get("NODENAME");
			updateList.addToList(eo);
		}
		updateList.debugPrint();
		// The map is rebuilt from the list before it is read, so retTab holds exactly the EOs
		// collected above.
		updateList.initializeMap();

		Hashtable retTab = updateList.getMap();
		if(!retTab.isEmpty())
		{
	    	Logger.println("The hash of updated list: " + retTab.elements(),0);
		}
		else
		{
			Logger.println("The hash is empty!!! ",0);
			// When nothing was collected, the full set of current EOs is returned instead. Callers
			// therefore always receive a non-empty table if parameters exist.
			retTab = oldStateEOs;
		}

       	Logger.println(mthdLgNm, "Out",0);
		return retTab;
		}
		finally
		{
        // close connection
		returnAppsDatabaseConnection(bajaContext,con);
		}
	}

	//--------------------------------------------------------------------------------
	// validateBasicConfigParams
	//
	// Called from doSubmitParameters
	//
	// Responsible for verifying the "Basic Mailer Configuration" settings before
	// submitting the parameters
	//
	// @param  bajaContext  - The BAJA context
	// @param  theEvent     - The CABO event kicked off when the user submits the page
	// @param  bmrMD        - The MessageData object that will be used to return values
	//        from the validation routine
	// @return boolean      - true when a required value is missing
	//--------------------------------------------------------------------------------
	private static boolean validateBasicConfigParams(BajaContext bajaContext,
													 PageEvent theEvent,
													 MessageData bmrMD)
	{
		boolean rslt = false;

		String inBSrv,inAccnt,inAccntPwd,rplyToAddr;

		Hashtable rqstAtts = getContainer(bajaContext);

		if(theEvent.getParameter("INBOUND_PROCESSING") != null)
		{
			inBSrv = theEvent.getParameter("INBOUND_SERVER");
			inAccnt = theEvent.getParameter("ACCOUNT");
			inAccntPwd = theEvent.getParameter("INBOUND_PASSWORD");
			rplyToAddr = theEvent.getParameter("REPLYTO");

			ResourceBundle bnd = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
													                          bajaContext.getLocaleContext().getLocale());

			// Server information is required when inbound_processing parameter is indicated
			if(JavaUtil.isNullOrEmpty(inBSrv))
			{
				// Each missing field adds its own message, so all four problems are shown
				// together. These checks apply only when inbound processing is selected.
				rslt = true;
                    bmrMD.addError("INBOUND_SERVER",
                    bnd.getString("WFM_MAILER_INBOUNDSERVER_REQUIRED"), null);
                    rqstAtts.put("VAL_ERR_DATA_KEY", bmrMD);
			}

            if(JavaUtil.isNullOrEmpty(inAccnt))
            {
                rslt = true;
                bmrMD.addError("ACCOUNT",
                bnd.getString("WFM_MAILER_ACCOUNT_REQUIRED"), null);
                rqstAtts.put("VAL_ERR_DATA_KEY", bmrMD);
            }

            if(JavaUtil.isNullOrEmpty(inAccntPwd))
            {
                rslt = true;
                bmrMD.addError("INBOUND_PASSWORD",
                bnd.getString("WFM_MAILER_PASSWORD_REQUIRED"), null);
                rqstAtts.put("VAL_ERR_DATA_KEY", bmrMD);
            }

            if(JavaUtil.isNullOrEmpty(rplyToAddr))
            {
                rslt = true;
                bmrMD.addError("REPLYTO",
                bnd.getString("WFM_MAILER_REPLYTO_REQUIRED"), null);
                rqstAtts.put("VAL_ERR_DATA_KEY", bmrMD);
            }
        }

        return rslt;
    }


	//--------------------------------------------------------------------------------
	// createONSProcessDiscardFolders
	//
	// Called from doSubmitParameters
	//
	// Responsible for creating the ONS process and discard folders for the MLR
	// email account.  The input data is read from the list of updated parameters.
	// A folder that already exists (409) is not an error.
	//
	// @param  bajaContext  - The BAJA context
	// @param  thePage      - The CABO page (MLR page)
	// @param  bmrMD        - The MessageData object that will be used to return values
	//        from the validation routine
	// @return boolean      - returns true if a folder could not be created, false otherwise
	//--------------------------------------------------------------------------------
	private static boolean createONSProcessDiscardFolders(BajaContext bajaContext,Page thePage, MessageData bmrMD)
    throws Throwable
    {

        int createProcessFolderError =0;
        int createDiscardFolderError =0;
        Connection con = null;
        WorkflowContext ctx;
        try
        {
            con = getAppsDatabaseConnection(bajaContext,thePage.getProperty("target"));
            ctx = new WorkflowContext(con);
        }
        catch (ContextFactoryException e)
        {
            if (con != null)
            {
                returnAppsDatabaseConnection(bajaContext, con);
            }
            throw new GenericSvcComponentEOException(e.toString());
        }

		try
		{
		ResourceStore resStore = ctx.getResourceStore();
		Log logWriter = ctx.getLog();


        SvcCompParamValList scpvl = getUpdateList(bajaContext,thePage);

        Properties props = scpvl.toProperties(null);

        String processFolder = props.getProperty("PROCESS");
        String discardFolder = props.getProperty("DISCARD");
		
        String serverName = props.getProperty("INBOUND_SERVER");
        String tokenKey = props.getProperty("INBOUND_PASSWORD");
        String accountKey = props.getProperty("ACCOUNT");
		
        // The stored password is encrypted, so it is decrypted with the APPS connection before
        // use.
        tokenKey = SecurityUtils.decrypt(con, tokenKey);
        // The password value is decrypted first, then passed to the folder calls in the form
        // "token=<value>".
        tokenKey = "token="+tokenKey;

        if (serverName != null && tokenKey != null && accountKey != null)  {

            String emailAccountURL = (serverName.endsWith("/"))?(serverName + "emailAccounts/" + accountKey):
                                                                    (serverName + "/emailAccounts/" + accountKey);

            try
			{
                ONSMessageHandlerUtils.createCustomMessageFolder(emailAccountURL, processFolder, tokenKey, logWriter);
            }
            catch (RuntimeException e)
			{
                String error = e.getMessage();
                // Only the digits of the message are kept. For example, "Conflict: 409" reduces to
                // "409", so an existing folder is logged and not reported. Any other message,
                // including one whose digits are 409 followed or preceded by other digits, is
                // reported as an error on INBOUND_SERVER.
                if (error.replaceAll("[^0-9]","").equalsIgnoreCase("409"))
                {
                    Logger.println(error, 1);
                }
                else
				{
                    Logger.println("VALIDATION ERROR While creating process and discard folders",
                        1);
                    Logger.println(error, 1);

                    String msgProp = "INBOUND_SERVER";
                    bmrMD.addError(msgProp, resStore.getResourceText("WF","WFMLR_UNABLETOCONNECT"), null);

                    createProcessFolderError = 1;
                }
            }

            try
			{
                ONSMessageHandlerUtils.createCustomMessageFolder(emailAccountURL, discardFolder, tokenKey, logWriter);
            }
            catch (RuntimeException e)
			{
                String error = e.getMessage();
                if (error.replaceAll("[^0-9]","").equalsIgnoreCase("409"))
                {
                    Logger.println(error, 1);

                }
                else
				{
                    Logger.println("VALIDATION ERROR While creating process and discard folders",
                        1);
                    Logger.println(error, 1);

                    String msgProp = "INBOUND_SERVER";
                    bmrMD.addError(msgProp, resStore.getResourceText("WF","WFMLR_UNABLETOCONNECT"), null);
                    createDiscardFolderError = 1;
                }

            }
   		}


		// Both folders are always attempted, even when the first fails. The result is true when
		// either creation failed for a reason other than 409.
		if( createProcessFolderError==0 && createDiscardFolderError ==0)
			return false;
		else
			return true;
		}
		finally
		{
			returnAppsDatabaseConnection(bajaContext, con);
		}

    }

	//--------------------------------------------------------------------------------
	// createProcessDiscardFolders
	//
	// Called from doSubmitParameters
	//
	// Responsible for creating the IMAP or POP folders for the MLR node.  The input
	// data is read from the list of updated parameters.
	//
	// @param  bajaContext  - The BAJA context
	// @param  thePage      - The CABO page (MLR page)
	// @param  bmrMD        - The MessageData object that will be used to return values
	//        from the validation routine
	// @return boolean      - returns true if folder creation reported errors, false otherwise
	//--------------------------------------------------------------------------------
	private static boolean createProcessDiscardFolders(BajaContext bajaContext,Page thePage, MessageData bmrMD)
        throws Throwable
    {
        boolean createFoldersError = false;
        String appsSchema    = thePage.getProperty("target");
	    SvcCompParamValList scpvl = getUpdateList(bajaContext,thePage);
        Connection con      = getAppsDatabaseConnection(bajaContext,appsSchema);

        Properties props = scpvl.toProperties(null);
        Properties errMessages = null;

		try
		{
		    // The folder-creation errors come back keyed by parameter name. Each key becomes the
		    // field that the matching message is attached to.
		    errMessages = Mailer.createFolders(con, props);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // The connection is returned before the errors are processed, so the loop below needs no
        // database access.
        returnAppsDatabaseConnection(bajaContext, con);

		if ( errMessages != null && errMessages.size() != 0)
		{
	    	createFoldersError = true;
			Logger.println("VALIDATION ERROR While creating process and discard folders",1);
			Enumeration msgEnum = errMessages.propertyNames();

			while(msgEnum.hasMoreElements())
			{
		   		String msgProp = (String)msgEnum.nextElement();
		   		Logger.println("PARAMETER NAME: " + msgProp,3);
		   		bmrMD.addError(msgProp,errMessages.getProperty(msgProp),null);
		   		Logger.println("VAL ERR MSG: " + errMessages.getProperty(msgProp),3);
			}
		}

		return createFoldersError;
    }
	//--------------------------------------------------------------------------------
	// addBasicConfigParams
	//
	// Adds the parameters derived from the basic mailer configuration to the
	// update list
	//--------------------------------------------------------------------------------
	private static void addBasicConfigParams(BajaContext bajaContext,
											 Page thePage,
											 PageEvent theEvent,
  											 Hashtable hashTab,
											 SvcCompParamValList updateList,
											 Connection con) throws Throwable
	{
		// The page ACTION property decides whether defaults are forced. "CREATE" overwrites FROM
		// and the open mail template, while other actions keep values the user already set.
		String cntxt = thePage.getProperty("ACTION");

		//--------------------------------------------------------------------------------
		// The user goes through mailer configuration wizard
		//--------------------------------------------------------------------------------
		if(theEvent.getParameter("INBOUND_PROCESSING") != null)
		{
			String tmpAcc = theEvent.getParameter("REPLYTO");
			if((tmpAcc != null)&&(tmpAcc.indexOf("@") != -1))
			{
				SvcComponentParamValEO eo = (SvcComponentParamValEO) hashTab.get("FROM");
				if(eo != null)
				{
					// FROM is overwritten only when creating the mailer, or while it still holds
					// the "nobody@" default, so a value the user chose is kept. It takes the part
					// of REPLYTO before the first '@', so "wf@host" gives "wf".
					if("CREATE".equals(cntxt) || eo.getParameterValue().startsWith("nobody@"))
					 {
					 	eo.setParameterValue(con,tmpAcc.substring(0,tmpAcc.indexOf("@")),isParameterValEncrypted(eo));
						updateList.addToList(eo);
					 }
				}

			}

			SvcComponentParamValEO eo =  (SvcComponentParamValEO)hashTab.get("PROCESSOR_IN_THREAD_COUNT");
			if(eo != null)
			{
				// The inbound thread count is 1 with inbound processing and 0 without it, whatever
				// the form posted.
				eo.setParameterValue(con,"1",isParameterValEncrypted(eo));
				updateList.addToList(eo);
			}

			// Set the Open Mail method to "Workflow Open Mail (Templated)
			if ("CREATE".equals(cntxt)) { // only on create - the user can still change this value through the edit params screen
				setOpenMailTemplate( bajaContext,  thePage,  hashTab,
						updateList,  "Workflow Open Mail (Templated)", con);
			}

			// When the inbound protocol is not posted, its stored value is resubmitted unchanged.
			if(theEvent.getParameter(INBOUND_PROTOCOL) == null)
			{
				SvcComponentParamValEO eoA =  (SvcComponentParamValEO)hashTab.get(INBOUND_PROTOCOL);
				updateList.addToList(eoA);
			}

			SvcComponentParamValEO eo2 =  (SvcComponentParamValEO)hashTab.get("PROCESS");
			updateList.addToList(eo2);

			eo2 =  (SvcComponentParamValEO)hashTab.get("DISCARD");
			updateList.addToList(eo2);

		}
		else
		{
			SvcComponentParamValEO eo =  (SvcComponentParamValEO)hashTab.get("PROCESSOR_IN_THREAD_COUNT");
			if(eo != null)
			{
				eo.setParameterValue(con,"0",isParameterValEncrypted(eo));
				updateList.addToList(eo);
			}

			// address the from field
			String outBoundSrvr =  theEvent.getParameter(OUTBOUND_SERVER);
			String outBoundProtocol =  theEvent.getParameter(OUTBOUND_PROTOCOL);

			if(outBoundProtocol == null)
			outBoundProtocol = ((SvcComponentParamValEO)hashTab.get(OUTBOUND_PROTOCOL)).getParameterValue();

			// For the ONS protocol the outbound server is a URL - use its host
			if("HTTP_OPC".equalsIgnoreCase(outBoundProtocol)){
				// For HTTP_OPC, the outbound server holds a URL and only its host goes into the
				// FROM address. A value that is not a valid URL throws MalformedURLException,
				// which propagates to the caller.
				URL parseUrl = new URL(outBoundSrvr);
				outBoundSrvr =  parseUrl.getHost();
			}

			eo = (SvcComponentParamValEO)hashTab.get("FROM");
			if(eo != null)
			{
				// Only update the from value on create or while it still holds the default
				if("CREATE".equals(cntxt) || eo.getParameterValue().startsWith("nobody@"))
				{
					// FROM becomes "nobody@" plus the outbound host. For example, server "smtp1"
					// gives "nobody@smtp1".
					eo.setParameterValue(con,"nobody@"+outBoundSrvr,isParameterValEncrypted(eo));
					updateList.addToList(eo);
 				}
			}

			// Default an empty reply-to address to nobody@server
			eo = (SvcComponentParamValEO)hashTab.get("REPLYTO");
			// An empty reply-to defaults to the same "nobody@" address as FROM.
			if(eo != null&&JavaUtil.isNullOrEmpty(eo.getParameterValue()))
			{
				eo.setParameterValue(con,"nobody@"+outBoundSrvr,isParameterValEncrypted(eo));
			}

			if("CREATE".equals(cntxt)) // only on create - users can choose a diff open mail later in edit params.
			{
				setOpenMailTemplate( bajaContext, thePage,  hashTab,
									 updateList, "Workflow Open Mail (Outlook Express)",con);
			}
		}

		SvcComponentParamValEO eo = (SvcComponentParamValEO)hashTab.get("HTMLAGENT");
		if(eo != null && (JavaUtil.isNullOrEmpty(eo.getParameterValue())))
		{
			String          appSchNm = PageUtil.getDecodedPageProperty(bajaContext, thePage,  "target");
			String         abs_rul = PageUtil.getAbsoluteURLForPage(bajaContext, thePage);
			int  sLashCnt = 0;
			int tmpPos  = 0;
			// position after the third '/' of the page URL
			while ((tmpPos<abs_rul.length()) &&
				   (sLashCnt < 3))
			{
				tmpPos = abs_rul.indexOf("/",tmpPos);

				sLashCnt++;
				tmpPos++;
			}

			eo.setParameterValue(con,abs_rul.substring(0,tmpPos).toLowerCase()+"pls/"+appSchNm,
									 isParameterValEncrypted(eo));
			updateList.addToList(eo);
		}

		if(theEvent.getParameter("OUTBOUND_PROTOCOL") == null)
		{
			SvcComponentParamValEO eoA =  (SvcComponentParamValEO)hashTab.get(OUTBOUND_PROTOCOL);
			updateList.addToList(eoA);
		}

		if(theEvent.getParameter(INBOUND_SECURE_PROTOCOL) == null)
		{
			// set the INBOUND_SECURE_PROTOCOL to 'N'
			eo     = (SvcComponentParamValEO)hashTab.get(INBOUND_SECURE_PROTOCOL);
			if(eo != null)
			{
				eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
				updateList.addToList(eo);
			}
		}

		if(theEvent.getParameter(OUTBOUND_SECURE_PROTOCOL) == null)
		{
			// set the OUTBOUND_SECURE_PROTOCOL to 'N'
			eo     = (SvcComponentParamValEO)hashTab.get(OUTBOUND_SECURE_PROTOCOL);
			if(eo != null)
			{
				eo.setParameterValue(con,"N",isParameterValEncrypted(eo));
				updateList.addToList(eo);
			}
		}

		// Need to deal with the ssl trust storage value regardless
		eo     = (SvcComponentParamValEO)hashTab.get(MAILER_SSL_TRUSTSTORE);
		// The SSL truststore parameter is resubmitted with its current value in every basic
		// configuration.
		updateList.addToList(eo);

		// Need to set the TEST_ADDRESS to none
		eo     = (SvcComponentParamValEO)hashTab.get(TEST_ADDRESS);
		// An empty test address is set to "NONE", the same value the clear override action writes.
		if(eo != null&&JavaUtil.isNullOrEmpty(eo.getParameterValue()))
		{
			eo.setParameterValue(con,"NONE",isParameterValEncrypted(eo));
		}
	}

	//--------------------------------------------------------------------------------
	// setOpenMailTemplate
	//
	// Called from addBasicConfigParams.
	//
	// Sets the "OPEN_MAIL" mailer parameter from the first row of the mailer
	// templates LOV for the given template name.
	//
	// @param  bc           - The BAJA context
	// @param  thePage      - The CABO page (MLR page)
	// @param  hashTab      - The hash of EOs that store the user updates
	// @param  updateList   - The list of MLR configuration parameters to update
	// @param  tmplNam      - The template name for the LOV query
	// @param  con          - The database connection
	//--------------------------------------------------------------------------------
	private static void setOpenMailTemplate(BajaContext bc, Page thePage, Hashtable hashTab,
											SvcCompParamValList updateList, String tmplNam,
											Connection con)
	{
		try
		{
			PageUtil.getDecodedPageProperty(bc, thePage,  "target");

			// Look up the template by name
			ArrayMap lovRow = (ArrayMap)CpLOVUtil.getMailerTemplatesLOV(tmplNam,con).get(0);
			if (lovRow != null) // set the open mail template to the user desired value
			{
				String pkgName = (String)lovRow.get("0");
				String procName = (String)lovRow.get("1");
				// OPEN_MAIL is stored as the package and procedure joined by ':'. For example,
				// package "PKG" and procedure "PROC" give "PKG:PROC".
				String procFullNam = pkgName+":"+procName;

				SvcComponentParamValEO eo = (SvcComponentParamValEO)hashTab.get("OPEN_MAIL");
				if (eo != null)
				{
					eo.setParameterValue(con,procFullNam,isParameterValEncrypted(eo));
					updateList.addToList(eo);
				}
			}
		}
		catch (Exception e)
		{
			Logger.println(e,3);
		}
	}

	//-------------------------------------------------------------------------------
	// Parameter and event names
	//-------------------------------------------------------------------------------
	private static final String ALLOW_FORWARDED_RESPONSE = "ALLOW_FORWARDED_RESPONSE";
	private static final String EXPUNGE_ON_CLOSE = "EXPUNGE_ON_CLOSE";
    private static final String CLEAR_OVERRIDE_ADDRESS = "doClearOverrideAddress";

	private static final String AUTOCLOSE_FYI  = "AUTOCLOSE_FYI";

	private static final String DIRECT_RESPONSE  = "DIRECT_RESPONSE";
	private static final String SEND_ACCESS_KEY  = "SEND_ACCESS_KEY";
	private static final String RESET_NLS  = "RESET_NLS";
	private static final String INLINE_ATTACHMENT  = "INLINE_ATTACHMENT";
	private static final String ATTACH_IMAGES  = "ATTACH_IMAGES";
	private static final String ATTACH_STYLESHEET  = "ATTACH_STYLESHEET";
	private static final String SEND_UNSOLICITED_WARNING  = "SEND_UNSOLICITED_WARNING";
	private static final String SEND_CANCELED_EMAIL  = "SEND_CANCELED_EMAIL";

	private static final String INBOUND_SECURE_PROTOCOL = "INBOUND_SECURE_PROTOCOL";

	private static final String OUTBOUND_SECURE_PROTOCOL = "OUTBOUND_SECURE_PROTOCOL";

	private static final String MAILER_SSL_TRUSTSTORE = "MAILER_SSL_TRUSTSTORE";

	private static final String TEST_ADDRESS = "TEST_ADDRESS";

	private static final String OUTBOUND_PROTOCOL = "OUTBOUND_PROTOCOL";

	private static final String INBOUND_PROTOCOL = "INBOUND_PROTOCOL";

	private static final String INBOUND_SERVER = "INBOUND_SERVER";

	private static final String ACCOUNT = "ACCOUNT";

	private static final String REPLYTO = "REPLYTO";

	private static final String INBOUND_PASSWORD = "INBOUND_PASSWORD";

	private static final String  OUTBOUND_SERVER = "OUTBOUND_SERVER";

	private static final String  OUTBOUND_USER = "OUTBOUND_USER";

	// Indices into the CABO step array
	private static final int D_STEP_EMAIL_SERVERS = 2;
	/**
	 * These are step indexes as returned by getCurrentStaionIndex. The literal 2 in
	 * doSubmitParameters refers to the email servers step.
	 */
	private static final int D_STEP_MESSGEN = 3;
}
