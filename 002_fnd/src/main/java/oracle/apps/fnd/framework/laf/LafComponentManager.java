/*
 * Decides whether the current page's look and feel may be customized, and holds two fixed lists of
 * component names for that purpose. The one-argument isLafCustomizable unwraps an extension whose
 * id ends in "EXTN" to its base. It then accepts only a look-and-feel extension that is none of
 * the stock desktop, PDA or minimal PDA looks. The two-argument form applies that test first, then
 * looks the name up in a set built from mCustomizableComponents. The static initializer fills both
 * lists when the class loads.
 */
package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.minimal.pda.MinimalPdaLookAndFeel;
import oracle.cabo.ui.laf.oracle.desktop.OracleDesktopLookAndFeel;
import oracle.cabo.ui.laf.oracle.pda.OraclePdaLookAndFeel;

public class LafComponentManager
{


  /**
   * Both getters return the shared static list itself, so a change made by one caller is seen by
   * every later caller.
   */
  public static ArrayList getTemplateRendererCustomizableComponents()
  {
    return mTemplateRendererCustomizableComponents;
  }
   public static ArrayList getCustomizableComponents()
  {
    return mCustomizableComponents;
  }

  /**
   * Only names in mCustomizableComponents count: on a customizable look and feel "table" gives
   * true, while "tip", found only in the template-renderer list, gives false.
   */
  public static boolean isLafCustomizable(OAPageContext pAgeContext,
                                          String pComponentName)
  {
    if (!isLafCustomizable(pAgeContext)) return false;
    // The set is built once, on the first call that passes the look-and-feel test, so names added
    // to the list after that are not found; only the keys are looked up, the empty-string values
    // are never read.
    if (pComponentHash == null)
{
      pComponentHash = new HashMap(mCustomizableComponents.size());
      for (int i = 0, size = mCustomizableComponents.size();
           i< size; i++)
      {
        pComponentHash.put(mCustomizableComponents.get(i), "");
      }
    }

    return pComponentHash.containsKey(pComponentName);
}

  public static boolean isLafCustomizable(OAPageContext pAgeContext)
  {
    LookAndFeel sLookAndFeel =
      pAgeContext.getRenderingContext().getLookAndFeel();
    String sLafId = sLookAndFeel.getId();
    // Only one level is unwrapped, and only for ids ending in "EXTN"; e.g. "myLafEXTN" is judged
    // by its base look and feel and that base's id.
    if (sLookAndFeel instanceof LookAndFeelExtension &&
        sLafId.endsWith("EXTN"))
    {
      sLookAndFeel =
        ((LookAndFeelExtension)sLookAndFeel).getBaseLookAndFeel();
      sLafId = sLookAndFeel.getId();
    }

    // A stock class or id, compared ignoring case, gives false, and so does a look and feel that
    // is not an extension after unwrapping; true needs a custom LookAndFeelExtension.
    if ((sLookAndFeel instanceof OracleDesktopLookAndFeel) ||
        (sLookAndFeel instanceof OraclePdaLookAndFeel) ||
        (sLookAndFeel instanceof MinimalPdaLookAndFeel) ||
        "simple.desktop".equalsIgnoreCase(sLafId) ||
        "base.desktop".equalsIgnoreCase(sLafId) ||
        "oaText".equalsIgnoreCase(sLafId) ||
        "swan.desktop".equalsIgnoreCase(sLafId) ||
        !(sLookAndFeel instanceof LookAndFeelExtension))
    {
      return false;
    }
    return true;
  }

  /**
   * Capacities are only initial sizes; the template list receives more than 12 names and grows as
   * needed.
   */
  static ArrayList mCustomizableComponents = new ArrayList(25);
  static ArrayList mTemplateRendererCustomizableComponents =
    new ArrayList(12);
  private static HashMap pComponentHash=null;
  static
  {

    mCustomizableComponents.add("global");
    mCustomizableComponents.add("breadCrumbs");
    mCustomizableComponents.add("bulletedList");
    mCustomizableComponents.add("button");
    mCustomizableComponents.add("contentContainer");
    mCustomizableComponents.add("dateField");
    mCustomizableComponents.add("footer");
    mCustomizableComponents.add("globalButton");
    mCustomizableComponents.add("globalHeader");
    mCustomizableComponents.add("hGrid");
    mCustomizableComponents.add("header");
    mCustomizableComponents.add("hideShow");
    mCustomizableComponents.add("lovInput");
    mCustomizableComponents.add("messageBox");
    mCustomizableComponents.add("sideBar");
    mCustomizableComponents.add("tabBar");
    mCustomizableComponents.add("table");
    mCustomizableComponents.add("train");

    // Names for template-renderer customization; some, such as "tabBar" and "header", also appear
    // in the list above.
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
    mTemplateRendererCustomizableComponents.add("globalHeader");
    mTemplateRendererCustomizableComponents.add("printablePageLayout");
    mTemplateRendererCustomizableComponents.add("tip");
    mTemplateRendererCustomizableComponents.add("train");


    mTemplateRendererCustomizableComponents.add("footer");
    mTemplateRendererCustomizableComponents.add("pageButtonBar");
    mTemplateRendererCustomizableComponents.add("breadCrumbs");
    mTemplateRendererCustomizableComponents.add("messageComponentLayout");
    mTemplateRendererCustomizableComponents.add("button");
    mTemplateRendererCustomizableComponents.add("tableLayout");
    mTemplateRendererCustomizableComponents.add("rowLayout");
    mTemplateRendererCustomizableComponents.add("stackLayout");
    mTemplateRendererCustomizableComponents.add("flowLayout");
    mTemplateRendererCustomizableComponents.add("borderLayout");



  }


  public static final String RCS_ID =
    "$Header: LafComponentManager.java 120.14 2007/04/10 13:45:16 relbuild ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf");
}
