package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * GenericHTMLTagFilter is an HTML tag filter matching
 * a given set of HTML tag types.
 */
public class GenericHTMLTagFilter implements HTMLTagFilter
{
  /** RCS ID */
  public static final String RCS_ID =
    "$Header: GenericHTMLTagFilter.java 120.0 2005/05/07 11:59:51 buildacct noship $";
  /** RCS ID Recorded */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");
  /** Class prefix */
  private static final String CLASS_PREFIX =
    GenericHTMLTagFilter.class.getName() + ".";

  private int[] mTags;

  /**
   * Creates a tag filter supplied by the given tags to
   * be used for filtering events.
   *
   * @param pTags
   *   An array of tags of interest.
   */
  public GenericHTMLTagFilter(int[] pTags)
  {
    setTags(pTags);
  }

  /**
   * Returns true if the HTML tag exists within this tag
   * filter, false otherwise.
   *
   * @return
   *   true if the HTML tag exists within this tag filter,
   *   false otherwise.
   */
  @Override
  public final boolean match(HTMLTag pTag)
  {
    // Linear scan: an empty array matches nothing, and mTags must not be null.
    for (int i = 0; i < mTags.length; i++)
    {
      if (pTag.getTagType() == mTags[i])
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Sets the tags of interest.
   *
   * @param pTags
   *   HTML tags.
   */
  void setTags(int[] pTags)
  {
    // The array is kept by reference, so later changes to the caller's array change what matches.
    mTags = pTags;
  }

  /**
   * Retrieves the tags of interest.
   *
   * @return
   *   Tags of interest.
   */
  int[] getTags()
  {
    return mTags;
  }
}
