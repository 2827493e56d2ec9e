/*
 * Records that a style takes one property from another style under a local name. An unresolved
 * instance holds only the source style's name, the source property name and the local name.
 * Resolving copies those names, takes the style name from the given Style, and looks the value up
 * through Style.getProperty, which searches that style and then its included styles. The value
 * stays null until the instance is resolved, or if the lookup finds nothing.
 */
package oracle.apps.fnd.framework.laf.theme.diff;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An included property is an inclusion of property referenced from one style's name to another style.
 */
public class IncludedProperty
{
  public static final String RCS_ID = "$Header: IncludedProperty.java 120.0.12020000.1 2018/03/05 08:18:23 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String styleName;
  private String includedPropertyName;
  private String localPropertyName;
  private String includedPropertyValue;


  public static IncludedProperty createResolved(IncludedProperty includedProperty, Style includedStyle)
  {
    return new IncludedProperty(includedProperty, includedStyle);
  }

  /**
   * Builds the unresolved form from this style's id and resolves it against the same style, so the
   * value is read from includingStyle itself.
   */
  public static IncludedProperty createResolved(Style includingStyle, String includedPropertyName, String localPropertyName)
  {
    return new IncludedProperty(createUnResolved(includingStyle.id(), includedPropertyName, localPropertyName),includingStyle);
  }

  public static IncludedProperty createUnResolved(String styleName, String includedPropertyName, String localPropertyName)
  {
    return new IncludedProperty(styleName, includedPropertyName, localPropertyName);
  }

  private IncludedProperty(String styleName, String includedPropertyName, String localPropertyName)
  {
    this.styleName = styleName;
    this.includedPropertyName = includedPropertyName;
    this.localPropertyName = localPropertyName;
  }

  private IncludedProperty(IncludedProperty includedProperty, Style includedStyle)
  {
    styleName = includedStyle.id();
    includedPropertyName = includedProperty.includedPropertyName;
    localPropertyName = includedProperty.localPropertyName;
    includedPropertyValue = includedStyle.getProperty(includedPropertyName);
  }

  public String getStyleName()
  {
    return styleName;
  }

  public String getIncludedPropertyName()
  {
    return includedPropertyName;
  }

  public String getLocalPropertyName()
  {
    return localPropertyName;
  }

  public String getIncludedPropertyValue()
  {
    return includedPropertyValue;
  }
}
