/*
 * Builds the complete popup markup as one string whenever the framework asks this bound value for
 * its value. getValue reads the popup's type, region, size, parameters and title. It turns the
 * width and height strings into pixel sizes, then writes an outer div whose id and extra
 * attributes carry position data, the warning message, ARIA tags and table ids for client script.
 * Inside it goes either the classic header bar or the markup from getSkyrosPopupTitleBar, then a
 * scrolling body div, or for a ParameterizedPopup a hidden input with the region URL and an iframe
 * with an empty src. When a current data row exists, every generated id can take a row-index
 * suffix. setValue instead stores a value as the bean's text attribute.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Renders the HTML markup of a popup bean, including its container,
 * title bar and, for parameterized popups, the iframe holding the region.
 */
public class OADataBoundValueText
  extends OADataBoundValue 
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueText.java 120.28.12020000.35 2018/12/03 07:15:55 atgops1 ship $";
  /**
   * Evaluated during static initialization, so the version header above is recorded with
   * VersionInfo as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui"); 

  /**
   * Delegates to the two-argument constructor, then sets isNewUI, which makes getValue write
   * class-based markup, px-suffixed outer sizes and a popupContent body div.
   */
  public OADataBoundValueText(OAWebBeanData data, String warningText, boolean isNewUI)
  {
      this(data,warningText);
      this.isNewUI=isNewUI;
      
  }
  /**
   * The warning text is JS-encoded in getValue and written as the warnmsg attribute, passed to the
   * title bar builder, and used as the closeit argument of the classic non-parameterized close
   * link.
   */
  public OADataBoundValueText(OAWebBeanData data, String warningText)
  {
    super(data);
    warnAboutChanges=warningText;
  
  }
    private final String warnAboutChanges;
    /**
     * Stays false for beans built with the two-argument constructor, which selects the classic
     * markup with grey backdrop and image header bar.
     */
    private boolean isNewUI=false;
    
    /**
     * Pixel offsets are kept as strings and parsed where used; the close image sits at width minus
     * TILE_WIDTH, so width 400 gives closeX 385.
     */
    private static final String TILE_WIDTH = "15";
    /**
     * Subtracted from the width to size the classic scroll div and the iframe, e.g. width 400
     * gives vertScrollWidth 380.
     */
    private static final String VERTICAL_SCROLL_BAR = "20";
    /**
     * Subtracted together with a further 20 from the height, e.g. height 300 gives
     * vertScrollHeight 300 - 35 - 20 = 245.
     */
    private static final String TITLE_OFFSET_FROM_TILE = "35";
    /**
     * Applied in the parameterized branch, and only when there is no title and the popup is
     * read-only: height 300 gives 290.
     */
    private static final String NO_TITLE_OFFSET_FROM_TILE = "10";
    /**
     * Added to both width and height for the outer div, e.g. width 400 gives divWidth 404, written
     * as 404px in the new UI.
     */
    private static final String PADDING = "4";
    
    /**
     * Returns a fixed CSS declaration for touch momentum scrolling, which getValue inserts into
     * the outer div style only for iOS agents.
     */
    public static String getStyleForIOS(RenderingContext context)
    {
        StringBuffer buf = new StringBuffer("-webkit-overflow-scrolling:touch;");
       
     return buf.toString();
            
    }
    
    /**
     * Returns a div holding an optional h1 title and an optional close anchor; prefix is prepended
     * to the div and h1 ids, and anchorName becomes the anchor id. getValue calls it for the new
     * UI unless the popup has no title and is read-only.
     */
    public static String getSkyrosPopupTitleBar(RenderingContext context,  String prefix, String title, 
                                        String anchorName, String warn, boolean hideClose ){
        
        
        StringBuffer sb = new StringBuffer(300);
        
        // Markup characters in the title are turned into entities so they render as text; a null
        // title stays null, and the h1 is then left out.
        title = escapeHtml(title);
        
        sb.append("<div id=\""+prefix+"skyroscloseBar\">");
    
        if( title != null )
        {
                            
        sb.append("<h1 id=\""+prefix+"Title\" class=PopupTitle>" +
                               "<span>"+
                                title+                                          
                               "</span>"+
                              "</h1>");
            
        }
    
        if(!hideClose ){    
                                
            OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

            // The close label comes from the FND message FND_CLOSE_POPUP_ICON_TEXT, resolved
            // through the page context, and is used as alt and title of both the anchor and the
            // image.
            String msg = pageContext.getMessage("FND", "FND_CLOSE_POPUP_ICON_TEXT", null);
            
            sb.append("<a id="+anchorName+" class='popupCloseButton popupcolseicon' "+
                            " href='#' alt=\"" +msg+ "\" title=\""+msg+"\" >");
        
            sb.append("<img alt=\"" +msg+ "\" >"+"</a>" );
        }  
    
        sb.append("</div> ");
    
        return sb.toString();
    }
    
    
    /**
     * Returns null when getAutoPosition is -1; otherwise returns a script object literal with a
     * trailing semicolon, e.g. autoPosition 1, x 10 and y 20 give {autoPosition:1,px:10,py:20};.
     * getValue writes it as the data attribute of the outer div.
     */
    public static String getPositionData(OAPopupBean popup){
        
        // -1 means the popup is not auto positioned
        if( popup.getAutoPosition() == -1 ){
            
            return null;        
        }
              
         StringBuffer buf = new StringBuffer(25);
        
        buf.append("{");
        
        int autoPosition = popup.getAutoPosition();
        
        buf.append("autoPosition:"+autoPosition);
        
        int xComp = popup.getPopupPositionX();
         
        int yComp = popup.getPopupPositionY();
         
        buf.append(",px:"+xComp);
         
        buf.append(",py:"+yComp);
       
        
        buf.append("};");
  
        return buf.toString();
        
    }
    
    
  /**
   * Steps run in a fixed order: read attributes, derive sizes, build and row-suffix the ids, write
   * the outer div attributes, then the header and body. Ids must be final before any of them is
   * written into the markup.
   */
  public Object getValue(RenderingContext context)
  {
     String popupType = (String)mOAWebBean.getAttributeValue(context, POPUP_TYPE);
   
     String popupRegion = (String)mOAWebBean.getAttributeValue(context,
                                                        POPUP_REGION);
     String width = (String)mOAWebBean.getAttributeValue(context,
                                                        WIDTH_ATTR);
     String height = (String)mOAWebBean.getAttributeValue(context,
                                                        HEIGHT_ATTR);                                         
     String popupParams = (String)mOAWebBean.getAttributeValue(context,
                                                        POPUP_PARAMETERS);
                                                        
     String nodeName= (String)mOAWebBean.getAttributeValue(context,UI_NODE_NAME);
     String shortDesc= (String)mOAWebBean.getAttributeValue(context, SHORT_DESC_ATTR);                                                   
     OAPopupBean popup = (OAPopupBean)mOAWebBean;
                                                        
     OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
     
     
     String agentStyle = "";
    
     // Non-iOS agents keep the empty string, so the later style concatenation is unchanged for
     // them.
     if (AgentUtils.isAgentIOS((OAPageContext)pageContext)){
             
         agentStyle = getStyleForIOS(context);       
     }
  
     String title= popup.getTitle();
     
     // The escaped htmlTitle feeds the classic header and the iframe name and title. The raw title
     // is kept for the null checks and for getSkyrosPopupTitleBar, which escapes it itself.
     String htmlTitle = escapeHtml(title);
    
    // Starts as the bean id and may gain :rowIndex below; the header code later appends a colon to
    // this same buffer, so the change persists after that point.
    StringBuffer popupAnchor = new StringBuffer(popup.getID());
    
    String closeX= null;
    
    String vertScrollWidth=null;
    
    String vertScrollHeight=null;
    
    String divWidth=null;
    
    String divHeight=null;
    
    if( width != null )
    {
      // For any reading direction except 2, the close image goes at width minus TILE_WIDTH (400
      // gives 385); for 2 it goes at 0.
      if (context.getLocaleContext().getReadingDirection()!=2)
      {
          closeX =  Integer.toString(Integer.parseInt(width)- Integer.parseInt(TILE_WIDTH));
      }
      else{
          closeX="0";
      }
      
      // Width 400 gives 380, used by the classic non-parameterized body div and by the iframe
      // width.
      vertScrollWidth=Integer.toString(Integer.parseInt(width)- Integer.parseInt(VERTICAL_SCROLL_BAR));
    }

    if( height != null)
    {
           // Height 300 gives 245; this is the body and iframe height unless the no-title,
           // read-only case overrides it below.
           vertScrollHeight=Integer.toString(Integer.parseInt(height)- Integer.parseInt(TITLE_OFFSET_FROM_TILE)-20);
            
    } 
    
    
    
       // width and height are parsed here without a null check, so Integer.parseInt throws
       // NumberFormatException when either attribute is absent; both must hold plain integers.
       divWidth=Integer.toString(Integer.parseInt(width)+ Integer.parseInt(PADDING));
       
       if(isNewUI){
           divWidth=divWidth +"px";
       }
    
       divHeight=Integer.toString(Integer.parseInt(height)+ Integer.parseInt(PADDING));
       
       if(isNewUI){
           divHeight=divHeight +"px";
       }
    
    
    OAPageContext oapageContext = (OAPageContext)getOAPageContext(context);
    String webAppsContext = null;
    // Prefix for every generated id: the first segment of the bean id plus a colon when that id
    // has exactly three colon-separated parts, otherwise empty.
    String indexStr = this._getTableNamePrex(context);
   
    // popupId collects the whole markup, not only the id: it starts with the opening div tag and
    // id, and every later fragment is appended to it.
    StringBuffer popupId = new StringBuffer("<div id ="+indexStr+"popup");
    popupId.append(this.mOAWebBean.getID());
    StringBuffer iframeId = new StringBuffer(indexStr+"iframe");
    iframeId.append(this.mOAWebBean.getID());
    StringBuffer hiddenUrlId = new StringBuffer(indexStr+"hiddenUrl");
    hiddenUrlId.append(this.mOAWebBean.getID());
    StringBuffer idCloseAnchor = new StringBuffer(indexStr+"closeAnchor");
    idCloseAnchor.append(this.mOAWebBean.getID());
    
   
    // The region URL is built and the row index read only when a current data object exists;
    // otherwise webAppsContext stays null and the ids carry no row suffix.
    DataObject currentRow= (DataObject)context.getCurrentDataObject();
    if(currentRow!=null){
      
      // The level is one more than the incoming popupLevel parameter, or 0 when that parameter is
      // absent; e.g. popupLevel=0 on the request yields 1 in the URL.
      String popupLevelStr = oapageContext.getParameter("popupLevel");
      int     popupLevel = 0;
      
      if (popupLevelStr != null)
        popupLevel = (Integer.valueOf(popupLevelStr)).intValue() + 1;
      
      // The visual row index is read as a string from the row and is used both in the id suffixes
      // and, for some popups, in the URL.
      String rowIndex = (String)currentRow.selectValue(context, "###VISUALROWINDEX@@@");
      StringBuffer urlSS = new StringBuffer(100);
      // popupParams is appended unchanged between the region and the fixed flags, so it must
      // already be a query-string fragment such as a=1&b=2.
      urlSS.append("/OA_HTML/").append(oapageContext.getApplicationJSP())
           .append("?region=").append(popupRegion).append("&")
           .append(popupParams)
           .append("&bypassPageCounterIncr=Y&isPopupRegion=Y")
           .append("&popupLevel="+popupLevel)
           .append("&popupId=").append(popup.getID())
           .append("&retainAM=Y");
           
           
         // Node names starting with recHistoryPopUp or translationEditorPopUp also get rowIndex in
         // the URL; for all other names the URL carries no row index.
         if(nodeName!=null && nodeName.startsWith("recHistoryPopUp"))
         {
           

           urlSS.append("&rowIndex=").append(rowIndex);
         }
         
         if(nodeName!=null && nodeName.startsWith("translationEditorPopUp"))
         {
           

           urlSS.append("&rowIndex=").append(rowIndex);
         }

           
           
      // OAUrl.createURL resolves the URL against the current row and page context; the result is
      // stored later, HTML-escaped, in the hidden input.
      OAUrl toCreateUrl = new OAUrl(urlSS.toString());
      webAppsContext = toCreateUrl.createURL((DataObject)currentRow, oapageContext);
      // Looks two levels up through PARENT. A table or column grandparent, or a
      // TABLE_CONTAINING_POPUP value, means one popup is rendered per row.
      OAWebBean parent = (OAWebBean) ((OAWebBean)mOAWebBean.getAttributeValue(context, PARENT)).getAttributeValue(context, PARENT) ;

      Object tableObject = mOAWebBean.getAttributeValue(context,TABLE_CONTAINING_POPUP );

      if(parent instanceof OAWebBeanTable || parent instanceof OAColumnBean || tableObject!=null ){

        // Suffixing every id with the row index keeps per-row copies distinct: with an empty
        // prefix, bean id P1 and row 3 give popupP1:3, iframeP1:3 and hiddenUrlP1:3.
        popupId.append(":" + rowIndex);
        iframeId.append(":" + rowIndex);
        hiddenUrlId.append(":" + rowIndex);
        idCloseAnchor.append(":"+ rowIndex);        
        popupAnchor.append(":"+rowIndex);
      }
    }
    
    String posData= getPositionData(popup);

    if( posData != null){
        // The literal is built from integers only, so it contains no double quote that could end
        // the attribute early.
        popupId.append(" data=\""+posData).append("\""); 
    }
    
    // Boolean.FALSE.equals matches only an explicit false; a null or true attribute leaves
    // warnAboutChanges out.
    if(Boolean.FALSE.equals(mOAWebBean.getAttributeValue(context,
                                                        WARN_ABOUT_CHANGES )) )
    {       
        popupId.append(" warnAboutChanges='false' ");
    }

    int primary_version = oapageContext.getHttpAgent().getAgentApplication();

    // skypro_agent is checked only for the classic non-parameterized body div, which then uses the
    // full width instead of vertScrollWidth.
    boolean skypro_agent = (primary_version == 2);
    
    // The warning text is encoded once and reused in the warnmsg attribute, the title bar call and
    // the classic close link.
    String warnMsg = OAUrl.encodeJS(oapageContext, warnAboutChanges);

    popupId.append(" warnmsg=\"" + warnMsg + "\" ");

        // The ARIA prefix is built from popupAnchor plus a colon before the header code appends
        // its own colon to popupAnchor, so both use the same string.
        popupId.append(OAPopupHelper.getARIATags(popup, indexStr+popupAnchor.toString()+":"));
     popupId.append(" onkeydown=\"detectEventType(event) \" ");   
    
    if(isNewUI){
        
        popupId.append(" class=\"popupP0\" ");
        
         if( popup.isNotchShown())
                {
                    popupId.append(" shownotch='true' ");
                }
                
               if( popup.isReadOnly() )
                {
                    popupId.append(" readonly='true' ");
                }
    }
    
    // The modal and auto-resize indicators are added as further attributes of the still-open div
    // tag.
    popupId.append(OAPopupHelper.appendModalPopupIndicator(oapageContext, mOAWebBean));
    popupId.append(OAPopupHelper.appendAutoResizeIndicator(oapageContext, popup));
    Object tableContainingPopupObj = mOAWebBean.getAttributeValue(context,TABLE_CONTAINING_POPUP );
       
    if( tableContainingPopupObj != null)
    {
                
        // The containing table value is written in its string form without quotes.
        popupId.append(" tableid="+tableContainingPopupObj);
    }

    Object classicTablesListObj = mOAWebBean.getAttributeValue(context,CLASSIC_TABLES_INSIDE_EMBED_POPUP );     
   
    // Each table name is followed by a colon, so the list [T1, T2] gives ctables=T1:T2:, and an
    // empty list gives ctables= with nothing after it.
    if(classicTablesListObj != null)
    {
        ArrayList<String>  atblList = (ArrayList<String>)classicTablesListObj;
                         
         popupId.append(" ctables=");
         
         for(String  ctbl : atblList ){
            
            popupId.append(ctbl+":");
         }  
          
    }
   
    Object advancedTablesListObj = mOAWebBean.getAttributeValue(context,ADVANCED_TABLES_INSIDE_EMBED_POPUP );     
   
    if(advancedTablesListObj != null)
    {
        // Same encoding as ctables, e.g. [A1] gives atables=A1:.
        ArrayList<String>  atblList = (ArrayList<String>)advancedTablesListObj;
                         
         popupId.append(" atables=");
         
         for(String  atbl : atblList ){
            
            popupId.append(atbl+":");
         }  
          
    }   if ("ParameterizedPopup".equals(popupType))
    {
        // Closes the outer tag with its sizes and display:none, then opens an inner relative div
        // using the raw width and height; the classic look adds a grey backdrop and a white,
        // bordered inner div shifted by -3px.
        if (isNewUI)
            popupId.append(" style=\"position:;z-index:15;" + agentStyle + "width:").append(divWidth)
                    .append(";initialwidth:").append(divWidth).append(";height:").append(divHeight)
                    .append(";initialheight:").append(divHeight).append(";left:0px;top:0px;display:none" + "\" >")
                    .append("<div style=\"position:relative;width:").append(width).append(";height:")
                    .append(height).append(";\" >");
        else
            popupId.append(" style=\"position:;z-index:15;" + agentStyle + "width:").append(divWidth)
                    .append(";initialwidth:").append(divWidth).append(";height:").append(divHeight)
                    .append(";initialheight:").append(divHeight).append(";" +
                                                      "background-color:#cccccc;left:0px;top:0px;display:none" + "\" >")  
    .append("<div style=\"border:1px solid;background-color:white;position:relative" + ";left:-3px;top:-3px" +
                ";width:").append(width).append(";height:").append(height).append(";\" >");                                                           
        
                                                            
                                                            
                          
    //header bar change
    if( title == null && popup.isReadOnly()){
        // With no title on a read-only popup no header bar is written, and only
        // NO_TITLE_OFFSET_FROM_TILE is subtracted: height 300 gives 290.
        vertScrollHeight =Integer.toString(Integer.parseInt(height)- Integer.parseInt(NO_TITLE_OFFSET_FROM_TILE));        
        }else if(!isNewUI){
    // Appending to popupAnchor changes the buffer itself, so the bar id is the anchor, a colon,
    // then closeBar, with no indexStr prefix.
    popupId.append("<div id=\"") 
    .append(popupAnchor.append(":"))
    .append("closeBar\" ")
    .append("style=\"height:15px;background-image:url(/OA_HTML/cabo/images/swan/headingBarBg.gif);\">");
 
      if( title != null )
    {
                            
        // For direction 2 the title keeps the class default alignment; otherwise it is forced
        // left.
        if (context.getLocaleContext().getReadingDirection()==2)
      {
          popupId.append("<h1 class=OraHeaderBarText>" + htmlTitle + "</h1>");
      }else{
            popupId.append("<h1 class=OraHeaderBarText style=\"text-align:left\">" + htmlTitle + "</h1>");
      }
    }
    // In the parameterized classic header the close anchor only points at #; the non-parameterized
    // branch instead calls closeit with the warning text.
    popupId.append("<a id=" + idCloseAnchor + " href='#' "+
                               "style=\"position");
    
    popupId.append(":absolute;top:-2px;left:" + closeX + "px\">");
    
    popupId.append("<img src=\"/OA_MEDIA/popup_close.gif\" alt=\"Close Popup\"  border=0 ></a></div> ");
  }    else
            {           
                // The prefix here does include indexStr, and popupAnchor again gains a colon
                // before it is passed on.
                popupId.append(getSkyrosPopupTitleBar(context, indexStr+popupAnchor.append(":").toString(), title,
                                                              idCloseAnchor.toString(), warnMsg, popup.isHideCloseButton()));
            }
    
        }
        else
        {               
         // The non-parameterized branch writes the same outer and inner divs as above, but then
         // adds its own header and a scrolling body div in place of an iframe.
         if (isNewUI)
             popupId.append(" style=\"position:;z-index:15;"+agentStyle+"width:").append(divWidth)
                     .append(";initialwidth:").append(divWidth).append(";height:")
                     .append(divHeight).append(";initialheight:").append(divHeight)
                     .append(";left:0px;top:0px;display:none" +"\" >")
                     .append("<div style=\"position:relative;left;width:")
                     .append(width).append(";height:").append(height).append(";\" >");
         else
             popupId.append(" style=\"position:;z-index:15;" + agentStyle + "width:").append(divWidth)
                     .append(";initialwidth:").append(divWidth).append(";height:")
                     .append(divHeight).append(";initialheight:").append(divHeight)
                     .append(";background-color:#cccccc;left:0px;top:0px;display:none" + "\" >").append("<div style=\"border:1px solid;background-color:white;position:relative" +
                                                                                                         ";left:-3px;top:-3px" +
                                                                                                         ";width:")
                     .append(width).append(";height:").append(height).append(";\" >");
           
            if( title == null && popup.isReadOnly()){
                // Here a literal 20 is subtracted, so height 300 gives 280, not the 290 of the
                // parameterized branch.
                vertScrollHeight =Integer.toString(Integer.parseInt(height)- Integer.parseInt("20"));        
            }else if(!isNewUI){
            popupId.append("<div id=\"") 
            .append(popupAnchor.append(":"))
            .append("closeBar\" ")
            .append("style=\"height:15px;background-image:url(/OA_HTML/cabo/images/swan/headingBarBg.gif);\">");
             
             if( title != null )
          {
                                    
            if (context.getLocaleContext().getReadingDirection()==2)
          {
              popupId.append("<h1 class=OraHeaderBarText>" + htmlTitle + "</h1>");
          }
          else{
            popupId.append("<h1 class=OraHeaderBarText style=\"text-align:left\">" + htmlTitle + "</h1>");
          }
        }
        
       // The close link passes the JS-encoded warning text to closeit, so the message can be shown
       // before the popup closes.
       popupId.append("<a id=" + idCloseAnchor + " href=\"javascript:closeit('" + warnMsg + "')\" "+
    
                               "style=\"position");
        
        popupId.append(":absolute;top:-2px;left:" + closeX + "px\">");
        
        popupId.append("<img src=\"/OA_MEDIA/popup_close.gif\" alt=\"Close Popup\" border=0 ></a></div> ");
       
      }
            else{
                        
                popupId.append(getSkyrosPopupTitleBar(context, indexStr+popupAnchor.append(":").toString(), title,
                                                              idCloseAnchor.toString(), warnMsg, popup.isHideCloseButton()));
            }
             
            // The new UI uses the popupContent class with a height only; the classic look sets
            // vertScrollWidth, or the full width for skypro_agent, plus vertical scrolling and 5px
            // padding.
            if (isNewUI)
                popupId.append("<div class=popupContent style=\"").append("height:").append(vertScrollHeight)
                        .append("px;\">");
            else if (skypro_agent)
                popupId.append("<div style=\"width:").append(width).append("px;height:")
                        .append(vertScrollHeight).append("px;overflow-y:auto;overflow-x:hidden;" + "padding:5px;\"><br>");
            else
                popupId.append("<div style=\"width:").append(vertScrollWidth).append("px;height:")
                        .append(vertScrollHeight).append("px;overflow-y:auto;overflow-x:hidden;" + "padding:5px;\"><br>");
            
        }
         // The iframe starts with an empty src, and the region URL waits HTML-escaped in the
         // hidden input named by hiddenUrlId. The iframe is sized by vertScrollWidth and
         // vertScrollHeight, e.g. 380 by 245 for a 400 by 300 popup.
         if( "ParameterizedPopup".equals(popupType)){
                  
            
            popupId.append("<input type=\"hidden\" ").append("id=").append(hiddenUrlId)
                    .append("  value=\"")
                    .append(escapeHtml(webAppsContext)).append("\"><div class='popupContent OraParamPopupContent' style=\"")
                    .append("height:" + vertScrollHeight + "px;\" ><iframe id=").append(iframeId)
                    .append(" name =\"").append(htmlTitle)
                    .append("\" title =\"").append(htmlTitle)                    
                    .append("\" longdesc= \"").append(escapeHtml(shortDesc))
                    .append("\" src=\"\" width=").append(vertScrollWidth)
                    .append(" height=").append(vertScrollHeight)
                    .append(" frameborder =\"0\" ")
                    .append(" onload =\"if(typeof(setTitle) != 'undefined')setTitle();\" ")
                    .append(" visibility=\"hidden\" ></iframe></div>");

            popupId.append("</div> ");
         }
    
    return popupId.toString();
  }

  /**
   * Stores the value unchanged under TEXT_ATTR on the bean, as OAMutableBoundValue requires.
   */
  public void setValue(RenderingContext context, Object value)
  {
    // Simple... we just set the String content of the web bean!
    mOAWebBean.setAttributeValue(TEXT_ATTR, value);
  }


  /**
   * Splits the bean id on colons: a:b:c gives a:, while P1 or a:b give the empty string.
   */
  private String _getTableNamePrex(RenderingContext context){
    String headiID = (String)this.mOAWebBean.getAttributeValue(context, ID_ATTR);
    String prex = "";
     String[] stringSplit = headiID.split(":");
    
    if(stringSplit.length == 3){
        
    prex = stringSplit[0]+":";

    }
    return prex;
}

  /**
   * This returns null for null. It replaces & < > " and ' with entities, e.g. "A&B" becomes
   * "A&amp;B".
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
      return null;
    // The 16 extra characters only size the buffer at the start; StringBuffer still grows if more
    // entities are needed.
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&':  out.append("&amp;"); break;
        case '<':  out.append("&lt;"); break;
        case '>':  out.append("&gt;"); break;
        case '"':  out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default:   out.append(c);
      }
    }
    return out.toString();
  }
}
