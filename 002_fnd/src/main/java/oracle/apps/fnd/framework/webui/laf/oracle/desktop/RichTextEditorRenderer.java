/*
 * Renders a rich text editor component by building a fresh tree of layout, form and raw-text beans
 * on each render call, then rendering that tree at the end. The render method first picks the
 * editor mode from the browser agent, the rendering-mode attribute and the accessibility setting.
 * It then builds one of two things: an iframe editor with toolbars driven by a client-side
 * RichTextEditorProxy script object, or a plain multi-line text input. Every client-side id is
 * derived from the node id, which is how the toolbar handlers, the hidden input, the iframe and
 * the proxy script find each other. Helper methods supply attribute defaults, the parent form
 * name, the reading direction and attribute escaping, and only the static constants are shared
 * between calls.
 */
package oracle.apps.fnd.framework.webui.laf.oracle.desktop;

import java.io.IOException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.RichTextEditorBeanConstants;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.FormattedTextBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionContainerBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.cabo.ui.partial.PartialPageRendererUtils;
import oracle.cabo.ui.validate.ClientValidater;

/**
 * Stateless renderer: each call builds its own bean tree from the node's attributes, so one
 * instance can serve any number of editor nodes. It implements the constants interfaces to use
 * attribute keys such as MAXIMUM_LENGTH_ATTR and TEXT_ATTR without qualification.
 */
public class RichTextEditorRenderer implements Renderer, RichTextEditorBeanConstants, UIConstants
{
  /**
   * Version header string, passed to VersionInfo.recordClassVersion together with this class's
   * package name.
   */
  public static final String RCS_ID =
    "$Header: RichTextEditorRenderer.java 120.1.12020000.2 2013/03/11 06:53:19 devuser ship $";
  /**
   * Initialised when the class loads, so the version is recorded once as a side effect of class
   * initialisation rather than on any render call.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.webui.laf.oracle.desktop");
                                   
   
  /**This is the resource bundle for the RichTextEditor*/                                 
  private static final String _BUNDLE_NAME = "oracle.apps.fnd.framework.webui.laf.oracle.desktop.resource.RichTextEditorBundle";
  /**
  * Spacer and divider markup used in the tool bar.
  * */
  private static final String spaceTag = "<div class=\"space\"></div>";
  /**
   * Raw markup placed in its own cell ahead of each toolbar button group except the edit group, to
   * visually separate the groups.
   */
  private static final String dividerTag = "<div class=\"divider\"></div>";
  /**
   * Raw stylesheet link emitted into the content cell before either editor form, so it is present
   * in both rich text and text area modes.
   */
  private static final String rteCSS = "<link rel=\"stylesheet\" type=\"text/css\" href=\"/OA_HTML/richTextEditor.css\">";
  /**
   * Sub-path inserted between the base image URI and each toolbar icon file name.
   */
  private static final String _PATH      = "/rte/";

  /**
   * Builds and renders the whole component in one pass. The editor mode is decided first, because
   * it controls the optional switch-mode link row and which of the two branches fills the content
   * row. Both branches give the input the node id as its name, so the server receives the value
   * under the same parameter whichever mode was rendered. Nothing here is cached, so attributes
   * are re-read from cContext on every call.
   */
  @Override
  public void render(RenderingContext cContext, UINode cNode) throws IOException
  {
     // Set to 1 only when the agent check below matches the IE_Win case; it gates both the rich
     // text branch and the switch-mode link.
     int iRTEmode_flag = 0;
     // Despite the name, true sends render down the text area branch and false down the rich text
     // branch, as the test on !blnRTEmode further down shows.
     boolean blnRTEmode = true;
     // Browser label passed as the last argument of the client proxy constructor in rich text
     // mode; text mode always passes 'Other'.
     String strBrowser = "Other";
    
     // Root of every derived client id. For example, id "desc" gives iframe "desc_IFRAME", script
     // object "desc_rte" and hidden event field "desc_rteEvent".
     String strRTEId = cNode.getID();
     // Form name embedded in the proxy constructor call so the client script can reach the
     // enclosing form.
     String strFormName = getParentFormName(cContext);
     // Id and name of the editing iframe; the generated script looks it up by this id to set
     // designMode and write the initial content.
     String strRTEIFrameId = strRTEId + "_IFRAME";
     String strRTEObjName = null;  
    
     // Name of a page-level script variable holding the proxy; every toolbar onclick and dropdown
     // onChange calls methods on it, so it must match the assignment in the generated script
     // exactly.
     strRTEObjName = strRTEId + "_rte";
    
    
    /**Name of the hidden field that submits the current RTE mode when 
     * the user switches between rich text and text mode*/
    String strRTEEvent = strRTEId + "_"  + "rteEvent";
    
    /**
      * Maximum length of the content; CLOB data has no limit (-1).
      */
    int iMax = BaseWebBean.resolveInteger(cNode.getAttributeValue(cContext, MAXIMUM_LENGTH_ATTR));
    
    // Despite its name, this holds the data type attribute; only the exact value "CLOB" changes
    // the maximum length.
    String strEmpty = (String)cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.DATA_TYPE_ATTR);
    
    // Calling equals on the literal tolerates a null data type, which simply leaves iMax as
    // resolved from the attribute.
    if("CLOB".equals(strEmpty))
    {
      // A maximum length of 2000 with data type CLOB becomes -1; the proxy then receives -1, and
      // the text area branch skips setMaximumLength.
      iMax = -1;
    }
    /**populating resource bundle*/
    ResourceBundle cResourceBundle = ResourceBundle.getBundle(_BUNDLE_NAME,
                                                               cContext.getLocaleContext().getLocale() );
    
