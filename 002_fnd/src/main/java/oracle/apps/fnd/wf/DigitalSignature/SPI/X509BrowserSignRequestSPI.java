/*
 * Runs one signing request for the browser. It gathers the bytes to sign, builds an Applications
 * Framework bean tree that shows them and carries them to the browser in hidden fields, and then
 * accepts the browser's signature reply. The expected call order is init, engineStart, any number
 * of engineUpdate calls, engineFinish and engineGetBrowserSignRequestOAF; after the post back come
 * engineSetBrowserSignResponse and then engineGetSignature. The myState field enforces part of
 * that order, and myData carries the text from the update calls to the page builder. The builder
 * reads a download location from the preferences table, inspects the browser agent and the launch
 * mode, and hands off to one of three createFrameworkBSR overloads that share escapeAttribute.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.security.digsig.BrowserSignRequestSPI;
import oracle.security.digsig.CertificateMapper;
import oracle.security.digsig.DigitalSignatureException;

/*
 * BrowserSignRequestSPI - Implements the browser based SPI to the Oracle
 * Digital Signature API.  Builds an Oracle Applications Framework page
 * that lets the user digitally sign data in the browser.
 */

public class X509BrowserSignRequestSPI extends BrowserSignRequestSPI
{
   // Debug string
   public static final String RCS_ID = "$Header: X509BrowserSignRequestSPI.java 120.1.12020000.5 2017/11/03 10:26:58 devuser ship $";
   /**
    * Evaluated once when the class initializes, so the version string is recorded with VersionInfo
    * as a side effect of loading; the boolean only holds the call's result.
    */
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.SPI.X509BrowserSignRequestSPI");// internal states for the object
	/**
	 * engineStart sets START from any state; engineUpdate accepts START or UPDATE and leaves
	 * UPDATE; engineFinish sets FINISH from any state; engineSetBrowserSignResponse sets RESPONSE
	 * from any state. Before engineStart, myState is 0, which matches none of these, so
	 * engineUpdate throws.
	 */
	private static final int START	 = 1;
	private static final int UPDATE	 = 2;
	private static final int FINISH	 = 3;
	private static final int RESPONSE = 4;

	// instance variables
	private int myState;
	private String myUser;
	private String myReturnURL;
	/**
	 * Holds the browser's sigData. engineGetSignature returns it when myInfo is "OK" and uses it
	 * as the exception message when myInfo is "error".
	 */
	private String mySignature;
	/**
	 * Status string from the browser reply; engineGetSignature compares it, case-sensitively, with
	 * "error" and "OK".
	 */
	private String myInfo;
	/**
	 * Set by init and read by engineGetBrowserSignRequestOAF for "dbcFileName", so init must run
	 * before the page is built or that lookup dereferences null.
	 */
	private Properties myConfig;
	// Plaintext will be appended to myData
	private String myData;
	private String sigError; 
	
