package oracle.apps.fnd.framework;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * The OAViewCriteria base class that is used to contain user defined view criteria information
 * by UI components.
 *
 *
 */
public class OAViewCriteria extends Vector
{
    // RCS Keyword
  public static final String RCS_ID="$Header: OAViewCriteria.java 120.1 2005/06/05 14:47:56 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  private OAViewObject mViewObject;

  /**
   * getAttributeIndexOf and getOAViewObject rely on this view object.
   */
  public OAViewCriteria(OAViewObject viewObject)
  {
    mViewObject = viewObject;
  }

  /**
     * Method to return this view criteria's view object
     */
  public OAViewObject getOAViewObject()
  {
    return mViewObject;
  }

  /**
     * Find the index a certain attribute in the owner ViewObject.
     *
     * @param attributeName One of the attribute names in this ViewObject
     * @return Index of that attribute
     */
  public int getAttributeIndexOf(String attributeName)
  {
    // The name is looked up in the owning view object. No check is made for an unknown name.
    return mViewObject.findAttributeDef(attributeName).getIndex();
  }

  /**
   * Creates a new criteria row for this view criteria.
   */
  public OAViewCriteriaRow createOAViewCriteriaRow()
  {
    // Each call builds a new row tied to this criteria, with null as the second argument.
    return new OAViewCriteriaRow(this, null);
  }

}
