/*
 * Builds a list of KEY=value lines describing a provisioning profile in mode BOTH and passes them
 * to ProvisioningProfile.ProfileHandler through handle. The application DN, directory context,
 * identity realm and interface connect info come from fields inherited from Profile, which must be
 * set before create or modify runs. create adapts the container and the attribute list to the
 * directory type returned by getLDAPType, while modify uses fixed subscriptions.
 */
package oracle.apps.fnd.txk.ias.ldap;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

/**
 * Provisioning in both directions: the directory and the applications send each other identity and subscription changes, creation included.
 */
public class BiDirectionalProfile extends Profile
{
    public String getProfileMode()
    {
        return "BOTH";
    }

    /**
     * Creates the profile; true only if ProfileHandler throws nothing.
     */
    public boolean create()
    {
        TXKEnv.getThreadLogger().info("Creating a BiDirectional Profile");
        List list = new ArrayList();
        list.add("OPERATION=CREATE");
        // The mode comes from getProfileMode, so a subclass that overrides it changes the mode
        // sent and keeps everything else.
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        list.add("INTERFACE_TYPE=PLSQL");
        list.add("INTERFACE_NAME=WF_OID");
        list.add("SCHEDULE=60");
        list.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
        // For OUD, users live under ou=people, otherwise under cn=users: realm dc=example,dc=com
        // gives the mapping rule FND::cn=users,dc=example,dc=com.
        String container = getLDAPType(dirContext) == LDAPType.OUD ? "ou=people," : "cn=users,";
        // The attribute list differs by type because OUD lacks two date attributes; the same list
        // feeds both the subscriptions and the permitted operations.
        String attrs = getLDAPType(dirContext) == LDAPType.OUD ? OUD_ATTRS : OID_ATTRS;
        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + ":ADD(" + attrs + ")");
        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + ":MODIFY(" + attrs + ")");
        list.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + ":DELETE");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":MODIFY(*)");
        list.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":DELETE");
        list.add("EVENT_MAPPING_RULES=FND::" + container + identityRealm);
        list.add("EVENT_MAPPING_RULES=HR::" + container + identityRealm);
        list.add("EVENT_MAPPING_RULES=TCA::" + container + identityRealm);
        // Operations permitted from the applications add user_name to the synchronised attributes.
        list.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm + ":ADD(" + attrs + ",user_name)");
        list.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm + ":MODIFY(" + attrs + ",user_name)");
        list.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm + ":DELETE");
        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":MODIFY(*)");
        list.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":DELETE");
        return handle(list);
    }

    /**
     * Modifies the profile; true only if ProfileHandler throws nothing.
     */
    public boolean modify()
    {
        TXKEnv.getThreadLogger().info("Modifying a BiDirectional Profile");
        List list = new ArrayList();
        list.add("OPERATION=MODIFY");
        list.add("PROFILE_MODE=" + getProfileMode());
        list.add("APPLICATION_DN=" + appDN);
        list.add("INTERFACE_VERSION=2.0");
        list.add("INTERFACE_TYPE=PLSQL");
        list.add("INTERFACE_NAME=WF_OID");
        list.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
        // modify subscribes to USER and GROUP events under fixed cn=users and
        // cn=groups,o=oracle,dc=com containers, not under the identity realm, and sends no
        // SCHEDULE, mapping rules or permitted operations.
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:ADD(cn,sn,mail,uid)");
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:MODIFY(mail,uid)");
        list.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:DELETE");
        list.add("EVENT_SUBSCRIPTION=GROUP:cn=groups,o=oracle,dc=com:DELETE");
        return handle(list);
    }

    /**
     * Attributes synchronised for non-OUD directories in identity ADD and MODIFY events.
     */
    private static final String OID_ATTRS =
        "cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclactivestartdate,"
        + "orclactiveenddate,orclisenabled,telephonenumber,street,postalcode,"
        + "physicaldeliveryofficename,ou,st,l,displayname,employeenumber,employeetype,givenname,"
        + "homephone,manager,o,uid,c,postaladdress,title";

    /** OUD has no orclactivestartdate and orclactiveenddate. */
    private static final String OUD_ATTRS =
        "cn,sn,mail,userpassword,description,facsimiletelephonenumber,orclisenabled,"
        + "telephonenumber,street,postalcode,physicaldeliveryofficename,ou,st,l,displayname,"
        + "employeenumber,employeetype,givenname,homephone,manager,o,uid,c,postaladdress,title";

    private boolean handle(List list)
    {
        // ProfileHandler takes the lines as a String array, in the order they were added.
        String[] profileArgs = (String[]) list.toArray(new String[0]);
        try
        {
            ProvisioningProfile.ProfileHandler(dirContext, profileArgs);
            return true;
        } catch (Exception e)
        {
            // Any exception, checked or not, is logged with its details and turned into false, so
            // callers see only success or failure.
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
        return false;
    }
}
