/*
 * Stores rich text editor settings (display sizes, toolbar groups, upload and click-through URIs,
 * rendering mode) as attributes on a message text input, and supplies a UI extension that maps the
 * element name richTextEditor in its namespace to a renderer class. The default constructor sets
 * the same namespace and element name that the extension registers, so the renderer can be found
 * for beans built that way. Setters only store values and check nothing, so any validation must
 * happen in whatever reads the attributes.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.RendererFactoryImpl;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * <B>Purpose:</B><BR>  
 *  To provide rich text editing functionality.<BR>
 * <P>
 */
public class RichTextEditorBean extends 
         MessageTextInputBean 
         implements RichTextEditorBeanConstants, UIConstants 
{

  public static final String RCS_ID = "$Header: RichTextEditorBean.java 120.5 2005/06/10 08:42:28 rcsuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");
  
  // Namespace URI of this bean.
  private String _namespaceURI;
  
  /**
   * The namespace and name passed here must match the factory key and element name registered in
   * RichTextUIExtension; changing one without the other leaves the bean with no renderer.
   */
  public RichTextEditorBean()
  {
    this("http://xmlns.oracle.com/richTextEditor",
         "richTextEditor", 
         null);
  }
  
  public RichTextEditorBean(
    String namespaceURI, 
    String name,
    String version_extra)
  {
    super(false, name);
    // Kept per instance so that beans built with the three-argument constructor can use another
    // namespace, which then needs its own registered renderer factory.
    _namespaceURI = namespaceURI;
  }
  
  /**
   * Renderer lookup is keyed by this namespace together with the element name, so it decides which
   * renderer factory is used.
   */
  @Override
  public String getNamespaceURI() 
  {
    return _namespaceURI;
  }
  
  /**
   * Rich text mode sizes are stored as Strings under their own keys, while the text mode sizes
   * below go into the standard rows and columns attributes as Integers.
   */
  public void setRichTextModeDisplayHeight(String richtextmoderows)
  {
    setAttributeValue(RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, richtextmoderows);
  }
  
  public void setRichTextModeDisplayLength(String richtextmodecolumns)
  {
    setAttributeValue(RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, richtextmodecolumns);
  }

  public void setTextModeDisplayHeight(int textmoderows)
  {
    // The int is boxed with IntegerUtils because attribute values must be objects.
    setAttributeValue(ROWS_ATTR,
                      IntegerUtils.getInteger(textmoderows));
  }
  
  public void setTextModeDisplayLength(int textmodecolumns) 
  {
    setAttributeValue(COLUMNS_ATTR,
                      IntegerUtils.getInteger(textmodecolumns));
  }
  
  public final void setFontBar(boolean fontbar)
  {
    // Each toolbar flag is boxed to a Boolean through BooleanUtils and stored under its own
    // attribute key.
    setAttributeValue(RichTextEditorBeanConstants.FONT_BAR_ATTR,
                        BooleanUtils.getBoolean(fontbar));
  }

  public final void setEditIconsGroup(boolean editiconsgrp)
  {
    setAttributeValue(EDIT_GRP_ATTR,
                        BooleanUtils.getBoolean(editiconsgrp));
  }

  public final void setStyleIconsGroup(boolean styleiconsgrp)
  {
    setAttributeValue(STYLE_GRP_ATTR,
                        BooleanUtils.getBoolean(styleiconsgrp));
  }

  public final void setAlignmentIconsGroup(boolean aligmenticonsgrp)
  {
    setAttributeValue(ALIGNMENT_GRP_ATTR,
                     BooleanUtils.getBoolean(aligmenticonsgrp));
  }

  public final void setBulletsIconsGroup(boolean bulletsiconsgrp)
  {
    setAttributeValue(BULLETS_GRP_ATTR,
                        BooleanUtils.getBoolean(bulletsiconsgrp));
  }
  
  public final void setIndentationIconsGroup(boolean indentiocnsgrp)
  {
    setAttributeValue(INDENTATION_GRP_ATTR,
                    BooleanUtils.getBoolean(indentiocnsgrp));
  }
  
  public final void setHyperlinkIcon(boolean hyplink)
  {
    setAttributeValue(HYPERLINK_BTN_ATTR,
                        BooleanUtils.getBoolean(hyplink));
  }
  
  public final void setImageUploadUri(String imageuploaduri)
  {
    setAttributeValue(RichTextEditorBeanConstants.IMAGE_UPLOAD_URI_ATTR,
                             imageuploaduri);
  }

  public final void setClickThruDestinationUri(String clickthrudestinationuri) 
  {
    setAttributeValue(CLICK_THRU_URL_URI_ATTR,
                             clickthrudestinationuri);  
  }
  
  public final void setRenderingMode(int renderingmode)
  {
    // Any int is accepted; no range is checked here.
    setAttributeValue(RichTextEditorBeanConstants.RENDERING_MODE_ATTR,
                             IntegerUtils.getInteger(renderingmode));
  }
  
  /** 
   * If set to true, it displays another mode link (Text/richtext) for user 
   * to modify its mode.
   */
  public final void setRenderedSwitchModeLink(boolean switchmode)
  {
    setAttributeValue(SWITCH_MODE_HYPERLINK,
                        BooleanUtils.getBoolean(switchmode));
  }

  
  /**
   * Returns the UIExtension that registers the rich text editor renderer.
   *
   * @return the rich text editor UIExtension
   */
  public static UIExtension getUIExtension()
  {
    // A new extension is returned on each call; repeated registration is harmless because
    // registerSelf checks for an existing factory first.
    return new RichTextUIExtension();
  }

  //private class used for the UIExtension.
  private static class RichTextUIExtension implements UIExtension
  {
    /**
     * The renderer is named by a class-name string.
     */
    private static final String RICHTEXT_RENDERER = "oracle.apps.fnd.framework.webui.laf.oracle.desktop.RichTextEditorRenderer";

    public void registerSelf(ParserManager parserManager)
    {
      // Nothing to be registered here.....
    }
    
    public void registerSelf(LookAndFeel laf)
    {
      // Register the renderer once per look and feel
      RendererManager rendererManager = laf.getRendererManager();
      // If any factory already exists for this namespace, nothing is added, so a factory
      // registered earlier keeps its own renderer mapping for richTextEditor.
      if (rendererManager.getFactory("http://xmlns.oracle.com/richTextEditor") == null)
      {
        RendererFactoryImpl rendererFactoryImpl = new RendererFactoryImpl();
        // <richTextEditor>
        rendererFactoryImpl.registerRenderer("richTextEditor",
                                             RICHTEXT_RENDERER);            
        // This key must be the same string as the namespace set by the default constructor.
        rendererManager.registerFactory("http://xmlns.oracle.com/richTextEditor", 
                                        rendererFactoryImpl);          
      }
    }
  }
}
