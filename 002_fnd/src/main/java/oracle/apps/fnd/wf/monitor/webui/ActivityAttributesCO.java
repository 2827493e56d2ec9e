/*
 * Sets up an activity attribute region and provides a helper that adds one form field for each
 * attribute row. processRequest performs the framework setup and reads the BUILD_ATTR_MODE,
 * itemType and itemKey request parameters. buildAttribute chooses an AttributeBuilder method from
 * the row's Type value. It passes this controller, the row and the list item key to that method,
 * then appends a spacer row so that consecutive fields stay apart.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.builder.webui.AttributeBuilder;

/**
 * Controller for ...webui.ActivityAttributes
 */
public class ActivityAttributesCO extends OAControllerImpl implements WFConstants
{
  /**
   * Its initializer registers the header string once, when the class is initialized.
   */
  public static final String RCS_ID="$Header: ActivityAttributesCO.java 120.0 2005/05/07 11:44:34 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui" );



  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String mode = pageContext.getParameter("BUILD_ATTR_MODE");
    String itemType = pageContext.getParameter("itemType");
    String itemKey  = pageContext.getParameter("itemKey");
  }


  private void buildAttribute(OAPageContext pageContext, OAWebBean webBean,
                              OARow row, String listItemKey,
                              String itemType, String itemKey)
  {
    // A Type that matches none of the branches, including null, falls through to a plain text
    // field.
    String type = (String)row.getAttribute("Type");
    if ("DATE".equals(type))
    {
      AttributeBuilder.buildDateField(pageContext, webBean, this, row, listItemKey);
    } else
    if ("NUMBER".equals(type))
    {
      AttributeBuilder.buildNumberField(pageContext, webBean, this, row, listItemKey);
    } else
    if ("EVENT".equals(type))
    {
      // The event builder is the only one that also receives the item key, and the poplist builder
      // is the only other one that receives the item type.
      AttributeBuilder.buildEventField(pageContext, webBean, this, row, listItemKey, itemType, itemKey);
    } else
    if ("LOOKUP".equals(type) || "ITEMATTR".equals(type)) // both are built as a poplist
    {
      AttributeBuilder.buildPoplistField(pageContext, webBean, this, row, listItemKey, itemType);
    } else
    if ("ROLE".equals(type))
    {
      AttributeBuilder.buildRoleField(pageContext, webBean, this, row, listItemKey);
    } else
    {
      AttributeBuilder.buildTextField(pageContext, webBean, this, row, listItemKey);
    }
    // A spacer is appended after every field, whatever its type, so N attributes add N spacer
    // rows.
    webBean.addIndexedChild((OASpacerRowBean)createWebBean(pageContext,"SPACER_ROW"));
  }




}