	/**
	 * The new object's myState is 0, so engineUpdate throws until engineStart has run.
	 */
	public X509BrowserSignRequestSPI() { 
		super();
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Initialize
	//
	// Set myConfig attribute
	// Initialize myData string
	/////////////////////////////////////////////////////////////////////////
	public void init(CertificateMapper m, Properties p) 
		throws DigitalSignatureException {
		
		// Keeps the caller's Properties reference rather than a copy, so later changes the caller
		// makes are seen when the page is built.
		myConfig = p;
		// Empty rather than null; engineStart clears it again for each request, and engineUpdate
		// only appends after engineStart.
		myData = new String();
	}

	/////////////////////////////////////////////////////////////////////////
	// Indicate if the given signature format is supported
	//
	// Only format 2 (OAF) is supported
	/////////////////////////////////////////////////////////////////////////
	public boolean engineIsSupported(int format) {
		
		// Every format other than 2 yields false. engineGetSignatureFormat reports the same 2, so
		// the two methods must change together.
		if (format == 2)
			return true;
		else
			return false;
	}

	////////////////////////////////////////////////////////////////////////
	// Start the process of data acquisition
	// 
	//	User:      the current user values
	//	ReturnURL: the page to return to once signing is complete
	////////////////////////////////////////////////////////////////////////
	public void engineStart(String user, String returnURL) 
		throws DigitalSignatureException {
		
		// Both arguments are stored as given; null is accepted.
		myUser = user;
		myReturnURL = returnURL;
		// Clearing the text means a repeated engineStart discards everything appended before, so
		// one instance can serve a fresh request.
		myData = "";
		// START lets engineUpdate run, while engineGetBrowserSignRequestOAF still refuses until
		// engineFinish.
		myState = START;
	}
	
	////////////////////////////////////////////////////////////////////////
	// Append numBytes bytes of byteArray, starting at offset, to the data to be signed.
	////////////////////////////////////////////////////////////////////////
	public void engineUpdate(byte[] byteArray, int offset, int numBytes) 
		throws DigitalSignatureException {
		
		// Only START and UPDATE accept data. After engineFinish or a signature response, this
		// branch throws until engineStart resets the state.
		if ((myState == UPDATE) || (myState == START)) {
		
                    // Each call is decoded on its own, so a multi-byte UTF-8 character split
                    // across two calls does not decode back to that character. Only the given
                    // range of the array is decoded.
                    try {
			// Appends to the text gathered so far. Example: "ab" then "c" leaves myData as "abc".
			// An offset or numBytes outside the array makes the String constructor throw
			// IndexOutOfBoundsException, and myData keeps its old value.
			myData = myData + new String(byteArray, offset, numBytes, "UTF-8");
                    } catch(UnsupportedEncodingException uee) {
			// Decodes the same range with the platform default charset.
			myData = myData + new String(byteArray, offset, numBytes);
                    }
                    // Moving to UPDATE lets further updates append; state stays UPDATE until
                    // engineFinish.
                    myState = UPDATE;
		}
		
		else
			throw new DigitalSignatureException("Invalid internal state");
		
	}

	///////////////////////////////////////////////////////////////////////
	// Mark data acquisition as finished
	///////////////////////////////////////////////////////////////////////
	public void engineFinish()
		throws DigitalSignatureException {
	
		// Sets FINISH even when no update ran; myData is then the empty string, and the page shows
		// and carries empty text.
		myState = FINISH;
	}

	///////////////////////////////////////////////////////////////////////
	// Set browser Signed response.  Call before getSignature.
	//
	///////////////////////////////////////////////////////////////////////
	public int engineSetBrowserSignResponse(String sigData, 
												String sigInfo, Properties parameters)  
		throws DigitalSignatureException {
	
		// Both checks run before any field changes, so a rejected reply leaves state and stored
		// values as they were.
		if (sigData == null)
			throw new DigitalSignatureException("sigData cannot be null");
	
		if (sigInfo == null)
			throw new DigitalSignatureException("sigInfo cannot be null");
		// Any non-null sigInfo is accepted here; engineGetSignature decides later what it means.
		myState = RESPONSE;
		myInfo = sigInfo;
		mySignature = sigData;
		
		// Returns 0 on every path that does not throw.
		return 0;
	}
	
	///////////////////////////////////////////////////////////////////////
	// Return HTML that describes the dynamic data to sign.
	//
	// Unsupported in this package
	///////////////////////////////////////////////////////////////////////
	public String engineGetBrowserSignRequestHTML (Properties parameters,
		Properties retParameters, Properties retCtrls)  
		throws DigitalSignatureException {
		
		// Throws on every call; pages are only produced through engineGetBrowserSignRequestOAF.
		throw new DigitalSignatureException("HTML not supported in SPI");
	}
	
	////////////////////////////////////////////////////////////////////
	//
	// Return Oracle Applications Framework based browser signing
	// request object	
	////////////////////////////////////////////////////////////////////
        public Object engineGetBrowserSignRequestOAF (Properties parameters,
		Properties retParameters, Properties retCtrls, Object pageContext)  
		throws DigitalSignatureException {
                
		// Nothing in this method changes myState, so it can be called again while the state is
		// FINISH; after engineSetBrowserSignResponse it throws.
		if (myState != FINISH) 
			throw new DigitalSignatureException("Invalid state");

                // The configured DBC file name lets AppsContext open a database connection of its
                // own, separate from the page's transaction.
                String dbcFileName = (String) myConfig.get("dbcFileName");

		// A new context is created on every call; its connection is handed back in the finally
		// block below.
		AppsContext wfAppCtx = new AppsContext(dbcFileName);
		Connection conn = wfAppCtx.getJDBCConnection();
		PreparedStatement stmt1 = null;
		ResultSet rset1 = null;
		// Stays null unless the query finds a row with a value.
		String capilocation = null;

	   	try {
			// Get the location of the capicom dll
			stmt1 = conn.prepareStatement(
			   "select PREFERENCE_VALUE " +
			   "  from FND_USER_PREFERENCES " +
			   " where USER_NAME = '-WF_DEFAULT-' "  +
			   "   and PREFERENCE_NAME = 'WF_SIG_IE_DLL'"
			   );

		   	// The query has no bind variables. If several rows match, only the first one read is
		   	// used.
		   	rset1 = stmt1.executeQuery();
			if (rset1.next()) {
				capilocation = rset1.getString("PREFERENCE_VALUE");
		   	}

		   	// A missing row and a null value both throw. The throw is caught just below and
		   	// wrapped again with itself as the cause, so the caller sees the same message in every
		   	// failure case.
		   	if (capilocation == null) {
				String msg = "Unable to get the capicom download location";
				throw new DigitalSignatureException(msg);
		   	}

	   	} catch (Exception e) {
			String msg = "Unable to get the capicom download location";
			throw new DigitalSignatureException(msg,e);
	   	}
	   	finally {
			// Closes the result set and the statement, then releases the connection. Errors while
			// closing are swallowed, so they neither hide the exception above nor undo a value
			// that was read successfully.
			try {
				if (rset1 != null) rset1.close();
				if (stmt1 != null) stmt1.close();
				if (conn  != null) wfAppCtx.releaseJDBCConnection();
			}
			catch (Exception e) {
		   	}
	   	}

                // Only the four-argument builder writes this value into the page.
                String downloadlocation = capilocation;
	
	   	boolean iebrowser = false;
	   	boolean javalaunch = false;

                int BrowserId = 0;

                // Reads the numeric agent application code from the request's HTTP agent;
                // pageContext must be an OAPageContext or the cast throws ClassCastException.
                BrowserId = ((OAPageContext) pageContext).getHttpAgent().getAgentApplication();

                // Only these three codes set iebrowser; every other code goes to the four-argument
                // builder.
                if (BrowserId == 2 || BrowserId == 14 || BrowserId == 15) {
           		iebrowser = true;
	   	}

                // The launch mode is checked against the WebAppsContext reached through the root
                // application module's transaction, so that transaction must be an
                // OADBTransactionImpl whose context is a WebAppsContext.
                javalaunch = AppletLauncher.isLaunchModeJWS(
                        (WebAppsContext)
                        ((OADBTransactionImpl)((OAPageContext)pageContext)
                         .getRootApplicationModule().getOADBTransaction()).getAppsContext());

                // parameters must not be null. Properties.get does not consult defaults, so a
                // WFDBGNOFWK entry that exists only in defaults has no effect. When the value is
                // "Y", null is returned with no beans, but only after the database lookup and the
                // browser checks have run.
                if (parameters.get("WFDBGNOFWK") != null &&
                    parameters.get("WFDBGNOFWK").equals("Y")) {
                   return null;

                }

           	// Three routes: iebrowser with javalaunch uses the six-argument builder, which adds a
           	// verification button; iebrowser alone uses the five-argument builder, which adds an
           	// applet row; any other browser uses the four-argument builder with the VBScript
           	// decoder.
           	if (iebrowser == true) {
                        if (javalaunch) {
               	            // All three builders receive the accumulated myData as the plain text
               	            // to show and sign.
               	            return createFrameworkBSR(downloadlocation, parameters,
					myData, pageContext, true, javalaunch);
                        } else {
               	            return createFrameworkBSR(downloadlocation, parameters,
					myData, pageContext, true);
                        }
           	} else {
   
               	    // Only this builder escapes newlines and backslashes in the text for the
               	    // VBScript decoder.
               	    return createFrameworkBSR(downloadlocation, parameters, myData,
					pageContext);
           	}
	}

	////////////////////////////////////////////////////
	// Return the signature generated by the signing
	// event.  
	//
	////////////////////////////////////////////////////
	public int engineGetSignatureFormat() {
		// Returns the same format number that engineIsSupported accepts.
		return 2;
	}
	public String engineGetSignature() 
		throws DigitalSignatureException {
		
		// All three conditions must hold. Because of the state check, an engineStart after a
		// reply, for example, makes this throw even though the stored reply is still present.
		if ((myInfo == null) || (mySignature == null) || (myState != RESPONSE))
				throw new DigitalSignatureException("Need to call setBrowserSignResponse() before getSignature()");
		// An "error" reply is thrown with the browser's sigData as the message.
		if (myInfo.equals("error"))	{
			throw new DigitalSignatureException(mySignature);
		}
	
		else if (myInfo.equals("OK")) {
			// Returns the signature string exactly as the browser posted it.
			return(mySignature);
		}
		
		else {
			// Any other status, including a different case such as "ok" or a "CANCEL" passed
			// through, ends here.
			throw new DigitalSignatureException("Unidentified Problem Occurred");
		}
	}	
	
	/////////////////////////////////////////////////////////////
	// Add Recipient ID.
	//
	// Unsupported in this package
	/////////////////////////////////////////////////////////////
	public void engineAddRecipientID(String recipID) 
		throws DigitalSignatureException {
		// Throws on every call; recipients cannot be added.
		throw new DigitalSignatureException("Not implemented");
	}

	// Escape a value for use as HTML text or inside a double-quoted HTML attribute
	private static String escapeAttribute(String value) {
		// Each character is mapped on its own, so & is never escaped twice: a<"b"&c becomes
		// a&lt;&quot;b&quot;&amp;c. Single quotes pass through unchanged, so the result belongs
		// only in text or double-quoted attributes. Null returns null, which string concatenation
		// renders as the text null.
		if (value == null)
			return null;
		// Sized to the input length; the buffer grows whenever an entity makes the output longer.
		StringBuffer escaped = new StringBuffer(value.length());
		// Works one char at a time, so a surrogate pair is copied as two unchanged chars.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/////////////////////////////////////////////////////////////
	// Build a framework based notification page out of the given data
	//
	// Hidden fields for all parameters
	// Plain text of file
	// Hidden fields for all signature fields
	// Hidden fields for the signing error messages
	// 
	/////////////////////////////////////////////////////////////
	private Object createFrameworkBSR(String downloadlocation, 
			Properties parameters, String plainText, Object pageContext){ 

		// Container for hidden fields
		OAWebBeanFactory factory = ((OAPageContext) pageContext).getWebBeanFactory();
		// Builds the page for browsers outside the two IE routes. In order, it adds a VBScript
		// decoder, the download location, a script include, one hidden field per parameter, a row
		// showing the text, a hidden plainText field, eight empty signature fields and six message
		// fields; it then installs sign and cancel buttons on the page layout. The stack layout is
		// named webHeader.
		OAWebBean myWebBean = factory.createWebBean((OAPageContext) pageContext, "STACK_LAYOUT");
		myWebBean.setUINodeName("webHeader");
		myWebBean.setRendered(true);

		// ActiveX code using VBscript
		OARawTextBean header2 =
			(OARawTextBean) factory.createWebBean((OAPageContext) pageContext, "RAW_TEXT");
		StringBuffer headerBuffer = new StringBuffer(1000);

		// UTFtoASC undoes the Java encoding further down. A backslash followed by n becomes
		// chr(10); a backslash followed by any other char yields that char; each char is then
		// reduced to one byte with AscB and ChrB. Example: the text a, backslash, b, newline is
		// sent as a\\b\n and decodes back to a, backslash, b, line feed.
		headerBuffer.append("<script language=\"VBScript\"> \n");
		headerBuffer.append("<!-- \n");
		headerBuffer.append("function UTFtoASC(instr) \n");
		headerBuffer.append("dim i \n");
		headerBuffer.append("dim ch \n");
		headerBuffer.append("UTFtoASC = \"\" \n");
		headerBuffer.append("i = 1 \n");
		headerBuffer.append("do while i <= Len(instr)  \n");
		headerBuffer.append("   ch = Mid(instr, i, 1) \n");
		// The Java literal produces a one-character VBScript string holding a backslash; the check
		// on i keeps a trailing backslash from reading past the end.
		headerBuffer.append("   if (ch = \"\\\") and (i< Len(instr)) then \n");
		headerBuffer.append("      i = i + 1  \n");
		headerBuffer.append("      ch = Mid(instr, i, 1) \n");
		headerBuffer.append("      if ch = \"n\" then \n");
		headerBuffer.append("         ch = chr(10) \n");
		headerBuffer.append("      end if \n");
		headerBuffer.append("   end if \n");
		headerBuffer.append("   UTFtoASC = UTFtoASC & ChrB(AscB(ch)) \n");
		headerBuffer.append("   i = i + 1  \n");
		headerBuffer.append("loop \n");
		headerBuffer.append("end function \n");

		headerBuffer.append("// --> \n");
		headerBuffer.append("</script> \n");

		// The script is added as raw text, so it reaches the page exactly as built here.
		header2.setText(headerBuffer.toString());
		myWebBean.addIndexedChild(header2);

                // ActiveX download location
                OARawTextBean header3 =
                 (OARawTextBean)  factory.createWebBean((OAPageContext) pageContext, "RAW_TEXT");
                 // The preference value is written out as given, without escapeAttribute.
                 header3.setText(downloadlocation);
                 myWebBean.addIndexedChild(header3);


		OAScriptBean jsurl = (OAScriptBean)factory.createWebBean((OAPageContext)pageContext, "SCRIPT_BEAN");
		// The same script include is added by the five-argument builder; the six-argument one adds
		// none.
		jsurl.setSource("/OA_HTML/wfDigSigPKCS7X509.js");
		myWebBean.addIndexedChild(jsurl);

                // propertyNames also lists keys from the Properties defaults, and the enumeration
                // order is unspecified. The loop runs before displayString is removed below, so a
                // displayString entry is still sent as a hidden field here.
                Enumeration e = parameters.propertyNames();
                String vf,vv;
            	vf = ""; 
            	vv = "";

                while (e.hasMoreElements()) 
                {
                    vf = (String)e.nextElement();
                    vv = parameters.getProperty(vf);

                    OAFormValueBean hiddenField =
                            (OAFormValueBean) factory.createWebBean((OAPageContext) pageContext,"HIDDEN");
                    myWebBean.addIndexedChild(hiddenField);

                    // The key becomes both the UI node name and the form field name, so a
                    // submitted value comes back under the same parameter name.
                    hiddenField.setUINodeName(vf);
                    hiddenField.setValue((OAPageContext) pageContext,vv);
                    hiddenField.setName(vf);
                    hiddenField.setQueryable(true);
                }

		// add spacer
		OARowLayoutBean myRow = (OARowLayoutBean)
			factory.createWebBean((OAPageContext) pageContext, "ROW_LAYOUT");
		// The spacer row holds a 20 by 12 spacer cell and a full-width empty cell; the empty cell
		// later receives the display text.
		OACellFormatBean cellSpacer = (OACellFormatBean)
			factory.createWebBean((OAPageContext) pageContext, "CELL_FORMAT");
		OASpacerBean spacerImage = (OASpacerBean)
			factory.createWebBean((OAPageContext) pageContext, "SPACER");

		spacerImage.setHeight(12);
		spacerImage.setWidth(20);
		cellSpacer.addIndexedChild(spacerImage);
		myRow.addIndexedChild(cellSpacer);
		OACellFormatBean cellContentBlank = (OACellFormatBean)
			factory.createWebBean((OAPageContext) pageContext, "CELL_FORMAT");
		myRow.addIndexedChild(cellContentBlank);
		myRow.setWidth("100%");
		cellContentBlank.setWidth("100%");
		myWebBean.addIndexedChild(myRow);


		// Add plain text of the file
		OARawTextBean plainTextDisplay =
			(OARawTextBean) factory.
			createWebBean((OAPageContext) pageContext, 
				"RAW_TEXT", "VARCHAR2", "authenheader");
		// The display bean sits inside the row's second cell, not directly under the stack layout.
		cellContentBlank.addIndexedChild(plainTextDisplay);
		plainTextDisplay.setRendered(true);

		String plainDisplay;

		// displayString changes only what is shown; the hidden plainText field still carries
		// myData. Removing the key changes the caller's Properties, so a second build with the
		// same object shows myData instead.
		if (parameters.containsKey("displayString")) {
			plainDisplay = parameters.getProperty("displayString");
			parameters.remove("displayString");
		}
		else
			plainDisplay = plainText; 


		// The pre element keeps line breaks, and escaping shows markup as text: a shown value of
		// <b> appears as the literal characters instead of making text bold.
		plainTextDisplay.setText( " <pre><span class=\"OraFieldText\">" + escapeAttribute(plainDisplay) + "</span></pre> ");
		plainTextDisplay.setCSSClass("OraDataText");

                 // Create Table Layout container for each sub row
                OATableLayoutBean table_lay = (OATableLayoutBean)factory.createWebBean((OAPageContext)pageContext, "TABLE_LAYOUT");
                // The table layout is attached to the stack layout, but this method adds no
                // children to it.
                myWebBean.addIndexedChild(table_lay);
                table_lay.setUINodeName("tableLay");
                table_lay.setRendered(true);

                // Escape newlines and backslashes for the VBScript decoder.
		// This code fails if plain text is missing
		StringBuffer oval = new StringBuffer(1000);
                String w2;
                // Checks a newline before a backslash. A newline writes a backslash and turns w2
                // into n, so the backslash test then sees n and adds nothing more. Example: a,
                // backslash, newline becomes a, backslash, backslash, backslash, n. A carriage
                // return passes through unchanged.
                for(int i = 0; i < plainText.length(); i++) {   
                     w2 = (String.valueOf(plainText.charAt(i)));
                     // With a one-char w2, indexOf against the one-char literal is an equality
                     // test.
                     if("\n".indexOf(w2) != -1) {
                         oval.append("\\");
                         w2 = "n";
                     }
                     if("\\".indexOf(w2) != -1) {
                         oval.append("\\");
                     }
                     oval.append(w2);
                }

                // From here on plainText is the encoded form; the display above already used the
                // unencoded value.
                plainText = oval.toString();

		OARawTextBean fld1 =
			(OARawTextBean) factory.
			createWebBean((OAPageContext) pageContext, "RAW_TEXT");
		// plainText is escaped twice in turn: first for the VBScript decoder, then for the
		// double-quoted attribute. Example: a backslash becomes two backslashes, and a double
		// quote becomes &quot;.
		fld1.setText("<input type=\"hidden\" value=\"" +
			 escapeAttribute(plainText) + "\"" + " name=\"plainText\">");
		// The hidden input is written as raw markup rather than a form value bean, so the browser
		// receives the encoded text exactly as built.
		myWebBean.addIndexedChild(fld1);

		// Add hidden fields for signature
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2", 
					"oracle_security_digsig_sigData2"));
		// Together with the field above, sigData2 through sigData9 are eight empty hidden fields
		// with fixed names that the signing form carries back; only sigData4 also gets its UI node
		// name set, below.
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData3"));
		OAWebBean sigData4 = factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(sigData4);
		sigData4.setUINodeName("oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData5"));
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData6"));
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData7"));
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData8"));
		myWebBean.addIndexedChild(factory.
			createWebBean(	(OAPageContext) pageContext, 
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData9"));

		// Continue to add all error messages for the signing process
		//
		OAFormValueBean hbean1 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean1.setName("WF_DIGSIG_SIGNING_ERROR");
		// Message text is resolved on the server from the FND application for the current session,
		// so the browser receives finished text to show on a signing failure.
		hbean1.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGNING_ERROR", null));
		// Prevent replacement with asterisks
		hbean1.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean1);

		OAFormValueBean hbean2 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean2.setName("WF_DIGSIG_NO_CERTIFICATE");
		// Same pattern: a hidden field named after its message, holding the resolved text.
		hbean2.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NO_CERTIFICATE", null));
		// Prevent replacement with asterisks
		hbean2.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean2);

