/*
 * Turns a parsed style sheet document into a StyleSheet for a given StyleContext. Style nodes from
 * every sheet the document yields for that context are merged by key. The merged styles are added
 * to a new StyleSheet, and only after that are their inclusions resolved against it.
 */
package oracle.apps.fnd.framework.laf.theme.diff.factory;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.diff.Style;
import oracle.apps.fnd.framework.laf.theme.diff.StyleSheet;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.xml.parse.StyleNode;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.style.xml.parse.StyleSheetNode;

public class StyleSheetFactory
{
  public static final String RCS_ID = "$Header: StyleSheetFactory.java 120.0.12020000.1 2018/03/05 08:37:55 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static StyleSheet createStyleSheet(StyleSheetDocument styleSheetDocument, StyleContext styleContext)
  {
    List<Style> styles = createStyles(styleSheetDocument, styleContext);
    StyleSheet styleSheet = new StyleSheet();
    addStyles(styles, styleSheet);
    // Resolution must follow addStyles, because a style can include one that is defined later.
    // References to ids not yet in the sheet would be dropped for good, since resolveInclusion
    // clears its lists.
    resolveStyleInclusion(styles, styleSheet);
    return styleSheet;
  }

  private static List<Style> createStyles(StyleSheetDocument styleSheetDocument, StyleContext styleContext)
  {
    Map<String, Style> styles = new LinkedHashMap<String, Style>();
    Enumeration enumeration = styleSheetDocument.getStyleSheets(styleContext);
    while (enumeration.hasMoreElements())
    {
      StyleSheetNode styleSheetNode = (StyleSheetNode)enumeration.nextElement();
      Enumeration styleEnum = styleSheetNode.getStyles();
      while (styleEnum.hasMoreElements())
      {
        StyleNode styleNode = (StyleNode)styleEnum.nextElement();
        // The key follows createStyle's id rule, so it always equals the merged style's id. A node
        // that repeats a key extends the first style, and later nodes override its properties.
        String key = styleNode.getName() == null ? styleNode.getSelector() : styleNode.getName();
        Style style = styles.get(key);
        if (style == null)
          styles.put(key, StyleFactory.createStyle(styleNode));
        else
          StyleFactory.extendStyle(style, styleNode);
      }
    }
    return new ArrayList<Style>(styles.values());
  }

  private static void addStyles(List<Style> styles, StyleSheet styleSheet)
  {
    for (Style style : styles)
    {
      styleSheet.addStyle(style);
    }
  }

  private static void resolveStyleInclusion(List<Style> styles, StyleSheet styleSheet)
  {
    for (Style style : styles)
      style.resolveInclusion(styleSheet);
  }

}
