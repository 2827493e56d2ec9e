/*
 * Keeps a view's names and attribute array exactly as passed. It answers name lookups by scanning
 * that array.
 */
package oracle.apps.fnd.framework.service;

/**
 * Serializable value holder for a data description.
 */
public class DataDescriptionImpl implements DataDescription
{
  private String mName;
  private String mFullName;
  private AttributeDescription[] mAttributeDescriptions;

  public DataDescriptionImpl(String name, String fullName, AttributeDescription[] attrDesc)
  {
    mName = name;
    mFullName = fullName;
    mAttributeDescriptions = attrDesc;
  }

  public String getName()
  {
    return mName;
  }

  public String getFullName()
  {
    return mFullName;
  }

  public AttributeDescription[] getAttributeDescriptions()
  {
    return mAttributeDescriptions;
  }

  /**
   * Scans in order and returns the first attribute whose name equals the argument exactly, with
   * case counting. A null name or a null array returns null at once, and null entries are skipped,
   * so bad input and a miss both come back as null.
   */
  public AttributeDescription getAttributeDescription(String name)
  {
    if (name == null || mAttributeDescriptions == null)
      return null;
    for (int i = 0; i < mAttributeDescriptions.length; i++)
    {
      if (mAttributeDescriptions[i] != null &&
          name.equals(mAttributeDescriptions[i].getName()))
        return mAttributeDescriptions[i];
    }
    return null;
  }

  public String toString()
  {
    return "DataDescription[" + mFullName + "]";
  }
}