		OAFormValueBean hbean3 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean3.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR1");
		hbean3.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR1", null));
		// Prevent replacement with asterisks
		hbean3.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean3);

		OAFormValueBean hbean4 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean4.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR2");
		hbean4.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR2", null));
		// Prevent replacement with asterisks
		hbean4.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean4);

		OAFormValueBean hbean5 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean5.setName("WF_DIGSIG_INCOMPAT_BROWSER");
		hbean5.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_INCOMPAT_BROWSER", null));
		// Prevent replacement with asterisks
		hbean5.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean5);

		OAFormValueBean hbean6 =
			(OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean6.setName("WF_DIGSIG_SIGN_CONFIRM");
		// The confirmation message is the only one of the six message fields without the
		// selfSecured setting.
		hbean6.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGN_CONFIRM", null));
		myWebBean.addIndexedChild(hbean6);

		// add buttons
		OAButtonBean sButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			// The sign button's onClick returns the result of signIt('SUBMIT'); in the browser a
			// false return cancels the click, so the form posts only when signIt allows it.
			sButton.setUINodeName("submit");
			sButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_SIGN", null)));
                        sButton.setRendered(true);
                        sButton.setOnClick("javascript:return signIt('SUBMIT');");

                        Hashtable sHash1 = new Hashtable(1);
                        String sResult1 = "OK";

                        // Submit the Response

                        sHash1.put("oracle_security_digsig_sigInfo", sResult1);

                        // The submitSignOn event posts oracle_security_digsig_sigInfo with the
                        // value OK.
                        sButton.setFireActionForSubmit("submitSignOn", sHash1, null, false, false);

		OAButtonBean cButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			cButton.setUINodeName("cancel");
			cButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_CANCEL", null)));
			cButton.setRendered(true);
                        Hashtable cHash1 = new Hashtable(1);
                        String cResult1 = "CANCEL";
                        cHash1.put("oracle_security_digsig_sigInfo", cResult1);
                        // The cancel event posts the same parameter name with CANCEL. If that
                        // value reaches engineSetBrowserSignResponse as sigInfo,
                        // engineGetSignature treats it as an unidentified problem.
                        cButton.setFireActionForSubmit("cancelSignOn", cHash1, null, false, false);

		// Add button container
		OASpacerBean spacer1 = new OASpacerBean();
		spacer1.setHeight("5");
		// The buttons go onto the page's own layout bean, not into the returned tree, so building
		// this page sets the page buttons of the current page layout.
		OAPageLayoutBean pageLayout =((OAPageContext) pageContext).getPageLayoutBean();
                OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)factory.createWebBean((OAPageContext) pageContext, "PAGE_BUTTON_BAR_BEAN");
                // Button order left to right: cancel, a 5-pixel spacer, then sign.
                pageButtons.addIndexedChild(cButton);
                pageButtons.addIndexedChild(spacer1);
                pageButtons.addIndexedChild(sButton);
                pageLayout.setPageButtons(pageButtons);

		// Only the stack layout is returned; the caller decides where to attach it.
		return myWebBean;
	}

	private Object createFrameworkBSR(String downloadlocation, 
		Properties parameters, String plainText, Object pageContext, boolean iebrowser){

		// Container for hidden fields
		OAWebBeanFactory factory = ((OAPageContext) pageContext)
						.getWebBeanFactory();
		// Builds the page for the IE route without Java launch. It has no VBScript decoder and no
		// download location, it adds a second full-width row holding a raw text bean for the
		// signing applet tag, and it keeps the text in the transaction.
		OAWebBean myWebBean = factory
				.createWebBean((OAPageContext) pageContext,
					"STACK_LAYOUT");
		myWebBean.setUINodeName("webHeader");
		myWebBean.setRendered(true);

		OAScriptBean jsurl =
		  (OAScriptBean)factory.createWebBean((OAPageContext)pageContext, "SCRIPT_BEAN");
		jsurl.setSource("/OA_HTML/wfDigSigPKCS7X509.js");
		myWebBean.addIndexedChild(jsurl);

                // As in the four-argument builder, displayString is still present here and becomes
                // a hidden field before it is removed below.
                Enumeration e = parameters.propertyNames();
		String vf,vv;
            	vf = "";
            	vv = "";
                while (e.hasMoreElements())
                {
                	vf = (String)e.nextElement();
                	vv = parameters.getProperty(vf);

                	OAFormValueBean hiddenField = (OAFormValueBean)
                        factory.createWebBean((OAPageContext) pageContext,
                                        "HIDDEN");
                	myWebBean.addIndexedChild(hiddenField);
        
                	hiddenField.setUINodeName(vf);
                	hiddenField.setValue((OAPageContext) pageContext,vv);
                	hiddenField.setName(vf);
                	hiddenField.setQueryable(true);
                }

		// add spacer
    	      	OARowLayoutBean myRow = (OARowLayoutBean) factory
				.createWebBean((OAPageContext) pageContext,
					"ROW_LAYOUT");
              	OACellFormatBean cellSpacer = (OACellFormatBean) factory
				.createWebBean((OAPageContext) pageContext,
					"CELL_FORMAT");
              	OASpacerBean spacerImage = (OASpacerBean) factory
				.createWebBean((OAPageContext) pageContext,
					"SPACER");
              	spacerImage.setHeight(12);
              	spacerImage.setWidth(20);
              	cellSpacer.addIndexedChild(spacerImage);
              	myRow.addIndexedChild(cellSpacer);
              	OACellFormatBean cellContentBlank = (OACellFormatBean) factory
				.createWebBean((OAPageContext) pageContext,
					"CELL_FORMAT");
              	myRow.addIndexedChild(cellContentBlank);
              	myRow.setWidth("100%");
              	cellContentBlank.setWidth("100%");
              	myWebBean.addIndexedChild(myRow);

		// Create a row for the sub-table for browser signing applet tag.
		OARowLayoutBean appletTagRow = (OARowLayoutBean) factory
				.createWebBean((OAPageContext) pageContext,
					"ROW_LAYOUT");
              	// This second row holds only one full-width cell, for the DigsigAppletTag bean.
              	OACellFormatBean appletTagBlank = (OACellFormatBean) factory
				.createWebBean((OAPageContext) pageContext,
					"CELL_FORMAT");
              	appletTagRow.addIndexedChild(appletTagBlank);
              	appletTagRow.setWidth("100%");
              	appletTagBlank.setWidth("100%");
              	myWebBean.addIndexedChild(appletTagRow);

		// add applet tag
		OARawTextBean plainTextDisplay = (OARawTextBean) factory.
				createWebBean((OAPageContext) pageContext,
					"RAW_TEXT", "VARCHAR2",
					"authenheader");
		// No text is set on the applet tag bean in this method; it is rendered with whatever value
		// its VARCHAR2 item supplies.
		OARawTextBean appletTag = (OARawTextBean) factory.
				createWebBean((OAPageContext) pageContext,
					"RAW_TEXT", "VARCHAR2",
					"DigsigAppletTag");
		cellContentBlank.addIndexedChild(plainTextDisplay);
		appletTagBlank.addIndexedChild(appletTag);
		appletTag.setRendered(true);
		plainTextDisplay.setRendered(true);

		String plainDisplay;

		// displayString again changes only what is shown, and removing it changes the caller's
		// Properties.
		if (parameters.containsKey("displayString")) {
			plainDisplay = parameters.getProperty("displayString");
			parameters.remove("displayString");
		}
		else
			plainDisplay = plainText;

		plainTextDisplay.setText( " <pre><span class=\"OraFieldText\">" + escapeAttribute(plainDisplay) + "</span></pre> ");
		plainTextDisplay.setCSSClass("OraDataText");

                 // Create Table Layout container for each sub row
                OATableLayoutBean table_lay =
                        (OATableLayoutBean)factory.createWebBean((OAPageContext)pageContext,
				"TABLE_LAYOUT");
                myWebBean.addIndexedChild(table_lay);
                table_lay.setUINodeName("tableLay");
                table_lay.setRendered(true);

		OARawTextBean fld1 = (OARawTextBean) factory.
				createWebBean((OAPageContext) pageContext,
					"RAW_TEXT");
		// Unlike the four-argument builder, the text is not encoded for the VBScript decoder:
		// newlines and backslashes stay as they are, and only escapeAttribute applies. Example: a,
		// newline, b keeps a real line break inside the value attribute.
		fld1.setText("<input type=\"hidden\" value=\"" +
				escapeAttribute(plainText) +
				"\"" + " name=\"plainText\">");
		myWebBean.addIndexedChild(fld1);

		// Add hidden fields for signature
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData2"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData3"));
		OAWebBean sigData4 = factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(sigData4);
		// sigData4 is again the only signature field with its UI node name set.
		sigData4.setUINodeName("oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData5"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData6"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData7"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData8"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData9"));

		// Continue to add all error messages for the signing process
		//
		OAFormValueBean hbean1 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean1.setName("WF_DIGSIG_SIGNING_ERROR");
		hbean1.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGNING_ERROR", null));
		// Prevent replacement with asterisks
		hbean1.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean1);

		OAFormValueBean hbean2 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean2.setName("WF_DIGSIG_NO_CERTIFICATE");
		hbean2.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NO_CERTIFICATE", null));
		// Prevent replacement with asterisks
		hbean2.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean2);

		OAFormValueBean hbean3 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean3.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR1");
		hbean3.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR1", null));
		// Prevent replacement with asterisks
		hbean3.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean3);

		OAFormValueBean hbean4 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean4.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR2");
		hbean4.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR2", null));
		// Prevent replacement with asterisks
		hbean4.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean4);

		OAFormValueBean hbean5 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean5.setName("WF_DIGSIG_INCOMPAT_BROWSER");
		hbean5.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_INCOMPAT_BROWSER", null));
		// Prevent replacement with asterisks
		hbean5.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean5);

		OAFormValueBean hbean6 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean6.setName("WF_DIGSIG_SIGN_CONFIRM");
		hbean6.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGN_CONFIRM", null));
		myWebBean.addIndexedChild(hbean6);

		// add buttons
		OAButtonBean sButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			sButton.setUINodeName("submit");
			sButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_SIGN", null)));
                        // The fixed ID SubmitSigning gives the button a known element id. No
                        // onClick is set, so, unlike the four-argument builder, clicking posts
                        // without a client check.
                        sButton.setID("SubmitSigning");
			sButton.setRendered(true);

                        Hashtable sHash1 = new Hashtable(1);
                        // The unencoded text is also kept as the transaction value
                        // PlainTextToBeSigned on the page context, alongside the hidden field.
                        String sResult1 = "OK";

                        // Submit the Response

                        sHash1.put("oracle_security_digsig_sigInfo", sResult1);

                        ((OAPageContext) pageContext).putTransactionValue("PlainTextToBeSigned", plainText);          

                        // Uses the same submitSignOn event and OK value as the four-argument
                        // builder.
                        sButton.setFireActionForSubmit("submitSignOn", sHash1, null, false, false);
		OAButtonBean cButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			cButton.setUINodeName("cancel");
			cButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_CANCEL", null)));
			cButton.setRendered(true);
                        Hashtable cHash1 = new Hashtable(1);
                        String cResult1 = "CANCEL";
                        cHash1.put("oracle_security_digsig_sigInfo", cResult1);
                        // Cancel posts cancelSignOn with CANCEL, as in the other builders.
                        cButton.setFireActionForSubmit("cancelSignOn", cHash1, null, false, false);

		// Add button container
		OASpacerBean spacer1 = new OASpacerBean();
		spacer1.setHeight("5");
		OASpacerBean spacer2 = new OASpacerBean();
		spacer2.setHeight("5");
		// As before, the buttons replace the page buttons on the current page layout rather than
		// joining the returned tree.
		OAPageLayoutBean pageLayout =((OAPageContext) pageContext).getPageLayoutBean();
                OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)factory.createWebBean((OAPageContext) pageContext, "PAGE_BUTTON_BAR_BEAN");
                // Button order left to right: cancel, spacer, sign.
                pageButtons.addIndexedChild(cButton);
                pageButtons.addIndexedChild(spacer1);
                pageButtons.addIndexedChild(sButton);
                pageLayout.setPageButtons(pageButtons);

		return myWebBean;
	}

        // Same as before but with a verify button
        private Object createFrameworkBSR(String downloadlocation,
			Properties parameters, String plainText, Object pageContext, boolean iebrowser, boolean javalaunch) {

                // Builds the page for the IE route with Java launch. It adds no script include, no
                // VBScript decoder and no applet row, and it offers three buttons. The text is
                // stored in the transaction as PlainTextToBeSigned twice, each time with the same
                // value.
                OAWebBeanFactory factory = ((OAPageContext) pageContext)
                                                .getWebBeanFactory();
                OAWebBean myWebBean = factory
                                .createWebBean((OAPageContext) pageContext,
                                        "STACK_LAYOUT");
                myWebBean.setUINodeName("webHeader");
                myWebBean.setRendered(true);

                // displayString is still present in this loop and becomes a hidden field before it
                // is removed below.
                Enumeration e = parameters.propertyNames();
		String vf,vv;
            	vf = "";
            	vv = "";
                while (e.hasMoreElements())
                {
                	vf = (String)e.nextElement();
                       	vv = parameters.getProperty(vf);
                	OAFormValueBean hiddenField = (OAFormValueBean)
                        factory.createWebBean((OAPageContext) pageContext,
                                        "HIDDEN");
                	myWebBean.addIndexedChild(hiddenField);
        
                	hiddenField.setUINodeName(vf);
                	hiddenField.setValue((OAPageContext) pageContext,vv);
                	hiddenField.setName(vf);
                	hiddenField.setQueryable(true);
                }

		// add spacer
    	      	OARowLayoutBean myRow = (OARowLayoutBean) factory
				.createWebBean((OAPageContext) pageContext,
					"ROW_LAYOUT");
              	OACellFormatBean cellSpacer = (OACellFormatBean) factory
				.createWebBean((OAPageContext) pageContext,
					"CELL_FORMAT");
              	OASpacerBean spacerImage = (OASpacerBean) factory
				.createWebBean((OAPageContext) pageContext,
					"SPACER");
              	spacerImage.setHeight(12);
              	spacerImage.setWidth(20);
              	cellSpacer.addIndexedChild(spacerImage);
              	myRow.addIndexedChild(cellSpacer);
              	OACellFormatBean cellContentBlank = (OACellFormatBean) factory
				.createWebBean((OAPageContext) pageContext,
					"CELL_FORMAT");
              	myRow.addIndexedChild(cellContentBlank);
              	myRow.setWidth("100%");
              	cellContentBlank.setWidth("100%");
              	myWebBean.addIndexedChild(myRow);

		// Add plain text of the file
		OARawTextBean plainTextDisplay = (OARawTextBean) factory.
				createWebBean((OAPageContext) pageContext,
					"RAW_TEXT", "VARCHAR2",
					"authenheader");
		cellContentBlank.addIndexedChild(plainTextDisplay);
		plainTextDisplay.setRendered(true);

		String plainDisplay;

		// displayString changes only the shown text; the hidden field and the transaction value
		// still hold myData.
		if (parameters.containsKey("displayString")) {
			plainDisplay = parameters.getProperty("displayString");
			parameters.remove("displayString");
		}
		else
			plainDisplay = plainText;

		plainTextDisplay.setText( " <pre><span class=\"OraFieldText\">" + escapeAttribute(plainDisplay) + "</span></pre> ");
		plainTextDisplay.setCSSClass("OraDataText");

                 // Create Table Layout container for each sub row
                OATableLayoutBean table_lay =
                        (OATableLayoutBean)factory.createWebBean((OAPageContext)pageContext,
				"TABLE_LAYOUT");
                myWebBean.addIndexedChild(table_lay);
                table_lay.setUINodeName("tableLay");
                table_lay.setRendered(true);

		OARawTextBean fld1 = (OARawTextBean) factory.
				createWebBean((OAPageContext) pageContext,
					"RAW_TEXT");
		// As in the five-argument builder, only escapeAttribute is applied; newlines and
		// backslashes are not encoded.
		fld1.setText("<input type=\"hidden\" value=\"" +
				escapeAttribute(plainText) +
				"\"" + " name=\"plainText\">");
		myWebBean.addIndexedChild(fld1);

		// Add hidden fields for signature
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData2"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData3"));
		OAWebBean sigData4 = factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(sigData4);
		sigData4.setUINodeName("oracle_security_digsig_sigData4");
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData5"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData6"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData7"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData8"));
		myWebBean.addIndexedChild(factory.
			createWebBean(  (OAPageContext) pageContext,
					"HIDDEN", "VARCHAR2",
					"oracle_security_digsig_sigData9"));

		// Continue to add all error messages for the signing process
		//
		OAFormValueBean hbean1 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean1.setName("WF_DIGSIG_SIGNING_ERROR");
		hbean1.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGNING_ERROR", null));
		// Prevent replacement with asterisks
		hbean1.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean1);

		OAFormValueBean hbean2 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean2.setName("WF_DIGSIG_NO_CERTIFICATE");
		hbean2.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NO_CERTIFICATE", null));
		// Prevent replacement with asterisks
		hbean2.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean2);

		OAFormValueBean hbean3 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean3.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR1");
		hbean3.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR1", null));
		// Prevent replacement with asterisks
		hbean3.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean3);

		OAFormValueBean hbean4 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean4.setName("WF_DIGSIG_CAPI_OBJ_CRT_ERR2");
		hbean4.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_CAPI_OBJ_CRT_ERR2", null));
		// Prevent replacement with asterisks
		hbean4.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean4);

		OAFormValueBean hbean5 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean5.setName("WF_DIGSIG_INCOMPAT_BROWSER");
		hbean5.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_INCOMPAT_BROWSER", null));
		// Prevent replacement with asterisks
		hbean5.setAttributeValue(OAWebBeanConstants.SECURITY_MODE, "selfSecured");
		myWebBean.addIndexedChild(hbean5);

		OAFormValueBean hbean6 = (OAFormValueBean)factory.createWebBean((OAPageContext) pageContext, "HIDDEN");
		hbean6.setName("WF_DIGSIG_SIGN_CONFIRM");
		hbean6.setValue(((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_SIGN_CONFIRM", null));
		myWebBean.addIndexedChild(hbean6);

		// add buttons
		OAButtonBean sButton2 = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			// This button's UI node name and ID are both SubmitVerification.
			sButton2.setUINodeName("SubmitVerification");
			sButton2.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_SUBMIT", null)));
                        sButton2.setID("SubmitVerification");
			sButton2.setRendered(true);

                        Hashtable hsButton2 = new Hashtable(1);
                        String rsButton2 = "OK";

                        // Submit the Response

                        hsButton2.put("oracle_security_digsig_sigInfo", rsButton2);

                        ((OAPageContext) pageContext).putTransactionValue("PlainTextToBeSigned", plainText);          

                        // Fires submitVerification with sigInfo OK, so the form's handler must
                        // tell this event apart from the sign event by its name.
                        sButton2.setFireActionForSubmit("submitVerification", hsButton2, null, false, false);

		// add buttons
		OAButtonBean sButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			// The sign button here has UI node name SubmitSigning, while the other builders use
			// submit.
			sButton.setUINodeName("SubmitSigning");
			sButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_SIGN", null)));
                        sButton.setID("SubmitSigning");
			sButton.setRendered(true);

                        Hashtable sHash2 = new Hashtable(1);
                        String sResult2 = "OK";

                        // Submit the Response

                        sHash2.put("oracle_security_digsig_sigInfo", sResult2);

                        ((OAPageContext) pageContext).putTransactionValue("PlainTextToBeSigned", plainText);          

                        // The sign button fires signButton rather than the submitSignOn used by
                        // the other two builders, with the same OK value.
                        sButton.setFireActionForSubmit("signButton", sHash2, null, false, false);

		OAButtonBean cButton = (OAButtonBean)factory.createWebBean((OAPageContext) pageContext,"BUTTON");
			cButton.setUINodeName("cancel");
			cButton.setText((((OAPageContext) pageContext).getMessage("FND", "WF_DIGSIG_NTF_AUTHEN_CANCEL", null)));
			cButton.setRendered(true);
                        Hashtable cHash1 = new Hashtable(1);
                        String cResult1 = "CANCEL";
                        cHash1.put("oracle_security_digsig_sigInfo", cResult1);
                        // Cancel posts cancelSignOn with CANCEL, as in the other builders.
                        cButton.setFireActionForSubmit("cancelSignOn", cHash1, null, false, false);

		// Add button container
		OASpacerBean spacer1 = new OASpacerBean();
		spacer1.setHeight("5");
                OASpacerBean spacer3 = new OASpacerBean();
                spacer3.setHeight("5");
		OAPageLayoutBean pageLayout =((OAPageContext) pageContext).getPageLayoutBean();
                OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)factory.createWebBean((OAPageContext) pageContext, "PAGE_BUTTON_BAR_BEAN");
                // Left to right: cancel, spacer, sign, spacer, then the verification button; each
                // spacer is 5 pixels high.
                pageButtons.addIndexedChild(cButton);
                pageButtons.addIndexedChild(spacer1);
                pageButtons.addIndexedChild(sButton);
                pageButtons.addIndexedChild(spacer3);
                pageButtons.addIndexedChild(sButton2);
                pageLayout.setPageButtons(pageButtons);

		// As in the other builders, the buttons were placed on the page layout and only the stack
		// layout is returned.
		return myWebBean;
	}

}
