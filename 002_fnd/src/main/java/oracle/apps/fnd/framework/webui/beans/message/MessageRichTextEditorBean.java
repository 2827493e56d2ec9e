package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.bind.BundleBoundValue;

/**
 * Rich text editor bean with message component attributes such as
 * prompt, tip, message and message type.
 */
public class MessageRichTextEditorBean extends oracle.apps.fnd.framework.webui.beans.form.RichTextEditorBean
  implements MessageBean
{

  /**
   * The header string is passed as-is to the version registry.
   */
  public static final String RCS_ID = "$Header: MessageRichTextEditorBean.java 120.5 2005/06/10 07:50:43 buildusr noship $";
  /**
   * This is evaluated when the class is initialized, so the version is registered as soon as the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
 

  /**
   * Creates a new MessageRichTextEditorBean object.
   */
  public MessageRichTextEditorBean() {
    // The type string is passed on to the superclass; subclasses can use the protected constructor
    // to give another type.
    this(false, "messageRichTextEditor");
  }

  /**
   * The dummy flag is not passed on: the superclass always receives false, and only the type
   * reaches it.
   */
  protected MessageRichTextEditorBean(boolean dummy,
                                   String type) {
    super(false, type);
  }

  /**
   * Returns the child rendered inside this MessageRichTextEditor.
   */
  public final UINode getEnd()
  {
    // The child is looked up under the name "end" with no rendering context. The static getEnd and
    // setEnd use the same name, so all four must change together.
    return getNamedChild(null, "end");
  }

  /**
   * Sets the child rendered inside this MessageRichTextEditorBean.
   */
  public final void setEnd(UINode end)
  {
    setNamedChild("end", end);
  }

  /**
   * Returns the value of the prompt.
   */
  public final String getPrompt()
  {
    // A prompt set as plain text and one set through setTranslatablePrompt share PROMPT_ATTR, so
    // whichever setter runs last decides the prompt.
    return resolveString(getAttributeValue(PROMPT_ATTR));
  }

  /**
   * Sets the value of the prompt.
   */
  public final void setPrompt(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  /**
   * Sets the translatable value of the prompt.
   * @param name The name of the resource bundle to use
   * @param key The name of the key from the resource bundle
   */
  public final void setTranslatablePrompt(
    String name,
    String key
    )
  {
    // Only the bundle name and key are stored here; the text is looked up from the bundle when the
    // value is resolved.
    setAttributeValue(PROMPT_ATTR, new BundleBoundValue(name, key));
  }

  /**
   * Returns the URL of the long description, or null if it
   * is not yet specified.
   */
  public final String getLongDescURL()
  {
    return resolveString(getAttributeValue(LONG_DESC_URL_ATTR));
  }

  /**
   * Sets the URL of the long description.
   */
  public final void setLongDescURL(String longDescURL)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, longDescURL);
  }

  /**
   * Sets the BoundValue for the long description URL.
   */
  public final void setLongDescURLBinding(BoundValue value)
  {
    // This replaces any literal URL set earlier, since both use LONG_DESC_URL_ATTR.
    setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an onject for the long description URL.
   */
  public final void setLongDescURLBinding(Object dataObject)
  {
    // The URL is bound to the given data object instead of being stored as a literal value.
    setAttributeValue(LONG_DESC_URL_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an onject for the long description URL.
   */
  public final void setLongDescURLBinding(String dataObjectName,
                     String attributeName,
                     Object dataObject
                     )
  {
    // The URL is bound to the named attribute of the named data object.
    setAttributeValue(LONG_DESC_URL_ATTR,
         new DataBoundValue(dataObjectName, attributeName,
                   dataObject));
  }

  /**
   * Returns the target frame this link uses. This will
   * return null if this hasn't been set.
   */
  public final String getTargetFrame()
  {
    return resolveString(getAttributeValue(TARGET_FRAME_ATTR));
  }

  /**
   * Sets the target frame this link uses.
   */
  public final void setTargetFrame(String frameName)
  {
    setAttributeValue(TARGET_FRAME_ATTR, frameName);
  }

  /**
   * Returns the value of vertical alignment for the message component.
   */
  public final String getVAlign()
  {
    return resolveString(getAttributeValue(V_ALIGN_ATTR));
  }

  /**
   * Sets the value of vertical alignment for the message component.
   */
  public final void setVAlign(String valign) 
  {
    setAttributeValue(V_ALIGN_ATTR, valign);
  }

  /**
   * Returns the value of messageType for the message component.
   */
  public final String getMessageType()
  {
    // If returning null, return "none".

    return resolveString(getAttributeValue(MESSAGE_TYPE_ATTR), "none");
  }

  /**
   * Sets the value of messageType for the message component.
   */
  public final void setMessageType(String messageType) 
  {
    // A literal type and the binding setters below share MESSAGE_TYPE_ATTR, so the last call wins.
    // When nothing is set, the getter reports "none".
    setAttributeValue(MESSAGE_TYPE_ATTR, messageType);
  }

  /**
   * Sets the BoundValue for the message type.
   */
  public final void setMessageTypeBinding(BoundValue value)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an object for the message type.
   */
  public final void setMessageTypeBinding(Object dataObject)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an object for the message type.
   */
  public final void setMessageTypeBinding(
    String dataObjectName,
    String attributeName,
    Object dataObject
    )
  {
    setAttributeValue(MESSAGE_TYPE_ATTR,
                      new DataBoundValue(dataObjectName, attributeName,
                                         dataObject));
  }

  /**
   * Returns the value of the tip.
   */
  public final String getTip()
  {
    return resolveString(getAttributeValue(TIP_ATTR));
  }

  /**
   * Sets the value of the tip.
   */
  public final void setTip(String value)
  {
    setAttributeValue(TIP_ATTR, value);
  }

  /**
   * Sets the translatable value of the tip.
   * @param name The name of the resource bundle to use
   * @param key The name of the key from the resource bundle
   */
  public final void setTranslatableTip(
    String name,
    String key
    )
  {
    // Only the bundle name and key are stored; this overrides any tip set through setTip.
    setAttributeValue(TIP_ATTR, new BundleBoundValue(name, key));
  }

  /**
   * Returns the value of the message.
   */
  public final String getMessage()
  {
    return resolveString(getAttributeValue(MESSAGE_ATTR));
  }

  /**
   * Sets the value of the message.
   */
  public final void setMessage(String message)
  {
    setAttributeValue(MESSAGE_ATTR, message);
  }

  /**
   * Sets the BoundValue for the message.
   */
  public final void setMessageBinding(BoundValue value)
  {
    setAttributeValue(MESSAGE_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an object for the message.
   */
  public final void setMessageBinding(Object dataObject)
  {
    setAttributeValue(MESSAGE_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an object for the message.
   */
  public final void setMessageBinding(
    String dataObjectName,
    String attributeName,
    Object dataObject
    )
  {
    setAttributeValue(MESSAGE_ATTR,
                      new DataBoundValue(dataObjectName, attributeName,
                                         dataObject));
  }

  /**
   * Returns the anchor component indicated by the anchorName
   */
  public final String getAnchor()
  {
    return resolveString(getAttributeValue(ANCHOR_ATTR));
  }

  /**
   * Sets the anchor component indicated by anchor
   */
  public final void setAnchor(String anchor)
  {
    setAttributeValue(ANCHOR_ATTR, anchor);
  }

  /**
   * Returns the style sheet class name to be applied to the content
   */
  public final String getContentStyleClass()
  {
    return resolveString(getAttributeValue(CONTENT_STYLE_CLASS_ATTR));
  }

  /**
   * Sets the style sheet class name to be applied to the content
   */
  public final void setContentStyleClass(String styleClass)
  {
    setAttributeValue(CONTENT_STYLE_CLASS_ATTR, styleClass);
  }

  /**
   * Returns the accessibility access key mnemonic.
   */
  public final char getAccessKey()
  {
    // The stored value is cast to Character. A value of any other type stored under
    // ACCESS_KEY_ATTR throws ClassCastException here.
    return resolveCharacter((Character)getAttributeValue(ACCESS_KEY_ATTR));
  }

  /**
   * Sets the value of the accessibility access key mnemonic.
   */
  public final void setAccessKey(char shortcut)
  {
    // The char is boxed so the cast in getAccessKey holds.
    setAttributeValue(ACCESS_KEY_ATTR, new Character(shortcut));
  }


  /**
   * Returns the child rendered inside the given node.
   */
  static public UINode getEnd( MutableUINode bean )
  {
    // The static accessors work on any MutableUINode. They must use the same child name and
    // attribute keys as the instance methods so both paths read the same data.
    return bean.getNamedChild(null, "end");
  }

  /**
   * Sets the child rendered inside this MessageRichTextEditorBean.
   */
  static public void setEnd( MutableUINode bean, UINode end )
  {
    bean.setNamedChild("end", end);
  }

  /**
   * Returns the value of the prompt.
   */
  static public String getPrompt( MutableUINode bean )
  {
    // The value is read with no rendering context, like the instance getters.
    return resolveString(bean.getAttributeValue(null, PROMPT_ATTR));
  }

  /**
   * Sets the value of the prompt.
   */
  static public void setPrompt( MutableUINode bean, String value)
  {
    bean.setAttributeValue(PROMPT_ATTR, value);
  }

  /**
   * Sets the translatable value of the prompt.
   * @param name The name of the resource bundle to use
   * @param key The name of the key from the resource bundle
   */
  static public void setTranslatablePrompt( MutableUINode bean,
                                           String name,
                                           String key
                                           )
  {
    bean.setAttributeValue(PROMPT_ATTR, new BundleBoundValue(name, key));
  }
  
  /**
   * Returns the URL of the long description, or null if it
   * is not yet specified.
   */
  static public String getLongDescURL( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, LONG_DESC_URL_ATTR));
  }

  /**
   * Sets the URL of the long description.
   */
  static public void setLongDescURL( MutableUINode bean, String longDescURL )
  {
    bean.setAttributeValue(LONG_DESC_URL_ATTR, longDescURL);
  }

  /**
   * Sets the BoundValue for the long description URL.
   */
  static public void setLongDescURLBinding( MutableUINode bean, BoundValue value )
  {
    bean.setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an onject for the long description URL.
   */
  static public void setLongDescURLBinding( MutableUINode bean, Object dataObject )
  {
    bean.setAttributeValue(LONG_DESC_URL_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an onject for the long description URL.
   */
  static public void setLongDescURLBinding( MutableUINode bean,
                                           String dataObjectName,
                                           String attributeName,
                                           Object dataObject
                                           )
  {
    bean.setAttributeValue(LONG_DESC_URL_ATTR,
                           new DataBoundValue(dataObjectName, attributeName,
                                              dataObject));
  }
/**
   * Returns the target frame this link uses. This will
   * return null if this hasn't been set.
   */
  static public String getTargetFrame( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, TARGET_FRAME_ATTR));
  }

  /**
   * Sets the target frame this link uses.
   */
  static public void setTargetFrame( MutableUINode bean, String frameName )
  {
    bean.setAttributeValue(TARGET_FRAME_ATTR, frameName);
  }

  /**
   * Returns the value of vertical alignment for the message component.
   */
  static public String getVAlign( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, V_ALIGN_ATTR));
  }

  /**
   * Sets the value of vertical alignment for the message component.
   */
  static public void setVAlign( MutableUINode bean, String valign )
  {
    bean.setAttributeValue(V_ALIGN_ATTR, valign);
  }

  /**
   * Returns the value of messageType for the message component.
   */
  static public String getMessageType( MutableUINode bean )
  {
    // If returning null, return "none".

    return resolveString(bean.getAttributeValue(null, MESSAGE_TYPE_ATTR), "none");
  }

  /**
   * Sets the value of messageType for the message component.
   */
  static public void setMessageType( MutableUINode bean, String messageType )
  {
    bean.setAttributeValue(MESSAGE_TYPE_ATTR, messageType);
  }

  /**
   * Sets the BoundValue for the message type.
   */
  static public void setMessageTypeBinding( MutableUINode bean, BoundValue value )
  {
    bean.setAttributeValue(MESSAGE_TYPE_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an object for the message type.
   */
  static public void setMessageTypeBinding( MutableUINode bean, Object dataObject )
  {
    bean.setAttributeValue(MESSAGE_TYPE_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an object for the message type.
   */
  static public void setMessageTypeBinding( MutableUINode bean,
                                           String dataObjectName,
    String attributeName,
    Object dataObject
    )
  {
    bean.setAttributeValue(MESSAGE_TYPE_ATTR,
                           new DataBoundValue(dataObjectName, attributeName,
                                              dataObject));
  }

  /**
   * Returns the value of the tip.
   */
  static public String getTip( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, TIP_ATTR));
  }

  /**
   * Sets the value of the tip.
   */
  static public void setTip( MutableUINode bean, String value )
  {
    bean.setAttributeValue(TIP_ATTR, value);
  }

  /**
   * Sets the translatable value of the tip.
   * @param name The name of the resource bundle to use
   * @param key The name of the key from the resource bundle
   */
  static public void setTranslatableTip( MutableUINode bean,
                                        String name,
                                        String key
                                        )
  {
    bean.setAttributeValue(TIP_ATTR, new BundleBoundValue(name, key));
  }

  /**
   * Returns the value of the message.
   */
  static public String getMessage( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, MESSAGE_ATTR));
  }

  /**
   * Sets the value of the message.
   */
  static public void setMessage( MutableUINode bean, String message )
  {
    bean.setAttributeValue(MESSAGE_ATTR, message);
  }

  /**
   * Sets the BoundValue for the message.
   */
  static public void setMessageBinding( MutableUINode bean, BoundValue value )
  {
    bean.setAttributeValue(MESSAGE_ATTR, value);
  }

  /**
   * Registers a DataBoundValue with an object for the message.
   */
  static public void setMessageBinding( MutableUINode bean, Object dataObject )
  {
    bean.setAttributeValue(MESSAGE_ATTR, new DataBoundValue(dataObject));
  }

  /**
   * Registers a DataBoundValue with an object for the message.
   */
  static public void setMessageBinding( MutableUINode bean,
                                       String dataObjectName,
                                       String attributeName,
                                       Object dataObject
                                       )
  {
    bean.setAttributeValue(MESSAGE_ATTR,
                           new DataBoundValue(dataObjectName, attributeName, dataObject));
  }

  /**
   * Returns the anchor component indicated by the anchorName
   */
  static public String getAnchor( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, ANCHOR_ATTR));
  }

  /**
   * Sets the anchor component indicated by anchor
   */
  static public void setAnchor( MutableUINode bean, String anchor )
  {
    bean.setAttributeValue(ANCHOR_ATTR, anchor);
  }

  /**
   * Returns the style sheet class name to be applied to the content
   */
  static public String getContentStyleClass( MutableUINode bean )
  {
    return resolveString(bean.getAttributeValue(null, CONTENT_STYLE_CLASS_ATTR));
  }

  /**
   * Sets the style sheet class name to be applied to the content
   */
  static public void setContentStyleClass( MutableUINode bean, String styleClass )
  {
    bean.setAttributeValue(CONTENT_STYLE_CLASS_ATTR, styleClass);
  }
  
  /**
   * Returns the accessibility access key mnemonic.
   */
  static public char getAccessKey( MutableUINode bean )
  {
    // This cast has the same rule as the instance getter: a non-Character value throws
    // ClassCastException.
    return resolveCharacter((Character)bean.getAttributeValue(null, ACCESS_KEY_ATTR));
  }

  /**
   * Sets the value of the accessibility access key mnemonic.
   */
  static public void setAccessKey( MutableUINode bean, char shortcut )
  {
    // The char is boxed so the cast in the static getAccessKey holds.
    bean.setAttributeValue(ACCESS_KEY_ATTR, new Character(shortcut));
  }

}
