/*
 * Builds run-time input fields for a workflow item type's attributes and reads the submitted
 * values back. processRequest queries RunItemAttributesVO in the root application module for the
 * itemType request parameter. With no rows, it puts a message label into the AttributesTip tip.
 * Otherwise it nests a table layout named WfRunItemAttrsRgn in the right cell of a two-cell row
 * inside AttributesRegion and adds one field per non-EVENT attribute through buildAttribute.
 * getItemAttributeValues runs the same query again, finds each field by attribute name inside
 * WfRunItemAttrsRgn and returns a name-to-value Hashtable, so both methods depend on the same
 * region name and attribute names.
 */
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
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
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
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

public class RunItemAttributesCO extends OAControllerImpl
  implements WFConstants
{
  public static final String RCS_ID="$Header: RunItemAttributesCO.java 120.0.12020000.2 2019/03/29 10:05:05 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // get the item type
    String itemType = pageContext.getParameter("itemType");

    // get build mode
    String buildMode = pageContext.getParameter("BUILD_ATTR_MODE");

    // get the attributes
    OAApplicationModule appMod = pageContext.getRootApplicationModule();
    OAViewObject vo = (OAViewObject)appMod.findViewObject("RunItemAttributesVO");

    // initialize the view object
    Serializable [] parameters = { itemType };
    // The query is run again on every render, so the rows follow the current itemType parameter,
    // and a null itemType is passed through as is.
    vo.invokeMethod("initQuery", parameters);

    // if no item attributes, then show no item attributes message
    if( vo.getRowCount() == 0 )
    {
      // get the attributes tip
      OATipBean tip = (OATipBean)webBean.findIndexedChildRecursive("AttributesTip");

      // Create no item attributes message
      String msg = pageContext.getMessage("FND", "WF_NO_ITEM_ATTRIBUTES", null);
      OAStaticStyledTextBean noAttrsMsg = (OAStaticStyledTextBean) 
      createWebBean(pageContext,"LABEL");
      // The label gets the translated message text, and then the tip's child at index 0 is
      // replaced. That swaps out the existing area holder instead of adding the label next to it.
      noAttrsMsg.setText(msg);

      // replace the area holder with the no item attributes message
      tip.replaceIndexedChild(0, noAttrsMsg);
    }
    else
    {
      // Get the attribute region
      OATableLayoutBean attrReg = (OATableLayoutBean)
        webBean.findIndexedChildRecursive("AttributesRegion");

      // add a spacer to the table layout
      WFUIUtils.addSpecialVerticalSpace(pageContext, attrReg, this);

      // create a row layout bean
      OARowLayoutBean row = (OARowLayoutBean) 
        createWebBean(pageContext,"ROW_LAYOUT");

      // create the left cell
      OACellFormatBean cell1 = (OACellFormatBean) 
        createWebBean(pageContext,"CELL_FORMAT");

      // create the right cell
      OACellFormatBean cell2 = (OACellFormatBean) 
        createWebBean(pageContext,"CELL_FORMAT");

      // add the cells to the row
      row.addIndexedChild(cell1);
      // Child order matters: index 0 holds a spacer that indents the attributes, and index 1 holds
      // the attribute table.
      row.addIndexedChild(cell2);

      // add the row to the attribute region
      attrReg.addIndexedChild(row);

      // add space to the left cell
      cell1.addIndexedChild((OASpacerCellBean)
        createWebBean(pageContext,"SPACER_CELL"));

      // create and add attribute region to the right cell
      OATableLayoutBean itemAttrsRegion = (OATableLayoutBean)
         createWebBean(pageContext,"WF_RUN_ITEM_ATTRIBUTES_RGN", 
                       0);

      // Fields are appended directly to this nested region in view object row order, so the page
      // shows the attributes in the order the query returns them.
      cell2.addIndexedChild(itemAttrsRegion);

      // getItemAttributeValues searches for this exact node name when the form is submitted.
      // Renaming it here means the submitted values can no longer be found.
      itemAttrsRegion.setUINodeName("WfRunItemAttrsRgn");

      // declare a row layout bean

      // retrieve the attributes and build the table
      while( vo.hasNext() )
      {
        // get the next row
        OARow row1 = (OARow)vo.next();

        // get the attribute type
        String attrType = (String)row1.getAttribute("Type");

        // skip event types
        if( !"EVENT".equals(attrType))
          // now build the attribute
          buildAttribute(pageContext, itemAttrsRegion, row1, buildMode, 
                           itemType, null);
      }
    }
  }

  /**
   * Utility for retrieving the dictionary of updated/inserted values on
   * a page with multiply defined regions.
   * @param pageContext the current OA page context
   * @param pageWebBean the web bean region
   * @param itemType the item type value
   */
  public static Dictionary getItemAttributeValues(OAPageContext pageContext, 
                                           OAWebBean pageWebBean,
                                           String itemType)
  {
    // declare dictionary
    Hashtable dict = null;

    // the web bean corresponding to the attribute region
    OAWebBean itemAttrsRegion = 
      pageWebBean.findIndexedChildRecursive("WfRunItemAttrsRgn");

    // get the attributes
    OAApplicationModule appMod = pageContext.getRootApplicationModule();
    OAViewObject vo = (OAViewObject)appMod.findViewObject("RunItemAttributesVO");

    // initialize the view object
    Serializable [] parameters = { itemType };
    // The view object is queried again instead of reusing the rows walked in processRequest. This
    // starts a fresh iteration from the first row and walks the same attribute names the builder
    // used, as long as the data has not changed.
    vo.invokeMethod("initQuery", parameters);

    // With zero rows the method returns null rather than an empty table, so callers must handle
    // null.
    if( vo.getRowCount() > 0 )
    {
      // create a dictionary
      dict = new Hashtable();

      // declare buffers
      String value = "";
      // Both buffers are reused for every row. value never carries over from the previous
      // attribute, because each branch below assigns it.
      String name = "";

      // now build the attribute
      while( vo.hasNext() )
      {
        // get the next row
        OARow row = (OARow)vo.next();

        // get the attribute type
        String attrType = (String)row.getAttribute("Type");

        // skip event attribute types
        if( !"EVENT".equals(attrType) )
        {
          // get the name
          name = (String)row.getAttribute("Name");

          // get the web bean corresponding to this attribute
          OAWebBean b = itemAttrsRegion.findIndexedChildRecursive(name);

          // The bean's class decides how its value is read. Choice beans give the selected value,
          // form value beans give their text, date fields go through Attribute.getDateValue with
          // the row's Format, and any other bean is read as an OAWebBeanTextInput.
          if( b instanceof OAMessageChoiceBean )
            value = ((OAMessageChoiceBean)b).getSelectionValue(pageContext);

          else if( b instanceof OAFormValueBean )
            value = ((OAFormValueBean)b).getText(pageContext);

          else if( b instanceof OAMessageDateFieldBean )
          {
            // get the format
            String format = (String)row.getAttribute("Format");

            // date value
            value = Attribute.getDateValue(attrType, format, pageContext, 
                                           (OAMessageDateFieldBean)b);
          }
          else
            value = ((OAWebBeanTextInput)b).getText(pageContext);

          // store the value
          if( value == null )
            value = "";

          // A null read is stored as "" because Hashtable does not accept null values. If the view
          // returned the same name twice, the later row's value would replace the earlier one.
          dict.put(name, value);
        }
      }

      // turn NULL if empty
      if( dict.size() == 0 )
        dict = null;
    }

    // The result is null when the query had no rows or only EVENT rows. Otherwise it has one entry
    // per non-EVENT attribute. For example, rows A of type TEXT, B of type EVENT and C of type
    // DATE give the keys A and C.
    return dict;
  }

  /**
   * Utility for constructing the webbean corresponding to an attribute.
   * @param pageContext the current OA page context
   * @param parentBean the parent bean to which the created webbean should
   *                   be added
   * @param row state associated with this attribute
   * @param buildMode build (insert) or update
   */
  private void buildAttribute(OAPageContext pageContext, 
                              OAWebBean parentBean, 
                              OARow row,
                              String buildMode,
                              String itemType,
                              String parentEvent)
  {
    // The row's Type picks the builder: DATE, NUMBER, EVENT, LOOKUP or ITEMATTR (both go to the
    // poplist builder), ROLE, and any other value, null included, to the text builder.
    // processRequest filters out EVENT rows, so the EVENT branch is never reached from it. Every
    // field is followed by a spacer row, so fields and spacers alternate.
    String type = (String)row.getAttribute("Type");

    // build the attribute according to its type
    if( "DATE".equals(type) )
      AttributeBuilder.buildDateField(pageContext, parentBean, this, row, buildMode);

    else if( "NUMBER".equals(type) )
      AttributeBuilder.buildNumberField(pageContext, parentBean, this, row, buildMode);

    else if( "EVENT".equals(type) )
      AttributeBuilder.buildEventField(pageContext, parentBean, this, row, buildMode, itemType, 
                     parentEvent);

    else if( "LOOKUP".equals(type) || "ITEMATTR".equals(type) )
      AttributeBuilder.buildPoplistField(pageContext, parentBean, this, row, buildMode, 
                           itemType);

    else if( "ROLE".equals(type) )
      AttributeBuilder.buildRoleField(pageContext, parentBean, this, row, buildMode);

    else
      AttributeBuilder.buildTextField(pageContext, parentBean, this, row, buildMode);

    // add a spacer row
    parentBean.addIndexedChild((OASpacerRowBean) 
      createWebBean(pageContext, "SPACER_ROW"));
  }
}
