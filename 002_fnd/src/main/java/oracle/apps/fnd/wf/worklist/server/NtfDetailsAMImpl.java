/*
 * Empty application module with a no-argument constructor and a version header string, adding
 * nothing to its base class.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class NtfDetailsAMImpl extends OAApplicationModuleImpl {
  public NtfDetailsAMImpl() {
  }
  public static final String RCS_ID="$Header: NtfDetailsAMImpl.java 120.0 2005/05/07 11:52:31 devuser4 ship $";
  
}
