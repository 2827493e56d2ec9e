/*
 * Holds one catalog entry as seven strings, each set once by a constructor and read back through a
 * getter. No setters exist, so a row's values do not change after it is built.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;

public class CatalogRow
{
  public static final String RCS_ID = 
    "$Header: CatalogRow.java 120.1 2005/06/02 09:18:51 relmgr noship $";
  /**
   * Evaluated during class initialization, so the header string is registered with VersionInfo
   * when CatalogRow is first used.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String id;
  private String layoutRef;
  private String title;
  private String description;
  private String viewName;
  private String viewId;
  private String viewSource;
   
  /**
   * The six-argument form leaves viewSource unset, so getViewSource returns null for rows built
   * this way.
   */
  public CatalogRow(String id,     String layoutRef, String title, 
                    String description, String viewName, String viewId)
  {
    this.id = id;
    this.layoutRef = layoutRef;
    this.title = title;
    this.description = description;
    this.viewName = viewName;
    this.viewId = viewId;
   }
  
  /**
   * Same as the six-argument form, but it also stores viewSource.
   */
  public CatalogRow(String id,     String layoutRef, String title, 
                    String description, String viewName, String viewId, String viewSource)
  {
    this.id = id;
    this.layoutRef = layoutRef;
    this.title = title;
    this.description = description;
    this.viewName = viewName;
    this.viewId = viewId;
    this.viewSource = viewSource;
  }
  
  public String getId() {
    return id;
  }

  public String getLayoutRef() {
    return layoutRef;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getViewName() {
    return viewName;
  }

  public String getViewId() {
    return viewId;
  }

  /**
   * Returns null unless the row came from the seven-argument constructor.
   */
  public String getViewSource() {
    return viewSource;
  }


}
