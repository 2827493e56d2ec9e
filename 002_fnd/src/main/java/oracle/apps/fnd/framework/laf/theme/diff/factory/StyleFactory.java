/*
 * Builds a Style from a parsed StyleNode: the node's name becomes the id and marks the style as
 * named, and otherwise the selector is used. Properties are copied at once. Included styles and
 * included properties are only recorded as unresolved references, which Style.resolveInclusion
 * links later. extendStyle applies a further node to an existing style in the same way.
 */
package oracle.apps.fnd.framework.laf.theme.diff.factory;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.diff.Style;
import oracle.cabo.style.xml.parse.IncludePropertyNode;
import oracle.cabo.style.xml.parse.IncludeStyleNode;
import oracle.cabo.style.xml.parse.PropertyNode;
import oracle.cabo.style.xml.parse.StyleNode;

public class StyleFactory
{
  public static final String RCS_ID = "$Header: StyleFactory.java 120.0.12020000.1 2018/03/05 08:39:55 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static Style createStyle(StyleNode styleNode)
  {
    boolean named = styleNode.getName() != null;
    String id = named ? styleNode.getName() : styleNode.getSelector();
    Style style = new Style(id, named);
    initStyle(styleNode, style);
    return style;
  }

  private static void initStyle(StyleNode styleNode, Style style)
  {
    // Properties from a later node replace same-named ones, and a null value removes the property.
    // Inclusion references are appended, never replaced.
    addProperties(styleNode, style);
    addIncludedStyles(styleNode, style);
    addIncludedProperties(styleNode, style);
  }

  private static void addIncludedProperties(StyleNode styleNode, Style style)
  {
    Enumeration en = styleNode.getIncludedProperties();
    while (en.hasMoreElements())
    {
      IncludePropertyNode includePropertyNode = (IncludePropertyNode)en.nextElement();
      // The source style is referenced by name when the node has one, else by selector, matching
      // how createStyle chooses ids.
      style.addUnresolvedInclusion(includePropertyNode.getName() == null ? includePropertyNode.getSelector() :includePropertyNode.getName(), includePropertyNode.getPropertyName(), includePropertyNode.getLocalPropertyName());
    }
  }

  private static void addIncludedStyles(StyleNode styleNode, Style style)
  {
    Enumeration en = styleNode.getIncludedStyles();
    while (en.hasMoreElements())
    {
      IncludeStyleNode includeStyleNode = (IncludeStyleNode)en.nextElement();
      style.addUnresolvedInclusion(includeStyleNode.getName() == null ? includeStyleNode.getSelector() : includeStyleNode.getName());
    }
  }

  private static void addProperties(StyleNode styleNode, Style style)
  {
    Enumeration en = styleNode.getProperties();
    while (en.hasMoreElements())
    {
      PropertyNode propertyNode = (PropertyNode)en.nextElement();
      style.addProperty(propertyNode.getName(), propertyNode.getValue());
    }
  }

  public static void extendStyle(Style style, StyleNode styleNode)
  {
    initStyle(styleNode, style);
  }

}
