/*
 * Application module that hands out its view object instances by name and can also be started on
 * its own through main. Each getter calls findViewObject with a fixed instance name and casts the
 * result to the matching view object class. The module keeps no fields of its own, so every call
 * repeats the lookup and returns whatever instance the module holds under that name at that
 * moment.
 */
package oracle.apps.fnd.framework.util.imageGen.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ImageGenAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID = "$Header: ImageGenAMImpl.java 120.4 2008/03/31 19:36:01 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.util.imageGen.server");

  public ImageGenAMImpl() {
  }

  /**
   * Standalone entry point that only forwards a package string and the configuration name
   * ImageGenAMLocal to the inherited launchTester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.ImageGen.server",
                 "ImageGenAMLocal");
  }

  public void sampleImageGenAMImplExportable() {

  }

  public void sampleImageGenAMImplExportable2(String Uname) {

  }

  /**
   * If the instance held as buttonVO is not a buttonVOImpl, this cast throws ClassCastException.
   * The same holds for each typed getter below.
   */
  public buttonVOImpl getbuttonVO() {
    return (buttonVOImpl) findViewObject("buttonVO");
  }

  public buttonRegVOImpl getbuttonRegVO() {
    return (buttonRegVOImpl) findViewObject("buttonRegVO");
  }

  public tabBarVOImpl gettabBarVO() {
    return (tabBarVOImpl) findViewObject("tabBarVO");
  }

  public buttonCustRegVOImpl getbuttonCustRegVO() {
    return (buttonCustRegVOImpl) findViewObject("buttonCustRegVO");
  }

  public tabBarRegVOImpl gettabBarRegVO() {
    return (tabBarRegVOImpl) findViewObject("tabBarRegVO");
  }

  public regionsVOImpl getregionsVO() {
    return (regionsVOImpl) findViewObject("regionsVO");
  }

  public tabsVOImpl gettabsVO() {
    return (tabsVOImpl) findViewObject("tabsVO");
  }

  public buttonCustVOImpl getbuttonCustVO() {
    return (buttonCustVOImpl) findViewObject("buttonCustVO");
  }

  public EngPromptsVOImpl getEngPromptsVO() {
    return (EngPromptsVOImpl)findViewObject("EngPromptsVO");
  }

  public PromptsVOImpl getPromptsVO() {
    return (PromptsVOImpl)findViewObject("PromptsVO");
  }

  public MenuTabsVOImpl getMenuTabsVO() {
    return (MenuTabsVOImpl)findViewObject("MenuTabsVO");
  }

  /**
   * The return type is the base OAViewObjectImpl, so this cast succeeds for any view object
   * subclass, and callers see no class-specific methods.
   */
  public OAViewObjectImpl getNewTabsVO() {
    return (OAViewObjectImpl)findViewObject("NewTabsVO");
  }

  public HPMenuTabsVOImpl getHPMenuTabsVO() {
    return (HPMenuTabsVOImpl)findViewObject("HPMenuTabsVO");
  }

}
