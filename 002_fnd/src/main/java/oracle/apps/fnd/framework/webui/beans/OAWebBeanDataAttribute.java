package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model DataAttribute element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanDataAttribute extends OAWebBeanData
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanDataAttribute.java 120.2 2005/06/02 20:23:37 builduser noship $";

  /**
   * RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * @param context current page context
   * @return the value associated with this field.
   */
  public Object getValue(OAPageContext context);

  /**
   * Sets the current value bound to this web bean.
   * @param context Operating context for this request.
   * @param value The object to set the current value to.
   */
  public void setValue(OAPageContext context, Object value);

  /**
   * @return returns whether or not this field can be queried on.
   */
  public boolean isQueryable();

  /**
   * @param fQueryable Sets whether or not this field can or cannot be queried on
   */
  public void setQueryable(boolean fQueryable);

  /**
   * @param key whether this attribute is sortable.
   */
  public void setSortable(boolean key);

  /**
   * @return whether this attribute is sortable
   */
  public boolean isSortable();

  /**
   * @return the name of the attribute on the viewObject with should replace the selected
   * view attribute name when used in a export scenario.  If null, the regular attribute
   * name will be used.
   */
  public String getExportByViewAttrName();

  /**
   * @param strExport sets the name of the replacement attribute name, when used on an export.
   */
  public void setExportByViewAttrName(String strExport);

  /**
   * @return the name of the attribute on view object 
   * that this field is bound to.
   */
  public String getViewAttributeName();

  /**
   * @param strAttrName the name of the attribute on View Object that this
   * element binds to.
   */
  public void setViewAttributeName(String strAttrName);

  /**
   * @return the string key for the data type associated with this attribute.
   */
  public String getDataType();

  /**
   * Sets the data type associated with this attribute.
   * @param dataType the string key for the data type
   */
  public void setDataType(String dataType);

  /**
   * @return Indicates whether this element must be set.
   */
  public String getRequired();

  /**
   * @param fRequired Sets if this web bean is required or not.
   */
  public void setRequired(String fRequired);

  /**
   * Overrides the function that calculates a tabular code to associate with this element
   * @param strTabFuncCode Overrides the function that calculates a tabular code to associate with this element.
   */
  public void setTabularFunctionCode(String strTabFuncCode);

  /**
   * Returns whatever override was set for this value.
   * @return Overriden tabular function.
   */
  public String getTabularFunctionCode();

  /**
   * @param context current page context
   * @return The string representing the tabular function used to associate this
   * UI component with the multi-row attributes.
   */
  public String getTabularFunctionCode(OAPageContext context);

  /**
   * @param strTabFuncCurCode Overrides the function that calculates a tabular currency code required to associate with this element
   */
  public void setTabularFunctionCurrencyCode(String strTabFuncCurCode);

  /**
   * @return Returns the value set of the tabularFunctionCurrencyCode Property
   */
  public String getTabularFunctionCurrencyCode();

  /**
   * @return This method returns the value set for the currency code property.
   */
  public String getCurrencyCode();

  /**
   * @param strCurrencyCode This method sets the currency code property.
   */
  public void setCurrencyCode(String strCurrencyCode);

  /**
   * Sets the sortByAttributeName property
   * @param sSortByAttributeName the name of the attribute to be sorted on
   */
  public void setSortByAttributeName(String sSortByAttributeName);

  /**
   * Gets the sortByAttributeName property
   * @return SortByAttributeName the name of the attribute to be sorted on
   */
  public String getSortByAttributeName();

  /**
   * @return returns the sortableState WebBean property
   */
  public String getSortableState();

  /**
   * @param str sets the sortableState attribute.
   */
  public void setSortableState(String str);

  /**
   * @return the sort sequence if this attribute is sortable.
   */
  public int getSortSequence();

  /**
   * @param sort sets the sort sequence for sorting.
   */
  public void setSortSequence(int sort);

  /**
   * @return The Id of the timezone object which contains conversion information
   * from gmt
   */
  public int getTimezoneId();

  /**
   * Sets the Id of the timezone object which contains conversion information
   * from gmt
   * @param nId Primary key, FND_TIMEZONES.id
   */
  public void setTimezoneId(int nId);

  /**
   * @return The timezonecode of the TimeZone.
   */
  public String getTimezoneCode();

  /**
   * Sets the timezonecode
   * @param strZone
   */
  public void setTimezoneCode(String strZone);
}
