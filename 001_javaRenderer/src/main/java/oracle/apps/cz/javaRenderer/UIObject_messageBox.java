/*
 * Shows a message sent by the server as a fixed 400 x 200 dialog, and sends the user's answer back
 * as XML. create() chooses the title, buttons and text from the msgType property, records the
 * response ids the buttons report, disables the parent window's frame and tells the applet that a
 * message is showing. ButtonAction identifies the pressed button by its caption, undoes both of
 * those steps, submits a "modalmessagebox/" click request through notifyServer and disposes the
 * dialog. In guided selling mode it only closes the dialog, and also destroys the DHTMLManager
 * when the "textYes" caption is pressed. For the "input" type, the text field submits its contents
 * when its action fires and when it loses focus. Message text passes through parseMsg, which turns
 * literal backslash-n pairs into line breaks.
 */
package oracle.apps.cz.javaRenderer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;

public class UIObject_messageBox extends UIObjectBase {

  public static final String RCS_ID =
  "$Header: UIObject_messageBox.java 120.1 2005/06/09 12:02:41 appldev  $";
  public static final boolean RCS_ID_RECORDED =
                                     VersionInfo.recordClassVersion(RCS_ID,
                                                                    "oracle.apps.cz.javaRenderer");
  /**
   * Set only by setGuidedSelling().
   */
  DHTMLManager     m_manager =null;
  BufferedDialog   m_dialog  =null;
  LWContainer      m_dialogContent=null;

  /**
   * Filled by create() from the id properties of the current msgType; ButtonAction sends the first
   * for the affirmative captions and the second for the negative ones.
   */
  String           button_id_response_1=null;
  String           button_id_response_2=null;
  /**
   * The id sent with each "input" event; it is null unless msgType is "input".
   */
  String           input_response=null;

  /**
   * Owner of the dialog when there is no parent window; cleared once a button closes the dialog.
   */
  BufferedFrame    m_frame =null;
  LWTextField      input = null;
  /**
   * Non-null only when the parent's runtime class is exactly UIObject_window; it decides both
   * centring and frame disabling.
   */
  UIObject_window  parentWindow=null;
  boolean          guidedSelling=false;

  public UIObject_messageBox (Object parent, String id, String type) 
  {
    super(parent, id, type);
    setParent(parent);
  }

  /**
   * Leaves parentWindow null, so create() owns the dialog by m_frame, which setGuidedSelling()
   * supplies.
   */
  public UIObject_messageBox ()
  {
    super();
  }

  // For guided selling usage
  public void setGuidedSelling(DHTMLManager manager, BufferedFrame parentFrame, boolean status) {
    m_manager =manager;
    m_frame=parentFrame;
    guidedSelling = status;
  }

  private void setParent(Object parent){
     // Compares class name text, so a subclass of UIObject_window does not match and leaves
     // parentWindow null.
     if (parent.getClass().toString().equals("class oracle.apps.cz.javaRenderer.UIObject_window")) {
        parentWindow = (UIObject_window)parent;
     }
  }

  public void setProperty(String name, String value)
  {
    super.setProperty(name, value);

  }

