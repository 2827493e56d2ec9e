package oracle.apps.fnd.framework.configpage.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.io.OutputMethod;

public class RendererUtil
{
  public static final String RCS_ID = "$Header: RendererUtil.java 120.4.12020000.6 2015/07/16 05:40:01 jdoe ship $";
  /**
   * The header string is registered with VersionInfo when the class loads, and the result of that
   * call is kept in RCS_ID_RECORDED.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.configpage.renderer");

  /**
   * This method is used to construct and render a LinkBean with ImageBean as
   * a child.
   */
  public static void createAndRenderLinkBean(RenderingContext context,
                                             String imageId,
                                             String imageShortDesc,
                                             String[] partialTargets,
                                             String[] refreshParamsName,
                                             String[] refreshParamsValue
                                             ) throws IOException
  {
    // The bean is built and rendered in one step; with null partialTargets, a bare image is
    // rendered instead of a link.
    createPRRLinkBean(context,imageId,imageShortDesc,partialTargets,refreshParamsName,refreshParamsValue).render(context);
  }

  /**
   * Returns only the ImageBean when partialTargets is null; otherwise it returns a LinkBean
   * wrapping that image, whose primary client action fires the "partialRefresh" event at the given
   * targets.
   */
  public static BaseWebBean createPRRLinkBean(RenderingContext context,
                                             String imageId,
                                             String imageShortDesc,
                                             String[] partialTargets,
                                             String[] refreshParamsName,
                                             String[] refreshParamsValue
                                             ) throws IOException
  {
    ImageBean imageBean = new ImageBean(imageId);
    // A null description becomes an empty string, so a short description is always set on the
    // image.
    imageBean.setShortDesc((imageShortDesc == null) ? "" : imageShortDesc);
    if (partialTargets == null)
      return imageBean;
    LinkBean drillDownlinkBean = new LinkBean();
    // The link ID comes from the image ID; for example "zoom" gives "zoom_link".
    drillDownlinkBean.setID(imageId + "_link");

    FirePartialAction fireAction = new FirePartialAction("partialRefresh",true,partialTargets);

    // Parameters are attached only when names are given. Names and values are read by the same
    // index, so refreshParamsValue must be non-null and at least as long as refreshParamsName.
    if (refreshParamsName != null && refreshParamsName.length > 0)
    {
      int paramsCnt = refreshParamsName.length;
      Parameter[] params = new Parameter[paramsCnt];
      for (int i = 0; i < paramsCnt; i ++)
      {
        params[i] = new Parameter();
        params[i].setKey(refreshParamsName[i]);
        params[i].setValue(refreshParamsValue[i]);
      }
      fireAction.setParameters(params);
    }

    drillDownlinkBean.setPrimaryClientAction(fireAction);
    drillDownlinkBean.addIndexedChild(imageBean);
    return drillDownlinkBean;
  }

