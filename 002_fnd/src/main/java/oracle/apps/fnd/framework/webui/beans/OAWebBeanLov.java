package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Lov element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanLov extends OAWebBeanFormElement
{
  /**
   * An RCS id
   */
  public static final String RCS_ID = "$Header: OAWebBeanLov.java 120.2 2005/06/02 20:40:00 builduser noship $";

  /**
   * An RCS flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Sets the region which is to be used as the Lov.
   * @param lovCode A unique code within an application representing a set of items.
   * which is to be used as the Lov.
   * @param lovApplicationId The application id which the above code is defined within.
   */
  public void setLovRegion(String lovCode, int lovApplicationId);

  /**
   * Gets the LOV code. The Lov code is a unique code within an application representing a set of items.
   * @return LOV Code
   */
  public String getLovRegionCode();

  /**
   * @return The application id which the lovRegionCode is defined within.
   */
  public Integer getLovRegionApplicationId();

  /**
   * Adds the relations that we need for this lov.
   * @param context Operating context for this request.
   * @param criteriaColumn relates to the column in the result whose value we want to translate
   * @param criteriaItem relates to the page item in the invoking form we'll want to map values to
   * @param returnColumn relates to the column in the result whose value we want to map
   * @param returnItem relates to the page item which we want to translate
   * @param formName the name of the form in the page we want to target this return to.
   */
  public void addLovRelations(OAPageContext context, String criteriaColumn, String criteriaItem, String returnColumn, String returnItem, String formName);

  /**
   * Adds the relations that we need for this lov.
   * @param context operating context for this request.
   * @param criteriaColumn relates to the column in the result whose value we want to translate
   * @param criteriaItem relates to the page item in the invoking form we'll want to map values to
   * @param returnColumn relates to the column in the result whose value we want to map
   * @param returnItem relates to the page item which we want to translate
   */
  public void addLovRelations(OAPageContext context, String criteriaColumn, String criteriaItem, String returnColumn, String returnItem);

  /**
   * Adds the relations that we need for this lov.
   * @param context operating context for this request.
   * @param criteriaColumn relates to the column in the result whose value we want to translate
   * @param criteriaItem relates to the page item in the invoking form we'll want to map values to
   * @param returnColumn relates to the column in the result whose value we want to map
   * @param required whether or not the relation is required
   * @param readOnly whether or not the relation is read only
   */
  public void addLovRelations(OAPageContext context, String criteriaColumn, String criteriaItem, String returnColumn, boolean required, boolean readOnly);

  /**
   * Removes the relations of this lov.
   * @param context operating context for this request.
   * @param returnColumn relates to the column in the result whose value we want to map
   * @param returnItem relates to the page item which we want to translate
   * @param formName the name of the form in the page we want to target this return to.
   */
  public void removeLovRelations(OAPageContext context, String returnColumn, String returnItem, String formName);
  
}
