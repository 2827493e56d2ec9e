package oracle.apps.fnd.framework.webui.beans;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFlexMaps;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * This is an internal class used by the Jdeveloper Framework Web Bean Model Flex element.
 * Do not instantiate or use this class directly.
 *
 */
public interface OAWebBeanFlex extends oracle.apps.fnd.framework.webui.beans.OAWebBeanData
{
  /**
   * An rcs id
   */
  public static final String RCS_ID = "$Header: OAWebBeanFlex.java 120.5 2009/07/21 20:19:08 devuser2 ship $";

  /**
   * An rcs flag indicating that this version is recorded
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  /**
   * Method to merge the segments
   */
  public void mergeSegmentsWithParent(OAPageContext context);

  /**
   * Method to check whether segments need to be merged or not
   */
  public boolean isFlexSegmentsMergedWithParent();

  /**
   * Full processing done on server
   * @param context remote processing context for this request
   */
  public void processFlex(OAPageContext context);

  /**
   * Full processing done on server
   * @param context remote processing context for this request
   */
  public OAFlexMaps processFlexMap(OAPageContext context);

  /**
   * Sets the prefix used by this UI item.
   * @param prefix Prefix
   */
  public void setFlexPrefix(String prefix);

  /**
   * @return prefix used by this UI item.
   */
  public String getFlexPrefix();

  /**
   * Sets whether the flex table is marked as rendered.
   * @param isFlexTableRendered flag indicating if the table is already rendered
   */
  public void setFlexTableRendered(boolean isFlexTableRendered);

  /**
   * Is the table rendered/to be rendered?
   * @return boolean indicating whether the table is currently marked as rendered
   */
  public boolean isFlexTableRendered();

  /**
   *
   * @param bReadOnly true to set webbean readOnly
   * if false behaves normally
   */
  public void setReadOnly(boolean bReadOnly);

  /**
   * @return true if bean is readOnly.
   * False if normal mode
   */
  public boolean isReadOnly();

  /**
   *
   * @param bReadOnly true to set webbean readOnly
   * @param bIgnoreUserPreference flag to set whether to reset value set by user or not
   * if false behaves normally
   */
  public void setReadOnly(boolean bReadOnly, boolean bIgnoreUserPreference);

  /**
   * Overrides the lov placement for each segment.  Set to null for default
   * placement.
   * @param columns Array of Dictionaries with the override information
   */
  public void setFlexLovOverrideInfo(java.util.Dictionary[] columns);

  /**
   * Flag for flex components to indicate whether vertical spacing should be added.
   * @param bAddSpacing flag to indicate whether vertical spacing should be added
   */
  public void setVerticalSpacingAdded(boolean bAddSpacing);

  /**
   * Indicates whether vertical spacing should be added.
   * @return flag to indicate if vertical spacing should be added.
   */
  public boolean isVerticalSpacingAdded();

  /**
   * @param flexMaps the flex maps for this element
   */
  public void setFlexMaps(OAFlexMaps flexMaps);

  /**
   * @return OAFlexMap
   */
  public OAFlexMaps getFlexMaps();
}
