package oracle.apps.fnd.framework.util.css.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class StyleSheetAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: StyleSheetAMImpl.java 120.2 2005/06/07 14:13:49 releaser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.server");

  /**
   * This is the default constructor (do not remove)
   */
  public StyleSheetAMImpl()
  {
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Opens the Business Components tester with the StyleSheetAMLocal configuration of this
    // package.
    launchTester("oracle.apps.fnd.framework.util.css.server", "StyleSheetAMLocal");
  }

  public void sampleStyleSheetAMImplExportable()
  {
  }
  public void sampleStyleSheetAMImplExportable2(String s) { }

  /**
   * Container's getter for StyleTypeVO
   */
  public StyleTypeVOImpl getStyleTypeVO()
  {
    // The cast needs the StyleTypeVO instance to be defined with StyleTypeVOImpl; otherwise it
    // throws ClassCastException.
    return (StyleTypeVOImpl)findViewObject("StyleTypeVO");
  }

  /**
   * Container's getter for PoplistVO
   */
  public PoplistVOImpl getPoplistVO()
  {
    // The cast needs the PoplistVO instance to be defined with PoplistVOImpl.
    return (PoplistVOImpl)findViewObject("PoplistVO");
  }




}
