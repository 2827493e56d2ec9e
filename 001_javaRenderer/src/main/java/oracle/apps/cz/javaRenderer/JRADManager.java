package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.OrderedMap;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.BufferedApplet;

/**
 * Handles the JRAD flow: renders any returned UI, registers the applet with the returnui session,
 * then opens the template in a new browser window.
 */
public class JRADManager extends DHTMLManager
{

	public static final String RCS_ID =
				"$Header: JRADManager.java 120.4 2009/09/03 11:41:07 rbuilder ship $";
	
	public static final boolean RCS_ID_RECORDED =
				VersionInfo.recordClassVersion(RCS_ID,
				"oracle.apps.cz.javaRenderer");



  public JRADManager(BufferedApplet browser, String strInitMsg, String strServerWebSite, CookieKeeper Cookie) 
  {
	 super(browser,strInitMsg,strServerWebSite,Cookie);
  }


  /**
   * Steps run in this order: UI commands and window, session switch, init post to the returnui
   * session, then the template request. Any exception is printed and the remaining steps are
   * skipped. A null returnUI throws at the first check, so nothing runs.
   */
  public void processJRAD(String returnUI)
  {
	//This method is to decide on how to handle each option in the JRAD UI
	//1. There is no UI to display
	//2. The UI is to be deferred to later
	//3. The UI is to be displayed immediately

	try
	{
		if (!returnUI.equals(""))
		{
			
			//Some UI has come in
			//Now construct a new <initialize> message containing the entire JRAD UI toggle block
			//And pop a template window so the user can now print/ save/ close the window

			processUICommands(returnUI);
			//Create the window for this option of displaying the UI
			createWindow(true); 
			
		}
		else
			//No UI to display
			createWindow(false);
		((oracle.apps.cz.javaRenderer.CfgClientApplet)m_Server).setSession(getProperty("returnUisessionId").trim());

		String returnValue1= "",returnValue2= ""; 
		String dummyCookie="";	
					
        //Send some information to the application so that JRAD knows that the applet has come
		//In addition to this we need to connect to the returnui session and pass down the terminate id
		//So that the calling application is able to return the JRAD html , so that it can obtained on the client
		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"JRADManager.processJRAD : Starting to post the JRAD init to returnui session");
		
		String clientId="",initMessage="";
		// On a Mac in SSL mode the cookie is fetched from the server with a GetCookie request.
		// Otherwise the applet's own cookie map is serialized.
		if(mCookie.isMacTrue() && (mCookie.isSSLMode()))

			clientId= dummyCookie + getMacSessionCookie();

		else

			clientId= dummyCookie + getCurrentCookies();

		//Construct a new init message with the terminate id and the returnui session id
		initMessage= constructNewInitForJrad(clientId);
    
		//Now we must post this new init message to the returnui session; the response is not used
		String strMessage= "<appletpoll>"+initMessage+"</appletpoll>";
		// Wraps the appletpoll element in a client-event addressed to the returnui session. The
		// whole XML is URL-encoded into the XMLmsg query parameter.
		strMessage="<client-event session-id=\"" + getProperty("returnUisessionId").trim() + "\">"+ strMessage;
		strMessage=strMessage + "</client-event>";

		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"Submitting XML message:");
		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,strMessage + '\n');
		String strURL = m_strServerWebSite + "?XMLmsg=" + java.net.URLEncoder.encode(strMessage);
		URL u = new URL(strURL);
		HttpURLConnection uc = (HttpURLConnection)mCookie.openConnection(u);
		
		// Opening the input stream is what sends the request. The response body is never read.
		BufferedInputStream bInput = new BufferedInputStream(uc.getInputStream(),1024);

          // The initialize message is posted to the server
          
		String connectString= "&action=requestTemplate";

		//Construct a new init message using the available params in the original init msg
		String initMsg =  constructShortInitForJrad();
		
		// The template request carries a short init plus action=requestTemplate and is shown in a
		// new "_blank" window.
		URL u2= new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(initMsg) + connectString);			
		this.m_Server.getAppletContext().showDocument(u2,"_blank");
			
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}   

  }


  /**
   * Serializes the cookie map as "name=value;" pairs before substChars, e.g. cookies a=1 and b=2
   * give "a=1;b=2;". Returns "dummy" when there are no cookies or m_fromHeader is false.
   */
  private String getCurrentCookies()
  {
		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"JRADManager.processJRAD : Getting the cookies");

		String message="";
		
		OrderedMap cookies=mCookie.getCookies();
		Enumeration in1 = cookies.keys();

		String cookieName= "", cookieVal="";
		if (!in1.hasMoreElements() || (!(mCookie.m_fromHeader)))
			message= "dummy";
		else
		{
			while (in1.hasMoreElements())
			{
				cookieName = (String) in1.nextElement();
				cookieVal = (String) cookies.get(cookieName);
				message +=cookieName + "=" + cookieVal + ";";
			} //end of while (in1.hasMoreElements())
			message= substChars(message,COOKIE_TYPE);
		}

		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"JRADManager.processJRAD : Got the cookie");
		return message;
	}

	//Get the mac cookie session cookie
	private String getMacSessionCookie()
	{
		String macCookie="";
		try
		
		{
			// poll_wait defaults to 15000 when unset. A non-numeric value throws, and an empty
			// cookie is returned.
			if(getProperty("poll_wait") != null)
                                        mPollWait = java.lang.Integer.parseInt(getProperty("poll_wait"));
			else
				mPollWait = 15000;
			String strMessage = "GetCookie=true";
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"Submitting XML message:");
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,strMessage + '\n');
		
			String strURL = m_strServerWebSite + "?" + strMessage;
			URL u = new URL(strURL);
			URLConnection uc =mCookie.openConnection(u);
			
			BufferedInputStream bInput = new BufferedInputStream(uc.getInputStream(),1024);

			byte[] buffer = new byte[1024];
			int nCount=0;
			// The whole response body becomes the cookie. Each chunk of up to 1024 bytes is
			// decoded with the platform default charset.
			while ((nCount = bInput.read(buffer,0,buffer.length)) != -1)
			{
				macCookie = macCookie + (new String(buffer,0,nCount));
			
			}
			
		}   // end of try
		
		catch (Exception e)
		{
			e.printStackTrace();
		}   // end of catch

		oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"Got the Mac cookie");

		return macCookie;

	}



	/**
	 * Rewrites the saved init message. The text between the '>' after the first "ui_type" and the
	 * next '<' is replaced by the ui_type property. The original closing tag is cut off, and
	 * terminate_id, applet_session_id and jrad_standalone params are appended. Without
	 * ">returnui<" (any case), only "</initialize>" is returned.
	 */
	private String constructNewInitForJrad(String applCookie)
	{
		
		int toggleCatLoc=-1,toggleEndCatLoc=-1;
		String initMsg="";
	
		    if  ( strInitMsg.toLowerCase().indexOf(">returnui<") != -1 )
		    {
		      // Example: for <param name="ui_type">returnui</param>, toggleCatLoc is the '>'
		      // before returnui and toggleEndCatLoc the '<' after it.
		      toggleCatLoc= strInitMsg.indexOf(">",strInitMsg.indexOf("ui_type"));
		      toggleEndCatLoc=strInitMsg.indexOf("<", toggleCatLoc);

			  String replacedMsg=strInitMsg.substring(0,toggleCatLoc + 1) + getProperty("ui_type")+ strInitMsg.substring(toggleEndCatLoc,strInitMsg.length());
			  int overLocation=(replacedMsg.toLowerCase()).indexOf("</initialize>");

			  //Construct new <initialize></initialize>
			  initMsg= replacedMsg.substring(0,overLocation);
			  initMsg+="<param name=\"terminate_id\">" + getProperty("terminateId").trim() + "</param>" + "\n";
			  initMsg+="<param name=\"applet_session_id\">" + getProperty("returnUisessionId").trim() + "</param>" + "\n";
			  initMsg+="<param name=\"jrad_standalone\">true</param>" + "\n";
	    }

		initMsg+="</initialize>";

	return(initMsg);

	}


   /**
    * Builds a fresh init from selected params of the original. It then adds a fixed ui_def_id of
    * 0, terminate_id, applet_session_id, init_was_saved and ui_type.
    */
   private String constructShortInitForJrad()
   {

        String initParam="", strInit= "";

		// We need to pass the ui_type back, so construct the initialize again

		if ((strInitMsg.toLowerCase()).indexOf("database_id") !=-1)
		initParam +=getParamToAdd(strInitMsg,"database_id");
		
		// Presence is tested case-insensitively anywhere in the message. The value is then taken
		// after the first case-sensitive occurrence of the name.
		if ((strInitMsg.toLowerCase()).indexOf("user") !=-1)
		initParam +=getParamToAdd(strInitMsg,"user");

		if ((strInitMsg.toLowerCase()).indexOf("pwd") !=-1)
		initParam +=getParamToAdd(strInitMsg,"pwd");

		if ((strInitMsg.toLowerCase()).indexOf("icx_session_ticket") !=-1)
		initParam +=getParamToAdd(strInitMsg,"icx_session_ticket");

		if ((strInitMsg.toLowerCase()).indexOf("calling_application_id") !=-1)
		initParam +=getParamToAdd(strInitMsg,"calling_application_id");
	
		if ((strInitMsg.toLowerCase()).indexOf("responsibility_id") !=-1)
		initParam +=getParamToAdd(strInitMsg,"responsibility_id");

		if ((strInitMsg.toLowerCase()).indexOf("publication_id") !=-1)
		initParam +=getParamToAdd(strInitMsg,"publication_id");


		//Build the new initialize message
		strInit ="<initialize>";
		if(!(initParam.equals("")))
		strInit+=initParam;
		strInit+="<param name=\"ui_def_id\">0</param>";
		strInit+="\n<param name=\"terminate_id\">" + getProperty("terminateId").trim() + "</param>" + "\n";
		strInit+="<param name=\"applet_session_id\">" + getProperty("returnUisessionId").trim() + "</param>" + "\n";
		strInit+="<param name=\"init_was_saved\">true</param>" + "\n";
		strInit+="<param name=\"ui_type\">" + getProperty("ui_type") + "</param>" + "\n";
		strInit+="</initialize>";

		return (strInit);
   }


   /**
    * Copies the text between the first '>' after inParam and the next '<', e.g. name="x">abc<
    * gives <param name="x">abc</param> and a newline. If inParam is not found, indexOf gives -1
    * and the search starts at 0.
    */
   private String getParamToAdd(String initMsg, String inParam)
   {

		int startLoc=-1,endLoc=-1;
		String paramElement="";

		startLoc=initMsg.indexOf(">",initMsg.indexOf(inParam));
		endLoc=initMsg.indexOf("<",startLoc);
		paramElement="<param name=\"" + inParam + "\">" + initMsg.substring(startLoc+1,endLoc) + "</param>" + "\n";

		return (paramElement);
	}

	@Override
	public void destroy(){}

}
