package oracle.apps.fnd.txk.ias.oid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.naming.ldap.InitialLdapContext;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

/**
 * The Profile class is an Abstract Base class for all the Profiles.It allows derived classes
 * to override functionality.This is a Factory Pattern implementation for profile creation.
 */

abstract public class Profile
{
  //CVS Revision Information
  public static final String RCS_ID = 
    "$Header: Profile.java 120.7 2006/08/07 19:31:46 bjones noship $";
    
  /*
   * Application's DN
   */
  protected String appDN = null;

  /*
   * LDAP Initial Context
   */
  protected InitialLdapContext dirContext = null;

  /*
   * interface_connect_info string
   */
  protected String interfaceConnectInfo = null;

  /*
   * identity realm
   */
  protected String identityRealm = null;
  
  /**
   * Factory Method.
   * Handles Object Creation.
   * @param idx Provision type (see ProvisionType)
   * @param appDN Application DN
   * @param dirContext LDAP Initial Context
   * @param interfaceConnectInfo Interface Connect Info
   * @param identityRealm Identity Realm
   * @return Profile Object, or null for an unknown type
   */
  public static Profile getInstance(int idx,String appDN,
                                    InitialLdapContext dirContext,String interfaceConnectInfo, String identityRealm)
  {
    // Declare a Profile instance to hold the
    // concrete implemented object which will be returned
    Profile profile =  null;

    // switch on idx
    switch (idx)
    {
    // Each ProvisionType value maps to one subclass: APPS_TO_OID to InBoundProfile, OID_TO_APPS to
    // OutBoundProfile. Any other idx leaves profile null and the method returns null, so callers
    // must check the result.
    case ProvisionType.BI_DIRECTION:
      {
        // Create Bi-Directional Profile
        profile = new BiDirectionalProfile();
        break;
      }
    case ProvisionType.APPS_TO_OID:
      {
        // Create In-Bound Profile
        profile = new InBoundProfile();
        break;
      }
    case ProvisionType.OID_TO_APPS:
      {
        // Create Out-Bound Profile
        profile = new OutBoundProfile();
        break;
      }
    case ProvisionType.BIDIR_NO_CREATION:
      {
        // Create Bi-Directional no creation Profile
        profile = new BiDiNoCreationProfile();
        break;
      }
    }
    
    //Now set the parameters for the concrete class. They are common for
    //all profiles.
    if(null != profile)
    {
        // Fields are filled in after construction, so subclasses need only a no-argument
        // constructor. Values are stored as given, including null.
        profile.appDN = appDN;
        profile.dirContext = dirContext;
        profile.interfaceConnectInfo = interfaceConnectInfo;
	    profile.identityRealm = identityRealm;
    }
    // return the instantiated profile object
    return profile;
  }

  /**
   * Returns the Interface Connect Info
   */
  public String getInterfaceConnectInfo()
  {
    return null;
  };

  /**
   * Returns the Profile Mode
   */
  public abstract String getProfileMode();

  /**
   * Creates the profile; implemented by the derived classes
   *
   */
  public abstract boolean create();

  /**
   * Modifies the profile; implemented by the derived classes
   *
   */
  public abstract boolean modify();

  /**
   *Implements disable method which is common for all the derived classes
   *
   */
  public void disable()
  {
    TXKEnv.getThreadLogger().info("Disabling a Profile");
    List argsList = new ArrayList();
    // disable, enable, isExists and delete send only these four common keys, so the profile is
    // addressed by PROFILE_MODE and APPLICATION_DN alone.
    argsList.add("OPERATION=DISABLE");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");

    String[] args = (String[])argsList.toArray(new String[0]);

    // Failure is logged and swallowed; disable returns nothing, so callers cannot tell whether it
    // took effect.
    try
    {
      ProvisioningProfile.ProfileHandler(dirContext, args);
      TXKEnv.getThreadLogger().info("Profile disabled");
    }
    catch (Exception e)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
    }
  }

  /**
   * Implements enable method which is common for all the derived classes
   *
   */
  public void enable()
  {
    TXKEnv.getThreadLogger().info("Enabling a Profile");
    List argsList = new ArrayList();
    argsList.add("OPERATION=ENABLE");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");

    String[] args = (String[])argsList.toArray(new String[0]);

    // As in disable, errors are only logged and the caller is not told.
    try
    {
      ProvisioningProfile.ProfileHandler(dirContext, args);
      TXKEnv.getThreadLogger().info("Profile enabled.");
    }
    catch (Exception e)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
    }
  }

  /**
   * check the profile is exist or not return true/false
   *
   */
  public boolean isExists()
  {
    TXKEnv.getThreadLogger().info("Checking Existance of the Profile");
    List argsList = new ArrayList();
    argsList.add("OPERATION=EXISTS");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");

    String[] args = (String[])argsList.toArray(new String[0]);

    // Existence is inferred from the call not throwing. Any exception, whether for a missing
    // profile or a connection problem, gives false.
    try
    {
      ProvisioningProfile.ProfileHandler(dirContext, args);
      return true;
    }
    catch (Exception e)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
      return false;
    }
  }

  /**
   * delete the profile and return true/false
   *
   */
  public boolean delete()
  {
    TXKEnv.getThreadLogger().info("Deleting a Profile");
    List argsList = new ArrayList();
    argsList.add("OPERATION=DELETE");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");

    String[] args = (String[])argsList.toArray(new String[0]);

    // Logs and returns false on any exception; true means only that the handler did not throw.
    try
    {
      ProvisioningProfile.ProfileHandler(dirContext, args);
      return true;
    }
    catch (Exception e)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
      return false;
    }
  }
}
