/*
 * Builds KEY=value argument lists and submits them through ProvisioningProfile.ProfileHandler,
 * using the context, application DN, connect info and realm that Profile.getInstance sets. create
 * registers a profile that subscribes to identity ADD, MODIFY and DELETE and to subscription ADD,
 * MODIFY and DELETE in the realm. modify sends a fixed set of user and group events under
 * cn=users,o=oracle,dc=com. Failures are logged and returned as false.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

public class OutBoundProfile extends Profile
{

    public static final String RCS_ID = "$Header: OutBoundProfile.java 120.0.12020000.2 2015/04/28 11:11:38 devuser2 noship $";
    
    public String getProfileMode()
    {
        return "BOTH";    
    }

    public boolean create()
    {
        TXKEnv.getThreadLogger().info("Creating an OutBound Profile");
        
        List list = new ArrayList();
        // The profile mode is always BOTH and the schedule is 60. The only permitted operation
        // sent is ADD on subscriptions.
        list.add("OPERATION=CREATE");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        list.add("INTERFACE_TYPE=PLSQL");
        list.add("INTERFACE_NAME=WF_OID");
        list.add("SCHEDULE=60");
        list.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm+":ADD(*)");

        // OUD has no orclactivestartdate/orclactiveenddate and keeps users under ou=people
        if (getLDAPType(dirContext) == null)
            return false;
        // This call is served from the ldapType cached by the null check above. An undetermined
        // type has already returned false, so the handler is never called without a known type.
        if (getLDAPType(dirContext).equals(LDAPType.OUD))
        {
            list.add("EVENT_MAPPING_RULES=FND::ou=people,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=HR::ou=people,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=TCA::ou=people,"+identityRealm);
        
            // The OUD branch lists the mapping rules before the identity subscriptions and the
            // other branch lists them after. The two attribute lists differ only in the two
            // orclactive date attributes.
            list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":ADD(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");
            list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":MODIFY(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");

        } else
        {
            list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":ADD(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");
            list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":MODIFY(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");

            list.add("EVENT_MAPPING_RULES=FND::cn=users,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=HR::cn=users,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=TCA::cn=users,"+identityRealm);

        }
        // These four subscriptions are added for both directory types.
        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":DELETE");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm+":ADD(*)");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm+":MODIFY(*)");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm+":DELETE");
        
        String[] profileArgs = (String[]) list.toArray (new String[0]);
      
        try 
        {
            // Returns true when the handler returns without throwing; any exception is logged as
            // SEVERE and gives false.
            ProvisioningProfile.ProfileHandler (dirContext ,profileArgs);
            return true;
        } catch (Exception e) 
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }

        return false;
    }

    public boolean modify()
    {
        TXKEnv.getThreadLogger().info("Modifying an OutBound Profile");

        
        List list = new ArrayList();
        // modify ignores identityRealm and the directory type, sends no SCHEDULE, and sets no
        // permitted operations or mapping rules.
        list.add("OPERATION=MODIFY");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        list.add("INTERFACE_TYPE=PLSQL");
        list.add("INTERFACE_NAME=WF_OID");
        list.add("INTERFACE_CONNECT_INFO="+interfaceConnectInfo );
            
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:ADD(cn,sn,mail,uid)");
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:MODIFY(mail,uid)");
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:DELETE");
        list.add("EVENT_SUBSCRIPTION=GROUP:cn=groups,o=oracle,dc=com:DELETE");
    
        // toArray with an empty array allocates a String[] of the list's size.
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
