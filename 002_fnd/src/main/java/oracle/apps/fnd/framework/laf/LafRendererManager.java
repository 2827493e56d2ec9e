/*
 * Keeps a class-wide list of component names whose rendering can be customized through a template
 * renderer. The list is filled once when the class loads and is handed out by a static getter.
 */
package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class has the list of c components whose customzation is done using 
 * tempalte Renderer. Add customizable componentes here.
 */
public class LafRendererManager
{
  static public final String RCS_ID="$Header: LafRendererManager.java 120.1 2005/06/05 16:33:10 builduser noship $";
  static public final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.laf");

  /**
   * Sized for 25 entries, though the static block adds twelve; every caller shares this one list.
   */
  static ArrayList mTemplateRendererCustomizableComponents = new ArrayList(25);

  static
  {
    //Customize the template renderer
    mTemplateRendererCustomizableComponents.add("pageLayout");
    mTemplateRendererCustomizableComponents.add("globalButtonBar");
    mTemplateRendererCustomizableComponents.add("tabBar"); 
    mTemplateRendererCustomizableComponents.add("subTabBar");
    mTemplateRendererCustomizableComponents.add("sideBar");
    mTemplateRendererCustomizableComponents.add("sideNav");
    mTemplateRendererCustomizableComponents.add("contentContainer");
    mTemplateRendererCustomizableComponents.add("header");
    mTemplateRendererCustomizableComponents.add("hideShow"); 
    mTemplateRendererCustomizableComponents.add("link");
    mTemplateRendererCustomizableComponents.add("bulletedList");
    mTemplateRendererCustomizableComponents.add("subTabLayout"); 
  }
  
  /**
   * Returns the list itself, not a copy, so any entry a caller adds or removes changes the list
   * for all later callers.
   */
  public static ArrayList getTemplateRendererCustomizableComponents()
  {
    return mTemplateRendererCustomizableComponents;
  }


}
