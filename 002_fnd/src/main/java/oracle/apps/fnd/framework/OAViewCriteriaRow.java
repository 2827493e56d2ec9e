package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;

/**
 * One slot per attribute of the criteria's view object. A slot filled by setCriteria holds a
 * two-element array {operator, value}. Unset slots stay null.
 */
public class OAViewCriteriaRow
{
  // ---------------------------------------------------------------------
  // ----------------- beginning of Attributes ---------------------------
  // ---------------------------------------------------------------------

  public final static String RCS_ID =
    "$Header: OAViewCriteriaRow.java 120.1 2005/06/05 14:48:02 builduser noship $";
  /**
   * recordClassVersion runs once, when the class is initialized. The field only keeps its result.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
  // ---------------------------------------------------------------------
  // ----------------- Constructors --------------------------------------
  // ---------------------------------------------------------------------
  OAViewCriteriaRow (OAViewCriteria vc)
  {
    this(vc, null);
  }

  /**
   * vc and its view object must be non-null because they size the array. Extra data is dropped and
   * missing entries stay null. Example: with 5 attributes, data of length 7 copies the first 5,
   * and data of length 3 leaves slots 3 and 4 null.
   */
  public OAViewCriteriaRow(OAViewCriteria vc, Object[] data)
  {
    mViewCriteria = vc;
    // instantiate the array of the same size of attribute count so when we
    // create the criteria row, this will already be done
    mData = new Object[mViewCriteria.getOAViewObject().getAttributeCount()];
    // now copy the arguments
    if (data != null)
    {
      System.arraycopy(data, 0, mData, 0,
                       ((data.length <= mData.length)?data.length:mData.length));
    }
  }
  // ---------------------------------------------------------------------
  // ----------------- Public Methods ------------------------------------
  // ---------------------------------------------------------------------

  // get attribute on this criteria
  public Object[] getAttribute(int attrIndex)
  {
    // Returns null for a slot never set. An index outside 0..getAttributeCount()-1 throws
    // ArrayIndexOutOfBoundsException. A slot holding anything but an Object[] throws
    // ClassCastException.
    return (Object[])((Object[])mData[attrIndex]);
  }

  public final Object[] getAttribute(String attrName)
  {
    // The index is resolved by the owning criteria, not by this row.
    return getAttribute(getAttributeIndexOf(attrName));
  }

  public int getAttributeCount()
  {
    return mData.length;
  }

  public int getAttributeIndexOf(String attrName)
  {
    return mViewCriteria.getAttributeIndexOf(attrName);
  }

  // set attribute on this criteria
  public void setCriteria(int attrIndex,
                          String operator, Object value)
  {
    // this sets the correct opcode + values for the criteria
    mData[attrIndex] = new Object[]{operator, value};
  }

  public final void setCriteria(String attrName,
                                String operator, Object value)
  {
    // this sets the correct opcode + values for the criteria
    setCriteria(getAttributeIndexOf(attrName), operator, value);
  }

  // ---------------------------------------------------------------------
  // ----------------- Instance Variables --------------------------------
  // ---------------------------------------------------------------------

  private Object[] mData;
  private OAViewCriteria mViewCriteria;
}
