/*
 * Renders a flexible layout bean as nested HTML table markup, choosing one of three states from
 * the bean's header, customization, user-operation and disclosure flags. renderContent logs and
 * skips a bean that is not rendered; otherwise renderState writes a header with a show/hide image
 * followed by a script, renderExpandedState writes an optional hide link beside the body, and
 * renderCollapsedState writes only the header. The two expanded paths draw the children through
 * renderContentOfFlexibleLayout. That method picks a plain table, a horizontal row or a vertical
 * stack from the rows, columns and style attributes.
 */
package oracle.apps.fnd.framework.configpage.renderer;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentBean;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleLayoutBean;
import oracle.apps.fnd.framework.webui.OARESTUtil;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class FlexibleLayoutRenderer extends BaseRenderer
{

  public FlexibleLayoutRenderer()
  {
  }

  protected void renderContent(RenderingContext context, UINode component)
    throws IOException
  {
    // Per-call prefix that adds the component id, e.g. "…FlexibleLayoutRenderer id=main: ", so log
    // lines and HTML comments can be traced to one bean.
    String _classMsg = (new StringBuffer(100)).append(this._classMsg).append(" id=").append(component.getID()).append(": ").toString();
    // The component must be a BaseMutableUINode for this cast; a bean whose rendered flag is false
    // writes no markup, only a log entry at verbosity 3.
    if(!((BaseMutableUINode)component).isRendered())
    {
      ErrorLog errLog = context.getErrorLog();
      if(errLog.matchesVerbosity(3))
        errLog.log((new StringBuffer(100)).append(_classMsg).append(" rendered attribute is false").toString(), null, 3);
      return;
    }
    {
      OutputMethod om = context.getOutputMethod();
      // The HTML comment records the three flags that drive the branch below, so the chosen state
      // can be read from the page source.
      om.writeComment((new StringBuffer(100)).append(_classMsg).append(" render start").append(" isDisclosed=").append(String.valueOf(FlexibleLayoutBean.isDisclosed(context, component))).append(" hasHeader=").append(String.valueOf(FlexibleLayoutBean.hasHeader(context, component))).append(" userCustomizable=").append(String.valueOf(FlexibleLayoutBean.isUserCustomizable(context, component))).toString());
      // The interactive header state needs all three conditions: a header, a customizable bean and
      // the "disclose" user operation. Otherwise the disclosed flag alone chooses between the
      // expanded body and the header-only collapsed output.
      if(FlexibleLayoutBean.hasHeader(context, component) && FlexibleLayoutBean.isUserCustomizable(context, component) && "disclose".equals(FlexibleLayoutBean.getUserOperations(context, component))){
          renderState(context, component);
      }else if(FlexibleLayoutBean.isDisclosed(context, component)){
          renderExpandedState(context, component);
      }else {
          renderCollapsedState(context, component);
      }
    }
    {
      // The closing HTML comment is written after whichever state ran, pairing with the "render
      // start" comment.
      OutputMethod om = context.getOutputMethod();
      om.writeComment((new StringBuffer(100)).append(_classMsg).append(" render End").toString());
    }
  }

  protected void renderCollapsedState(RenderingContext context, UINode component)
    throws IOException
  {
    String currentID = component.getID();
    // Value the toggle link sends as portalEvent, e.g. id "main" gives
    // "flexibleLayout.main.disclosed".
    String currentDisclosedId = "flexibleLayout" + "." + currentID + "." + "disclosed";
    String style = "";
    // Two-tone border style, cleared to an empty string when the bean has no border.
    style = "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;";
    if(!FlexibleLayoutBean.hasBorder(context, component))
      style = "";
    // The "alta" family takes its toggle images from RendererUtil; other families append a gif
    // name to the bean's image path.
    boolean isAlta = false;
    String family = context.getLookAndFeel().getFamily();
    if("alta".equals(family))
      isAlta = true;
    String align = RendererUtil.getHAlign(context);
    OutputMethod om = context.getOutputMethod();
    // Width and height get a "px" suffix, e.g. "300" becomes "300px"; a null attribute falls back
    // to "100%".
    String width = FlexibleLayoutBean.getWidth(context, component) != null ? FlexibleLayoutBean.getWidth(context, component) + "px" : "100%";
    String height = FlexibleLayoutBean.getHeight(context, component) != null ? FlexibleLayoutBean.getHeight(context, component) + "px" : "100%";
    om.writeRawText(RendererUtil.createTableTag(currentID, width, ""));
    om.writeRawText(RendererUtil.createRowTag(currentID + "_" + "internalRow1", ""));
    om.writeRawText(RendererUtil.createColumnTag(currentID + "_" + "internalRow1" + "_" + "Col1", align, "top", ""));
    om.writeRawText(RendererUtil.createDivTag(context, currentID, width, height, style));
    // Collapsed output holds only the header; no children are rendered here, so a bean without a
    // header yields an empty bordered div.
    if(FlexibleLayoutBean.hasHeader(context, component))
    {
      if(FlexibleLayoutBean.isUserCustomizable(context, component) && "disclose".equals(FlexibleLayoutBean.getUserOperations(context, component)))
      {
        UINode prrlink = null;
        // This link sends flexibleLayoutDisclosedEvent=true with this bean's disclosed id, while
        // the matching link in renderExpandedState sends false.
        if(isAlta)
          prrlink = RendererUtil.createPRRLinkBean(context, RendererUtil.getDiscloseImagePath(context), "Disclose", new String[] {
            currentID
          }, new String[] {
            "portalEvent", currentDisclosedId
          }, new String[] {
            "flexibleLayoutDisclosedEvent", "true"
          });
        else
          prrlink = RendererUtil.createPRRLinkBean(context, FlexibleLayoutBean.getImagePath(context, component) + "hideshow_infohidden.gif", "Disclose", new String[] {
            currentID
          }, new String[] {
            "portalEvent", currentDisclosedId
          }, new String[] {
            "flexibleLayoutDisclosedEvent", "true"
          });
        prrlink.render(context);
      }
      // The title follows the link inside the same div.
      om.writeRawText("<font class=\"OraHeaderSub\">" + FlexibleLayoutBean.getTitle(context, component) + "</font>");
    }
    om.writeRawText(RendererUtil.closeDivTag());
    om.writeRawText(RendererUtil.closeColumnRowAndTableTag());
  }

  protected void renderExpandedState(RenderingContext context, UINode component)
    throws IOException
  {
    String currentID = component.getID();
    String currentDisclosedId = "flexibleLayout" + "." + currentID + "." + "disclosed";
    boolean isAlta = false;
    String family = context.getLookAndFeel().getFamily();
    if("alta".equals(family))
      isAlta = true;
    String align = RendererUtil.getHAlign(context);
    OutputMethod om = context.getOutputMethod();
    String width = FlexibleLayoutBean.getWidth(context, component) != null ? FlexibleLayoutBean.getWidth(context, component) + "px" : "100%";
    String height = FlexibleLayoutBean.getHeight(context, component) != null ? FlexibleLayoutBean.getHeight(context, component) + "px" : "100%";
    om.writeRawText(RendererUtil.createTableTag(currentID, width, ""));
    om.writeRawText(RendererUtil.createRowTag(currentID + "_" + "internalRow1", ""));
    // Only the customizable disclose case gets a separate narrow first column (width "10") holding
    // the hide link; other expanded beans go straight to body column Col2.
    if(FlexibleLayoutBean.hasHeader(context, component) && FlexibleLayoutBean.isUserCustomizable(context, component) && "disclose".equals(FlexibleLayoutBean.getUserOperations(context, component)))
    {
      om.writeRawText(RendererUtil.createColumnTag(currentID + "_" + "internalRow1" + "_" + "Col1", align, "top", "10", "", ""));
      UINode prrlink = null;
      if(isAlta)
        prrlink = RendererUtil.createPRRLinkBean(context, RendererUtil.getCloseImagePath(context), "Don't Disclose", new String[] {
          currentID
        }, new String[] {
          "portalEvent", currentDisclosedId
        }, new String[] {
          "flexibleLayoutDisclosedEvent", "false"
        });
      else
        prrlink = RendererUtil.createPRRLinkBean(context, FlexibleLayoutBean.getImagePath(context, component) + "hideshow_infoshown.gif", "Don't Disclose", new String[] {
          currentID
        }, new String[] {
          "portalEvent", currentDisclosedId
        }, new String[] {
          "flexibleLayoutDisclosedEvent", "false"
        });
      // The link renders into the first column, which is closed before the body column opens.
      prrlink.render(context);
      om.writeRawText(RendererUtil.closeColumnTag());
    }
    String style = "";
    style = "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;";
    if(!FlexibleLayoutBean.hasBorder(context, component))
      style = "";
    // Body column and bordered div wrap the children, and both are closed in reverse order after
    // them.
    om.writeRawText(RendererUtil.createColumnTag(currentID + "_" + "internalRow1" + "_" + "Col2", align, "top", ""));
    om.writeRawText(RendererUtil.createDivTag(context, currentID, width, height, style));
    renderContentOfFlexibleLayout(context, component);
    om.writeRawText(RendererUtil.closeDivTag());
    om.writeRawText(RendererUtil.closeColumnRowAndTableTag());
  }

  protected void renderState(RenderingContext context, UINode component)
    throws IOException
  {
    String currentID = component.getID();
    String currentDisclosedId = "flexibleLayout" + "." + currentID + "." + "disclosed";
    String family = context.getLookAndFeel().getFamily();
    boolean isAlta = false;

    if("alta".equals(family))
      isAlta = true;
    String align = RendererUtil.getHAlign(context);
    OutputMethod om = context.getOutputMethod();

    String width = FlexibleLayoutBean.getWidth(context, component) != null ? FlexibleLayoutBean.getWidth(context, component) + "px" : "100%";
    String height = FlexibleLayoutBean.getHeight(context, component) != null ? FlexibleLayoutBean.getHeight(context, component) + "px" : "100%";
    String style = "";
    style = "border-left:1px #6699cc solid;border-right:1px #333333 solid;border-bottom:1px #333333 solid;border-top:1px #6699cc solid;";
    if(!FlexibleLayoutBean.hasBorder(context, component))
      style = "";
    om.writeRawText(RendererUtil.createTableTag(currentID, width, ""));
    om.writeRawText(RendererUtil.createRowTag(currentID + "_" + "internalRow1", ""));
    om.writeRawText(RendererUtil.createColumnTag(currentID + "_" + "internalRow1" + "_" + "Col2", align, "top", ""));
    // The image key follows the current disclosed flag, using the shown image when disclosed and
    // the hidden one otherwise, so the header toggle starts in the matching state.
    String key = "";
    if(FlexibleLayoutBean.isDisclosed(context, component))
    {
      if(isAlta)
        key = RendererUtil.getCloseImagePath(context);
      else
        key = FlexibleLayoutBean.getImagePath(context, component) + "hideshow_infoshown.gif";
    } else
    {
      if(isAlta)
        key = RendererUtil.getDiscloseImagePath(context);
      else
        key = FlexibleLayoutBean.getImagePath(context, component) + "hideshow_infohidden.gif";
    }
    om.writeRawText(RendererUtil.createDivTag(context, currentID, width, height, style));
    // The root application module name comes from a rendering-context property in the
    // "flexibleLayout" namespace and goes to the header together with the base document reference
    // and the REST service URL.
    String rootamName = (String)context.getProperty("flexibleLayout", "rootAMName");

    String baseDocRef = (String) ((OAWebBean)component).getAttributeValue(FlexibleLayoutConstants.BASE_DOC_REF_ATTR);
    String url = OARESTUtil.prepareRFUrl(OARenderingContext.getOAPageContext(context), "CONFIG_PAGE_REST_SERVICE");
    om.writeRawText(RendererUtil.createHeader(currentID, FlexibleLayoutBean.getTitle(context, component), key, rootamName, baseDocRef, url, family));
    // The body goes into a div whose id is the bean id plus "_hsitem", with an inner padding div
    // around the children.
    om.writeRawText(RendererUtil.createDivTag(context, currentID + "_hsitem", "100%", "100%", null));
    om.writeRawText("<div class=\"OraFlexibleLayoutContentPadding\">");
    renderContentOfFlexibleLayout(context, component);
    // These two closes end the padding div and the "_hsitem" div.
    om.writeRawText(RendererUtil.closeDivTag());
    om.writeRawText(RendererUtil.closeDivTag());
    // Closes the outer bordered div and then the table frame opened at the start of this method.
    om.writeRawText(RendererUtil.closeDivTag() + RendererUtil.closeColumnRowAndTableTag() + RendererUtil.closeColumnTag());
    // The show-header or hide-header script is chosen by the disclosed flag; the body markup above
    // is written in both cases.
    if(FlexibleContentBean.isDisclosed(context, component))
      om.writeRawText(RendererUtil.createShowHeaderScript(currentID, family));
    else
      om.writeRawText(RendererUtil.createHideHeaderScript(currentID, family));
  }

  /**
   * Writes the bean's indexed children. If rows times columns is above 1 they go into a 100%-wide
   * table; otherwise the style attribute chooses horizontal or vertical placement.
   */
  protected void renderContentOfFlexibleLayout(RenderingContext context, UINode component)
    throws IOException
  {
    int length = component.getIndexedChildCount(context);
    ErrorLog errLog = context.getErrorLog();
    if(errLog.matchesVerbosity(3))
      errLog.log((new StringBuffer(100)).append("FlexibleLayoutRenderer.renderContentOfFlexibleLayout").append(" no. of children=").append(length).toString(), null, 3);
    FlexibleLayoutBean.getListOfFlexibleContents(context, component);
    OutputMethod om = context.getOutputMethod();
    // With no children a non-breaking space is written so the enclosing div is not empty, and the
    // row and column attributes are never read.
    if(length == 0)
    {
      om.writeRawText("&nbsp;");
      return;
    }
    String currentID = component.getID();
    int allottedRows = 1;
    String allottedRowsStr = "";
    Object allottedRowsObj = component.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
    // A missing rows attribute counts as 1, and a non-numeric value also falls back to 1, e.g.
    // "abc" gives 1.
    if(allottedRowsObj == null)
      allottedRowsStr = "1";
    else
      allottedRowsStr = (String)allottedRowsObj;
    try
    {
      allottedRows = Integer.parseInt(allottedRowsStr);
    }
    catch(NumberFormatException nfe)
    {
      allottedRows = 1;
    }
    // Columns are parsed the same way, with 1 as the default for a missing or non-numeric value.
    int allottedColumns = 1;
    String allottedColumnsStr = "";
    Object allottedColumnsObj = component.getAttributeValue(context, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
    if(allottedColumnsObj == null)
      allottedColumnsStr = "1";
    else
      allottedColumnsStr = (String)allottedColumnsObj;
    try
    {
      allottedColumns = Integer.parseInt(allottedColumnsStr);
    }
    catch(NumberFormatException nfe)
    {
      allottedColumns = 1;
    }
    String layout = FlexibleLayoutBean.getStyle(context, component);
    if(errLog.matchesVerbosity(3))
      errLog.log((new StringBuffer(100)).append("FlexibleLayoutRenderer.renderContentOfFlexibleLayout").append(" rows=").append(allottedRows).append("=columns=").append(allottedColumns).append("=layoutStyle=").append(layout).toString(), null, 3);
    // Grid mode applies when the product exceeds 1, e.g. 2 rows by 1 column gives 2. Children are
    // then written into the table with no row or column tags added here. A product of 1 or less,
    // e.g. 0 rows, falls through to the "horizontal" check, and any other style renders
    // vertically.
    if(allottedRows * allottedColumns > 1)
    {
      om.writeRawText(RendererUtil.createTableTag(currentID + "_" + "internalTable\"", "100%", ""));
      for(int i = 0; i < length; i++)
      {
        UINode child = component.getIndexedChild(context, i);
        child.render(context);
      }

      om.writeRawText(RendererUtil.closeTableTag());
    } else
    if(layout.equals("horizontal"))
      renderHorizontalLayout(context, component);
    else
      renderVerticalLayout(context, component);
  }

  /**
   * Places each child in its own top-aligned cell of a single row, with cells named Col0, Col1 and
   * so on in child order.
   */
  protected void renderHorizontalLayout(RenderingContext context, UINode component)
    throws IOException
  {
    OutputMethod om = context.getOutputMethod();
    String currentID = component.getID();
    om.writeRawText(RendererUtil.createTableTag(currentID + "_" + "internalTable2", "100%", ""));
    om.writeRawText(RendererUtil.createRowTag(currentID + "_" + "internalTable2" + "_" + "Row1", ""));
    int length = component.getIndexedChildCount(context);
    String align = RendererUtil.getHAlign(context);
    for(int i = 0; i < length; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      om.writeRawText(RendererUtil.createColumnTag(currentID + "_" + "internalTable2" + "_" + "Row1" + "_" + "Col" + i, align, "top", ""));
      child.render(context);
      om.writeRawText(RendererUtil.closeColumnTag());
    }

    // The row and table are closed once after the loop, so an empty child list still yields a
    // well-formed empty row.
    om.writeRawText(RendererUtil.closeRowTag() + RendererUtil.closeTableTag());
  }

  /**
   * Renders the children one after another with no wrapping markup, so they stack in document
   * flow.
   */
  protected void renderVerticalLayout(RenderingContext context, UINode component)
    throws IOException
  {
    OutputMethod om = context.getOutputMethod();
    int length = component.getIndexedChildCount(context);
    for(int i = 0; i < length; i++)
    {
      UINode child = component.getIndexedChild(context, i);
      child.render(context);
    }

  }

  public static final String RCS_ID = "$Header: FlexibleLayoutRenderer.java 120.1.12020000.6 2016/02/01 14:02:19 devuser ship $";
  /**
   * Registers the header string with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FlexibleLayoutRenderer.java 120.1.12020000.6 2016/02/01 14:02:19 devuser ship $", "oracle.apps.fnd.framework.configpage.renderer");
  /**
   * Prefix for log and HTML comment text. renderContent adds " id=<id>: " to a local copy of it.
   */
  private String _classMsg = (new StringBuffer(100)).append(getClass().getName()).toString();

}
