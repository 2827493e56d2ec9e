package oracle.apps.fnd.wf.common;

import java.util.EventObject;

import oracle.apps.fnd.common.VersionInfo;

/**
  * An HTMLTagEvent carries an HTML tag found while parsing HTML content.
**/
public class HTMLTagEvent extends EventObject {
  /** RCS Identifier Variable. */
  public static final String RCS_ID =
    "$Header: HTMLTagEvent.java 120.0 2005/05/07 11:59:55 appldev noship $";

  /** RCS Registration Variable. */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /**
   * Stays null after the one-argument constructor until setTag is called.
   */
  private HTMLTag mTag;

  /** Constructor that stores the source object. */
  public HTMLTagEvent(Object pObject) {
    super(pObject);
  }

  /**
   * EventObject throws IllegalArgumentException for a null source; the tag itself may be null.
   */
  public HTMLTagEvent(Object pObject, HTMLTag pTag) {
    this(pObject);
    mTag = pTag;
  }

  public void setTag(HTMLTag pTag) {
    mTag = pTag;
  }

  public HTMLTag getTag() {
    return mTag;
  }
}
