/*
 * Runs the hand-off from the Java applet client to a DHTML browser UI, then waits in the applet
 * for the server to report that the session has ended. processDHTML parses the server's name=value
 * command text into m_Properties and builds a small status frame that stays invisible. It then
 * gathers the session cookie, sends an appletpoll message announcing the DHTML switch and opens
 * the DHTML page in a new browser window. Polling then runs through pollAgain, started from
 * buttonAction, and repeats on POLLTIMEOUT; any other reply becomes a terminate command for the
 * applet's interpreter. Closing the frame goes through processDone, which either shows a warning
 * dialog or disposes the frame.
 */
package oracle.apps.cz.javaRenderer;

import com.objectspace.jgl.OrderedMap;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.timer.Timer;

public class DHTMLManager
{
    public static final String  RCS_ID = "$Header: DHTMLManager.java 120.3 2011/06/01 08:01:26 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.cz.javaRenderer");

    // *** Field Declarations ***
    protected int COOKIE_TYPE = 1;
    /**
     * Every use casts this to CfgClientApplet, so the applet passed in must be one.
     */
    protected BufferedApplet m_Server = null;
    private BufferedFrame dhtmlFrame = null;
    /**
     * The client's initialize XML message. processDone always cuts it at its closing initialize
     * tag, and processDHTML does so when it holds a returnui marker, so it must contain
     * </initialize>.
     */
    protected String strInitMsg = null;
    protected String m_strServerWebSite = null;
    protected CookieKeeper mCookie = null;
    protected final int HTTP_BUFFER_SIZE = 1024; //define buffer size for HTTP reading data
    private UIObject_messageBox m_Dialog = null;
    /**
     * Settings from the server's command text, read back through getProperty. returnUisessionId
     * and terminateId are trimmed on use, so they must be present before processDHTML or pollAgain
     * run; otherwise the NullPointerException is caught and printed, and the method stops.
     */
    private OrderedMap m_Properties = null;
    /**
     * Recreated by each createWindow. The same object is the Done button listener and the Timer's
     * target.
     */
    buttonAction ba;
    /**
     * Milliseconds to sleep before re-polling. It is set only on the Mac-with-SSL path of
     * processDHTML and read only under that same condition.
     */
    protected int mPollWait = 0;
    /**
     * Set from outside through setIllegalShutdown. pollAgain checks it only after its reply has
     * fully arrived.
     */
    private boolean illegalShutdown = false;

    // *** Infrastructure stuff ***
    public DHTMLManager(BufferedApplet server, String strInitMsg,
                        String strServerWebSite, CookieKeeper cookie)
    {
        m_Server = server;
        this.strInitMsg = strInitMsg;
        m_strServerWebSite = strServerWebSite;
        mCookie = cookie;

        m_Properties = new OrderedMap();
    }

    public void setProperty(String key, String value)
    {
        m_Properties.add(key, value);
    }

    /**
     * Returns null for an unknown key, and most callers trim the result at once.
     */
    public String getProperty(String key)
    {
        return (String) m_Properties.get(key);
    }

    public void setIllegalShutdown(boolean shutdown)
    {
        illegalShutdown = shutdown;
    }

    public void processDHTML(String strUICommands)
    {
        try
        {
            // A non-empty command string is parsed before the window is built, so txtDone and
            // appletWindowMessage are available to createWindow; passing true also hands
            // buttonAction to a Timer.
            if (!strUICommands.equals(""))
            {
                processUICommands(strUICommands);
                // Create the initial window - we know
                //  that we have an actionable message to display.
                createWindow(true);
            }
            else // No text message to display at this time.
            createWindow(false);


            //Get message from server
            ((CfgClientApplet) m_Server).setSession(
                getProperty("returnUisessionId").trim());

            String strUrlWrtMsg = "";
            String strTemplateStr = "";
            InputStream inStream = null;
            int chars = 0;
            byte[] buffer = new byte[HTTP_BUFFER_SIZE]; //read buffer
            String smMessage = "";
            HttpURLConnection httpConn = null;
            String cookiestr = "";

            // On Mac in SSL mode the cookie is fetched from the server in a separate GetCookie
            // request. Otherwise it is assembled from the cookies CookieKeeper holds.
            if ( (mCookie.isMacTrue()) && (mCookie.isSSLMode()))
            {
                // poll_wait is parsed as milliseconds. A non-numeric value makes parseInt throw,
                // and the whole method ends in the catch.
                if (null != getProperty("poll_wait"))
                    mPollWait = Integer.parseInt(getProperty("poll_wait"));
                else                                                                                                       // Default poll_wait to 15 seconds.
                mPollWait = 15000;

                strUrlWrtMsg = "GetCookie=true";
                smMessage = strUrlWrtMsg;

                ((CfgClientApplet) m_Server).logOutput(this,
                    "Submitting XML message:");
                ((CfgClientApplet) m_Server).logOutput(this, smMessage + '\n');

                // This request carries no XML message, only GetCookie=true and the redirect flag.
                URL url = new URL(m_strServerWebSite + "?" + smMessage +
                    "&" + "redirectFromJsp=true");
                URLConnection httpconn = mCookie.openConnection(url);
                inStream = new BufferedInputStream(httpconn.getInputStream(),
                    HTTP_BUFFER_SIZE);

                // The whole body is read into cookiestr 1024 bytes at a time, and each chunk is
                // decoded on its own.
                while ((chars = inStream.read(buffer, 0, buffer.length)) != -1)
                    cookiestr += new String(buffer, 0, chars);

                ((CfgClientApplet) m_Server).logOutput(this, "Here is the cookie : (" + cookiestr.length() + " chars)");

            }
            else
            {
                // There are no cookies when SSL is turned off either.
                // Hence the very first check on the m_Fromheader also.
                int nReturnURLIndex = m_strServerWebSite.indexOf("UiServlet");

                String strReturnURL = m_strServerWebSite.substring(0, nReturnURLIndex) + "ReturnURL";

                OrderedMap tOrderedMap = mCookie.getCookies();
                Enumeration tEnumeration = tOrderedMap.keys();
                // Cookies are joined only when CookieKeeper holds at least one and they came from
                // a header. The result looks like a=1;b=2; before escaping.
                if ( (tEnumeration.hasMoreElements()) &&
                    (mCookie.m_fromHeader))
                {
                    while (tEnumeration.hasMoreElements())
                    {
                        String strCookieName = (String) tEnumeration.nextElement();
                        String strCookieValue = (String) tOrderedMap.get(strCookieName);
                        // separate cookie name-value pairs by ;

                        cookiestr += strCookieName + "=" + strCookieValue + ";";
                    }
                    // need to substitute here since cookie
                    //  comes as a plain string

                    cookiestr = substChars(cookiestr, COOKIE_TYPE);
                }
                else
                {
                    // The literal dummy is sent as the cookie value, so this branch never sends an
                    // empty url_cookie.
                    cookiestr = "dummy";
                }
                ((CfgClientApplet) m_Server).logOutput(this, "Cookie on the response : (" + cookiestr.length() + " chars)");
            }

            String looknfeel_msg = "";
            // Only a returnui init message is rewritten. Otherwise looknfeel_msg stays empty, and
            // the poll carries just a closing initialize tag.
            if (strInitMsg.toLowerCase().indexOf(">returnui<") != -1)
            {
                // Replaces the value of the ui_type param with DHTML. iStart lands on the '>' that
                // ends that param's opening tag and iEnd on the next '<', so <param
                // name="ui_type">applet</param> becomes <param name="ui_type">DHTML</param>.
                int iStart = strInitMsg.indexOf("ui_type");
                iStart = strInitMsg.indexOf(">", iStart);
                int iEnd = strInitMsg.indexOf("<", iStart);

                String strTemp = strInitMsg.substring(0, iStart + 1) + "DHTML" +
                                 strInitMsg.substring(iEnd, strInitMsg.length());

                // The copy is cut just before its closing initialize tag. That tag is appended
                // again after the new params, on both branches.
                iEnd = strTemp.toLowerCase().indexOf("</initialize>");
                looknfeel_msg = strTemp.substring(0, iEnd) + "<param name=\"terminate_id\">" +
                                getProperty("terminateId").trim() + "</param>"
                                + "\n" + "<param name=\"applet_session_id\">" +
                                getProperty("returnUisessionId").trim() + "</param>" + "\n";

                // JAVA LOOK FEEL
                looknfeel_msg += "<param name=\"look_and_feel\">" + getProperty("look_and_feel").trim() + "</param>" +
                                 "\n"
                                 + "<param name=\"url_cookie\">" + cookiestr.trim() + "</param>" + "\n";
                // Only the forms look and feel also sends the applet's window, control and text
                // colours.
                if (getProperty("look_and_feel").trim().toLowerCase().equals("forms"))
                    looknfeel_msg += "<param name=\"window_color\">" +
                                     ((CfgClientApplet) m_Server).getWndColor() + "</param>" +
                                     "\n"
                                     + "<param name=\"control_color\">" + ((CfgClientApplet) m_Server).getCtrlColor() +
                                     "</param>" + "\n"
                                     + "<param name=\"text_color\">" + ((CfgClientApplet) m_Server).getTxtColor() + "</param>" +
                                     "\n";
            }

            looknfeel_msg += "</initialize>";
            // The message nests initialize inside appletpoll inside client-event, with the session
            // id as a client-event attribute.
            strTemplateStr = "<appletpoll>" + looknfeel_msg + "</appletpoll>";
            strTemplateStr = "<client-event session-id=\"" + getProperty("returnUisessionId").trim() + "\">" +
                             strTemplateStr;
            strTemplateStr += "</client-event>";
            smMessage = strTemplateStr;

            ((CfgClientApplet) m_Server).logOutput(this,
                "Submitting XML message:");
            ((CfgClientApplet) m_Server).logOutput(this, smMessage + '\n');

            //create URL and connection to URL
            URL url = new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(smMessage) + "&" + "redirectFromJsp=true");
            // The cast requires an HTTP connection. getInputStream sends the request; the reply
            // body is not read here.
            httpConn = ( HttpURLConnection) mCookie.openConnection(url);

            inStream = new BufferedInputStream(httpConn.getInputStream(),
                HTTP_BUFFER_SIZE);


            String action = "&action=requestTemplate";
            // The browser is sent a fresh initialize message, not the spliced init message. It
            // marks init_was_saved and ui_type DHTML and carries the same ids and cookie.
            String gridStr = "<initialize><param name=\"terminate_id\">" +
                             getProperty("terminateId").trim() + "</param>" + "\n"
                             + "<param name=\"applet_session_id\">" +
                             getProperty("returnUisessionId").trim() + "</param>" + "\n"
                             + "<param name=\"url_cookie\">" + cookiestr.trim() + "</param>" + "\n"
                             + "<param name=\"init_was_saved\">" + "true" + "</param>" + "\n"
                             + "<param name=\"ui_type\">" + "DHTML" + "</param>" + "\n"
                             + "</initialize>";

            url = new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(gridStr) +
                action + "&" + "redirectFromJsp=true");
            // The browser, not the applet, opens this URL in a new window, so the DHTML page loads
            // there while the applet waits for the terminate.
            m_Server.getAppletContext().showDocument(url, "_blank");
        }
        catch (Exception e)
        {
            // Any failure, including a missing property, is printed, and the method returns with
            // whatever steps had already run.
            e.printStackTrace();
        }
    } //ProcessDHTML

    /**
     * Builds the status frame as a fixed 250x120 frame: a label holding appletWindowMessage sits
     * above a button bar with the Done button. The frame is left invisible and is only disposed
     * through destroy.
     */
    public void createWindow(boolean doTimer)
    {
        dhtmlFrame = new BufferedFrame("Oracle Configuration");

        LWContainer panel = new LWContainer();
        LWContainer textpanel = new LWContainer();

        LWLabel dhtmlLabel = new LWLabel();
        LWButton doneButton = new LWButton();

        ButtonBar bb = new ButtonBar();
        ba = new buttonAction();
        doneButton.addActionListener(ba);

        // The listener object that handles Done is also handed to an ewt Timer with zero delay
        // when there are commands to act on.
        if (doTimer)
        {
            Timer t = new Timer(ba);
            t.schedule(0L);     // Schedule to start immediately.
        }

        // A missing txtDone leaves the button with its default label.
        String tmpString = getProperty("txtDone");
        if (tmpString != null)
            doneButton.setLabel(tmpString);

        // parseMsg turns literal backslash-n markers into line breaks. A null message passes
        // through as null, and the label text is then not set.
        tmpString = parseMsg(getProperty("appletWindowMessage"));
        if (tmpString != null)
            dhtmlLabel.setText(tmpString);
        dhtmlLabel.setAlignment(0);

        textpanel.add(dhtmlLabel);
        bb.add(doneButton);

        dhtmlFrame.setBounds(300, 300, 250, 120);
        dhtmlFrame.setResizable(false);
        // Closing the frame runs processDone, which disposes the frame only if the server allows
        // termination.
        dhtmlFrame.addWindowListener(new winAction());

        // Two equal rows: the message above and the buttons below.
        panel.setLayout(new GridLayout(2, 1));
        panel.setBounds(304, 306, 246, 96);

        panel.add(textpanel);
        panel.add(bb);
        dhtmlFrame.add(panel);

        dhtmlFrame.setVisible(false);
    } // createWindow()

    /**
     * Drives a re-poll from two entry points, run() for the thread and Timer path and
     * actionPerformed for the Done button. On Mac with SSL, both wait mPollWait first and then
     * call pollAgain.
     */
    private class buttonAction extends Thread implements ActionListener
    {
        public void run()
        {
            ((CfgClientApplet) m_Server).logOutput(this,
                "In the Thread Run");
            try
            {
                if ( (mCookie.isMacTrue()) && (mCookie.isSSLMode()))
                  // Wait mPollWait before re-polling so that the
                  // server can set the correct cookie.
                   Thread.sleep(mPollWait);
            }
            catch (Exception excp)
            {
                excp.printStackTrace();

            }
            // pollAgain still runs if the sleep was interrupted, because the exception is only
            // printed.
            pollAgain();
        }

        public void actionPerformed(ActionEvent ev)
        {
            try
            {
                try
                {
                    if ( (mCookie.isMacTrue()) && (mCookie.isSSLMode()))
                        Thread.sleep(mPollWait);
                }
                catch (Exception excp)
                {
                    excp.printStackTrace();
                }
                pollAgain();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        } // ActionPerformed
    }

    /**
     * Sends one appletpoll with terminate-id -1 for this session and acts on the whole reply.
     * POLLTIMEOUT re-polls by calling this method again, so each timeout nests one more call. A
     * reply containing terminate is executed as it stands, and anything else is replaced by a
     * cancel terminate.
     */
    protected void pollAgain()
    {
        try
        {
            ((CfgClientApplet) m_Server).logOutput(this,
                "In the pollAgain()");
            InputStream inStream = null;
            String strTemplateStr = "";

            int chars = 0;
            byte[] buffer = new byte[HTTP_BUFFER_SIZE]; //read buffer
            String smMessage = "";
            strTemplateStr = "<client-event session-id=\"" + getProperty("returnUisessionId").trim() + "\">";
            strTemplateStr += "<appletpoll terminate-id=\"-1\"/>";
            strTemplateStr += "</client-event>";
            smMessage = strTemplateStr;

            URL url = new URL(m_strServerWebSite + "?XMLmsg=" + URLEncoder.encode(smMessage) +
                "&" + "redirectFromJsp=true");

            URLConnection urlconn = mCookie.openConnection(url);

            inStream = new BufferedInputStream(urlconn.getInputStream(),
                HTTP_BUFFER_SIZE);

            String line = "";
            String strUICommands = "";
            // The full reply is gathered before any check is made.
            while ((chars = inStream.read(buffer, 0, buffer.length)) != -1)
                line += new String(buffer, 0, chars);

            if (illegalShutdown)
            {
                // The session has already been shut down; whatever was
                // read is discarded.
                return;
            }

            strUICommands = line;

            // POLLTIMEOUT is tested first, so a reply that also contains terminate is still
            // treated as a timeout.
            if (strUICommands.trim().indexOf("POLLTIMEOUT") != -1)
            {
                ((CfgClientApplet) m_Server).logOutput(this,
                    "In the  POLLTIMEOUT calling pollAgain() ");
                try
                {
                    if ( (mCookie.isMacTrue()) && (mCookie.isSSLMode()))
                    {
                        // Wait mPollWait before re-polling so that the
                        // server can set the correct cookie.
                        Thread.sleep(mPollWait);

                    }
                }
                catch (Exception excp)
                {
                    excp.printStackTrace();
                }
                pollAgain();
            }
            else if (strUICommands.trim().indexOf("terminate") != -1)
            {
                ((CfgClientApplet) m_Server).logOutput(this,
                    "In the terminate of the applet");
                // The UI server got a Kill signal and passed a terminate
                // command to the client.
                // Destroy window and execute the terminate command on the client
                // to return final result to originating window.
                ((CfgClientApplet) m_Server).logOutput(this,
                    strUICommands);

                // Close the window before executing the terminate command
                destroy();
                ((CfgClientApplet) m_Server).getInterpreter().safeExecuteLine(((CfgClientApplet) m_Server).
                    getDispatcher(), strUICommands);
            }
            else
            {
                // Some unexpected problem -- terminate:
                ((CfgClientApplet) m_Server).logOutput(this,
                    "Destroy due to unexpected terminate message");
                ((CfgClientApplet) m_Server).logOutput(this,
                    "strUICommands : " +
                    strUICommands);

                // Builds a terminate asking for exit cancel with xsl render. It is passed to the
                // interpreter exactly as a server terminate would be, after the frame is disposed.
                strUICommands = "terminate(\"<?xml version=\"1.0\"?>" +
                                "<terminate><exit>cancel</exit><render>xsl</render>" +
                                "</terminate>\")";

                // Close the window before executing the terminate command
                destroy();
                ((CfgClientApplet) m_Server).getInterpreter().safeExecuteLine(((CfgClientApplet) m_Server).
                    getDispatcher(), strUICommands);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the frame is closing and asks the server, through getTerminate, whether the
     * session may end. The request carries the init message with terminate_id spliced in before
     * its closing tag.
     */
    private void processDone()
    {
        try
        {
            String strDoneMsg = "";
            String strInitMsgLL = strInitMsg.toLowerCase();

            // The tag is searched for in a lower-cased copy so any letter case matches, and that
            // index is then used on the original string.
            int iStart = strInitMsgLL.indexOf("</initialize>");

            strDoneMsg = strInitMsg.substring(0, iStart) + "<param name=\"terminate_id\">" +
                         getProperty("terminateId").trim() + "</param>"
                         + "\n" + "</initialize>";

            URL serverURL = new URL(m_strServerWebSite + "?getTerminate=" + URLEncoder.encode(strDoneMsg)
                + "&redirectFromJsp=true");
            URLConnection serverConnection = mCookie.openConnection(serverURL);

            InputStream inStream = null;
            inStream =
                new BufferedInputStream(
                    serverConnection.getInputStream(),
                    HTTP_BUFFER_SIZE);
            String returnREsponse = "";
            byte[] buffer = new byte[HTTP_BUFFER_SIZE]; //read buffer
            int chars = 0;
            while ((chars = inStream.read(buffer, 0, buffer.length)) != -1)
                returnREsponse += new String(buffer, 0, chars);

            // NOTERMINATEYET is 14 characters long, so when the reply starts with it,
            // substring(14) passes exactly the text after it to the dialog as name=value lines.
            // Any other reply disposes the frame.
            if (returnREsponse.indexOf("NOTERMINATEYET") != -1)
                errorDialog(returnREsponse.substring(14));
            else
                destroy();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Utility to handle tokened commands sent from the server.
    private void errorDialog(String uiCommands)
    {
        try
        {
            // The remainder is parsed first, so warningText, txtYes and txtNo from the reply fill
            // the dialog.
            processUICommands(uiCommands);
            m_Dialog = new UIObject_messageBox();

            m_Dialog.setGuidedSelling(this, dhtmlFrame, true);
            m_Dialog.setProperty("msgType", "contradiction");
            m_Dialog.setProperty("msgText", getProperty("warningText"));
            m_Dialog.setProperty("textYes", getProperty("txtYes"));
            m_Dialog.setProperty("textNo", getProperty("txtNo"));
            m_Dialog.create();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Stores the server's name=value lines as properties and registers requested cookies.
    protected void processUICommands(String uiCommands)
    {
        processUICommands(uiCommands, m_Properties, mCookie);
    }

    /**
     * Each line separated by CR or LF is either request_cookie=name, handed to the cookie keeper
     * when one is given, or a name=value pair added to props. Blank lines never reach the loop
     * because the tokenizer skips empty tokens.
     */
    protected static void processUICommands(String uiCommands, OrderedMap props,
                                            CookieKeeper cookieKeeper)
    {
        String line2 = "";
        String line3 = "";

        StringTokenizer st = new StringTokenizer(uiCommands, "\r\n");
        while (st.hasMoreElements())
        {
            String line = (String) st.nextElement();
            if (line.startsWith("request_cookie="))
            {
                // request_cookie= is 15 characters long, so what remains is the cookie name.
                String cookieName = line.substring(15);
                // The method is static, so a throwaway instance serves only as the log source.
                CfgClientApplet.logOutput(new DHTMLManager(null, null, null, null), "Received request cookie");
                if (cookieKeeper != null)
                    cookieKeeper.addCookie(cookieName);
                continue;
            }

            StringTokenizer st2 = new StringTokenizer(line, "=");

            // Each line holds name=value pairs
            while (st2.hasMoreTokens())
            {
                // nextToken("") switches to no delimiters and returns the rest of the line from
                // the '=' onward; substring(1) then drops that '='. For example, a=b=c adds key a
                // with value b=c. A line with no '=' adds the whole line with an empty value, and
                // so does a=.
                line2 = (String) st2.nextElement();
                // The value is the rest of the line after the first '=', and may be empty.
                line3 = st2.hasMoreTokens() ? st2.nextToken("").substring(1) : "";
                props.add(line2, line3);
            }
        }
    }

    /**
     * Does nothing until createWindow has built a frame.
     */
    public void destroy()
    {
        if (dhtmlFrame != null)
            dhtmlFrame.dispose();
    }

    /**
     * Splits on the two-character sequence backslash-n, not on a real newline, trims each piece
     * and joins the pieces with real newlines. Hello, a space, backslash-n, then a space and World
     * gives Hello, newline, World. A trailing marker leaves a final newline, and a blank message
     * gives an empty string.
     */
    public String parseMsg(String newMsg)
    {
        String msgLine = null;
        String oneLine = null;
        String result = "";
        int newLineIndex = 0;

        if (newMsg == null)
            return null;

        // Each pass trims the remainder, so spaces after a marker are dropped too.
        while ( (msgLine = newMsg.trim()).length() > 0)
        {
            newLineIndex = msgLine.indexOf("\\n");
            if (newLineIndex > -1)
            {
                oneLine = msgLine.substring(0, newLineIndex);
                oneLine = oneLine.trim();
                result += oneLine + "\n";    // Insert a cr before continuing
                newMsg = msgLine.substring(newLineIndex + 2);
            }
            else
            {
                result += msgLine;
                newMsg = "";
            }
        }
        return result;
    }

    private class winAction extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            try
            {
                // The frame's close box is routed here, and errors are only printed.
                processDone();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Escapes <, > and & as entities only when cookietype equals COOKIE_TYPE, so the cookie can
     * sit inside an XML param; other types are copied unchanged. "a<b&c" becomes "a&lt;b&amp;c".
     */
    public String substChars(String streamString, int cookietype)
    {
        // A null string is logged and null is returned. The buffer starts at twice the length
        // because each escape turns one character into four or five, and StringBuffer grows past
        // that if needed.
        if (streamString == null)
        {
            // no cookie: nothing to substitute
            ((CfgClientApplet) m_Server).logOutput(this, "Cookie is null, terminating client session");
            return null;
        }

        StringBuffer buf = new StringBuffer(streamString.length() * 2);
        for (int index = 0; index < streamString.length(); index++)
        {
            char akar = streamString.charAt(index);
            switch (akar)
            {
                case '<':
                    if (cookietype == COOKIE_TYPE)
                        buf.append("&lt;");
                    else
                        buf.append(akar);
                    break;

                case '>':
                    if (cookietype == COOKIE_TYPE)
                        buf.append("&gt;");
                    else
                        buf.append(akar);
                    break;

                case '&':
                    if (cookietype == COOKIE_TYPE)
                        buf.append("&amp;");
                    else
                        buf.append(akar);
                    break;

                default:
                    buf.append(akar);
                    break;
            }
        }
        return buf.toString();
    }
}
