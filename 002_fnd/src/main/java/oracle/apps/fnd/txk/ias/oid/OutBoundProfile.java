package oracle.apps.fnd.txk.ias.oid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

/**
 * The OutBoundProfile class handles the OID outbound profile.
 * It overrides parent's create, modify methods to provide functionality.
 *
 */
public class OutBoundProfile extends Profile
{
  // CVS Revision Info
  public static final String RCS_ID = "$Header: OutBoundProfile.java 120.7 2006/08/18 19:52:53 bjones " + 
      "noship $";

  // returns "BOTH" for this profile when this is called.
  public String getProfileMode()
  {
    // The mode here is "BOTH", not an outbound-only value; the inherited disable, enable, isExists
    // and delete send this mode too.
    return "BOTH";
  }

  // implements create method for outbound profile
  public boolean create()
  {
    TXKEnv.getThreadLogger().info("Creating an OutBound Profile");
    // Compared with InBoundProfile.create, identity events go into EVENT_SUBSCRIPTION entries
    // instead of EVENT_PERMITTED_OPERATIONS, and the only permitted operation is SUBSCRIPTION
    // ADD(*).
    List argsList = new ArrayList();

    argsList.add("OPERATION=CREATE");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");
    argsList.add("INTERFACE_TYPE=PLSQL");
    argsList.add("INTERFACE_NAME=WF_OID");
    argsList.add("SCHEDULE=60");
    argsList.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
    argsList.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
    argsList.add("EVENT_MAPPING_RULES=FND::cn=users," + identityRealm);
    argsList.add("EVENT_MAPPING_RULES=HR::cn=users," + identityRealm);
    argsList.add("EVENT_MAPPING_RULES=TCA::cn=users," + identityRealm);
    // ADD and MODIFY carry the same attribute list, without user_name; keep the two in step when
    // editing.
    argsList.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + 
                 ":ADD(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");
    argsList.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + 
                 ":MODIFY(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");
    argsList.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + ":DELETE");
    // These values are built around identityRealm; a null realm ends up as the text "null" inside
    // each entry.
    argsList.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
    argsList.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":MODIFY(*)");
    argsList.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":DELETE");

    String[] args = (String[])argsList.toArray(new String[0]);

    // Any exception is logged at SEVERE and turned into false, so callers cannot tell failure
    // causes apart.
    try
    {
      // call Provisioning Profile handler API with the
      // above preparated String[] as arguments.
      ProvisioningProfile.ProfileHandler(dirContext, args);
      return true;
    }
    catch (Exception e)
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
      return false;
    }
  }

  // implements modify method for outbound profile
  public boolean modify()
  {
    TXKEnv.getThreadLogger().info("Modifying an OutBound Profile");
    List argsList = new ArrayList();
    // Sends the same fixed USER and GROUP subscriptions as InBoundProfile.modify; only
    // PROFILE_MODE differs.
    argsList.add("OPERATION=MODIFY");
    argsList.add("PROFILE_MODE=" + getProfileMode());
    argsList.add("APPLICATION_DN=" + appDN);
    argsList.add("INTERFACE_VERSION=2.0");
    argsList.add("INTERFACE_TYPE=PLSQL");
    argsList.add("INTERFACE_NAME=WF_OID");
    argsList.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);

    // Event Subscription for user object with add, modify and delete operations.
    // List of attributes to be added, modified, deleted
    argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:ADD(cn,sn,mail,uid)");
    argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:MODIFY(mail,uid)");
    argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:DELETE");

    // Event Subscription for group object with delete operation
    argsList.add("EVENT_SUBSCRIPTION=GROUP:cn=groups,o=oracle,dc=com:DELETE");

    String[] args = (String[])argsList.toArray(new String[0]);

    try
    {
      // call Provisioning Profile handler API with the above preparated String[] as arguments.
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
