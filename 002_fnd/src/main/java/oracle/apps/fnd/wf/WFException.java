/*
 * Exception that, when created, also adds a "WFERR" message with its name to the context's error
 * stack; addToken later attaches key and value tokens to that same stack.
 */
package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Workflow exception that also records its message on the context's error stack.
 *
 * 
 * @rep:scope public
 * 
 */
public class WFException extends Exception
{
  public static final String RCS_ID="$Header: WFException.java 120.0 2005/05/07 11:32:07 dev_d ship $";
  public static final boolean RCS_ID_RECORDED =
							VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");



  ErrorStack wErrorStack;

  public WFException(WFContext wfctx, String wfName)
  {
    super(wfName);
    // The context must have an error stack; the one-argument WFContext constructor leaves it null.
    wErrorStack = wfctx.getWFErrorStack();
    wErrorStack.addMessage("WFERR", wfName);
  }

  public void addToken(String key, String value)
  {
    wErrorStack.addToken(key,value);
  }
}
