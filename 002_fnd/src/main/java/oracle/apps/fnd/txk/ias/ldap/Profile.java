/*
 * Base of the provisioning profile types. It holds the application DN, LDAP context, interface
 * connect info and identity realm that subclasses put into their argument lists, and it runs the
 * operations shared by every mode. getInstance maps a ProvisionType code to a subclass and fills
 * those four fields. disable, enable, isExists and delete each send OPERATION, PROFILE_MODE,
 * APPLICATION_DN and INTERFACE_VERSION=2.0 to ProvisioningProfile.ProfileHandler, taking the mode
 * from the subclass's getProfileMode. Handler exceptions are logged as SEVERE and never rethrown.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

public abstract class Profile
{
    public static final String RCS_ID = "$Header: Profile.java 120.0.12020000.2 2015/04/28 11:12:16 devuser2 noship $";

    protected String appDN   = null;
    protected InitialLdapContext dirContext = null;
    protected String interfaceConnectInfo   = null;
    protected String identityRealm          = null;
    /**
     * Cache for getLDAPType; getInstance does not set it.
     */
    protected LDAPType ldapType             = null;
    protected String provDN = null;
    
    // Looks up the directory type once and caches it
    public LDAPType getLDAPType (InitialLdapContext directoryContext)
    {
        // Only a non-null result is cached. If the lookup throws, ldapType stays null, the error
        // is logged, null is returned and the next call tries again. Once a type is cached, the
        // argument is ignored.
        if (ldapType != null)
            return ldapType;

        try 
        {
            ldapType = LDAPType.getLDAPType(directoryContext);
        } catch (NamingException e)
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }

        return ldapType;
    }
    /**
     * Reads the cache without a lookup, so it returns null until the other getLDAPType has
     * succeeded.
     */
    public LDAPType getLDAPType()
    {
        return ldapType;
    }

    public static Profile getInstance (int profileType,
                                String appDN,
                                InitialLdapContext directoryContext,
                                String connectInfo,
                                String identityRealm )
    {
        Profile profile = null;
        // Codes 1 to 4 each pick a subclass. Any other code leaves profile null, so the method
        // returns null and sets no fields.
        switch(profileType)
        {
        case ProvisionType.BI_DIRECTION:
            profile = new BiDirectionalProfile();
            break;
        case ProvisionType.APPS_TO_OID:
            profile = new InBoundProfile();
            break;
        case ProvisionType.OID_TO_APPS:
            profile = new OutBoundProfile();
            break;
        case ProvisionType.BIDIR_NO_CREATION:
            profile = new BiDiNoCreationProfile();
            break;                
        }

        // The arguments are stored as given, so a null argument leaves its field null.
        if (null != profile)
        {
            profile.appDN        = appDN;
            profile.dirContext   = directoryContext;
            profile.interfaceConnectInfo = connectInfo;
            profile.identityRealm = identityRealm;
        }

        return profile;
    }
    
    public String getInterfaceConnectInfo()
    {
        return null;
    }

    public abstract String getProfileMode ();

    public abstract boolean create();

    public abstract boolean modify();

    /**
     * disable and enable report nothing to the caller; a handler failure is only logged.
     */
    public void disable()
    {
        TXKEnv.getThreadLogger().info("Disabling a Profile");

        List list = new ArrayList();
        list.add("OPERATION=DISABLE");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        
        String[] profileArgs = (String[]) list.toArray (new String[0]);
        
        try 
        {
            ProvisioningProfile.ProfileHandler (dirContext ,profileArgs);
            TXKEnv.getThreadLogger().info("Profile disabled");
        } catch (Exception e) 
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }        
    }
    
    public void enable()
    {
        TXKEnv.getThreadLogger().info("Enabling a Profile");

        List list = new ArrayList();
        list.add("OPERATION=ENABLE");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        
        String[] profileArgs = (String[]) list.toArray (new String[0]);
        
        try 
        {
            ProvisioningProfile.ProfileHandler (dirContext ,profileArgs);
            TXKEnv.getThreadLogger().info("Profile enabled.");
        } catch (Exception e) 
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
    }

    /**
     * Returns true when the EXISTS call to the handler returns normally, and false when it throws
     * any exception, which is also logged.
     */
    public boolean isExists()
    {        
        TXKEnv.getThreadLogger().info("Checking Existance of the Profile");

        List list = new ArrayList();
        list.add("OPERATION=EXISTS");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        
        String[] profileArgs = (String[]) list.toArray (new String[0]);
        
        try 
        {
            ProvisioningProfile.ProfileHandler (dirContext ,profileArgs);
            return true;
        } catch (Exception e) 
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
        
        return false;    
    }

    /**
     * Uses the same pattern as isExists with OPERATION=DELETE: the result is true unless the
     * handler throws.
     */
    public boolean delete()
    {
        TXKEnv.getThreadLogger().info("Deleting a Profile");

        List list = new ArrayList();
        list.add("OPERATION=DELETE");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        
        String[] profileArgs = (String[]) list.toArray (new String[0]);
      
        try 
        {
            ProvisioningProfile.ProfileHandler (dirContext ,profileArgs);
            return true;
        } catch (Exception e) 
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }

        return false;
    }
}
