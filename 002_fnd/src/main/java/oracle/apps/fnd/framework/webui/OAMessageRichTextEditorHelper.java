package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRichTextEditorBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.collection.AttributeMap;

/**
 * Builds the message rich text editor bean from page metadata, and runs every submitted or
 * rendered text value through the content filter.
 */
public class OAMessageRichTextEditorHelper extends OAWebBeanFormElementHelper 
  implements OAWebBeanConstants
{
  // ---------------------------------------------------------------------
  // ----------------------Constructors-----------------------------------
  // ---------------------------------------------------------------------
  public OAMessageRichTextEditorHelper()
  {
    super();
  }

  /**
   * @param context is the Current Page Context
   * @param nodeName is the name of the componentDef to use
   * @param metaData is the required MetaData used to create the component
   * @return the RichTextEditorBean as described in the properties.
   */
  protected OAWebBean createWebBean(OAPageContext context,
                               OAWebBeanMetaData metaData,
                               String nodeName)
  {
    OAMessageRichTextEditorBean richTextEditor = new OAMessageRichTextEditorBean();

    // With metadata, all properties, including the node name, come from it. Without metadata only
    // the node name is set, plus the display size defaults below.
    if (metaData != null)
      setMetaDataProperties(context, richTextEditor, metaData, nodeName);

    else
    {
      OAWebBeanHelper.createAndSetUINodeName(context, richTextEditor, nodeName);

      // For agent application 11, give the editor a default display size
      if (context.getHttpAgent().getAgentApplication() == 11)
      {
        richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR,
          "200");
        richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR,
          "350");
      }
    }

    // The bean ID is the UI node name, so this must run after either branch has set that name.
    richTextEditor.setID(richTextEditor.getUINodeName());

    return richTextEditor;
  }

  /**
   * Copies metadata onto the bean after the base helper and the message helper have applied their
   * shared properties.
   */
  protected void setMetaDataProperties(OAPageContext context,
                                       OAWebBean richTextEditor,
                                       OAWebBeanMetaData metaData,
                                       String nodeName)
  {
    super.setMetaDataProperties(context, 
                                richTextEditor,
                                metaData, 
                                nodeName);
    

    OAMessageRichTextEditorBean inputText = (OAMessageRichTextEditorBean)richTextEditor;

   OAWebBeanMessageHelper.setMetaDataProperties(context, inputText, metaData);

    inputText.setSecret(metaData.isEncrypt(context));

    inputText.getDataType();

    // Set the Maximum Length
    Object length = metaData.getAttribute(context, MAXIMUM_LENGTH_ATTR);

    // The maximum length may be an expression. It is resolved to a String here and turned back
    // into an int in processRequestAfterController.
    richTextEditor.setAttributeValue(MAXIMUM_LENGTH_ATTR, OAExpressionUtils.handleExpression(context, richTextEditor, length, MAXIMUM_LENGTH_ATTR, String.class));
    
    inputText.setDefaultValue(metaData.getDefaultValue(context));
    inputText.setRequired(metaData.getRequired(context));

    richTextEditor.setAttributeValue(READ_ONLY_ATTR,
                                metaData.getAttribute(context, READ_ONLY_ATTR));

    Object prompt = metaData.getAttribute(context, PROMPT_ATTR);
    richTextEditor.setAttributeValue(PROMPT_ATTR, OAExpressionUtils.handleExpression(context, richTextEditor, prompt, PROMPT_ATTR, String.class)); 

    // For agent application 11, fall back to a default display size
    if (context.getHttpAgent().getAgentApplication() == 11)
    {
      // Rich text sizes are read as Strings, and a metadata value of another type fails this cast.
      // Only for agent application 11 does a missing value fall back to 200 high by 350 long;
      // elsewhere a missing value is copied as null.
      String displayHeight = (String)metaData.getAttribute(context, 
        UIConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR);
      String displayLength =  (String)metaData.getAttribute(context, 
        UIConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR);

      richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR,
                                  displayHeight == null ? "200" : displayHeight);

      richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR,
                                  displayLength == null ? "350" : displayLength);

    }
    else
    {
       richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR,
                                  metaData.getAttribute(context, 
                                  UIConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR));

       richTextEditor.setAttributeValue(UIConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR,
                                  metaData.getAttribute(context, 
                                  UIConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR));
    }

    // For PDAs, set rows and columns from the text mode size,
    // with defaults when it is not given
    if (MobileUtils.getMobileUtils().isAgentPDA(context))
    {
      // Text mode sizes must be Integers here. PDAs get 6 rows by 30 columns when a size is unset;
      // other agents copy the metadata values, null included.
      Integer displayHeight = (Integer) metaData.getAttribute(context, 
                                                        UIConstants.TEXT_MODE_DISPLAY_HEIGHT_ATTR);
      Integer displayLength = (Integer) metaData.getAttribute(context, 
                                                        UIConstants.TEXT_MODE_DISPLAY_LENGTH_ATTR);

      richTextEditor.setAttributeValue(ROWS_ATTR, 
                                  displayHeight == null? IntegerUtils.getInteger(6) :
                                    displayHeight);

      richTextEditor.setAttributeValue(COLUMNS_ATTR, 
                                  displayLength == null? IntegerUtils.getInteger(30) :
                                    displayLength);
    }
    else
    {
      richTextEditor.setAttributeValue(ROWS_ATTR, metaData.getAttribute(context, 
                                    UIConstants.TEXT_MODE_DISPLAY_HEIGHT_ATTR));
      richTextEditor.setAttributeValue(COLUMNS_ATTR, metaData.getAttribute(context, 
                                    UIConstants.TEXT_MODE_DISPLAY_LENGTH_ATTR));
    }

    //Set the display size in text mode
    richTextEditor.setAttributeValue(UIConstants.TEXT_MODE_DISPLAY_HEIGHT_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.TEXT_MODE_DISPLAY_HEIGHT_ATTR));
    richTextEditor.setAttributeValue(UIConstants.TEXT_MODE_DISPLAY_LENGTH_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.TEXT_MODE_DISPLAY_LENGTH_ATTR));

    //Set the visibility for font bar
    richTextEditor.setAttributeValue(UIConstants.FONT_BAR_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.FONT_BAR_ATTR));

    //Set the visibility for of different group items in editorbar

    richTextEditor.setAttributeValue(UIConstants.EDIT_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.EDIT_GROUP_ATTR));

    richTextEditor.setAttributeValue(UIConstants.STYLE_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.STYLE_GROUP_ATTR));

    richTextEditor.setAttributeValue(UIConstants.ALIGNMENT_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.ALIGNMENT_GROUP_ATTR));

    richTextEditor.setAttributeValue(UIConstants.BULLETS_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.BULLETS_GROUP_ATTR));

    richTextEditor.setAttributeValue(UIConstants.INDENTATION_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.INDENTATION_GROUP_ATTR));

    
    richTextEditor.setAttributeValue(INDENTATION_GROUP_ATTR, 
                                metaData.getAttribute(context, 
                                INDENTATION_GROUP_ATTR));

    //Set the visibility for hyperlink edit structure-inspection/edit button
    richTextEditor.setAttributeValue(UIConstants.HYPERLINK_BUTTON_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.HYPERLINK_BUTTON_ATTR));

    //Set the uploadImageUri for MRTE
    richTextEditor.setAttributeValue(UIConstants.IMAGE_UPLOAD_URI_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.IMAGE_UPLOAD_URI_ATTR));

    //Set the click thru Uri for MRTE
    richTextEditor.setAttributeValue(UIConstants.CLICK_THRU_DESTINATION_URI_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.CLICK_THRU_DESTINATION_URI_ATTR));

    //Set the rendering mode  
    richTextEditor.setAttributeValue(UIConstants.RENDERING_MODE_ATTR, 
                                metaData.getAttribute(context, 
                                UIConstants.RENDERING_MODE_ATTR));
  }

  /**
   * Need to set special defaults - metaData deliberately
   * doesn't have defaults
   */
  public void initialize(OAWebBean webBean, String nodeName)
  {
    // Base initialization runs first, then the attribute defaults below are applied to the editor
    // bean.
    super.initialize(webBean, nodeName);

    OAMessageRichTextEditorBean richTextEditor = (OAMessageRichTextEditorBean)webBean;
    
    // Bind the text of the editor to its data.
    OADataBoundValue autoSubmitValue = new OADataBoundValue(richTextEditor);
    // Binding the text to data routes reads through getAttributeValueImpl, which filters the text.
    richTextEditor.setAttributeValue(TEXT_ATTR, autoSubmitValue); 

    // Initialize RenderingMode Attribute so that it always has a value
    OADataBoundValueRenderMode renderingModeValue = new OADataBoundValueRenderMode(webBean);
    richTextEditor.setAttributeValue(RENDERING_MODE_ATTR, renderingModeValue); 

    //Initialize the hyperlink switch mode button
    webBean.setAttributeValue(UIConstants.SWITCH_MODE_HYPERLINK_ATTR, Boolean.TRUE);

    //Initialize the visibility for font bar
    webBean.setAttributeValue(UIConstants.FONT_BAR_ATTR, Boolean.FALSE);

    //Initialize the visibility for different group items in editorbar
    webBean.setAttributeValue(UIConstants.EDIT_GROUP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(UIConstants.STYLE_GROUP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(UIConstants.ALIGNMENT_GROUP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(UIConstants.BULLETS_GROUP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(UIConstants.INDENTATION_GROUP_ATTR, Boolean.TRUE);

    //Initialize the visibility for hyperlink button
    webBean.setAttributeValue(UIConstants.HYPERLINK_BUTTON_ATTR, Boolean.FALSE);

    //Initialize the rendering mode
    webBean.setAttributeValue(UIConstants.RENDERING_MODE_ATTR, IntegerUtils.getInteger(1));
  }

  /**
   * Return the value for this Form-Element bean.   Does NOT 
   * encode html characters, ie. if the bean stores "a > b", 
   * "a > b" is returned, NOT "a &#62; b".
   */
    public String getText(
      OAPageContext pageContext,
      OAWebBean     webBean
    )
    {
        return super.getText(pageContext, webBean);
    }  // getText()

    /**
     * Sets the value for this Form-Element bean.
     */
    public void setText(
      OAPageContext pageContext,
      OAWebBean     webBean,
      String        text
    )
    {
        super.setText(pageContext, webBean, text);
    }  // setText()
  /**
   * Gets Default Value for this component.
   */
  public String getDefaultValue(OAWebBean richTextEditor)
  {
    // A missing default value is returned as "", so callers never receive null.
    String defaultValue = 
      (String) ((OAMessageRichTextEditorBean)richTextEditor).getAttributeValue(DEFAULT_VALUE);

    // Use blank if the default value is null
    if(defaultValue == null)
       defaultValue = "";
    
    return defaultValue;
  }

  /**
   * Sets the LongTip based on the key and position.
   */
  public void setLongTip(OAPageContext pageContext, 
                         OAWebBean formElement, 
                         String longTipkey,
                         int position)
  {
    OAMessageRichTextEditorBean richTextEditor = (OAMessageRichTextEditorBean)formElement;
    
    OAWebBeanMessageHelper.setLongTip(pageContext, 
                             richTextEditor, 
                             longTipkey, 
                             position);
  }

  
  /**
   * This method will remove the "end" named child of the message bean.
   */
  public static void removeLongTip(OAPageContext pageContext, 
                                   OAWebBeanMessage formElement)
  {
    ((OAWebBean)formElement).setNamedChild("end", null); 
  }

  /**
   * Used to get the parameter's value from the current PageContext.
   */
  protected String getParameterValue( OAPageContext pageContext,
    OAWebBean webBeanb )
  {
    
    // Submitted text is filtered before the framework uses it, so only filtered content is posted.
    String parameterValue = super.getParameterValue(pageContext, 
                                         webBeanb);

    return getFilteredContent( pageContext, parameterValue );
  }

    /**
     * This method is used to get the value of any attribute of the current
     * web bean.
     * In this implementation its checking whether "attributeKey" is
     * &lt;inputText&gt; TEXT_ATTR or not.
     * If it is, then it filters the attribute value using getFilteredContent()
     * method and return the filtered string.
     * Otherwise, it just returns the value without filtering it.
     */
    @Override
    public Object getAttributeValueImpl(RenderingContext pageContext,
                                        OAWebBean OABean,
                                        AttributeMap attributeStore,
                                        AttributeKey attributeKey,
                                        boolean valueExpected)
    {
        Object returnValue = 
            super.getAttributeValueImpl(pageContext,
                                        OABean,
                                        attributeStore,
                                        attributeKey,
                                        valueExpected);
    
    
        // Only String values of TEXT_ATTR are filtered; every other attribute or value type is
        // returned as the base class gave it. Each read of the text runs the filter again and can
        // post the restricted-content message again.
        if ( attributeKey == TEXT_ATTR && returnValue instanceof String )
        {
            OARenderingContext.getOAPageContext( pageContext);
            returnValue = 
              getFilteredContent( OARenderingContext.getOAPageContext( pageContext), 
                                  (String) returnValue );
        }
        
        return returnValue;
    }

    /**
     * This method is to FILTER the input MRTE content/string and return the filter content if
     * it finds anything XSS and restrict the post for the input string or else
     * return the original text.
     * Called in getParameterValue() and getAttributeValueImpl() methods.
     * @return String - filtered content string.
     * @param pageContext - OAPageContext object.
     * @param originalText - Unfiltered, original (possible non-secure) input String.
     */
    protected String getFilteredContent( OAPageContext pageContext, 
                                         String originalText )
    {
      // Null text or a null context is returned unchanged, with no profile check and no filtering.
      if (originalText == null || pageContext == null)
      {
        return originalText;
      }
      OADBTransactionImpl dbTransaction =
          (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();
      String filteredText = originalText;

      // Read this profile only if the dbTransaction is not null 
      // and if dbTransaction.getAppsContext() is not null
      String  filteredDisabled = null;
      // The profile is read only when a transaction with an apps context exists. Otherwise it
      // stays null and the filter runs.
      if (dbTransaction != null && dbTransaction.getAppsContext() != null)
      {
        Profiles oaprofile = new Profiles(dbTransaction.getAppsContext());
        // Read FND_DISABLE_ANTISAMY_FILTER profile            
        filteredDisabled = 
          oaprofile.getApplLevelProfile("FND_DISABLE_ANTISAMY_FILTER");
      }
      
      // invoke the filter only if the profile FND_DISABLE_ANTISAMY_FILTER is null or N
      if ( (null == filteredDisabled) || "N".equalsIgnoreCase(filteredDisabled))
        {
          // Filtering is on unless the profile holds a value other than "N", case ignored. A null
          // result means the filter rejected the text, so the request fails with
          // FND_MRTE_SECURITY_FAILED instead of posting anything.
          filteredText = OAAttachmentUtils.scanStringForXSS(originalText,dbTransaction,"oaf-antisamy-mrte-1_4_4.xml");
          // If filtering returned nothing, we will post an error
          if(filteredText==null)
          {
            throw new OAException("FND", "FND_MRTE_SECURITY_FAILED"); 
          }
          
        }

      // Only a net shrink is reported. For example, 40 characters in and 31 out posts the
      // restricted-content message and returns the 31; output of equal or greater length posts
      // nothing. With filtering off the two strings are the same, so no message is posted.
      if (originalText != null && originalText.length() > filteredText.length())
      {
          OAException msg = new OAException("FND", "FND_FILTER_RESTRICTED_CONTENT", null, OAException.INFORMATION, null);
          pageContext.putDialogMessage(msg);
      }
      
      return filteredText;
    }

  
  public void processFormRequest( OAPageContext pageContext,
                                     OAWebBean     webBean )
  {
    // webBean must be an OAMessageRichTextEditorBean, or the cast fails.
    super.processFormRequest(pageContext, (OAMessageRichTextEditorBean)webBean);
  }

  protected void processRequestAfterController(OAPageContext pageContext, 
                                               OAWebBean webBean)
  {
    // The length arrives as a String (resolved in setMetaDataProperties) or as an Integer. A
    // String must hold a decimal integer, or parseInt throws. A null length leaves the bean's
    // maximum unset for CLOB data and sets 0 for any other data type.
    Object maximumLength = 
      webBean.getAttributeValue(pageContext.getRenderingContext(), MAXIMUM_LENGTH_ATTR); 
    OAMessageRichTextEditorBean inputText = 
      (OAMessageRichTextEditorBean)webBean;
    
    String dataType = inputText.getDataType();
    if (maximumLength instanceof String)
    {
      if (!("CLOB".equals(dataType)) || (maximumLength != null))
      {
           inputText.setMaximumLength(maximumLength == null ? 0 : Integer.parseInt(maximumLength.toString())); 
       }
    }
    else if (!(maximumLength instanceof String))
    {
      if (!("CLOB".equals(dataType)) || (maximumLength != null))
      {
           inputText.setMaximumLength(maximumLength == null ? 0 : ((Integer)maximumLength).intValue()); 
       }
    }

    // Call the base processRequestAfterController to have other attributes processed 
    super.processRequestAfterController(pageContext, inputText);
  }

  public static final String RCS_ID = "$Header: OAMessageRichTextEditorHelper.java 120.16.12020000.14 2020/12/04 10:01:50 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
