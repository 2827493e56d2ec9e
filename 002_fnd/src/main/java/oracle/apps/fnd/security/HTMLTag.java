/*
 * Holds one tag read by the parser: the exact source text it spans, its lower-cased name, its
 * attribute list and whether it opens or closes an element, so the processor can test and rebuild
 * it without scanning again.
 */
package oracle.apps.fnd.security;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This is a tool class aimed to encapsulate all fields necessary to hold enough information for simple analysis of HTML tag.<p>
 */
class HTMLTag {
  public static final String RCS_ID = "$Header: HTMLTag.java 120.0 2005/05/07 11:00:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private String tag;
  private String tname;
  private Vector attrs;
  private boolean isStart;


  HTMLTag (String tag, String title, Vector attrs, boolean st) {
    this.tag = tag;
    // Lower-cased once here so later table lookups by name need no further case folding.
    tname = title.toLowerCase();
    this.attrs = attrs;
    isStart = st;
  }

  /**
   * Length of the raw span, which callers add to their scan position to step past the whole tag.
   */
  public int length() {
    return tag.length();
  }


  /**
   * Returns the name of tag.
   * @return tag name
   * @see #getTag
   */
  public String getTagName() {
    return tname;
  }


  /**
   * Returns tag
   * @return tag
   * @see #getTagName
   */
  public String getTag() {
    return tag;
  }

  /**
   * Returns whether it is a start tag or not.
   */
  public boolean isStartTag() {
    return isStart;
  }

  /**
   * Returns the tag attributes as a vector of HTMLAttr objects.
   */
  public Vector getAttrs() {
    return attrs;
  }
}
