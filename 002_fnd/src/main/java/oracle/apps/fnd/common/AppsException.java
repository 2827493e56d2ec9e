/*
 * Signals an application failure as an unchecked exception that can carry an ErrorStack with
 * details and an optional cause. The cause is held in its own field and returned by the overridden
 * getCause, independent of Throwable's built-in chaining. Both extras are set only through
 * constructors.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/** AppsException:
 *     Signals a core APPS exception occured. Inspection of the error object
 *     (AppsContext.getErrorStack()) should provide more details.
 *  RCS:
 *     $Header: AppsException.java 120.1 2006/05/17 16:45:34 rnix noship $
 */
public class AppsException extends RuntimeException implements DatabaseClass
{
  public static final String RCS_ID =
  "$Header: AppsException.java 120.1 2006/05/17 16:45:34 rnix noship $";
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion(RCS_ID, AppsException.class);

  private ErrorStack mErrorStack;
  private Throwable  mCause;
  
  public AppsException() {}
  public AppsException(String msg) {super(msg);}

  public AppsException(String msg, ErrorStack stack)
  { super(msg); setErrorStack(stack); }

  public AppsException(ErrorStack stack)
  { super(); setErrorStack(stack); }

  public AppsException(String msg, Throwable t) { super(msg);  setCause(t); }
  /**
   * The message is taken from the cause's toString, or is null when the cause is null.
   */
  public AppsException(Throwable t) { super((t==null)?null:t.toString()); setCause(t); }

  private ErrorStack setErrorStack(ErrorStack stack)
  { return (mErrorStack = stack); }

  public ErrorStack getErrorStack() {return mErrorStack;}

  private Throwable setCause(Throwable t){ return (mCause = t); }
  public Throwable  getCause(){ return mCause; }
}
