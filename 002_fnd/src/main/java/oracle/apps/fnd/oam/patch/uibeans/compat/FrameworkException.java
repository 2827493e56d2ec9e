/*
 * Unchecked exception that DateFormat and TransactionScope throw; because it extends
 * IllegalStateException, callers need no throws clause or catch block for it.
 */
package oracle.apps.fnd.oam.patch.uibeans.compat;

public class FrameworkException extends IllegalStateException {

  public static final String RCS_ID = "$Header: FrameworkException.java 120.0 2005/05/07 10:26:36 devuser1 noship $";

  public FrameworkException() {
  }

  public FrameworkException(String msg) {
    super(msg);
  }

  // Always throws a new FrameworkException carrying only the message
  public FrameworkException(Exception e, String msg) {
    try {
      throw e;
    } catch (Throwable t) {
      throw new FrameworkException(msg);
    }
  }

}
