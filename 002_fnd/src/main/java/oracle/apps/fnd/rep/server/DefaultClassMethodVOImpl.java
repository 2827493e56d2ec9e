/*
 * Declares a view object with no custom behavior; it records its version string when the class
 * loads and otherwise relies on OAViewObjectImpl.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DefaultClassMethodVOImpl extends OAViewObjectImpl {
      public static final String RCS_ID = "$Header: DefaultClassMethodVOImpl.java 120.0 2005/05/07 08:37:39 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
                         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  

}
