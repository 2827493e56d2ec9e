package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.HTMLTag;
import oracle.apps.fnd.wf.common.HTMLTagFilter;

/**
 * HTML tag filter that matches tags by their tag type.
 */

public final class MailerTagFilter
  implements HTMLTagFilter
{

  public static final String RCS_ID="$Header: MailerTagFilter.java 120.0 2005/05/07 12:00:48 tbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

  private static final String CLASS_PREFIX = HTMLTagFilter.class.getName()+".";

  /**
   * Held by reference as given, so later changes to the caller's array change what match returns.
   */
  private int[] mTags;

  /**
   * Constructs instance which can be used for match functionality.
   *
   * @param tags array of tags, taken from {@link HTMLTag}, to be matched in
   * this filter implementation.
   */
  public MailerTagFilter(int[] tags)
  {
    setTags(tags);
  }

  /**
   * Indicates that this tag has been matched by this filter.
   *
   * @param tag the HTML tag whose type is compared with the tags in this filter.
   * @return true if the tag's type matches a tag in this filter.
   */
  public boolean match(HTMLTag tag)
  {
    // An empty array matches nothing, and a null array makes match throw NullPointerException.
    for (int i=0; i<mTags.length; i++)
    {

      if (tag.getTagType() == mTags[i])
        return true;
    }
    return false;
  }

  /**
   * Sets the tag array used to match tags in this filter.
   */
  public void setTags(int[] tags)
  {

    mTags = tags;
  }

  /**
   * Returns the tag array used to match tags in this filter.
   */
  public int[] getTags()
  {
    return mTags;
  }
}
