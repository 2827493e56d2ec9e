/*
 * Models one CSS-like style: an id, an ordered map of properties keyed by name, the styles it
 * includes, and the properties it takes from other styles under local names. Inclusions are first
 * recorded as unresolved ids or IncludedProperty entries. They become links only when
 * resolveInclusion is called with a StyleSheet that already holds the referenced styles.
 * diff(input) then merges three comparisons into a new style carrying only the differences:
 * inclusion of the input's style, properties taken from it, and properties of a style with the
 * same id.
 */
package oracle.apps.fnd.framework.laf.theme.diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The style class is a representation of a CSS Style (at least an abstraction of it).
 * Style { IncludedProperty StyleProperty* }
 * A style not only consists of properties but can also include other styles
 * This class knows how to calculate the diff between two styles including those included styles or properties.
 */
public class Style
{
  public static final String RCS_ID = "$Header: Style.java 120.0.12020000.2 2019/01/09 06:24:45 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String id;

  /**
   * Insertion order is kept, so toString lists properties in the order they were first added.
   * Re-adding a name keeps its place but replaces the value.
   */
  private Map<String, Property>             properties             = new LinkedHashMap<String, Property>();
  private Map<String, Style>                includedStyles         = new HashMap<String, Style>();
  /**
   * Keyed by the id of the style the properties come from, so diffIncludedProperties can pick
   * those that match an input style's id.
   */
  private Map<String, List<IncludedProperty>> includedProperties     = new HashMap<String, List<IncludedProperty>>();
  private List<String>                        unresolvedInclusion      = new ArrayList<String>();
  private List<IncludedProperty>              unresolvedIncludedProperties = new ArrayList<IncludedProperty>();
  private boolean                           named                  = false;

  public Style(String id)
  {
    this.id = id;
  }

  public Style(String id, boolean named)
  {
    this.id = id;
    this.named = named;
  }

  public boolean isNamed()
  {
    return named;
  }

  public void includeStyle(Style includedStyle)
  {
    includedStyles.put(includedStyle.id, includedStyle);
  }

  public void addProperty(Property property)
  {
    // A null value deletes the name instead of storing it, so the map never holds a property whose
    // value is null. For the same reason, addProperties drops any diff entry with a null value.
    if (property.getValue() == null)
      properties.remove(property.getName());
    else
      properties.put(property.getName(), property);
  }

  public Style diff(Style input)
  {
    Style diff = new Style(id);

    // Own-property differences are added last. Because addProperties puts by name, they replace an
    // earlier entry of the same name from the other two comparisons. The result is null when no
    // comparison finds anything, and otherwise it carries this style's id.
    Set<Property> allProperties = new LinkedHashSet<Property>();
    allProperties.addAll(diffIncludedStyle(input));
    allProperties.addAll(diffIncludedProperties(input));
    allProperties.addAll(diffOwnProperties(input));

    if (allProperties.size() == 0)
      return null;
    
    diff.addProperties(allProperties);
    return diff;
  }
  
  /**
   * Each included property is compared under its local name, using the value
   * resolved from the included style against the input style's value.
   */
  private Set<Property> diffIncludedProperties(Style input)
  {
    Set<Property> includedPropertiesDiff = new HashSet<Property>();
    if (includedProperties.get(input.id()) != null)
    {
      for (IncludedProperty includedProperty : includedProperties.get(input.id()))
      {
        Property property = new Property(includedProperty.getLocalPropertyName(), includedProperty.getIncludedPropertyValue());
        // The input is read under the source property name, but both sides of the comparison use
        // the local name. An included property that the input lacks is skipped.
        Property propertyValue = input.properties.get(includedProperty.getIncludedPropertyName());
        if (propertyValue == null)
          continue;
        Property diff = property.diff(new Property(includedProperty.getLocalPropertyName(), propertyValue.getValue()));
        if (diff != null)
          includedPropertiesDiff.add(diff);
      }
    }
    return includedPropertiesDiff;
  }

  private Set<Property> diffOwnProperties(Style input)
  {
    Set<Property> ownProperties = new HashSet<Property>();
    // Own properties are compared only when both styles share an id. Input properties missing here
    // are reported as they are, and properties that only this style has produce nothing.
    if (!id.equals(input.id))
      return ownProperties;
    for (Property property : input.properties.values())
    {
      if (!containsProperty(property))
        ownProperties.add(property);
      else
      {
        Property diffProperty = properties.get(property.getName()).diff(property);
        if (diffProperty != null)
          ownProperties.add(diffProperty);
      }
    }
    return ownProperties;
  }

