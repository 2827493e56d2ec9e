/*
 * Declares the application module that serves profile list-of-values pages. It exposes one lookup
 * that returns a displayed string for a given view name and row name.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

public interface ProfilesLovAM extends ApplicationModule 
{

    public String getDisplayed(String vo, String name);

         public static final String RCS_ID = "$Header: ProfilesLovAM.java 120.0 2005/05/07 10:45:54 appldev noship $" ;
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
}
