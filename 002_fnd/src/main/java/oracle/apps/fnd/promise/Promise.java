package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A generic interface for Promises.
 * You cannot write to a Promise: it's either there or you get a reference exception.
 *
 */
public interface Promise
{
  public final static String RCS_ID = "$Header: Promise.java 120.0 2005/05/07 10:46:54 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  /**
   * Get the reference's current data.
   */
  public Object getData() throws ReferenceException;

  /**
   * Copy this reference
   */
  public Promise copyPromise();

  /**
   * Free this reference.
   */ 
  public void dispose();
}
