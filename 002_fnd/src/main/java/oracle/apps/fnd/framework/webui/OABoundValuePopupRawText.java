/*
 * Builds the HTML markup for a popup as a string during rendering. The outer div carries the
 * popup's data attributes: position data, the warn-about-changes flag, lists of tables, the
 * warning message, ARIA tags, the key handler, the modal and auto-resize indicators and the
 * containing table. Its style sizes it to the bean's width and height plus padding. A title bar
 * follows, drawn either by the new-UI helper or inline with a close image. An embedded popup then
 * opens a scrolling content div. A parameterized popup instead joins the bound values into a URL,
 * writes it into a hidden input and adds an iframe.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Utility BoundValue to generate the Popup text.
 */

public class OABoundValuePopupRawText implements BoundValue, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OABoundValuePopupRawText.java 120.20.12020000.35 2020/04/02 11:26:38 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   * Popup whose ID, size, title, type and flags drive every part of the markup; it is set from the
   * constructor's bean argument by a cast.
   */
  private OAPopupBean popupBean;
  /**
   * Chooses between the new-UI markup (class names, px units, helper title bar) and the classic
   * markup (inline colours, a border and a gif header bar).
   */
  private boolean     isNewUI = false;

  /**
   * The values array is required and an IllegalArgumentException is thrown without it. The bean
   * must be an OAPopupBean, or the cast throws ClassCastException.
   */
  public OABoundValuePopupRawText(BoundValue[] values, OAWebBean bean, String warnAboutChanges)
  {
     if (values == null)
        throw new IllegalArgumentException();

     _values = values;
     popupBean = (OAPopupBean)bean;
     this.warnAboutChanges = warnAboutChanges;
  }
  /**
   * Same as the three-argument constructor, then switches on the new-UI markup when isNewUI is
   * true.
   */
  public OABoundValuePopupRawText(BoundValue[] values, OAWebBean bean, String warnAboutChanges, boolean isNewUI)
  {
     this(values,bean,warnAboutChanges);
     this.isNewUI = isNewUI;
  }

  /**
   * Builds the popup markup during rendering.
   * @param context the rendering context
   * @return the popup markup
   */
  public Object getValue(RenderingContext context)
  {
       int length = _values.length;
       String[] parts;
       int size;
       // Padding in pixels added to the outer div's width and height; for example, a width of
       // "300" becomes 304.
       int px = 4;
       Object value = null;
       // The id attribute is unquoted and is "popup" followed by the bean ID, so a bean ID "p1"
       // gives id =popupp1.
       StringBuffer sb = new StringBuffer("<div id =popup");
       sb.append(popupBean.getID());

       OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
       // Stays empty except for iOS agents, where the helper's style text is spliced into the
       // outer div's style attribute.
       String isIOS = "";
       if(AgentUtils.isAgentIOS(pageContext)){
            isIOS = OADataBoundValueText.getStyleForIOS(context); 
        }

        String posData = OADataBoundValueText.getPositionData(popupBean);
        if(posData != null)
          sb.append(" data=\"" + posData).append("\"");
        
        //warning about chnages in pop up is true by default, only in case it is marked as false
        //setting warnaboutchanges to false
        if(Boolean.FALSE.equals(popupBean.getAttributeValue(context,WARN_ABOUT_CHANGES)))
        {
            sb.append(" warnAboutChanges='false' ");
        }
      
        // Each classic table name is written followed by a colon, so a list ["T1","T2"] yields "
        // ctables=T1:T2:". The attribute value must be an ArrayList of Strings, or the casts fail.
        Object tableNames = popupBean.getAttributeValue(context,CLASSIC_TABLES_INSIDE_EMBED_POPUP);
        if(tableNames != null)
        {
          ArrayList tableNamesList = (ArrayList)tableNames; 
          sb.append(" ctables=") ;
          for(String tabName :(ArrayList<String>)tableNamesList)
          {
             sb.append(tabName + ":");
          }
        }
        // Reuses tableNames for the advanced tables, which are written in the same
        // colon-terminated form under "atables".
        tableNames = popupBean.getAttributeValue(context,ADVANCED_TABLES_INSIDE_EMBED_POPUP);
        if(tableNames != null)
        {
          ArrayList tableNamesList = (ArrayList)tableNames; 
          sb.append(" atables=") ;
          for(String tabName :(ArrayList<String>)tableNamesList)
          {
             sb.append(tabName + ":");
          }
        }
        
        // Element IDs are derived by prefixing the bean ID. They are used for the iframe, the
        // hidden URL input and the close anchor.
        String popupIframeId = "iframe" + popupBean.getID();
        String hiddenField = "hiddenUrl" + popupBean.getID();
        String closeAnchorName = "closeAnchor" + popupBean.getID();
        String shortDesc = popupBean.getShortDesc();
        OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);
        // isIE5 is true when the agent application is 2. It only decides, for a classic embedded
        // popup, whether the content div uses the full bean width or the narrower iframe width.
        boolean isIE5 = (oaPageContext.getHttpAgent().getAgentApplication() == 2);
        // The caller's warning text is JavaScript-encoded before it is placed in the warnmsg
        // attribute and passed to the title-bar helper.
        String warnMsgforDialog = OAUrl.encodeJS(oaPageContext,warnAboutChanges);
                 
        sb.append(" warnmsg=\"" + warnMsgforDialog + "\" ");
        String ariaAttrs = OAPopupHelper.getARIATags(popupBean, popupBean.getID());
        sb.append(ariaAttrs);
        
        sb.append(" onkeydown=\"detectEventType(event) \" ");
        sb.append(OAPopupHelper.appendModalPopupIndicator(oaPageContext, popupBean));
        
        sb.append(OAPopupHelper.appendAutoResizeIndicator(oaPageContext, popupBean));
          
        // Table Id of the popuptrigger
        Object tableId = popupBean.getAttributeValue(context, TABLE_CONTAINING_POPUP);
        if(tableId != null)
        {
          sb.append(" tableid=" + tableId);
          sb.append(" tableaction=true");          
        }
          
       // Width and height must be numeric strings, since Integer.parseInt throws
       // NumberFormatException otherwise. For example, width "300" and height "200" give padded
       // sizes 304 and 204.
       int popupWidthWithPadding = Integer.parseInt(popupBean.getWidth()) + 
           Integer.parseInt(Integer.toString(px));
       int popupHeightWithPadding = Integer.parseInt(popupBean.getHeight()) + 
           Integer.parseInt(Integer.toString(px));
       String width = Integer.toString(popupWidthWithPadding);
       String height = Integer.toString(popupHeightWithPadding);
       
       if(isNewUI){
         //Adding px to popup width and height for new UI
         String widthpx = width + "px";
         String heightpx = height + "px";
      
              if(popupBean.isNotchShown()){
                sb.append(" shownotch='true' ");
              }             
		      if ( popupBean.isReadOnly() )
             {
              sb.append(" readonly='true' ");
             }
         // The new UI uses px units on the padded sizes and the popupP0 class. The div starts
         // hidden with display:none at the top left corner.
         sb.append(" class=\"popupP0\" style=\"position:;z-index:15;").append(isIOS).append("width:").append(widthpx).append(";initialwidth:").append(widthpx).append(";height:").append(heightpx).append(";initialheight:").append(heightpx)
          .append(";left:0px;top:0px;")
          .append("display:none\" >");
          // The inner div uses the padded width but the unpadded bean height.
          sb.append("<div style=\"position:relative;width:").append(widthpx).append(";").append("height:").append(popupBean.getHeight()).append("px;\" >");          
       }
       else{
         // Classic markup gives the outer div a grey background. The inner bordered white div at
         // the unpadded size is shifted 3px up and left so the grey shows as a shadow.
         sb.append(" style=\"position:;z-index:15;").append(isIOS).append("width:").append(width).append(";initialwidth:").append(width).append(";height:").append(height).append(";initialheight:").append(height)
          .append(";background-color:#cccccc;")
          .append("left:0px;top:0px;")
          .append("display:none\" >");

         sb.append("<div style=\"border:1px solid;" +
                 "position:relative;left:-3px;top:-3px;" +
                 "background-color:white;" +
                 "width:").append(popupBean.getWidth()).append(";").append("height:").append(popupBean.getHeight()).append(";\" >");
       }
        String iframeWidth = null, iframeHeight = null, imagePadding = null ;
        // Values subtracted from the bean size to fit the iframe and content area inside the popup
        // chrome.
        int scrollBarWidth = 20;
       
       int headerBarPadding = 35;
       int imagePadding1 = 20;
        
      // Computes where the close image sits and how wide the iframe is. For width "300", the
      // iframe width is 300 - 20 = 280. The image offset is also 280 for left-to-right reading and
      // 0 for right-to-left.
      if (popupBean.getWidth() != null)
      {
       int x = 0;
      
        // reading direction 2 is right-to-left
        if (context.getLocaleContext().getReadingDirection() == 2) {
           x = Integer.parseInt("0");
       } else {
           x = Integer.parseInt(popupBean.getWidth()) - Integer.parseInt(
           Integer.toString(scrollBarWidth));
       }       
       imagePadding = Integer.toString(x);
       iframeWidth = Integer.toString(Integer.parseInt(popupBean.getWidth()) - Integer.parseInt(Integer.toString(scrollBarWidth)));
      }
      if (popupBean.getHeight() != null){
        // For height "200", the content height is 200 - 35 - 20 = 145.
        iframeHeight = Integer.toString(Integer.parseInt(popupBean.getHeight()) - Integer.parseInt(Integer.toString(headerBarPadding)) -imagePadding1);
      }
         
      // With no title and no close button to show (read-only or hidden close), no title bar is
      // drawn. The content height is then just the bean height less 10, for example 200 → 190.
      if ((popupBean.getTitle() == null) && (popupBean.isReadOnly() || popupBean.isHideCloseButton())){
     	iframeHeight  = Integer.toString(Integer.parseInt(popupBean.getHeight()) - 10);
      }
      else {
        if(isNewUI){
         // The new-UI title bar is built by the helper from the popup ID, title, close anchor
         // name, encoded warning message and the hide-close flag.
         sb.append(OADataBoundValueText.getSkyrosPopupTitleBar(context, popupBean.getID(), popupBean.getTitle(), closeAnchorName.toString(), warnMsgforDialog, popupBean.isHideCloseButton()));
       }
      else{
     // The classic bar is a 20px strip with a background image. It holds the title heading when a
     // title exists and the close anchor unless the close button is hidden.
     sb.append(" <div id=\"" + popupBean.getID() + "closeBar\" style=\"height:20px;background-image:url(/OA_HTML/cabo/images/swan/headingBarBg.gif);\">");
      if (popupBean.getTitle() != null)
        sb.append("<h1 class=OraHeaderBarText>" + popupBean.getTitle() + "</h1>");
      if (!popupBean.isHideCloseButton()) {
          sb.append("<a id=" + closeAnchorName);
          sb.append(" href='#' " +
              "style=\"position");              
          // The close anchor is placed absolutely at the offset computed above, so it sits near
          // the right edge in left-to-right reading and at the left in right-to-left reading.
          sb.append(":absolute;top:-2px;left:" + imagePadding + "px\">");
          sb.append("<img src=\"/OA_MEDIA/popup_close.gif\"" +
              " alt=\"Close Popup\"  border=0 ></a>");
      }
      sb.append("</div>");
      
      }
    }
        
      // Construct the div for embedded popup
      if("EmbeddedPopup".equals(popupBean.getType()))
      {
       
       if(isNewUI){
         sb.append("<div class=popupContent style=\"height:" + iframeHeight + "px;\">");
       }
       else{        
         if(isIE5){
           sb.append("<div style=\"width:" + popupBean.getWidth() + "px;height:" + iframeHeight + "px;overflow-y:auto;overflow-x:hidden;padding:5px;\">" + "<br>");
         }
         else{
           sb.append("<div style=\"width:" + iframeWidth + "px;height:" + iframeHeight + "px;overflow-y:auto;overflow-x:hidden;padding:5px;\">" + "<br>");
         }
       }
      }
       
       // A parameterized popup emits a hidden input whose value is the URL built from the bound
       // values, followed by the content div holding an iframe with an empty src.
       if("ParameterizedPopup".equals(popupBean.getType())){
        String pageTitle = popupBean.getTitle();
        sb.append("<input type=\"hidden\" id=").append(hiddenField).append("  value=");
        // The leading ">" closes the hidden input tag opened above, because the URL link is
        // appended between the two.
        String iframe = "><div class='popupContent OraParamPopupContent' style=\"height:" + iframeHeight + "px;\" >" + "<iframe id=" + popupIframeId + " name =\"" + pageTitle + "\"" +
                                  " title =\"" + pageTitle + "\"" +
                                  " longdesc=\"" + shortDesc + "\"" +
                                  " src=\"\" width=" + iframeWidth +
                                  " height=" + iframeHeight +
                                  " frameborder =\"0\" " +
                                  "onload=\"if(typeof(setTitle) != 'undefined')setTitle(event);\") ></iframe>" +
                                  "</div>";
         // In the classic UI this extra closing tag ends the bordered inner div. In the new UI the
         // inner div is closed after the link instead.
         if (!isNewUI)
         iframe+="</div> ";
       
        parts = new String[length];
        int iLength = 0;
        String bvStr;
        // Each bound value is evaluated against the context. Values from
        // OADataBoundValueViewObject are URL-encoded, and null results are kept as null so they
        // are skipped when joining.
        for(int i = 0; i < length; i++){
          Object o = _values[i].getValue(context);
          bvStr = _toString(o);
          
          if (_values[i] instanceof OADataBoundValueViewObject) {
            bvStr = OAUrl.encode(oaPageContext, bvStr);
          }

          parts[i] = bvStr;
            if(bvStr != null){
              iLength += bvStr.length();
            }
          
        }
        
        // The summed length of the non-null parts is only used as the initial capacity of the URL
        // buffer.
        size = (int) (iLength);
    
        StringBuffer urlBuffer = new StringBuffer(size);
        for(int i = 0; i < length; i++){
          String part = parts[i];
          if(part != null)
          urlBuffer.append(part);
        }
        
        // The joined parts become the start page URL, which OAUrl turns into the link text written
        // into the hidden input's value.
        OAUrl startPageUrl = new OAUrl(urlBuffer.toString());
        String link = startPageUrl.createURL(context, true);
        sb.append(link).append(iframe);
        if(isNewUI){
         sb.append("</div>");
        }
        // For a parameterized popup the StringBuffer itself is returned; every other type returns
        // its String form.
        value = sb;
      }
      else
      {
        value = sb.toString();
      }    
       
       return value;
  }

  /**
   * Method to convert Object o to String.
   * @param o
   * @return String
   */
  private static String _toString (Object o)
  {
     if (o == null)
        return null;
     else
        return o.toString();
  }

  /**
   * Ordered pieces whose evaluated strings are concatenated into the parameterized popup's URL.
   */
  private final BoundValue[] _values;
  /**
   * Warning text shown when leaving the popup with changes, emitted JavaScript-encoded as the
   * warnmsg attribute.
   */
  private final String warnAboutChanges;
}
