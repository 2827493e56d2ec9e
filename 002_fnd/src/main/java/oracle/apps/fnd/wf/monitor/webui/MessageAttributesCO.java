package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.builder.webui.AttributeBuilder;

/**
 * Controller that lays out the attributes of the notification given by nid as form rows. It reuses
 * the AttributeBuilder fields, with a spacer cell to the left.
 */
public class MessageAttributesCO extends OAControllerImpl
  implements WFConstants
{
  public static final String RCS_ID =
    "$Header: MessageAttributesCO.java 120.0 2005/05/07 11:45:22 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Processing will be as follows:
    // ==============================
    // Based on the passed request types create rows of data
    // to match the value attached to the messages atribute

    // We will use the existed LEAF atributes builder to ease things up
  
    // Principle variables
    // ===================
    String itemType = OAUrl.decode(pageContext,
                                   pageContext.getParameter("itemType"));

    String itemKey = OAUrl.decode(pageContext,
                                  pageContext.getParameter("itemKey"));

    // BUILD_ATTR_MODE is passed unchanged to every builder call. itemType and itemKey are
    // URL-decoded, while mode and nid are used as received.
    String mode = pageContext.getParameter("BUILD_ATTR_MODE");
    String nid = pageContext.getParameter("nid");

    // One VO holds the attributes of the notification
    OAViewObject av = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("MsgRespAttributesVO");

    // Now Init the query
    av.invokeMethod("initQuery", new Serializable[] { nid });
    
    // Now Build the needed Attribute boxes
    if (av.getRowCount() == 0)
    {
      // No defined attributes at all
      OAStaticStyledTextBean noAttrs = (OAStaticStyledTextBean) createWebBean(
                                            pageContext,
                                            "LABEL");

      // With no attributes, only a tip-styled message is added and no layout region is built.
      noAttrs.setText(pageContext.getMessage("FND",
                                             "WF_NO_MSG_ATTRIBUTES",
                                             null));
      
      noAttrs.setCSSClass("OraTipText");
      webBean.addIndexedChild(noAttrs);
    }
    else
    {
      // Lay out with a row of two cells
      OARowLayoutBean row = (OARowLayoutBean) createWebBean(pageContext,
                                                            "ROW_LAYOUT");

      // Create two cells one for spacing and the other for atttributes
      // region contents
      OACellFormatBean space = (OACellFormatBean) createWebBean(pageContext,
                                                                "CELL_FORMAT");

      OACellFormatBean cell = (OACellFormatBean) createWebBean(pageContext,
                                                               "CELL_FORMAT");

      // Add cells
      row.addIndexedChild(space);
      row.addIndexedChild(cell);

      // Add to the region
      webBean.addIndexedChild(row);

      // Space cell contents
      OASpacerCellBean scb = (OASpacerCellBean) createWebBean(pageContext, "SPACER_CELL"); 
      space.addIndexedChild(scb);

      // Constractions will be based on regions contents
      OATableLayoutBean table = (OATableLayoutBean) 
                   createWebBean(pageContext,
                                 "WF_MESSAGE_ATTRIBUTES_RGN", 0);

      // Append it for the page attribute values contents
      cell.addIndexedChild(table);
      // The region built from WF_MESSAGE_ATTRIBUTES_RGN is given the node name WfMsgAttrsRgn.
      table.setUINodeName("WfMsgAttrsRgn");

      // Now Build the rows needed
      OARow r = null;

      // Each attribute row of the query run above becomes one set of fields, followed by a spacer
      // row.
      while (av.hasNext())
      {
        r = (OARow) av.next();

        // Build the row
        buildAttribute(pageContext, table, r,
                       mode, itemType, itemKey);
      }
    }
  }

  // ***************************************************************************
  // LOOK AND FEEL
  // ***************************************************************************
  
  // Create rows for each Attributes defined based on the recognized
  // attributes type
  private void buildAttribute(OAPageContext pageContext, OAWebBean webBean,
                              OARow r, String mode, String itemType, String itemKey)
  {
    // The Type attribute picks the builder. LOOKUP and ITEMATTR share the poplist field, and any
    // other or null type falls back to a plain text field.
    String attributeType = (String) r.getAttribute("Type");

    if ("DATE".equals(attributeType))
    {
      AttributeBuilder.buildDateField(pageContext, webBean, this, r, mode);
    }
    else if ("NUMBER".equals(attributeType))
    {
      AttributeBuilder.buildNumberField(pageContext, webBean, this, r, mode );
    }
    else if ("EVENT".equals(attributeType))
    {
      // Only event fields receive both item type and item key; poplists receive the item type
      // alone.
      AttributeBuilder.buildEventField(pageContext, webBean, this, r, mode, itemType, itemKey);
    }
    else if ("LOOKUP".equals(attributeType) ||
             "ITEMATTR".equals(attributeType))
    {
      AttributeBuilder.buildPoplistField(pageContext, webBean, this, r, mode, itemType);
    }
    else if ("ROLE".equals(attributeType))
    {
      // Build "Role" field
      AttributeBuilder.buildRoleField(pageContext, webBean, this, r, mode);
    }
    else
    {
      // Build Simple All defaults "Text Field"
      AttributeBuilder.buildTextField(pageContext, webBean, this, r, mode);
    }

    // Add spaces
    webBean.addIndexedChild((OASpacerRowBean) createWebBean(pageContext, "SPACER_ROW")); 
  }
}