  /**
   * The fire action is stored directly as the image's primary client action attribute; a null
   * action leaves a plain image.
   */
  public static ImageBean createImageBeanWithFireAction(String id, String altText, FireAction fireAction)
  {
    ImageBean imageBean = new ImageBean(id);
    imageBean.setShortDesc((altText == null) ? "" : altText);
    if (fireAction != null)
      imageBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, fireAction);
    return imageBean;
  }

  /**
   * Like createPRRLinkBean, but the link navigates to a destination URL instead of firing an
   * event; a null destination returns the bare image.
   */
  public static BaseWebBean createLinkBean(RenderingContext context,
                                                 String imageId,
                                                 String shortDesc,
                                                 String destination
                                                 ) throws IOException
  {
    LinkBean drillDownlinkBean = new LinkBean();
    drillDownlinkBean.setID(imageId + "_link");

    ImageBean imageBean = new ImageBean(imageId);
    imageBean.setShortDesc((shortDesc == null) ? "" : shortDesc);
    if (destination == null)
      return imageBean;
    drillDownlinkBean.setDestination(destination);
    drillDownlinkBean.addIndexedChild(imageBean);
    return drillDownlinkBean;
  }

  /**
   * Visits the indexed-child tree depth first, calling itself on each child; a node with zero
   * children ends that branch.
   */
  public static void printAllNodes(RenderingContext context, UINode node) throws IOException
  {
    int count = node.getIndexedChildCount(context);
    if (count == 0)
      return;
    UINode child = null;
    for (int i = 0; i < count; i ++)
    {
      child = node.getIndexedChild(context, i);
      printAllNodes(context, child);
    }
  }

  /**
   * Opens a table and its tbody, so it must be closed with closeTableTag or
   * closeColumnRowAndTableTag. For example, ("t", "100%", null) gives <table id="t" width="100%"
   * style=""><tbody>.
   */
  public static String createTableTag(String id, String tableWidth, String style)
  {
    return new StringBuffer(100)
      .append("<table " + "id=\"").append(id).append("\" width=\"")
      .append(tableWidth).append("\" ")
      .append("style=\"").append((style == null) ? "" : style).append("\"")
      .append("><tbody>").toString();
  }

  /**
   * The fourth and fifth arguments are written into the cellpadding and cellspacing attributes, in
   * that order.
   */
  public static String createTableTag(String id, String tableWidth, String style, String align, String valign)
  {
    return new StringBuffer(100)
      .append("<table " + "id=\"").append(id).append("\" width=\"")
      .append(tableWidth).append("\" ")
      .append("style=\"").append((style == null) ? "" : style).append("\" ")
      .append("cellpadding=\"").append(align).append("\" ")
      .append("cellspacing=\"").append(valign).append("\"")
      .append("><tbody>").toString();
  }

  // Builds the opening div tag; a missing, empty or percentage width or height
  // is treated as 100% and decides which overflow style is used
  public static String createDivTag(RenderingContext context, String id, String width, String height, String style)
  {
    if (width == null || width.equals("") || (width.indexOf("%") != -1))
      width = "100%";
    if (height == null || height.equals("") || (height.indexOf("%") != -1))
      height = "100%";
    // The "; " suffix lets the alignment be placed directly before the next style property.
    String halign = getHAlign(context) + "; ";

    String divTag = null;
    // Example: width "300px" and height null. The height becomes "100%", so the third branch
    // applies and gives "width:300px; float:center; horizontal-align:left; overflow-x:auto ;".
    if ((width.trim().equals("100%")) && height.trim().equals("100%"))
      divTag = "float:center; horizontal-align:"  +halign  + ((style == null) ? "" : style);
    else if (width.equals("100%"))
      divTag = "height:" + height + "; float:center; horizontal-align:"  +halign +"overflow-y:auto ;" +  ((style == null) ? "" : style);
    else if (height.equals("100%"))
      // agent application 2 gets a hidden vertical scrollbar and extra bottom padding
      if (context.getAgent().getAgentApplication() == 2)
        divTag = "width:" + width + "; float:center; horizontal-align:"  +halign +"overflow-y:hidden; overflow-x:auto; padding-bottom:15px;" +  ((style == null) ? "" : style);
      else
        divTag = "width:" + width + "; float:center; horizontal-align:"  + halign +"overflow-x:auto ;" + ((style == null) ? "" : style);
    else
      divTag = "width:" + width + "; height:" + height + "; float:center; horizontal-align:"  +halign +"overflow:auto ;" +  ((style == null) ? "" : style);

    // The div ID gets the suffix "_div", so "grid" gives id="grid_div"; close it with closeDivTag.
    return new StringBuffer(100)
      .append("<div " + "id=\"").append(id + "_div").append("\" ")
      .append("style=\"").append(divTag).append("\"")
      .append(">").toString();
  }

  // Builds a hide/show header bar whose image link toggles the section;
  // the image shown depends on whether imageSrc names the hidden or shown image
  public static String createHeader(String id, String headerText, String imageSrc, String toolbarId, String toolbarImageId, String bwcId, String skin)
  {
    // Builds an outer full-width table that holds the inner header-bar table; both carry the ID id
    // + "_header".
    StringBuffer sb = new StringBuffer(1000);

    // The skin is compared with equals on the literal, so a null skin counts as non-alta.
    boolean altaSkin = "alta".equals(skin);
    final String HIDDEN_IMAGE_NAME = altaSkin ? "disclosecollapsed" : "hideshow_infohidden.gif";
    final String SHOWN_IMAGE_NAME = altaSkin ? "discloseexpanded" : "hideshow_infoshown.gif";

    sb.append("<table id=\"").append(id + "_header").append("\"")
      .append(" summary=\"\"")
      .append(" border=\"0\"")
      .append(" cellpadding=\"0\"")
      .append(" cellspacing=\"0\"")
      .append(" width=\"100%\">")
      .append("<tbody>")
      .append("<tr>")
      .append("<td>");

    sb.append("<table")
      .append(" id=\"").append(id + "_header").append("\" class=\"OraHeaderBar\" ")
      .append("style=\"");
    // Only non-alta skins get the background image on the header bar.
    if (!altaSkin)
    {
      sb.append("background-image: url(/OA_HTML/cabo/images/swan/headingBarBg.gif);");
    }
    sb.append("\"")
      .append(" summary=\"\"")
      .append(" border=\"0\"")
      .append(" cellpadding=\"0\"")
      .append(" cellspacing=\"0\"")
      .append(" width=\"100%\">")
      .append("<tbody>")
      .append("<tr class=\"OraHeaderUnderline\">");

    // The anchor calls the client function Ftogle with the section id, the image id id +
    // "_hs_image", both toolbar ids and bwcId. The image id must match the one emitted just below.
    sb.append("<td>")
      .append("<div>")
      .append("<a id=\"").append(id + "_hs_anchor").append("\"")
      .append(" class=\"OraLink\" ")
      .append("href=\"")
      .append("javascript:Ftogle('" + id + "','" + id + "_hs_image" + "','" + toolbarId+ "','" + toolbarImageId + "','" + bwcId + "');\">");
    
    // imageSrc is matched by substring, with the hidden name checked first. A hidden image gets
    // the "expand" title, and a shown image gets "collapse". If neither name is found, no image is
    // written and the anchor stays empty. imageSrc must not be null.
    if (imageSrc.indexOf(HIDDEN_IMAGE_NAME) != -1)
    {
      sb.append("<image id=\"" + id + "_hs_image" + "\" src=\"")
        .append(imageSrc).append("\"")
        .append(" align=\"middle\"")
        .append(" border=\"0\"")
        .append(" border=\"0\"")
        .append(" border=\"0\"");
      // Non-alta skins get a fixed 16 by 16 image size.
      if (!altaSkin)
      {
        sb.append(" height=\"16\"")
          .append(" width=\"16\"");
      }
      sb.append(" title=\"expand\"")
        .append(" alt=\"expand\">")
        ;
    }
    else if (imageSrc.indexOf(SHOWN_IMAGE_NAME) != -1)
    {
      sb.append("<image id=\"" + id + "_hs_image" + "\" src=\"")
        .append(imageSrc).append("\"")
        .append(" align=\"middle\"")
        .append(" border=\"0\"")
        .append(" border=\"0\"")
        .append(" border=\"0\"");
        if (!altaSkin)
        {
          sb.append(" height=\"16\"")
            .append(" width=\"16\"");
        }
        sb.append(" title=\"collapse\"")
        .append(" alt=\"collapse\">")
        ;
    }
    
    sb.append("</a>")
      .append("</div>")
      .append("</td>");
    
    // The cell for the header text is added only when the text is non-empty. The text is written
    // as is inside the h2, so it is treated as markup.
    if (headerText != null && !headerText.equals(""))
    {
      sb.append("<td width=\"100%\">")
        .append("<h2 class=\"OraHeaderBarText\">" + headerText + "</h2>")
        .append("</td>");
    }

    // Closes the inner header-bar table first, then the outer cell, row and table, matching the
    // order in which they were opened.
    sb.append("</tr>")
      .append("</tbody>")
      .append("</table>");

    sb.append("</td>")
      .append("</tr>")
      .append("</tbody>")
      .append("</table>");

    return sb.toString();
  }
  
  /**
   * For id "sec" this writes Finit('sec_hsitem_div','sec_hs_image','block','<srcPath>'). The image
   * id matches the one from createHeader, and "block" starts the section shown.
   */
  public static String createShowHeaderScript(String id, String srcPath)
  {
    return new StringBuffer(200)
      .append("<script>")
      .append("Finit('" + id + "_hsitem_div','" + id + "_hs_image" + "','block','" + srcPath + "');")
      .append("</script>")
      .toString();
  }
  
  /**
   * Same as createShowHeaderScript, but passes 'none', so the section starts hidden.
   */
  public static String createHideHeaderScript(String id, String srcPath)
  {
    return new StringBuffer(200)
      .append("<script>")
      .append("Finit('" + id + "_hsitem_div','" + id + "_hs_image" + "','none','" + srcPath + "');")
      .append("</script>")
      .toString();
  }

  /**
   * Opens a row; pair it with closeRowTag or one of the combined close helpers.
   */
  public static String createRowTag(String id, String style)
  {
    return new StringBuffer(100)
      .append("<tr " + "id=\"").append(id).append("\" ")
      .append("style=\"").append((style == null) ? "" : style).append("\"")
      .append(">").toString();
  }

  /**
   * align and valign are written as given, and StringBuffer turns a null value into the text
   * "null".
   */
  public static String createColumnTag(String id, String align,
                                       String valign, String style)
  {
    return new StringBuffer(100)
      .append("<td " + "id=\"").append(id).append("\" ")
      .append("style=\"").append((style == null) ? "" : style).append("\" ")
      .append("align=\"").append(align).append("\" ")
      .append("valign=\"").append(valign).append("\"")
      .append(">").toString();
  }

  /**
   * Adds width and height attributes. renderOutOfFocusLink passes empty strings for height and
   * style, so those attributes are written empty.
   */
  public static String createColumnTag(String id, String align, String valign,
                                       String width, String height, String style)
  {
    return new StringBuffer(100)
      .append("<td " + "id=\"").append(id).append("\" ")
      .append("style=\"").append((style == null) ? "" : style).append("\" ")
      .append("align=\"").append(align).append("\" ")
      .append("valign=\"").append(valign).append("\" ")
      .append("width=\"").append(width).append("\" ")
      .append("height=\"").append(height).append("\"")
      .append(">").toString();
  }

  public static String closeTableTag()
  {
    return "</tbody></table>";
  }

  public static String closeDivTag()
  {
    return "</div>";
  }

  public static String closeRowTag()
  {
    return "</tr>";
  }

  public static String closeColumnTag()
  {
    return "</td>";
  }

  public static String closeColumnAndRowTag()
  {
    return "</td></tr>";
  }

  /**
   * Closes the cell, row and table in one go, matching createTableTag followed by createRowTag and
   * createColumnTag.
   */
  public static String closeColumnRowAndTableTag()
  {
    return "</td></tr></tbody></table>";
  }

  /**
   * Returns an empty string when no bean ID has been set on the context.
   */
  public static String getInfocusWebBeanID(RenderingContext context)
  {
    Object o = context.getProperty("http://xmlns.oracle.com/portal/ui",
                                   "infocusWebBeanID");
    return (o == null) ? "" : (String)o;
  }

  /**
   * Compares the node's ID with the trimmed target ID. When the property is unset, the target is
   * "", so the node must have a non-null ID.
   */
  public static boolean isCurrentBeanInFocus(RenderingContext context,
                                             UINode node)
  {
    Object o = context.getProperty("http://xmlns.oracle.com/portal/ui",
                                   "infocusWebBeanID");
    String targetBeanID = (o == null) ? "" : (String)o;
    if (node.getID().equals(targetBeanID.trim()))
      return true;

    return false;
  }

  public static void renderOutOfFocusLink(RenderingContext context,
                                          String linkID, String linkWidth,
                                          String imagePathPrefix) throws IOException
  {
    // A blank link ID is replaced with the sentinel ROOT_WITH_NO_BEAN, so the infocusWebBeanID
    // parameter always has a value.
    if (linkID == null || linkID.trim().equals(""))
      linkID = "ROOT_WITH_NO_BEAN";
    
    String align = RendererUtil.getHAlign(context);

    if (linkWidth == null)
      linkWidth = "100%";

    OutputMethod wr = context.getOutputMethod();

    // The table, row and column are written as raw text before the link bean renders, so the bean
    // lands inside the cell; they are closed again after it renders.
    wr.writeRawText(RendererUtil.
      createTableTag("INTERNAL_TABLE", linkWidth,
                     "border-left:1px #6699cc solid;"    +
                     "border-right:1px #333333 solid;"   +
                     "border-bottom:1px #333333 solid;"  +
                     "border-top:1px #6699cc solid;")    +
      RendererUtil.createRowTag("INTERNAL_TABLE_ROW", 
                                "background-color:#f7f7e7;") +
			RendererUtil.
      createColumnTag("INTERNAL_TABLE_ROW_COLUMN", align, "top", "100%", "", ""));

    Object o = context.getProperty("http://xmlns.oracle.com/portal/ui",
                                   "currentURI");
    // The URI is used as a prefix and then joined with "&", so it is expected to already carry a
    // query string.
    String currnetURI = (String)o;
     
    // Example: linkID "region1" and currentURI "/page?x=1" give the destination
    // "/page?x=1&infocusWebBeanID=region1". Because the destination is a concatenated string and
    // never null, a LinkBean is always rendered.
    RendererUtil.createLinkBean(context,
                  imagePathPrefix + "toolbar_zoomout_enabled.gif", "Drill Out",
                                currnetURI + "&infocusWebBeanID=" + linkID).render(context);

    wr.writeRawText(RendererUtil.closeColumnRowAndTableTag());
    
  }

  public static String getRenderMode(RenderingContext context)
  {
    Object property =
      context.getProperty("http://xmlns.oracle.com/portal/ui", "renderMode");
    // When no render mode is set, the method falls back to "renderModeRunTime".
    return (property == null) ? "renderModeRunTime" : (String)property;
  }

  /**
   * The result feeds both the div's horizontal-align style and the column align attribute in
   * renderOutOfFocusLink.
   */
  public static String getHAlign(RenderingContext context)
  {
    // reading direction 2 is right-to-left
    if (context.getLocaleContext().getReadingDirection() == 2) 
      return "right";
    else
      return "left";
  }
  
  public static String getDiscloseImagePath(RenderingContext context)
  {
    // The == test works only because getHAlign returns string literals, which are interned and so
    // identical to the literal "left" here. Keep getHAlign returning constants.
    if (getHAlign(context) == "left")
      return "/OA_HTML/cabo/images/alta/disclosecollapsed_ena.png";
    else
      return "/OA_HTML/cabo/images/alta/disclosecollapsed_rtl_ena.png";
  }
  
  public static String getCloseImagePath(RenderingContext context)
  {
    // Counterpart to getDiscloseImagePath: returns the expanded image, using the right-to-left
    // file whenever the alignment is not left.
    if (getHAlign(context) == "left")
      return "/OA_HTML/cabo/images/alta/discloseexpanded_ena.png";
    else
      return "/OA_HTML/cabo/images/alta/discloseexpanded_rtl_ena.png";
  }
}
