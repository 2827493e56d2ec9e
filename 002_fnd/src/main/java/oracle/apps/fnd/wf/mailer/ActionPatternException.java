/*
 * Message-only exception that ActionPatternList.load throws when its pattern query or result
 * reading fails with a SQLException.
 */
package oracle.apps.fnd.wf.mailer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.ProcessorException;

public class ActionPatternException extends ProcessorException
{
  public static final String RCS_ID="$Header: ActionPatternException.java 120.0 2005/05/07 12:00:31 bldusr noship $";
  public static final boolean RCS_ID_RECORD
			         = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.wf.mailer");
private static final String CLASS_PREFIX  = ActionPatternException.class.getName() + ".";


  public ActionPatternException(String pMessage)
  {
    // The message already holds the query text and SQLException description.
    super(pMessage);
  }
}
