/*
 * Declares one view's description: its short usage name, its full definition name, and its
 * attribute descriptions, either listed or looked up by attribute name.
 */
package oracle.apps.fnd.framework.service;

/**
 * Description of the data of one view object: its definition name and its attributes.
 */
public interface DataDescription extends Description
{
  public String getFullName();

  public AttributeDescription[] getAttributeDescriptions();

  /**
   * Returns the description of the named attribute, or null when there is none.
   */
  public AttributeDescription getAttributeDescription(String name);
}
