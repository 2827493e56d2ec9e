/*
 * Declares the methods that clients can call on the profile option admin application module. There
 * is a check taking a name, an event and a value, value lookups keyed by a context value plus
 * application, responsibility or user ids, and a Hashtable of level lookups.
 */
package oracle.apps.fnd.profiles.server.common;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;

public interface ProfileOptionAdminAM extends ApplicationModule 
{
    public String validateValue(String name, String evt, String val);

    public String getSiteValue(String contextValue);

    public String getApplValue(String contextValue, String applicationId);

    public String getRespValue(String contextValue, String responsibilityId,
                               String applicationId);

    public String getUserValue(String contextValue, String userId);

    /**
     * Returns a Hashtable whose keys and values are set by the implementing module.
     */
    public Hashtable getLevelLookups();

         public static final String RCS_ID = "$Header: ProfileOptionAdminAM.java 120.0 2005/05/07 10:45:51 appldev noship $" ;
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
}
