/*
 * Provides the base style sheet for one skin family and answers theme queries against it. The
 * constructor builds the look-and-feel document, keeps it in `baseDoc`, and wraps it as
 * `baseStyleSheet`. Diffs, property values and named-style checks all read that one sheet.
 * Instances are shared through a static map keyed by skin family, which getInstance and
 * removeInstance guard by synchronizing on the class.
 */
package oracle.apps.fnd.framework.laf.theme;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.diff.Style;
import oracle.apps.fnd.framework.laf.theme.diff.StyleSheet;
import oracle.apps.fnd.framework.laf.theme.diff.factory.StyleSheetFactory;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.LookAndFeelStyleProvider;

public class ThemeStyleProvider extends LookAndFeelStyleProvider
{
  public static final String RCS_ID = "$Header: ThemeStyleProvider.java 120.0.12020000.2 2018/04/09 07:10:00 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * The override of createStyleSheetDocument sets this field. createStyleSheet then turns it into
   * `baseStyleSheet`.
   */
  private StyleSheetDocument baseDoc;
  private StyleSheet baseStyleSheet;

  /**
   * The map is keyed only by skin family. All access goes through the two static synchronized
   * methods.
   */
  private static Map<String, ThemeStyleProvider> providers = new HashMap<String, ThemeStyleProvider>();

  /**
   * Protected; instances are obtained through getInstance(...).
   */
  protected ThemeStyleProvider(RenderingContext arc, String skinFamily, String styleSheetLocation)
    throws IllegalArgumentException
  {
    // Only the look and feel is taken from the rendering context for the superclass. Its style
    // context is then used to build the base sheet.
    super(arc.getLookAndFeel(), skinFamily, styleSheetLocation);

    //create the base style sheet
    createStyleSheet(arc.getStyleContext());

  }

  /**
   * Keeps the created document as the base document.
   */
  @Override
  protected StyleSheetDocument createStyleSheetDocument(StyleContext context)
  {
    baseDoc = super.createStyleSheetDocument(context);
    return baseDoc;
  }

  /**
   * The style context is not used. The result is whatever `baseStyleSheet.diff` reports between
   * the base sheet and `rhs`.
   */
  public List<Style> createDiff(StyleSheet rhs, StyleContext context)
  {
    return baseStyleSheet.diff(rhs); 
  }
  
  public String getPropertyValue(StyleContext context, String styleName, String propertyName)
  {
    return baseStyleSheet.getPropertyValue(styleName, propertyName);
  }

  private void createStyleSheet(StyleContext context)
  {
    // getStyleMap is called only when no document has been captured yet, so that the overridden
    // createStyleSheetDocument can fill baseDoc.
    if (baseDoc == null)
    {
      getStyleMap(context);
    }
    // Create Style Sheet
    baseStyleSheet =
        StyleSheetFactory.createStyleSheet(baseDoc, context);
  }

  /**
   * A style missing from the base sheet counts as not named.
   */
  public boolean isNamed(String styleName)
  {
    if (baseStyleSheet.getStyle(styleName) != null)
      return baseStyleSheet.getStyle(styleName).isNamed();
    else
      return false;
  }
  /**
   * Returns the cached style provider for the skin family, creating it on
   * first use.
   */
  public static synchronized ThemeStyleProvider getInstance(RenderingContext arc,
                                                    String skinFamily,
                                                    String styleSheetLocation)
  {
    String key = skinFamily;
    // Only the first call for a family uses `arc` and `styleSheetLocation`. A later call with the
    // same family but a different location gets the first provider back.
    if (providers.get(key) == null)
    {
      ThemeStyleProvider provider =
        new ThemeStyleProvider(arc, skinFamily, styleSheetLocation);
      providers.put(key, provider);
    }
    return providers.get(key);
  }

  /**
   * After removal, the next getInstance for this family builds a new provider and rereads its
   * style sheet.
   */
  public static synchronized void removeInstance(String skinFamily)
  {
    String key = skinFamily;
    if (providers.get(key) != null)
    {
      providers.remove(key);
    }
  }
}
