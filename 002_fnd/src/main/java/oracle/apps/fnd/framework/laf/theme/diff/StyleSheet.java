/*
 * Holds styles by id in insertion order and merges a re-added id into the existing style through
 * extend. Two sheets are compared by diffing every input style against every style here.
 */
package oracle.apps.fnd.framework.laf.theme.diff;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents a Style sheet
 */
public class StyleSheet
{
  public static final String RCS_ID = "$Header: StyleSheet.java 120.0.12020000.1 2018/03/05 08:21:02 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private Map<String, Style> styles = new LinkedHashMap<String, Style>();


  public void addStyle(Style style)
  {
    Style currentStyle = styles.get(style.id());
    if (currentStyle == null)
      styles.put(style.id(), style);
    else
      currentStyle.extend(style);
  }

  public List<Style> diff(StyleSheet input)
  {
    // This reorders the input sheet to this sheet's order and permanently drops input styles whose
    // ids are absent here, so those styles never reach the result. Each returned style carries the
    // id of the style from this sheet.
    input.sortStyles(this);
    List<Style> diff = new LinkedList<Style>();
    for (Style inputStyle : input.styles.values())
    {
      for (Style style : styles.values())
      {
        Style styleDiff = style.diff(inputStyle);
        if (styleDiff != null)
          diff.add(styleDiff);
      }
    }
    return diff;
  }

  private void sortStyles(StyleSheet input)
  {
    Map<String, Style> sortedStyles = new LinkedHashMap<String, Style>();
    for (String id : input.styles.keySet())
    {
      if (getStyle(id) != null)
        sortedStyles.put(id, getStyle(id));
    }
    styles = sortedStyles;
  }

  public Style getStyle(String id)
  {
    return styles.get(id);
  }

  public String toString()
  {
    return styles.values().toString();
  }

  public String getPropertyValue(String id, String key)
  {
    Style style = getStyle(id);
    if (style != null)
      return style.getProperty(key);
    else return null;
  }
}
