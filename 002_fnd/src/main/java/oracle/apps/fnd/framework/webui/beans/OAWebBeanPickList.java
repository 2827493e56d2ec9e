package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean PickList element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanPickList extends oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement
{
  /**
   * An  rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanPickList.java 120.2 2005/06/02 20:44:21 builduser noship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Attribute key for the binding of this element
   */
  public static final AttributeKey PICKLIST_VODEF_BINDING_ATTR = AttributeKey.getAttributeKey("_PickList_VODef_Binding_attr");

  /**
   * @return the current Name of View Object Definition that this
   * element will pull from.
   */
  public String getListViewObject();

  /**
   * @param viewObjectDefName the name of the view object that this
   * component binds to.
   */
  public void setListViewObject(String viewObjectDefName);

  /**
   * @return the View Object Definition name of the list.
   */
  public String getPickListViewObjectDefinitionName();

  /**
   * @param strDefName Sets the View Object Definition name of the list.
   */
  public void setPickListViewObjectDefinitionName(String strDefName);


  /**
   * Binds a view object to this PickList.
   * @param context page context of this request.
   * @param view view object to bind to this element.
   */
  public void setListViewObject(OAPageContext context, ViewObject view);

  /**
   * Binds a view object to this PickList.
   * @param context page context of this request.
   * @param strViewObject view object to bind to this element.
   * @param fStatic whether the view object is static.
   */
  public void setListViewObject(OAPageContext context, ViewObject strViewObject, boolean fStatic);

  /**
   * @return field containing the display value of the data.
   */
  public String getListDisplayAttribute();

  /**
   * @param strDisplay sets the field containing the display value of the data.
   */
  public void setListDisplayAttribute(String strDisplay);

  /**
   * @return field containing the "real value" of the data.
   */
  public String getListValueAttribute();

  /**
   * @param strValue Sets the name of the field containing the "real value" of the data which is set to the form.
   */
  public void setListValueAttribute(String strValue);

  /**
   * Returns a DataObject representing the values and descriptions of the values pulled
   * from the list of values.
   * @return DataObject representing the query of the value items.
   * @param context Current rendering context.
   */
  public DataObject getList(RenderingContext context);

  /**
   * Returns a DataObject representing the values and descriptions of the values pulled
   * from the list of values.
   * @return DataObject representing the query of the value items.
   * @param context Current page context.
   */
  public DataObject getList(OAPageContext context);

  /**
   * @return Default value associated with this element if there is no
   * bound value.
   */
  public String getDefaultValue();

  /**
   * @param strDefault default value to use in this element if there is no suitable value.
   */
  public void setDefaultValue(String strDefault);

  /**
   * Gets the selection value of this element.
   * @param context current run time page context
   * @return the selection value of this element.
   */
  public String getSelectionValue(OAPageContext context);

  /**
   * @param context current page context.
   * @param strSelection sets the SelectionValue property.
   */
  public void setSelectionValue(OAPageContext context, String strSelection);

  /**
   * @param context Current page context.
   * @return the selection value (represented by the
   * display attribute.)
   */
  public String getSelectionText(OAPageContext context);

  /**
   * @return ViewUsage being used as the Pick List View Object.
   */
  public String getPickListViewUsageName();

  /**
   * Set PickListViewUsageName Attribute.
   * @param strViewUsage Name of View Object
   */
  public void setPickListViewUsageName(String strViewUsage);

  /**
   * Whether the pick list values are cached.
   * @return boolean indicates whether cached values are to be stored
   */
  public boolean isPickListCacheEnabled();

  /**
   * Sets whether to use the cached value.
   * @param fEnable tells whether cached value should be used or not.
   */
  public void setPickListCacheEnabled(boolean fEnable);

  /**
  * Returns the text for this PickList
  * @param pageContext The PageContext
  */
  public String getText(OAPageContext pageContext);

  /**
  * Sets the text for this PickList.
  * @param pageContext The PageContext
  * @param s The Text to set
  */
  public void setText(OAPageContext pageContext, String s);


}
