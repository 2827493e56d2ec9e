package oracle.apps.fnd.wf.common;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Processes all HTML tags in the HTML Content looking for matches.
**/
public interface HTMLTagFilter {
  /** RCS Identifier Variable. */
  public static final String RCS_ID = "$Header: HTMLTagFilter.java 120.0 2005/05/07 11:59:58 appldev ship $";

  /** RCS Registration Variable. */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /** Executes for every HTMLTag in the HTML Code. */
  public boolean match(HTMLTag tag);
}
