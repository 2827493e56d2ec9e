package oracle.apps.fnd.framework.service;

import oracle.apps.fnd.common.VersionInfo;

/***************************************************************
 * Represents an attribute of a view object used to sort rows.
 * Each sort attribute has a name (same as the view object creates),
 * as well as a sort direction. 
 *
 ***************************************************************/
public class ViewRequestSortAttribute implements java.io.Serializable
{
  public static final String RCS_ID =
   "$Header: ViewRequestSortAttribute.java 120.3 2005/06/13 08:19:22 buildusr noship $";
  /**
   * Evaluated once, when the class is initialized, so the version is recorded on the first use of
   * this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");


  //=======================================================================
  // SORT DIRECTIONS
  //=======================================================================

  /**
   * Sort in ascending order.
   */
  public static final byte SORT_ASCENDING  = 0;           // denotes ascending sort

  /**
   * Sort in descending order.
   */
  public static final byte SORT_DESCENDING  = 1;          // denotes Descending sort


  //=======================================================================
  // SORT ATTRIBUTES
  //=======================================================================

  int    mIndex;                 // index of attribute in sort spec
  /**
   * Returned as is by getAttributeName; a null name is not rejected here.
   */
  String mName;                  // name of attribute
  byte   mDirection;             // sort direction (asc or desc)


  //=======================================================================
  // METHODS
  //=======================================================================

  /**
   * Create sort attribute with ascending direction.
   */
  public ViewRequestSortAttribute (String name)
  {
    // mDirection keeps its default of 0, which equals SORT_ASCENDING, so this constructor gives an
    // ascending sort.
    mName = name;
  }

  /**
   * Create sort attribute with given direction.
   */
  public ViewRequestSortAttribute (String name, byte direction)
  {
    mName = name;
    // Any byte is stored as given; values other than SORT_ASCENDING and SORT_DESCENDING are not
    // rejected here.
    mDirection = direction;
  }

  /**
   * Returns sort attribute name.
   */
  public String getAttributeName ()
  {
    return mName;
  }
  
  /**
   * Returns sort attribute direction.
   */
  public byte getSortDirection ()
  {
    return mDirection;
  }
}
