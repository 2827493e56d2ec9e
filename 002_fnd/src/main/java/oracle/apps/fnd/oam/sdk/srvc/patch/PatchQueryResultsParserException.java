/*
 * Checked exception that reports problems met while parsing patch query results. It holds only an
 * optional message, and it records its header string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import oracle.apps.fnd.common.VersionInfo;

/**
* This Exception is thrown to indicate patch query Results Parser Notifications
*/
public class PatchQueryResultsParserException extends Exception
{

  public static final String RCS_ID = "$Header: PatchQueryResultsParserException.java 120.0 2005/05/07 10:31:50 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.patch");

  public PatchQueryResultsParserException() {
  }

  public PatchQueryResultsParserException(String message) {
    super(message);
  }


}