    // The agent's application, OS and type values drive the browser choice below.
    Agent cAgent    = cContext.getAgent();
    /**Get the Attribute value (any value set by dev)*/                                                           
    String strTextAttrValue = (String) cNode.getAttributeValue(cContext, UIConstants.TEXT_ATTR);
    /**set the attribute value to Formatedbean*/
    FormattedTextBean cTempBean = new FormattedTextBean();
    // The developer's text is passed through a FormattedTextBean and read back with getText; the
    // value read back is what both branches place in the input.
    cTempBean.setText(strTextAttrValue);
  
    /**Text as returned by the formatted text bean*/    
    String strTextAttrVal = cTempBean.getText();    
    
    /** This is for mandantory field flag*/
    boolean blnRequired = "yes".equals(getRequired(cContext, cNode));
    
    /** Identifies  the browser type.
      * 
      * Only Internet Explorer on a Windows desktop gets the rich text editor;
      * other browsers default to the text area.
      */
     int iAgentApp = cAgent.getAgentApplication();
     // Raw agent values compared against fixed codes in the next statement.
     int iAgentOS = cAgent.getAgentOS();
     
     // Only the full three-part match sets IE_Win and enables rich text. The iAgentApp == 3 branch
     // re-applies the defaults, and any other agent keeps "Other" and flag 0, which leads to the
     // text area.
     if (iAgentOS == 1 && iAgentApp == 2 &&   
         cAgent.getAgentType() == 0) 
     {
        strBrowser = "IE_Win";
        iRTEmode_flag = 1;
     }
     else if (iAgentApp == 3) 
     {
       strBrowser = "Other";
       iRTEmode_flag = 0;
     }
     // May be null when the attribute is unset; the null test comes before intValue so unboxing
     // cannot fail.
     Integer iRenderingMode =     (Integer)  cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.RENDERING_MODE_ATTR);
  
     /* Rendering mode 2 forces the text area */
     if(iRenderingMode != null && iRenderingMode.intValue() == 2)     
     {
        // Keeps the default true, so the text area is used even for an agent that would qualify
        // for rich text.
        blnRTEmode = true;
     }
     else if(iRTEmode_flag != 0)
     {
        // Reached only when mode 2 is not requested and the agent matched. For example, IE_Win
        // with no rendering mode gives false, which means the rich text branch; a flag of 0 leaves
        // true and the text area.
        blnRTEmode = false;
     }
     
     // Nonzero only when the switch-mode hyperlink attribute is true; read together with
     // iRTEmode_flag when building the link row.
     int iSwitchMode_flag = 0;
     // When isInaccessibleMode returns true, the mode chosen above stands and only the switch link
     // is decided. Otherwise the text area is forced and no switch link is built.
     if(AccessibilityMode.isInaccessibleMode(cContext.getConfiguration()))
     {
       Boolean blnSwitcHyperlink = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.SWITCH_MODE_HYPERLINK);
        
       // The null check must come first because Boolean.valueOf on a Boolean unboxes it; an unset
       // attribute therefore means no link.
       if(blnSwitcHyperlink != null && Boolean.valueOf(blnSwitcHyperlink))
       {
         iSwitchMode_flag = 1;
       }
       else
       {
         iSwitchMode_flag = 0;
       }
     }
     else
     {
     /**In accessibility mode always use the text area.*/
       blnRTEmode = true;
     }
    
    /**Get ShortDesc attribute*/
    String strRegionTitle = (String) cNode.getAttributeValue(cContext, SHORT_DESC_ATTR);
    // Outer table for the whole component: an optional switch-link row, then the content row. It
    // is rendered as the last step of this method.
    TableLayoutBean cTableLayoutBean = new   TableLayoutBean();
    cTableLayoutBean.setWidth("100%"); 
    
    /**Row for switch hyperlink*/
    if(iSwitchMode_flag != 0)
    {
      // The link row appears only when the hyperlink attribute is on and the agent supports rich
      // text, so a non-qualifying browser never gets a switch it could not use.
      if(iRTEmode_flag != 0)
      {
        // Extra row placed before the content row, so the link renders above the editor.
        RowLayoutBean cRowLayoutBean = new RowLayoutBean();
        cTableLayoutBean.addRowLayout(cRowLayoutBean); 
  
        CellFormatBean cCellFormatBean = new CellFormatBean();
        cRowLayoutBean.addIndexedChild(cCellFormatBean);
        
        OAStyledTextBean cStyledTextBean = new OAStyledTextBean();
                
        String strTRE_mode = null;
        
        // The label offers the opposite mode: while the text area is shown (true) it offers rich
        // text mode, and while rich text is shown it offers text mode.
        if(blnRTEmode)
            strTRE_mode = cResourceBundle.getObject("CHANGE_TO_RICH_TEXT_MODE").toString();
        else
            strTRE_mode = cResourceBundle.getObject("CHANGE_TO_TEXT_MODE").toString();
        cStyledTextBean.setText(strTRE_mode);
        
        // Hidden form value named strRTEEvent; the submit action below fills it so the server can
        // tell which mode was showing when the link was clicked.
        FormValueBean cFormValueBean = new FormValueBean();
        cFormValueBean.setID(strRTEEvent);
        cFormValueBean.setName(strRTEEvent);
        cCellFormatBean.addIndexedChild(cFormValueBean);
        
        Hashtable<String, Object> hashtableHidden = new Hashtable<String, Object>();
        // The parameter is the current mode as "true" or "false". For example, a click while in
        // rich text mode submits desc_rteEvent=false.
        hashtableHidden.put(strRTEEvent, String.valueOf(blnRTEmode));
        // Builds a submit action for the styled text that carries the hidden parameter table; the
        // final true argument is passed through to OAWebBeanUtils unchanged.
        FireAction cFireAction = OAWebBeanUtils.getFireActionForSubmit(cStyledTextBean, null, hashtableHidden, null, true);
        // Making the submit the primary client action turns the plain text into a clickable link
        // that posts the form.
        cStyledTextBean.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, cFireAction);
        cCellFormatBean.addIndexedChild(cStyledTextBean);
        
      }
    }
    
    /**Adding rowLayout to TableLayoutBean*/
    RowLayoutBean cRowLayoutBean = new RowLayoutBean();  
    // The content row is always added, whether or not the switch row exists, and holds either
    // editor form.
    cTableLayoutBean.addRowLayout(cRowLayoutBean);     
    /**adding CellFormatBean to cRowLayoutBean*/    
    CellFormatBean cCellFormatBean = new CellFormatBean();
    /**adding CellFormatBean to RowLayoutBean*/
    cRowLayoutBean.addIndexedChild(cCellFormatBean);

    /**This part of the code is for adding CSS tags into browser.*/    
    RawTextBean cRawTextBean = new RawTextBean();
    // The stylesheet link goes first in the content cell, ahead of the toolbar or text input.
    cRawTextBean = new RawTextBean();
    cRawTextBean.setText(rteCSS);
    cCellFormatBean.addIndexedChild(cRawTextBean);    
    
    // Read-only is a Boolean attribute; unset is treated as false so the later unboxing tests
    // cannot fail.
    Boolean pReadOnly = (Boolean)cNode.getAttributeValue(cContext, UIConstants.READ_ONLY_ATTR);
    if (pReadOnly==null)
      pReadOnly=BooleanUtils.getBoolean(false); 
      // Rich text branch: builds the toolbars, a hidden input holding the value, the iframe and
      // the script that ties them together.
      if(!blnRTEmode) //Rich text format mode
      {
        // Read once; when true, the directional toolbar icons are replaced with their bidi
        // variants below.
        boolean blnRTLmode   = isRightToLeft(cContext);
        // Icon URLs are built as base + "/rte/" + name + suffix; for example, base B gives
        // B/rte/rte_cut_enabled.gif.
        String strBaseImageURL = BaseLafRenderer.getBaseImageURI(cContext);
        String strImageSuffix  = ".gif";
       
        //the skyros look & feel uses .png icons
        if (cContext.getLookAndFeel().getFamily().equals("skyros"))
        {
          // The skyros look and feel family switches every icon except the click-through one to
          // .png.
          strImageSuffix = ".png";
        }
        String strCutImg           = strBaseImageURL + _PATH + "rte_cut_enabled"      + strImageSuffix;
        String strCopyImg          = strBaseImageURL + _PATH + "rte_copy_enabled"     + strImageSuffix;
        String strPasteImg         = strBaseImageURL + _PATH + "rte_paste_enabled"    + strImageSuffix; 
        String strBoldImg          = strBaseImageURL + _PATH + "rte_bold_enabled"     + strImageSuffix;
        String strItalicImg        = strBaseImageURL + _PATH + "rte_italic_enabled"   + strImageSuffix;
        String strUnderlineImg     = strBaseImageURL + _PATH + "rte_underline_enabled"+ strImageSuffix;
        String strAlignLeftImg     = strBaseImageURL + _PATH + "rte_alignleft_enabled"+ strImageSuffix;  
        String strAlignCenterImg   = strBaseImageURL + _PATH + "rte_aligncenter_enabled"         + strImageSuffix;
        String strAlignRightImg    = strBaseImageURL + _PATH + "rte_alignright_enabled"          + strImageSuffix;
        String strBulletListImg    = strBaseImageURL + _PATH + "rte_bulletlist_enabled"          + strImageSuffix;
        String strNumberListImg    = strBaseImageURL + _PATH + "rte_numberlist_enabled"          + strImageSuffix;
        String strOutdentImg       = strBaseImageURL + _PATH + "rte_outdent_enabled"             + strImageSuffix;
        String strIndentImg        = strBaseImageURL + _PATH + "rte_indent_enabled"              + strImageSuffix;
        String strHyperlinkImg     = strBaseImageURL + _PATH + "rte_hyperlink_enabled"           + strImageSuffix;
        // This icon keeps .gif whatever the look and feel, unlike the others.
        String strClickThruURLImg  = strBaseImageURL + _PATH + "rte_copytourl_enabled"           +".gif";
        String strImageUploadImg   = strBaseImageURL + _PATH + "rte_image_enabled"               + strImageSuffix;
        
        
        // Right-to-left swaps the six directional icons; cut, copy, paste, bold, italic,
        // underline, center, hyperlink and image stay the same. Only the images change, and each
        // button still sends the same command.
        if(blnRTLmode)
        {
          strAlignLeftImg     = strBaseImageURL + _PATH + "rte_alignleft_bidi_enabled" + strImageSuffix;  
          strAlignRightImg    = strBaseImageURL + _PATH + "rte_alignright_bidi_enabled" + strImageSuffix;
          strBulletListImg    = strBaseImageURL + _PATH + "rte_bulletlist_bidi_enabled" + strImageSuffix;
          strNumberListImg    = strBaseImageURL + _PATH + "rte_numberlist_bidi_enabled" + strImageSuffix;
          strIndentImg        = strBaseImageURL + _PATH + "rte_indent_bidi_enabled"     + strImageSuffix;
          strOutdentImg       = strBaseImageURL + _PATH + "rte_outdent_bidi_enabled"    + strImageSuffix;
        }               
        
  
        // Cool bar table: the first rows hold the font bar and button bar when editable, and the
        // last row holds the editor. Its short description is the region title.
        TableLayoutBean cTableLayoutBeanCoolBar = new TableLayoutBean();
        cTableLayoutBeanCoolBar.setShortDesc(strRegionTitle);
        // Both size attributes are strings and default to "100%". The height becomes the iframe
        // height, and the length becomes this table's width.
        String strRTMDispHeight = (String) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR);
        String strRTMDispLength = (String) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR);
        if (strRTMDispHeight == null)
          strRTMDispHeight = "100%";
        if (strRTMDispLength == null)
          strRTMDispLength = "100%";
        cTableLayoutBeanCoolBar.setWidth(strRTMDispLength);
  
        // Nested inside the content cell, after the stylesheet link.
        cCellFormatBean.addIndexedChild(cTableLayoutBeanCoolBar);
        
        RowLayoutBean cRowLayoutBeanCoolBar = new RowLayoutBean();
        cRowLayoutBeanCoolBar.setStyleClass("OraTableColumnHeader");
        cTableLayoutBeanCoolBar.addRowLayout(cRowLayoutBeanCoolBar);
        
        // From here cCellFormatBean is reused for each new cell, so the content cell is no longer
        // reachable through it; later additions go into whichever cell it was last set to.
        cCellFormatBean = new CellFormatBean();
        cRowLayoutBeanCoolBar.addIndexedChild(cCellFormatBean);
      
        // A read-only editor gets no toolbars at all; the iframe is still rendered, with
        // designMode set to Off.
        if(!pReadOnly){
          // Table for the font bar, placed in the first cool bar row.
          TableLayoutBean cTableLayoutBeanFontBar = new TableLayoutBean();
          cTableLayoutBeanFontBar.setCellSpacing(1); 
          TableLayoutBean.setStyleClass(cTableLayoutBeanFontBar, "OraTableColumnHeader");
          cCellFormatBean.addIndexedChild(cTableLayoutBeanFontBar);
         //Start Font Bar Section
          Boolean blnFontBar = (Boolean)cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.FONT_BAR_ATTR);
          // The font bar is optional; when off, its table stays empty and only the button bar row
          // follows.
          if(blnFontBar != null && Boolean.valueOf(blnFontBar))
          {
            RowLayoutBean cRowLayoutBeanFontBar = new RowLayoutBean();
            cRowLayoutBeanFontBar.setStyleClass("OraTableColumnHeader");
            cTableLayoutBeanFontBar.addRowLayout(cRowLayoutBeanFontBar);
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            // Cell order in the font bar is a spacer, an empty cell, then family, colour, size and
            // the HTML source checkbox.
            RawTextBean cSpaceRawTextBean = new RawTextBean();
            cSpaceRawTextBean.setText(spaceTag);
            cCellFormatBean.addIndexedChild(cSpaceRawTextBean);
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
    
            // Each dropdown is supplied ready-made through a bean attribute; when one is null, its
            // cell is left empty and the layout of the other cells is kept.
            OptionContainerBean cFontFamilyBean = (OptionContainerBean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.FONT_BEAN_ATTR);
            if(cFontFamilyBean != null)
            {
              /**The id is passed to the font bar script*/
              cFontFamilyBean.setID(strRTEId + "fontFamily");
              // The onChange handler passes the dropdown's own id and a command name, so the id
              // set on the previous line must stay in step with what the script receives.
              cFontFamilyBean.setOnChange(strRTEObjName + ".setFontBarDropdown('" + cFontFamilyBean.getID() + "', 'FontName')");
              cFontFamilyBean.setShortDesc(cResourceBundle.getObject("FONT_CHOICE_TEXT").toString());
              cCellFormatBean.addIndexedChild(cFontFamilyBean);
            }
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            OptionContainerBean cFontColorBean = (OptionContainerBean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.FONT_COLOR_BEAN_ATTR);
            if(cFontColorBean != null)
            {
              /**The id is passed to the font bar script*/
              cFontColorBean.setID(strRTEId + "fontColor");
              // Same pattern as the family dropdown, with the ForeColor command.
              cFontColorBean.setOnChange(strRTEObjName + ".setFontBarDropdown('" + cFontColorBean.getID() + "', 'ForeColor')");
              cFontColorBean.setShortDesc(cResourceBundle.getObject("FONT_COLOR_CHOICE_TEXT").toString());
              cCellFormatBean.addIndexedChild(cFontColorBean);
            }
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);

            OptionContainerBean cFontSizeBean = (OptionContainerBean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.FONT_SIZE_BEAN_ATTR);
            if(cFontSizeBean != null)
            {
              // The id suffix differs from the command name, but the script receives it through
              // getID, so only consistency between the two calls matters.
              cFontSizeBean.setID(strRTEId + "fontWeight");
              cFontSizeBean.setOnChange(strRTEObjName + ".setFontBarDropdown('" + cFontSizeBean.getID() + "', 'FontSize')");
              cFontSizeBean.setShortDesc(cResourceBundle.getObject("FONT_SIZE_CHOICE_TEXT").toString());
              cCellFormatBean.addIndexedChild(cFontSizeBean);
            }
            
            cCellFormatBean = new CellFormatBean();
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            cCellFormatBean.setVAlign("top");
            
            // Checkbox whose id and name derive from the node id; clicking it passes its checked
            // state to viewHtmlSource on the proxy.
            CheckBoxBean cCheckBoxBean = new CheckBoxBean();
            cCheckBoxBean.setID(strRTEId + "htmlSource");
            cCheckBoxBean.setName(strRTEId + "htmlSource");
            cCheckBoxBean.setOnClick(strRTEObjName + ".viewHtmlSource(this.checked)");
            cCheckBoxBean.setText(cResourceBundle.getObject("HTML_SOURCE").toString());
            cCellFormatBean.addIndexedChild(cCheckBoxBean);
          }
      
          // A second cool bar row holding the button bar, added even when the font bar attribute
          // is off.
          cRowLayoutBeanCoolBar = new RowLayoutBean();
          cRowLayoutBeanCoolBar.setStyleClass("OraTableColumnHeader");
          cTableLayoutBeanCoolBar.addRowLayout(cRowLayoutBeanCoolBar);
          
          cCellFormatBean = new CellFormatBean();
          cRowLayoutBeanCoolBar.addIndexedChild(cCellFormatBean);
          
          // The variable is reassigned to a new table; the font bar table built above is already
          // attached and needs no further reference.
          cTableLayoutBeanFontBar  = new TableLayoutBean();
          cTableLayoutBeanFontBar.setCellSpacing(1);
          TableLayoutBean.setStyleClass(cTableLayoutBeanFontBar, "OraTableColumnHeader");
          cCellFormatBean.addIndexedChild(cTableLayoutBeanFontBar);
        
          /**End      Font Bar Section*/
      
          RowLayoutBean cRowLayoutBeanFontBar = new RowLayoutBean();
          // A single row holds every button group, so all buttons render left to right in the
          // order they are added below.
          cTableLayoutBeanFontBar.addRowLayout(cRowLayoutBeanFontBar);
          /**Leading spacer cell*/
          cCellFormatBean = new CellFormatBean();
          // Leading spacer cell, followed by an empty cell, before the first group.
          cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
          RawTextBean cSpaceRawTextBean = new RawTextBean();
          cSpaceRawTextBean.setText(spaceTag);
          cCellFormatBean.addIndexedChild(cSpaceRawTextBean);    
          /**Continue creating other <td> s*/
          cCellFormatBean = new CellFormatBean();
          cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);

          
          // One Boolean variable is reused for every group attribute; each group is shown only
          // when its attribute is explicitly true.
          Boolean strEditGroup = null;
          
          strEditGroup = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.EDIT_GRP_ATTR);
            
          // The edit group has no leading divider, since it sits directly after the spacer cells.
          if(strEditGroup != null && Boolean.valueOf(strEditGroup))
          {
          
            /*Cut*/
            cCellFormatBean = new CellFormatBean(); 
            // The buttonBar class is what the generated script's loop matches to attach hover and
            // press handlers, so a button without it gets no mouse effects.
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            // Button cell ids are fixed literals, not derived from the node id.
            cCellFormatBean.setID("CutBtn");        
            // Clicking the cell, not just its image, passes the command name to the proxy's
            // execHTMLCommand.
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Cut')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cCutImageBean = new ImageBean(strCutImg);    
            cCutImageBean.setShortDesc(cResourceBundle.getObject("CUT_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cCutImageBean);

            /*Copy*/
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("CopyBtn");
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Copy')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cCopyImageBean = new ImageBean(strCopyImg);    
            cCopyImageBean.setShortDesc(cResourceBundle.getObject("COPY_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cCopyImageBean);
            
            /*Paste*/
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("PasteBtn");
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Paste')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            ImageBean cPasteImageBean = new ImageBean(strPasteImg);    
            cPasteImageBean.setShortDesc(cResourceBundle.getObject("PASTE_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cPasteImageBean);

          }
          
          // Each following group starts with a divider cell and then its button cells, in the
          // order they appear here.
          strEditGroup = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.STYLE_GRP_ATTR);
            
          if(strEditGroup != null && Boolean.valueOf(strEditGroup))
          {
            cCellFormatBean = new CellFormatBean();
            
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);

            
            cCellFormatBean = new CellFormatBean(); 
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("BoldBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Bold')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cBoldImageBean = new ImageBean(strBoldImg);    
            cBoldImageBean.setShortDesc(cResourceBundle.getObject("BOLD_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cBoldImageBean);

            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("ItalicBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Italic')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cItalicImageBean = new ImageBean(strItalicImg);    
            cItalicImageBean.setShortDesc(cResourceBundle.getObject("ITALIC_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cItalicImageBean);
            
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("UnderLineBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('UnderLine')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cUnderlineImageBean = new ImageBean(strUnderlineImg);    
            cUnderlineImageBean.setShortDesc(cResourceBundle.getObject("UNDERLINE_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cUnderlineImageBean);
            
          }
            
          // The alignment images come from the variables swapped for right-to-left, so their icons
          // follow the reading direction.
          strEditGroup = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.ALIGNMENT_GRP_ATTR);
            
          if(strEditGroup != null && Boolean.valueOf(strEditGroup))
          {
            cCellFormatBean = new CellFormatBean();
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("JustifyleftBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Justifyleft')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cLeftImageBean = new ImageBean(strAlignLeftImg);    
            cLeftImageBean.setShortDesc(cResourceBundle.getObject("LEFT_ALIGN_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cLeftImageBean);
            
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("JustifyCenterBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('JustifyCenter')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cCenterImageBean = new ImageBean(strAlignCenterImg);    
            cCenterImageBean.setShortDesc(cResourceBundle.getObject("CENTER_ALIGN_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cCenterImageBean);
            
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("JustifyRightBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('JustifyRight')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cRightImageBean = new ImageBean(strAlignRightImg);    
            cRightImageBean.setShortDesc(cResourceBundle.getObject("RIGHT_ALIGN_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cRightImageBean);
            
          }
        
          // The ordered list button is added before the bullet list button.
          strEditGroup = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.BULLETS_GRP_ATTR);
          if(strEditGroup != null && Boolean.valueOf(strEditGroup))
          {
            cCellFormatBean = new CellFormatBean();
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("InsertOrderedListBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('InsertOrderedList')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cOrderedImageBean = new ImageBean(strNumberListImg);    
            cOrderedImageBean.setShortDesc(cResourceBundle.getObject("NUMBERING_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cOrderedImageBean); 
            
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("InsertUnorderedListBtn"); 
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('InsertUnorderedList')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cULImageBean = new ImageBean(strBulletListImg);    
            cULImageBean.setShortDesc(cResourceBundle.getObject("BULLETS_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cULImageBean);
            
          }

          // The outdent button is added before the indent button.
          strEditGroup = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.INDENTATION_GRP_ATTR);
          if(strEditGroup != null && Boolean.valueOf(strEditGroup))
          {
            cCellFormatBean = new CellFormatBean();
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("OutdentBtn");        
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Outdent')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cDecreaseIndent = new ImageBean(strOutdentImg);    
            cDecreaseIndent.setShortDesc(cResourceBundle.getObject("INCREASE_INDENT_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cDecreaseIndent);
            
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("IndentBtn"); 
            cCellFormatBean.setOnClick(strRTEObjName + ".execHTMLCommand('Indent')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cIncreaseIndent = new ImageBean(strIndentImg);    
            cIncreaseIndent.setShortDesc(cResourceBundle.getObject("DECREASE_INDENT_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cIncreaseIndent);
            
          }

          // The hyperlink flag and the click-through URL share one divider, so one is added when
          // either is present.
          Boolean strHyperlinkBtn = (Boolean) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.HYPERLINK_BTN_ATTR);
          String strClickThruURL = (String) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.CLICK_THRU_URL_URI_ATTR);

          // Since && binds tighter than ||, this reads as (flag set and true) or (URL not null);
          // for example, a null flag with a URL present still adds the divider.
          if(strHyperlinkBtn != null && Boolean.valueOf(strHyperlinkBtn) || strClickThruURL != null)
          {
            cCellFormatBean = new CellFormatBean();
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
          }

          if(strHyperlinkBtn != null && Boolean.valueOf(strHyperlinkBtn))
          {
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("HyperLinkBtn");
            // The localised prompt text is spliced into the single-quoted script argument of
            // createHyperlink.
            String strPopUpNode = cResourceBundle.getObject("HYPERLINK_POPUP_TEXT").toString();
            cCellFormatBean.setOnClick(strRTEObjName + ".createHyperlink('" + strPopUpNode + "')");
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cLinkImage = new ImageBean(strHyperlinkImg);    
            cLinkImage.setShortDesc(cResourceBundle.getObject("CREATE_HYPERLINK_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cLinkImage);           
          }
          
          if(strClickThruURL != null )
          {
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("ClickThruURLBtn");
            // The click-through attribute string is used as the onclick script exactly as given.
            cCellFormatBean.setOnClick(strClickThruURL);
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cClickThruURLImage = new ImageBean(strClickThruURLImg);    
            cClickThruURLImage.setShortDesc(cResourceBundle.getObject("CLICK_THRU_URL_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cClickThruURLImage);            
          }
          
          // When non-null, the upload URI serves as both the trigger for a divider and the
          // button's onclick script.
          String strImageUploadURI = (String) cNode.getAttributeValue(cContext, RichTextEditorBeanConstants.IMAGE_UPLOAD_URI_ATTR);
          
          if(strImageUploadURI != null)
          {
            cCellFormatBean = new CellFormatBean();
            RawTextBean cDivTextBean = new RawTextBean();
            cDivTextBean.setText(dividerTag);        
            cCellFormatBean.addIndexedChild(cDivTextBean);
            
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
          }
          
          
          if(strImageUploadURI != null )
          {
            cCellFormatBean = new CellFormatBean();
            CellFormatBean.setStyleClass(cCellFormatBean, "buttonBar");
            cCellFormatBean.setID("ImageBtn");
            cCellFormatBean.setOnClick(strImageUploadURI);
            cRowLayoutBeanFontBar.addIndexedChild(cCellFormatBean);
      
            ImageBean cImageUploadImage = new ImageBean(strImageUploadImg);    
            cImageUploadImage.setShortDesc(cResourceBundle.getObject("UPLOAD_IMAGE_BUTTON_TEXT").toString());
            cCellFormatBean.addIndexedChild(cImageUploadImage);  
            
            
          }
        }
        
        /**Row holding the hidden text input and the editing iframe below the tool bar*/
        cRowLayoutBean = new RowLayoutBean();
        // Last cool bar row, holding the editor, below whichever toolbar rows were added.
        cTableLayoutBeanCoolBar.addRowLayout(cRowLayoutBean);
        
        cCellFormatBean = new CellFormatBean();
        cRowLayoutBean.addIndexedChild(cCellFormatBean);
        
        // Full-width inner table whose single cell holds the hidden input, the iframe and the
        // script, in that order.
        TableLayoutBean cTableLayoutTextArea = new TableLayoutBean();
        cTableLayoutTextArea.setWidth("100%");
        cCellFormatBean.addIndexedChild(cTableLayoutTextArea);
        
        RowLayoutBean cRowLayoutTextAreaBean = new RowLayoutBean();
        cTableLayoutTextArea.addRowLayout(cRowLayoutTextAreaBean);
        
        CellFormatBean cCellFormatRowLayoutTextAreaBean = new CellFormatBean();
        cRowLayoutTextAreaBean.addIndexedChild(cCellFormatRowLayoutTextAreaBean);        
        RawTextBean cHideRawTextBean = new RawTextBean();
        // The input is wrapped in a display:none span, so it still submits under the node id
        // without being visible; the script copies its value into the iframe.
        cHideRawTextBean.setText("<span style=\"display: none\">");
        cCellFormatRowLayoutTextAreaBean.addIndexedChild(cHideRawTextBean);
        MessageTextInputBean cMessageTextInputBean = new MessageTextInputBean();
        cMessageTextInputBean.setID(strRTEId);
        cMessageTextInputBean.setName(strRTEId);        
        // The initial content goes into the hidden input; the iframe gets it only when the
        // generated script runs.
        cMessageTextInputBean.setText(strTextAttrVal);
        cCellFormatRowLayoutTextAreaBean.addIndexedChild(cMessageTextInputBean);
        
        cHideRawTextBean = new RawTextBean();
        cHideRawTextBean.setText("</span>");
        cCellFormatRowLayoutTextAreaBean.addIndexedChild(cHideRawTextBean);
        
        RawTextBean cRawTextBeanIFrame = new RawTextBean();
        StringBuffer strIFrameStringBuf = new StringBuffer();
        // Becomes the iframe's designMode; "Off" leaves a read-only editor displaying without
        // editing.
        String strOnOff = "on";
        
        if(pReadOnly)
            strOnOff = "Off";
        // The title goes through _escapeAttributeValue so quotes or angle brackets in the region
        // title cannot break the attribute.
        strIFrameStringBuf.append("<iframe height=\"" + strRTMDispHeight + "\" width=\"100%\" id=\"" + strRTEIFrameId + "\" "
                                   + "name=\"" + strRTEIFrameId + "\" title=\"" + _escapeAttributeValue(strRegionTitle) + "\"");
        // On blur the proxy's setContentOnBlur is called, which is how edits in the iframe are
        // handed back to the proxy.
        strIFrameStringBuf.append("onBlur=\"" + strRTEObjName + ".setContentOnBlur();\">");
        strIFrameStringBuf.append("</iframe>");

        // Inline styles for the coolBar class and for images inside buttonBar cells, emitted right
        // after the iframe.
        strIFrameStringBuf.append("<style>");
        strIFrameStringBuf.append(".coolBar   {background: buttonface;"
          + "border-top: 1px solid buttonhighlight;   "
          + "border-left: 1px solid buttonhighlight;   "
          + "border-bottom: 1px solid buttonshadow; "
          + "border-right: 1px solid buttonshadow; "
          + "padding: 2px; "
          + "font: menu;"
          + "}"
        );
        strIFrameStringBuf.append(".buttonBar IMG   {vertical-align: top; cursor: default}");
        strIFrameStringBuf.append("</style>");
        
        
        String strIFrame = strIFrameStringBuf.toString();        
        
        StringBuffer sb = new StringBuffer();
        // Assigns the proxy to the page variable named strRTEObjName. For example, with id desc,
        // max 2000 and IE_Win it yields desc_rte =new RichTextEditorProxy('F','desc',
        // 'RICH_TEXT_MODE', 2000, 'IE_Win' ); where F is the form name.
        sb.append(strRTEObjName + " =new RichTextEditorProxy('" + strFormName + "','" + strRTEId + "', 'RICH_TEXT_MODE', " + iMax + ", '" + strBrowser + "' );");
        
        // The alert text is placed inside a double-quoted script argument.
        String strAlertMsg = cResourceBundle.getObject("RICH_TEXT_MODE_MAX_LENGTH_ALERT").toString();
        sb.append(strRTEObjName + ".setMaxLengthAlert(\"" + strAlertMsg + "\");");
        
        // Walks every td on the page and binds the proxy's mouse handlers to those with class
        // buttonBar; this needs the toolbar cells to exist before the script runs.
        sb.append("children = document.getElementsByTagName('td');\n");
        sb.append("  for (var i=0; i < children.length; i++) {\n");
        sb.append("    if (children[i].className == \"buttonBar\") {\n");
        sb.append("      children[i].onmouseover = " + strRTEObjName + ".onMouseOver;\n");
        sb.append("      children[i].onmouseout = " + strRTEObjName + ".onMouseOut;\n");
        sb.append("      children[i].onmousedown = " + strRTEObjName + ".onMouseDown;\n");
        sb.append("      children[i].onmouseup = " + strRTEObjName + ".onMouseUp;\n");
        if("Mozilla".equals(strBrowser))
        {
          sb.append("      children[i].style.border=\"outset 2px\";\n");
          sb.append("      children[i].style.border=\"solid 2px #C0C0C0\";\n");  
        }
        sb.append("      }\n");
        sb.append("    }\n");
        // Reads the hidden input's value, then sets designMode and replaces the iframe document
        // with open, write and close in that order, so the written content becomes the whole
        // editable document.
        sb.append("var l_strRTEData = document.getElementById('" + strRTEId + "').value;\n");
        sb.append("document.getElementById('" + strRTEIFrameId + "').contentWindow.document.designMode = \"" + strOnOff + "\";\n");
        sb.append("document.getElementById('" + strRTEIFrameId + "').contentWindow.document.open();\n");
        sb.append("document.getElementById('" + strRTEIFrameId + "').contentWindow.document.write(l_strRTEData);\n");
        sb.append("document.getElementById('" + strRTEIFrameId + "').contentWindow.document.close();\n");

        ScriptBean cScript = new ScriptBean();
        // During a partial page rendering pass the script bean is set not to generate content; its
        // text is still assigned below.
        if (PartialPageRendererUtils.isPartialRenderingPass(cContext))
        {
          cScript.setGeneratesContent(false);
        }
        cScript.setText(sb.toString());
         
        cRawTextBeanIFrame.setText(strIFrame);
        // The iframe is added before the script, and the hidden input is already in place, so both
        // exist when the script looks them up by id.
        cCellFormatRowLayoutTextAreaBean.addIndexedChild(cRawTextBeanIFrame);    
        
        cCellFormatRowLayoutTextAreaBean.addIndexedChild(cScript);
        cCellFormatRowLayoutTextAreaBean.setShortDesc(strRegionTitle);
    }
    else //Text area format mode            
    {
      // Text area branch: still creates the proxy, with 'TEXT_MODE' and a fixed 'Other' browser
      // label, so client code calling the proxy works in both modes.
      StringBuffer sb = new StringBuffer();
      
      sb.append("<SCRIPT language=\"JavaScript\">\n"); 
      sb.append(strRTEObjName + " =new RichTextEditorProxy('" + strFormName + "','" + strRTEId + "', 'TEXT_MODE', " + iMax + ", 'Other');");
      sb.append("</SCRIPT>\n");
             
      RawTextBean cRawTextBeanScript  = new RawTextBean();
      cRawTextBeanScript.setText(sb.toString());
      
      cCellFormatBean.addIndexedChild(cRawTextBeanScript);    
      MessageTextInputBean cMessageTextInputBean = new MessageTextInputBean();
      
      Integer integerValue;
      
      // Columns default to 80 and rows to 18 when the node leaves them unset.
      integerValue = (Integer)cNode.getAttributeValue(cContext, UIConstants.COLUMNS_ATTR);
      if(integerValue == null)
        integerValue = IntegerUtils.getInteger(80);
      Integer integerRows = (Integer)cNode.getAttributeValue(cContext, UIConstants.ROWS_ATTR);
      
      if(integerRows == null)
        integerRows = IntegerUtils.getInteger(18);
  
      
      cMessageTextInputBean.setAttributeValue(UIConstants.COLUMNS_ATTR, integerValue);
      cMessageTextInputBean.setAttributeValue(UIConstants.ROWS_ATTR,    integerRows);
      
      
      // Same name and id as the hidden input in rich text mode, so the server reads the value from
      // the same parameter in either mode.
      cMessageTextInputBean.setName(strRTEId);
      cMessageTextInputBean.setID(strRTEId);
      /**No limit when max length is -1*/
      if(iMax != -1)
        cMessageTextInputBean.setMaximumLength(iMax);

      /**if Mandantory set the value*/
      if(blnRequired)
      {
        // Only reached when getRequired gave exactly "yes".
        cMessageTextInputBean.setRequired("yes");
      }
      // Same initial value as the rich text branch uses.
      cMessageTextInputBean.setText(strTextAttrVal);
      cMessageTextInputBean.setShortDesc(strRegionTitle);
      
      // The read-only flag is applied to the input here; in rich text mode it instead switches
      // designMode off and drops the toolbars.
      if(pReadOnly)
        cMessageTextInputBean.setReadOnly(true);
      
      cCellFormatBean.addIndexedChild(cMessageTextInputBean);
    }
    // Renders the outer table and, through it, every bean built above; nothing is written to the
    // response before this call.
    cTableLayoutBean.render(cContext);
  }
  
  private String getPopJavaScript(String strID, String strString)
    {
      String strPopUpNode = strString + "&baseRTBNodeProxy=" + strID;
      
      return("javascript:openWindow(self, '" + strPopUpNode + "' " + ", 'popUpWin', {width:550, height:350, resizable:'yes'}, true); return false;");
      
    }
  
  /**
   * Replaces the five characters that are special in markup attributes and returns null for null
   * input. For example, A "B" & C becomes A &quot;B&quot; &amp; C.
   */
  private static String _escapeAttributeValue(String strValue)
  {
    if (strValue == null)
      return null;
    StringBuilder cBuf = new StringBuilder(strValue.length());
    for (int i = 0; i < strValue.length(); i++)
    {
      char c = strValue.charAt(i);
      switch (c)
      {
        case '&':  cBuf.append("&amp;");  break;
        case '<':  cBuf.append("&lt;");   break;
        case '>':  cBuf.append("&gt;");   break;
        case '"':  cBuf.append("&quot;"); break;
        case '\'': cBuf.append("&#39;");  break;
        default:   cBuf.append(c);
      }
    }
    return cBuf.toString();
  }
  
  private SpacerBean getSpacerBean()
  {
    SpacerBean cSpacerBean = new SpacerBean();
    cSpacerBean.setWidth(14);
    return cSpacerBean;
  }
  
  /**
   * Public static so the form name can be found without a renderer instance; it delegates entirely
   * to BaseLafUtils.
   */
  public static   String getParentFormName(RenderingContext cContext)
  {
    return BaseLafUtils.getParentFormName(cContext);
  }
  
  
  /**This function returns the on-submit validater*/
  protected ClientValidater getOnSubmitValidater(
                                                          RenderingContext context,
                                                          UINode           node)
  {
    // Returns the on-submit validater attribute, or null when it is unset.
    return (ClientValidater)node.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
  }
  
  /**This function returns the node name*/
  protected Object getNodeName(
                                      RenderingContext context,
                                      UINode           node)
  {
      
    // Returns the name attribute as a plain Object without any cast.
    return node.getAttributeValue(context, NAME_ATTR);
  }
  
  /**This function returns if RTE is Mandantory*/
  protected String getRequired(RenderingContext context, UINode node)
  {
    // An unset attribute gives "no"; any other value is turned into a string. In render, only a
    // value whose string form is exactly "yes" marks the text area required.
    Object value = node.getAttributeValue(context, REQUIRED_ATTR);
    if (value == null)
      return "no";
    return value.toString();
  }
  
  /**Reading direction 2 is right-to-left*/
  protected static boolean isRightToLeft(RenderingContext context)
  {
   // Called once per render to choose the bidi toolbar icons.
   return context.getLocaleContext().getReadingDirection() ==
    2;
  }
  
  protected String getLangCode(RenderingContext context)
  {
    // Returns the country part of the rendering locale, with "US" used when getCountry yields
    // null.
    String strLangCode = context.getLocaleContext().getLocale().getCountry();
    if(strLangCode == null)
      strLangCode = "US";
    return strLangCode;
  }
}
