/*
 * Checked exception with an optional message. When the class is initialized, it passes RCS_ID and
 * its package name to VersionInfo.recordClassVersion and keeps the boolean result in
 * RCS_ID_RECORDED.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import oracle.apps.fnd.common.VersionInfo;

public class NoProfileException extends Exception {
    
    static public final String RCS_ID = 
           "$Header: NoProfileException.java 120.0 2005/05/07 10:19:56 appldev noship $";
    static public final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.bobj.manager.views");
    
    public NoProfileException() {}

    public NoProfileException(String message) {
      super(message);
    }
    
}