  public void create() throws RendererException {

    ((CfgClientApplet)m_server).setMessageStatus(true);

    // The frame is disabled here and enabled again only when a button is pressed.
    if (parentWindow!=null)
      parentWindow.getFrame().setEnabled(false);
    ((CfgClientApplet)m_server).setSession(null); 

    // create the dialog, centered on the parent window if there is one
    if (parentWindow != null) {
      BufferedFrame useFrame = parentWindow.getFrame();
      m_dialog = new BufferedDialog(useFrame, true);
      // Centres the dialog on the frame; for example, a 1000 x 800 frame at (50, 20) gives
      // (1000-400)/2+50 = 350 and (800-200)/2+20 = 320.
      m_dialog.setLocation((useFrame.getSize().width-400)/2+useFrame.getLocation().x,
                           (useFrame.getSize().height-200)/2+useFrame.getLocation().y);
    }
    else {
      m_dialog = new BufferedDialog(m_frame, true);
      m_dialog.setLocation(400, 400);
    }


    m_dialog.setResizable(false);
    m_dialog.setLayout(null);
    // Overrides the modal flag passed to the constructor, so the parent is blocked only by
    // disabling its frame above.
    m_dialog.setModal(false);
    m_dialog.setSize(new Dimension(400, 200));

    // create content pane
    m_dialogContent = new LWContainer();
    m_dialogContent.setLayout(null);
    // Null layouts throughout, so every child below is placed by absolute bounds inside this 395 x
    // 180 area.
    m_dialogContent.setBounds( 5, 20, 395, 180);
    m_dialog.add(m_dialogContent);

    // to display message content
    LWTextArea textarea = new LWTextArea();
    textarea.setTextWrapper(WordWrapper.getTextWrapper());
    textarea.setEditable(false);
    ScrollBox scroll = new ScrollBox (textarea, 0, 0);
    scroll.setBounds( new Rectangle( 10, 10, 370, 100));

    // Set before the msgType branches, so the dialog is m_visObject even for a type that matches
    // none of them.
    m_visObject = m_dialog;
    LWButton button1 = new LWButton();
    LWButton button2 = new LWButton();
    ButtonBar bar = new ButtonBar();

    // construct dialog based on msgType property
    String msgType = getProperty("msgType", "");
    // The branches are independent ifs on exact strings; any other msgType, including the empty
    // default, adds no title, buttons or text.
    if (msgType.equals("contradiction")) {

      m_dialog.setTitle(getProperty("title", "Contradiction Messsage"));

      button1.addActionListener(new ButtonAction());
      button2.addActionListener(new ButtonAction());
      // The captions also identify the buttons: ButtonAction compares each action command with
      // these caption properties.
      button1.setLabel(getProperty("textYes"));
      button2.setLabel(getProperty("textNo"));
      // Unlike the other two-button types, the negative button is the default here.
      button2.setDefault(true);

      bar.add(button1);
      bar.add(button2);
      bar.setBounds( 120, 130, 160,30);

      m_dialogContent.add(bar);

      button_id_response_1 = getProperty("idYes", "");
      button_id_response_2 = getProperty("idNo", "");

      // All three parts are always appended here, separated by newlines, and '|' in errText
      // becomes a line break before parsing.
      textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
      textarea.setText(textarea.getText() + "\n");
      textarea.setText(textarea.getText() + parseMsg((getProperty("errText", "")).replace('|', '\n')));
      textarea.setText(textarea.getText() + "\n");
      textarea.setText(textarea.getText() + parseMsg(getProperty("promptText", "")));
    }

    if (msgType.equals("validation")) {

      m_dialog.setTitle(getProperty("title", "Validation Messsage"));

      button1.addActionListener(new ButtonAction());
      button1.setLabel(getProperty("textOk"));
      button1.setDefault(true);

      bar.add(button1);
      // A single button gets a narrower bar, centred more or less under the text.
      bar.setBounds( 150, 130, 72,22);
      m_dialogContent.add(bar);

      button_id_response_1 = getProperty("idOk", "");

      if (getProperty("msgText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("errText", "") != "")
      {
         textarea.setText(textarea.getText() + parseMsg((getProperty("errText", "")).replace('|', '\n')));
         textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("promptText", "") != "")
        textarea.setText(textarea.getText() + parseMsg(getProperty("promptText", "")));

    }

    if (msgType.equals("warning")) {

      m_dialog.setTitle(getProperty("title", "Warning Messsage"));

      button1.addActionListener(new ButtonAction());
      button1.setLabel(getProperty("textOk"));
      button1.setDefault(true);

      bar.add(button1);
      bar.setBounds( 150, 130, 72,22);
      m_dialogContent.add(bar);

      button_id_response_1 = getProperty("idOk", "");

      if (getProperty("msgText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("errText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg((getProperty("errText", "")).replace('|', '\n')));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("promptText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("promptText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("warnText", "") != "")
        textarea.setText(textarea.getText() + parseMsg(getProperty("warnText", "")));
    }


    if (msgType.equals("confirm")) {

      m_dialog.setTitle(getProperty("title", "Confirm Message"));

      button1.addActionListener(new ButtonAction());
      button2.addActionListener(new ButtonAction());
      button1.setDefault(true);
      button1.setLabel(getProperty("textConfirm"));
      button2.setLabel(getProperty("textNegate"));

      bar.add(button1);
      bar.add(button2);
      bar.setBounds( 120, 130, 160,30);
      m_dialogContent.add(bar);

      button_id_response_1 = getProperty("idConfirm", "");
      button_id_response_2 = getProperty("idNegate", "");

      if (getProperty("msgText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("errText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg((getProperty("errText", "")).replace('|', '\n')));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("promptText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("promptText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("warnText", "") != "")
        textarea.setText(textarea.getText() + parseMsg(getProperty("warnText", "")));

    }

    if (msgType.equals("input")) {

      m_dialog.setTitle(getProperty("title", "Input Confirm Message"));
      // The field sits to the left of the button bar, at the same height.
      input = new LWTextField();
      input.addActionListener(new TextAction());
      input.addFocusListener(new TextFocus());
      m_dialogContent.add(input);

      button1.addActionListener(new ButtonAction());
      button2.addActionListener(new ButtonAction());
      button1.setDefault(true);
      button1.setLabel(getProperty("textDone"));
      button2.setLabel(getProperty("textCancel"));

      bar.add(button1);
      bar.add(button2);
      bar.setBounds( 120, 130, 160,30);
      m_dialogContent.add(bar);

      input.setBounds( new Rectangle( 10, 130, 105, 19));

      button_id_response_1 = getProperty("idDone", "");
      button_id_response_2 = getProperty("idCancel", "");
      // Sent as the rtid of every input event from this field.
      input_response = getProperty("idInput", "");


      if (getProperty("msgText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("errText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg((getProperty("errText", "")).replace('|', '\n')));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("promptText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("promptText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("warnText", "") != "")
        textarea.setText(textarea.getText() + parseMsg(getProperty("warnText", "")));

    }

    if (msgType.equals("information")) {

      m_dialog.setTitle(getProperty("title", "Information"));

      button1.addActionListener(new ButtonAction());
      button1.setLabel(getProperty("textOk"));
      button1.setDefault(true);

      bar.add(button1);
      bar.setBounds( 150, 130, 72,22);
      m_dialogContent.add(bar);

      button_id_response_1 = getProperty("idOk", "");

      if (getProperty("msgText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg(getProperty("msgText", "")));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("errText", "") != "")
      {
        // Unlike the other types, '|' in errText is kept as is here.
        textarea.setText(textarea.getText() + parseMsg((getProperty("errText", ""))));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("promptText", "") != "")
      {
        textarea.setText(textarea.getText() + parseMsg((getProperty("promptText", ""))));
        textarea.setText(textarea.getText() + "\n");
      }

      if (getProperty("warnText", "") != "")
        textarea.setText(textarea.getText() + parseMsg((getProperty("warnText", ""))));

    }

    // The scroll box is added after the button bar, and validate() lays out the children before
    // the dialog is shown.
    m_dialogContent.add(scroll);
    m_dialogContent.validate();
    m_dialog.setVisible(true);

  }

  public void destroy() throws RendererException
  {
    // Only drops the reference; the dialog is disposed by ButtonAction, not here.
    m_dialog = null;
  }

  // turns literal "\n" sequences into line breaks, trimming each line
  public String parseMsg(String msg) {


    String rVal = "";
    String temp = "";
    int p = 0;
    int q = 0;
    int i = 0;

    temp = msg;

    while (temp.trim().length()>0) {
       // Searches for the two characters backslash and n, not a real newline, so the rest starts
       // at p+2.
       p = (temp.trim()).indexOf( "\\n" );
       if ( p>-1 ) {
         // For example, "  one \\n  two " gives "one", a line break, then "two"; a trailing "\\n"
         // leaves a trailing line break, and blank or empty input returns "".
         rVal += (temp.trim()).substring( 0, p ).trim()+"\n";
         temp = (temp.trim()).substring( p+2 );
       }
       else {
         rVal += temp.trim();
         temp = "";
       }
    }

    return rVal;
  }

  /**
   * Builds, for example, "modalmessagebox/<click rtid='7'></click>". For "input" the escaped value
   * goes inside the tag, so "a<b" is sent as "a&lt;b".
   */
  protected void notifyServer(String eventType, String eventId) {

    // The event id is inserted inside single quotes as given, without escaping.
    String requesttoServer = "modalmessagebox" + "/";
    requesttoServer += "<" + eventType + " rtid=" + "'" + eventId + "'" + ">";

    // Only input events carry a body; a click produces an empty element.
    if (eventType.equals("input"))
      requesttoServer += escapeXml(String.valueOf(m_objValue)); // add input value to the tag
    requesttoServer += "</" + eventType + ">";

    m_server.submitXML(requesttoServer);
  }

  private static String escapeXml(String text) {
    // Each character is checked on its own, so an existing "&amp;" becomes "&amp;amp;"; quotes are
    // left as they are. For example, "a&b>c" becomes "a&amp;b&gt;c".
    StringBuffer escaped = new StringBuffer(text.length());
    for (int idx = 0; idx < text.length(); idx++) {
      char c = text.charAt(idx);
      if (c == '&')
        escaped.append("&amp;");
      else if (c == '<')
        escaped.append("&lt;");
      else if (c == '>')
        escaped.append("&gt;");
      else
        escaped.append(c);
    }
    return escaped.toString();
  }

  private class ButtonAction implements ActionListener {
    public void actionPerformed(ActionEvent e) {

      // The wait cursor stays until the dialog is disposed in the matching branch.
      m_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

      ((CfgClientApplet)m_server).setMessageStatus(false);
      if (parentWindow!=null)
        parentWindow.getFrame().setEnabled(true);
      // In guided selling mode nothing is sent to the server; the dialog just closes.
      if (guidedSelling) {
        if (e.getActionCommand().equals(getProperty("textYes"))) {
          m_manager.destroy();
          m_objValue = null;
          m_dialog.dispose();
          m_frame = null;
        }
        else {
          m_objValue = null;
          m_dialog.dispose();
          m_frame = null;
        }
      }

      else{
        // Sends the single-argument base notification when no idOk was given; for example, an
        // empty idOk sends "click" through the inherited notifyServer.
        if (e.getActionCommand().equals(getProperty("textOk"))) {
          m_objValue = "clicked";
          if (button_id_response_1 != "")
            notifyServer("click", button_id_response_1);
          else
            notifyServer("click");
          m_objValue = null;
          m_dialog.dispose();
          m_frame = null;
        }

        // These are separate ifs rather than else-ifs, so a caption that equals several caption
        // properties runs every matching branch.
        if (e.getActionCommand().equals(getProperty("textYes")) || e.getActionCommand().equals(getProperty("textDone"))
           || e.getActionCommand().equals(getProperty("textConfirm"))){
          notifyServer("click", button_id_response_1);
          m_objValue = null;
          m_dialog.dispose();
          m_frame = null;
        }

        // The negative answer always sends the second response id, even when it is empty.
        if (e.getActionCommand().equals(getProperty("textNo")) || e.getActionCommand().equals(getProperty("textCancel"))
           || e.getActionCommand().equals(getProperty("textNegate"))){
          m_objValue = "clicked";
          notifyServer("click", button_id_response_2);
          ((CfgClientApplet)m_server).logOutput(this, "Notified the server");
          m_objValue = null;
          m_dialog.dispose();
          m_frame = null;
        }
      }
    }
  }

  private class TextAction implements ActionListener {
    public void actionPerformed(ActionEvent e) {

      // Runs when the field's action event fires; the text is sent raw in m_objValue and escaped
      // by notifyServer.
      m_objValue = input.getText();
      notifyServer("input", input_response);

    }
  }

  private class TextFocus extends FocusAdapter {
    public void focusLost(FocusEvent e) {

       // Also sends on focus loss, so confirming and then leaving the field submits the same text
       // twice.
       m_objValue = input.getText();
       notifyServer("input", input_response);

    }
  }


}
