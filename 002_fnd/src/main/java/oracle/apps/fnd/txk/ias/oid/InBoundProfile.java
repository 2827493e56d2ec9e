package oracle.apps.fnd.txk.ias.oid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

/**
 * The InBoundProfile class handles the OID inbound profile.
 * It overrides parent's create, modify methods to provide functionality.
 *
 */
public class InBoundProfile extends Profile
{
  // CVS Revision Number
  public static final String RCS_ID =
    "$Header: InBoundProfile.java 120.1 2006/08/09 07:10:13 jdoe noship $";

  // returns "INBOUND" for this profile when this is called.
  public String getProfileMode()
  {
     // Sent as PROFILE_MODE on every operation, including disable, enable, isExists and delete
     // inherited from Profile, so it selects which profile under appDN is acted on.
     return "INBOUND";
  }

  // implements create method for inbound profiles
  public boolean create()
  {
     TXKEnv.getThreadLogger().info("Creating an InBound Profile");

     // Each entry is a KEY=VALUE string. Keys such as EVENT_PERMITTED_OPERATIONS and
     // EVENT_MAPPING_RULES repeat, so a list is used to keep duplicates in order.
     List argsList = new ArrayList();

     argsList.add("OPERATION=CREATE");
     argsList.add("PROFILE_MODE="+getProfileMode());
     argsList.add("APPLICATION_DN="+appDN);
     argsList.add("INTERFACE_VERSION=2.0");
     argsList.add("INTERFACE_TYPE=PLSQL");
     argsList.add("INTERFACE_NAME=WF_OID");
     argsList.add("SCHEDULE=60");
     argsList.add("INTERFACE_CONNECT_INFO="+interfaceConnectInfo);
     // The ADD and MODIFY attribute lists differ only in MODIFY also naming user_name; keep both
     // in step when editing attributes.
     argsList.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:"+identityRealm+":ADD(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress, title )");
     argsList.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:"+identityRealm+":MODIFY(cn,sn,mail,userpassword,user_name,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title )");
     argsList.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:"+identityRealm+":DELETE");

     argsList.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:"+identityRealm+":ADD(*)");
     argsList.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:"+identityRealm+":MODIFY(*)");
     argsList.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:"+identityRealm+":DELETE");

     // Each rule points at cn=users under the realm; with identityRealm "dc=example,dc=com" this
     // gives "FND::cn=users,dc=example,dc=com". A null realm is concatenated as the text "null".
     argsList.add("EVENT_MAPPING_RULES=FND::cn=users,"+identityRealm);
     argsList.add("EVENT_MAPPING_RULES=HR::cn=users,"+identityRealm);
     argsList.add("EVENT_MAPPING_RULES=TCA::cn=users,"+identityRealm);

     String[] args = (String []) argsList.toArray(new String[0]);

     // Any exception from the handler is logged at SEVERE and reported as false; callers see only
     // the boolean.
     try
     {
        // call Provisioning Profile handler API with the above preparated String[] as arguments.
        ProvisioningProfile.ProfileHandler(dirContext, args);
        return true;
     }
     catch(Exception e)
     {
       TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
       return false;
     }
  }


  // modify method for Inbound Profile
  public boolean modify()
  {
     TXKEnv.getThreadLogger().info("Modifying an InBound Profile");
     List argsList = new ArrayList();
     argsList.add("OPERATION=MODIFY");
     argsList.add("PROFILE_MODE="+getProfileMode());
     argsList.add("APPLICATION_DN="+appDN);
     argsList.add("INTERFACE_VERSION=2.0");
     argsList.add("INTERFACE_TYPE=PLSQL");
     argsList.add("INTERFACE_NAME=WF_OID");
     argsList.add("INTERFACE_CONNECT_INFO="+interfaceConnectInfo);
    
     // Event Subscription for user object with add, modify and delete operations.
     // List of attributes to be added, modified, deleted
     argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:ADD(cn,sn,mail,uid)");
     argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:MODIFY(mail,uid)");
     argsList.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:DELETE");

     // Event Subscription for group object with delete operation
     argsList.add("EVENT_SUBSCRIPTION=GROUP:cn=groups,o=oracle,dc=com:DELETE");

     String[] args = (String []) argsList.toArray(new String[0]);

      try
      {
        // call Provisioning Profile handler API with the above preparated String[] as arguments.
          ProvisioningProfile.ProfileHandler(dirContext, args);
          return true;
      }
      catch(Exception e)
      {
           TXKEnv.getThreadLogger().log(Level.SEVERE,TXKEnv.getExceptionInfo(e));
           return false;
      }
   }
}
