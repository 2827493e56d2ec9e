package oracle.apps.fnd.wf.builder.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.wf.WFConstants;

/**
* Custom layout controller for the ItemAttributesPG page that is needed to handle
* basic item attriubte value types such as date, number, role, text input, poplist.
* For each attribute in the item, an appropriate component is built and added to
* the region that lays out the attributes.
*
* If there are no attributes related to the item, a label indicating that is
* placed into a simple layout region.
*
* The operating mode (preference) for displaying the page determines whether
* all attributes are rendered for display or for input, which determines
* which component type is used for input or for displaying the value.
*
*/
public class ItemAttributesCO extends OAControllerImpl implements WFConstants
{

  public static final String RCS_ID="$Header: ItemAttributesCO.java 120.0.12020000.2 2019/03/29 10:10:16 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
                     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");



  public ItemAttributesCO()
  {
  }

  /**
   * Builds the fields for the attributes of the current item.
   * @param pageContext  the current OA page context
   * @param webBean      the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Need this to build the appropriate fields.
    // The ITEMTYPE and ITEMKEY are to identify the current item instance
    String itemType = OAUrl.decode(pageContext,
                             pageContext.getParameter("itemType"));
    String itemKey  = OAUrl.decode(pageContext,
                             pageContext.getParameter("itemKey"));
    String buildAttrMode = 
                             pageContext.getParameter("BUILD_ATTR_MODE");

    OAApplicationModule rootAM    = pageContext.getApplicationModule(webBean);
    OAViewObject attributesVO     = (OAViewObject)
                      rootAM.findViewObject("WorkflowAttributesVO");

    // Execute the query for the item.
    attributesVO.invokeMethod("initQuery", new Serializable[]{itemType, itemKey});

    // With no attributes only a label is added, and WfItemAttrsRgn is never created.
    // getItemAttributeValues then also finds no rows and never looks for the region.
    if (attributesVO.getRowCount() == 0)
    {
      // There are no item attributes or item type is displayed.
      // Add a text string to that effect. No layout or anything else.

      OAStaticStyledTextBean label = (OAStaticStyledTextBean)
        this.createWebBean(pageContext, "LABEL");
        label.setText(pageContext.getMessage("FND",
                                             "WF_NO_ITEM_ATTRIBUTES", null));
      label.setCSSClass("OraInstructionText");
      webBean.addIndexedChild(label);

    } else
    {
      // There are item attributes to handle.
      // Set up a row with two cells for the label and the input field.
      OARowLayoutBean     row  = (OARowLayoutBean)
        this.createWebBean(pageContext, "ROW_LAYOUT");

      // The first cell here is just a spacer cell.
      OACellFormatBean    prompts  = (OACellFormatBean)
        this.createWebBean(pageContext, "CELL_FORMAT");

      OACellFormatBean    input  = (OACellFormatBean)
        this.createWebBean(pageContext, "CELL_FORMAT");

      // The layout is one row of two cells: a spacer cell for the prompts and a cell holding the
      // attribute table.
      row.addIndexedChild(prompts);
      row.addIndexedChild(input);
      webBean.addIndexedChild(row);

      // Spacer cell for the prompts
      prompts.addIndexedChild((OASpacerCellBean)
        this.createWebBean(pageContext, "SPACER_CELL"));

      OATableLayoutBean itemAttrTable = (OATableLayoutBean)
                   this.createWebBean(pageContext,
                                      "WF_ITEM_ATTRIBUTES_RGN",
                                      0);
      input.addIndexedChild(itemAttrTable);
      // getItemAttributeValues searches for this node name, so the two must stay the same.
      itemAttrTable.setUINodeName("WfItemAttrsRgn");

      OARow attrRow = null;
      // This runs right after initQuery, so iteration starts at the first row. Each row adds its
      // field and a spacer row to the table.
      while (attributesVO.hasNext())
      {
        attrRow = (OARow)attributesVO.next();
        buildAttribute(pageContext, itemAttrTable, attrRow, buildAttrMode,
                       itemType, itemKey);
      }
    }

  }

  /*
   * Extract previously saved values from the rendered page.
   * The input could have been changed by the user and has to be saved.
   * The event does not get saved as an item attribute value and cannot
   * change, so the value is ignored here.
   * This routine gets the item attributes controller and figures out
   * what to put into the hash table as a new or modified value.
   */
  public static Dictionary getItemAttributeValues(OAPageContext pageContext,
                                                  OAWebBean webBean,
                                                  String itemType,
                                                  String itemKey)
  {
    // Returns null when the item has no attributes or only EVENT attributes. Otherwise it maps
    // each attribute Name to its submitted text.
    Hashtable values = null;
    OAWebBean region =
       webBean.findIndexedChildRecursive("WfItemAttrsRgn");

    // Next, find the ViewObject around the attributes that
    // need to be handled.
    OAApplicationModule rootAM    = pageContext.getApplicationModule(webBean);
    OAViewObject attributesVO     = (OAViewObject)
                      rootAM.findViewObject("WorkflowAttributesVO");

    // Re-running the query resets the iteration and lists the attributes the page was built from,
    // so each name should have a matching component in the region.
    attributesVO.invokeMethod("initQuery", new Serializable[]{itemType, itemKey});

    if (attributesVO.getRowCount() > 0)
    {
      values = new Hashtable();
      // Get the component for this attribute using the name.
      String name        = "";
      String textValue   = "";
      String type        = "";
      OARow row = null;

      while (attributesVO.hasNext())
      {
        row = (OARow)attributesVO.next();
        type = (String)row.getAttribute("Type");

        // We do not save values for "EVENT" attribute type.
        if ("EVENT".equals(type))
          continue;

        name = (String)row.getAttribute("Name");

        // The component is found by attribute name, which every builder uses as its node name.
        OAWebBean compo = region.findIndexedChildRecursive(name);
        // The read method follows the component built for the type: poplist selection value, LOV
        // text, the hidden field of a role, the parsed date, or plain text input.
        if (compo instanceof OAMessageChoiceBean)
          textValue = ((OAMessageChoiceBean)compo).getSelectionValue(pageContext);
        else if (compo instanceof OAMessageLovInputBean)
          textValue = ((OAMessageLovInputBean)compo).getText(pageContext);
        else if (compo instanceof OAFormValueBean)
          textValue = ((OAFormValueBean)compo).getText(pageContext);
        else if (compo instanceof OAMessageDateFieldBean)
          textValue = Attribute.getDateValue(type,
                                             (String)row.getAttribute("Format"),
                                             pageContext,
                                             (OAMessageDateFieldBean)compo);
        else
          textValue = ((OAWebBeanTextInput)compo).getText(pageContext);

        // Make sure the value is consistent: text field must be not null.
        // Otherwise, it is as empty string for consistency and ease of comparison.
        if (textValue == null) textValue = "";

        // Hashtable rejects null values, so the empty-string substitution above is also what lets
        // put succeed.
        values.put(name, textValue);
      }

      // If hashtable is empty, only events were found, so make it null.
      if (values.size() == 0)
        values = null;
      }
      return values;
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext  the current OA page context
   * @param webBean      the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

  /*
  * Helper routine to acquire the attribute information and
  * and delegate the construction of the field based on its data type.
  * Each different type has its own routine to provide the appropriate
  * component (e.g., number and date fields, role LOV, etc.).
  */
  private void buildAttribute(OAPageContext pageContext,
                              OAWebBean     webBean,
                              OARow         row,
                              String        buildAttrMode,
                              String        itemType,
                              String        itemKey)
  {
    // DATE, NUMBER, EVENT, LOOKUP or ITEMATTR, and ROLE each have their own builder. Any other
    // Type, including null, becomes a text field.
    String type        = (String)row.getAttribute("Type");

    // Based on the type, select the appropriate action for building
    // a component to hold the display or input value.



    if ("DATE".equals(type))
    {
      AttributeBuilder.buildDateField(pageContext, webBean,
                                      this, row, buildAttrMode);
    }
    else if ("NUMBER".equals(type))
    {
      AttributeBuilder.buildNumberField(pageContext, webBean,
                                        this, row, buildAttrMode);
    }
    else if ("EVENT".equals(type))
    {
      AttributeBuilder.buildEventField(pageContext, webBean,
                                       this, row, buildAttrMode, itemType, itemKey);
    }
    else if ("LOOKUP".equals(type) || "ITEMATTR".equals(type))
    {
      AttributeBuilder.buildPoplistField(pageContext, webBean,
                                       this, row, buildAttrMode, itemType);
    }
    else if ("ROLE".equals(type))
    {
        AttributeBuilder.buildRoleField(pageContext, webBean,
                                        this, row, buildAttrMode);
    }
    else
    {
      AttributeBuilder.buildTextField(pageContext, webBean,
                                      this, row, buildAttrMode);
    }

    // Add a spacer row after the displayed item.
    webBean.addIndexedChild((OASpacerRowBean)
        this.createWebBean(pageContext, "SPACER_ROW"));
  }
}
