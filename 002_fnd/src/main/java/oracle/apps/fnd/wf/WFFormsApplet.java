package oracle.apps.fnd.wf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.EwtContainer;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;

/***********************************************************************
 * Description: Workflow Forms -- Applet object
 ***********************************************************************/

public class WFFormsApplet extends BufferedApplet
          implements ActionListener
{
  public static final String RCS_ID =
   "$Header: WFFormsApplet.java 120.1 2005/10/20 16:04:20 devuser2 ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


  /* Private variables */
  private Socket         mSocket;
  private DataInputStream mIn;
  private DataOutputStream mOut;
  /**
   * Kept as text and only parsed in connect(), so a non-numeric PORT value fails there and is
   * dropped with the other connection errors.
   */
  private String port = null;

  private WFForms        wfForms;
  LWTextArea             messageBoard = null;

/***********************************************************************
 * Method to initialize the applet
 ***********************************************************************/
  public void init()
  {
    mSocket = null;
    mIn     = null;
    mOut    = null;

    // Falls back to port 6945 when the applet has no PORT parameter.
    port    = this.getParameter("PORT");
    if(port == null)
      port  = "6945";

    wfForms = new WFForms();
    // A missing COMM parameter leaves the command null. start() then shows "Ready: null" and sends
    // nothing.
    wfForms.setCommand(this.getParameter("COMM"));
  }

  /**
   * Starts the applet: builds the components and sends the configured command
   */
  public void start()
  {
    // The returned look and feel is not kept. A failed lookup gives null instead of throwing.
    this._getLookAndFeelByName("Oracle");
    LWComponent toplevel = this._addTopLevelContainer(this,
                                                      UIManager.getColor(LookAndFeel.LIGHT_LOOK));

    //Add the components to the applet
    this._addComponents(toplevel, wfForms);

    //Put some initial message
    this._putMessage("Ready: "+ wfForms.getCommand() + "\n");

    //Call the method to perform the action
    this.actionPerformed();

  } //start()

  /**
   * Does nothing for a null message or while messageBoard is null.
   */
  private void _putMessage(String message)
  {
    if(message == null)
      //return if there's nothing to do
       return;

     if(messageBoard != null)
     {
       // Replaces the text on an empty board and appends otherwise.
       if(messageBoard.getTextLength() == 0)
         messageBoard.setText(message);
       else
         messageBoard.append(message);
     }
  }
  /**
   * Creates a new look and feel by name.
   * @return LookAndFeel
   */
  private LookAndFeel _getLookAndFeelByName(String lf)
  {
    LookAndFeel laf = null;

    try
    {
      // Any exception from UIManager is swallowed, so callers must accept a null result.
      laf = UIManager.getLookAndFeelByName(lf);
    }
    catch (Exception e){}

    return laf;
  } //_getLookAndFeelByName(String)

  /**
   * Event Handling routines starts
   */
  public void actionPerformed(ActionEvent e)
  {
    // A button click resends the same configured command that start() sent.
    this.actionPerformed();
  }

  public void actionPerformed()
  {
    String a_command = wfForms.getCommand();
    if(a_command != null)
    {
      // the text after the last ':' is passed as the other parameter
      String otherParam = null;
      // The split uses the last colon. "FUNC:A:B" sends name "FUNC:A" with parameter "B". "FUNC:"
      // sends an empty, non-null parameter. A command with no colon sends no parameter.
      int indx = a_command.lastIndexOf(':');
      if(indx != -1)
      {
        otherParam = a_command.substring(indx + 1);
        a_command  = a_command.substring(0, indx);
      }

      sendFunction(a_command, otherParam);
    }
  }

  /**
   * Makes a socket connection with the server end, sends a string
   * and reads back the reply
   * @param hname the name of the host
   * @param port the port number
   * @param stringToSend the string to send
   */
  public void connect(String hname, String port, String stringToSend)
  {
      // Every failure is caught and discarded: a bad port number, connection, write or read. The
      // board shows progress only up to the failing step.
      try
      {
        int portNum = Integer.parseInt(port);
        _putMessage("     Creating socket connection to " +hname+ "\n" );
        mSocket = new Socket(hname, portNum);

        _putMessage("     Socket created for " +hname+ "\n" );

       mIn  = new DataInputStream(new BufferedInputStream(mSocket.getInputStream()));
       mOut = new DataOutputStream(new BufferedOutputStream(mSocket.getOutputStream()));
       _putMessage("About to send string: " +stringToSend+ ".\n");

       // writeUTF sends a two-byte length prefix, so the server must read with the same format and
       // reply with writeUTF.
       mOut.writeUTF(stringToSend);
       // Without the flush the buffered stream would keep the bytes, and readUTF below would wait
       // for a reply to a request never sent.
       mOut.flush();

       // After sending a string to the server, we always want to
       // read in a string back from it
       _putMessage("Socketserver read from server -- ");

       String instring;
       // Blocks until the server sends a reply or closes the connection.
       instring = mIn.readUTF();
       _putMessage(instring+ "\n");
      }
      catch (Throwable e)
      {
      }
      finally
      {
        try { if (mSocket != null) mSocket.close(); } catch (Throwable ce) {}
      }
  }
  /**
   * Sends specified function to the listener on the local host
   * @param name
   * @param param
   * @return void
   */
  public void sendFunction(String name, String param)
  {
    if(name == null)
      return;

    // With name "FUNC" and param "X" this builds
    // OACIv1.0;ExecuteFunction;FUNCTION_NAME='FUNC';OTHER_PARAM='X'. Values are inserted exactly
    // as given.
    String msgText = "OACIv1.0;ExecuteFunction;FUNCTION_NAME='"+name+"';";

    if(param != null)
    {
      msgText += "OTHER_PARAM='"+param+"'";
    }

    String hostName = null;
    try
    {
      // Always targets this machine's own host name. If the name cannot be resolved, nothing is
      // sent and no message appears.
      hostName = InetAddress.getLocalHost().getHostName();
    } catch (Throwable e)
    {
      return;
    }

    this.connect(hostName, port, msgText);
  }

  /**
   * Adds a container component to the top-level panel, contained within the
   * AWT container.
   */
  private LWComponent _addTopLevelContainer(Container top, Color c)
  {
    top.setBackground(c);
    // BorderLayout with "Center" makes the child fill the whole applet area.
    top.setLayout(new BorderLayout());
    LWComponent toplevel = new EwtContainer();
    top.add("Center",toplevel);
    return toplevel;
  } //_addTopLevelContainer(Container)

  private void _addButton(LWComponent container, MouseListener listener,
                          WFForms ctrl)
  {
    container.setLayout(new BorderLayout());
    // The image is loaded from the applet code base at oracle/apps/media/wffrmdoc.gif.
    PushButton button = new PushButton(_getImage("wffrmdoc"));
    // Clicking the button calls actionPerformed(ActionEvent) on this applet, which resends the
    // command.
    button.addActionListener(this);
    button.addMouseListener(listener);

    container.add("Center",button);
  }

  /**
   * Add components on the particular toplevel and associate the corresponding
   * listener to components
   */
  private void _addComponents(LWComponent toplevel, WFForms wfForms)
  {
    LWContainer panel = new LWContainer();
      this._addButton(panel, new WFFormsAppletFrameListener(), wfForms);

    toplevel.setLayout(new BorderLayout());
    toplevel.add("Center", panel);
  } //_addComponents(LWComponent, WFForms)

  private Image _getImage(String img)
  {
    return this.getImage(this.getCodeBase(), "oracle/apps/media/" + img + ".gif");
  } //_getImage(String)

/***********************************************************************
 * Method to stop the applet
 ***********************************************************************/
  public void stop()
  {
    // Only logs. Stopping does not send anything or touch the socket fields.
    _putMessage("stopping: "+ wfForms.getCommand() + "\n");
  }

}
