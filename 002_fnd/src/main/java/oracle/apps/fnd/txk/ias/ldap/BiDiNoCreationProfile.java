/*
 * Builds KEY=value argument lists and submits them through ProvisioningProfile.ProfileHandler,
 * using the directory context and fields filled in by Profile.getInstance. create registers the
 * profile for the realm in identityRealm, with mapping rules whose user container depends on the
 * directory type. modify sends a fixed set of user and group events under
 * cn=users,o=oracle,dc=com. Both report failure by logging the exception and returning false
 * rather than throwing.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

public class BiDiNoCreationProfile extends Profile
{
    public static final String RCS_ID = "$Header: BiDiNoCreationProfile.java 120.0.12020000.2 2015/04/28 11:08:48 devuser2 noship $";
      
    public String getProfileMode()
    {
        return "BOTH";    
    }

    /**
     * Subscribes to MODIFY and DELETE of identities and subscriptions in the realm but, unlike
     * OutBoundProfile.create, to no ADD event. The profile mode is always BOTH and the schedule is
     * 60.
     */
    public boolean create()
    {
        TXKEnv.getThreadLogger().info("Creating a BiDiNoCreation Profile");

        List list = new ArrayList ();
        list.add("OPERATION=CREATE");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        list.add("INTERFACE_TYPE=PLSQL");
        list.add("INTERFACE_NAME=WF_OID");
        list.add("SCHEDULE=60");
        list.add("INTERFACE_CONNECT_INFO="+interfaceConnectInfo );

        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":MODIFY(cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title)");
        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm+":DELETE");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm+":MODIFY(*)");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm+":DELETE");    

        // OUD keeps users under ou=people, other directories under cn=users
        if (getLDAPType(dirContext) == null)
            return false;
        // This second getLDAPType call returns the ldapType cached by the null check just above,
        // so the directory is queried once. If the type cannot be determined, the method has
        // already returned false without contacting the handler.
        if (getLDAPType(dirContext).equals(LDAPType.OUD))
        {
            list.add("EVENT_MAPPING_RULES=FND::ou=people,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=HR::ou=people,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=TCA::ou=people,"+identityRealm);
        }
        else
        {
            list.add("EVENT_MAPPING_RULES=FND::cn=users,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=HR::cn=users,"+identityRealm);
            list.add("EVENT_MAPPING_RULES=TCA::cn=users,"+identityRealm);
        }
        // The permitted-operation attribute list is the subscribed attribute list plus user_name.
        list.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm+":MODIFY(cn,sn,mail,userpassword,user_name,description,facsimiletelephonenumber,orclactivestartdate,orclactiveenddate,orclisenabled, telephonenumber, street,postalcode, physicaldeliveryofficename, ou, st,l,displayname,employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title )");

        list.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm+":DELETE");
   
        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm+":MODIFY(*)");

        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm+":DELETE");

        // toArray with a zero-length array returns a new String[] sized to the list.
        String[] profileArgs = (String[]) list.toArray (new String[0]);
          
        try 
        {
            // Any exception from the handler is logged as SEVERE and turned into a false return.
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
        TXKEnv.getThreadLogger().info("Modifying an BiDiNoCreation Profile");
        
        List list = new ArrayList();
        // Unlike create, modify ignores identityRealm and the directory type, sends no SCHEDULE,
        // and names the DN cn=users,o=oracle,dc=com directly.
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

        // These two entries, a permitted operation and a mapping rule, have no counterpart in
        // OutBoundProfile.modify.
        list.add("EVENT_PERMITTED_OPERATIONS=USER:cn=users,o=oracle,dc=com:DELETE");
        list.add("EVENT_MAPPING_RULES=USER:cn=users,o=oracle,dc=com:DELETE");
                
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