  private Set<Property> diffIncludedStyle(Style input)
  {
    Set<Property> includedStyleProperties = new HashSet<Property>();
    // Applies when this style includes the input's id, directly or through nested inclusions, and
    // that included style differs from the input. In that case every input property not defined
    // locally here is reported. The check calls diff recursively on the included style.
    if ((getIncludedStyle(input) != null) 
        && (getIncludedStyle(input).diff(input) != null))
    {
      for (Property property : input.properties.values())
      {
        if (!containsProperty(property))
          includedStyleProperties.add(property);
      }
    }
    return includedStyleProperties;
  }



  private Style getIncludedStyle(Style input)
  {
    // Direct inclusions are checked first, then each included style is searched depth-first, and
    // the first match is returned.
    if (includedStyles.get(input.id()) != null)
      return includedStyles.get(input.id());
    for (Style includesStyle : includedStyles.values())
    {
      Style includedStyle = includesStyle.getIncludedStyle(input);
      if (includedStyle != null)
        return includedStyle;
    }
    return null;
  }

  private boolean containsProperty(Property property)
  {
    return properties.get(property.getName()) != null;
  }

  public void addProperties(Set<Property> allProperties)
  {
    for (Property property : allProperties)
       addProperty(property);
  }


  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Style style = (Style)o;

    // Equality and hash use only the id and properties; inclusions are not compared.
    if (id != null ? !id.equals(style.id) : style.id != null) return false;
    if (properties != null ? !properties.equals(style.properties) : style.properties != null) return false;

    return true;
  }

  public int hashCode()
  {
    int result;
    result = (id != null ? id.hashCode() : 0);
    result = 31 * result + (properties != null ? properties.hashCode() : 0);
    return result;
  }

  public String toString()
  {
    return toStringWithId(id);
  }

  public void addProperty(String name, String value)
  {
    addProperty(new Property(name, value));
  }

  public void extend(Style input)
  {
    // Styles with a different id are ignored; otherwise each input property overwrites the one of
    // the same name here.
    if (!input.id.equals(id))
      return;

    for (Property property : input.properties.values())
    {
      setProperty(property);
    }
  }


  /**
   * No support for !important, would be treated as part of the value.
   */
  private void setProperty(Property property)
  {
    addProperty(property);
  }

  public String id()
  {
    return id;
  }

  public void includeProperty(Style style, IncludedProperty includedProperty)
  {
    addIncludedProperty(style, includedProperty);
  }

  private void addIncludedProperty(Style includedStyle, IncludedProperty includedProperty)
  {
    if (includedProperties.get(includedStyle.id()) == null)
      includedProperties.put(includedStyle.id(), new ArrayList<IncludedProperty>());
    includedProperties.get(includedStyle.id()).add(includedProperty);
  }

  public void resolveInclusion(StyleSheet styleSheet)
  {
    // Must run after every referenced style is in styleSheet. Ids the sheet does not hold are
    // dropped, and both unresolved lists are cleared, so a later call cannot retry them.
    for (String javaStyleId : unresolvedInclusion)
    {
      Style javaStyle = styleSheet.getStyle(javaStyleId);
      if (javaStyle == null)
        continue;
      includeStyle(javaStyle);
    }
    unresolvedInclusion.clear();
    for (IncludedProperty includedProperty : unresolvedIncludedProperties)
    {
      Style includedStyle = styleSheet.getStyle(includedProperty.getStyleName());
      // A taken property is kept only if the source style defines it directly, not merely through
      // its own inclusions.
      if ((includedStyle == null) 
          || (includedStyle.properties.get(includedProperty.getIncludedPropertyName()) == null))
        continue;
      includeProperty(includedStyle, IncludedProperty.createResolved(includedProperty, includedStyle));
    }
    unresolvedIncludedProperties.clear();
  }

  public void addUnresolvedInclusion(String styleId)
  {
    unresolvedInclusion.add(styleId);
  }


  public String toString(String id)
  {
    return toStringWithId(id);
  }

  private String toStringWithId(String id)
  {
    StringBuilder s = new StringBuilder();
    // Produces text of the form id {p1;p2;} using each Property's own string form.
    s.append(id).append(" {");
    for (Property property : properties.values())
    {
      s.append(property).append(";");
    }
    s.append("}");
    return s.toString();
  }

  public String getProperty(String propertykey)
  {
    if (properties.get(propertykey) != null)
      return properties.get(propertykey).getValue();
    // Own properties win. Otherwise included styles are searched recursively in HashMap order,
    // which is unspecified when several of them define the key.
    for (Style includedStyle : includedStyles.values())
    {
      String value = includedStyle.getProperty(propertykey);
      if (value != null)
        return value;
    }
    return null;
  }

  public void addUnresolvedInclusion(String styleName, String includePropertyName, String localPropertyName)
  {
    unresolvedIncludedProperties.add(IncludedProperty.createUnResolved(styleName, includePropertyName, localPropertyName));
  }
}
