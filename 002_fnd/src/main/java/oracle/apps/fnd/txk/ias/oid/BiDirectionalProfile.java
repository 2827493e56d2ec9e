/*
 * Builds the default "BOTH"-mode provisioning profile as ordered KEY=value lines and passes them,
 * with the inherited directory context, to ProvisioningProfile.ProfileHandler. create subscribes
 * to and permits ADD, MODIFY and DELETE events for identities and subscriptions in identityRealm.
 * It also maps FND, HR and TCA to the realm's users container. modify sends the same
 * fixed-container lines as BiDiNoCreationProfile.modify. Each method logs any handler exception
 * and returns false instead of throwing.
 */
package oracle.apps.fnd.txk.ias.oid;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.ldap.util.provisioning.ProvisioningProfile;

public class BiDirectionalProfile extends Profile {
	public final static String RCS_ID =
	"$Header: BiDirectionalProfile.java 120.7 2006/08/09 06:34:19 devuser noship $";

	public String getProfileMode() {
		return "BOTH";
	}

	/**
	 * Covers ADD as well as MODIFY and DELETE for both identities and subscriptions, which is what
	 * separates it from BiDiNoCreationProfile.create.
	 */
	public boolean create() {
		TXKEnv.getThreadLogger().info("Creating a BiDirectional (default) Profile");
		List<String> p = new ArrayList<String>();
		// Operation
		p.add("OPERATION=CREATE");
		// Profile Mode
		p.add("PROFILE_MODE=" + getProfileMode());
		// Application DN
		p.add("APPLICATION_DN=" + appDN);
		// Interface Version
		p.add("INTERFACE_VERSION=2.0");
		// Interface Type
		p.add("INTERFACE_TYPE=PLSQL");
		// Interface Name
		p.add("INTERFACE_NAME=WF_OID");
		// Schedule
		p.add("SCHEDULE=60");
		// Interface Connection Information
		p.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
		// Event Subscription : Identity(Entity) Add/Modify/Delete
		p.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm
				+ ":ADD(cn,sn,mail,"
				+ "userpassword,description,"
				+ "facsimiletelephonenumber,"
				+ "orclactivestartdate,orclactiveenddate,orclisenabled, "
				+ "telephonenumber, "
				+ "street,postalcode, physicaldeliveryofficename, "
				+ "ou, st,"
				+ "l,displayname,employeenumber,employeetype,"
				+ "givenname,homephone,manager,o,uid,c,postaladdress,title)");
		// Subscribes to MODIFY on the same attributes as the ADD line above.
		p.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm
				+ ":MODIFY(cn,sn,mail,"
				+ "userpassword,description,facsimiletelephonenumber,"
				+ "orclactivestartdate,orclactiveenddate,orclisenabled, "
				+ "telephonenumber, "
				+ "street,postalcode, physicaldeliveryofficename, "
				+ "ou, st,"
				+ "l,displayname,employeenumber,employeetype,"
				+ "givenname,homephone,manager,o,uid,c,postaladdress,title)");
		// DELETE entries carry no attribute list.
		p.add("EVENT_SUBSCRIPTION=IDENTITY:" + identityRealm + ":DELETE");
		// Event Subscription : Subscription Add/Modify/Delete
		p.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
		p.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":MODIFY(*)");
		p.add("EVENT_SUBSCRIPTION=SUBSCRIPTION:" + identityRealm + ":DELETE");
		// Event Mapping Rules
		p.add("EVENT_MAPPING_RULES=FND::cn=users," + identityRealm);
		p.add("EVENT_MAPPING_RULES=HR::cn=users," + identityRealm);
		p.add("EVENT_MAPPING_RULES=TCA::cn=users," + identityRealm);
		// Event Permitted Operations : Identity Add/Modify/Delete
		p.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm
				+ ":ADD(cn,sn,mail,"
				+ "userpassword,description,facsimiletelephonenumber,"
				+ "orclactivestartdate,orclactiveenddate,orclisenabled, "
				+ "telephonenumber, "
				+ "street,postalcode, physicaldeliveryofficename, "
				+ "ou, st,"
				+ "l,displayname,employeenumber,employeetype,"
				+ "givenname,homephone,manager,o,uid,c,postaladdress, title "
				+ ")");
		// Only the permitted MODIFY list adds user_name; the permitted ADD list above and both
		// subscribed lists omit it.
		p.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm
				+ ":MODIFY(cn,sn,mail,"
				+ "userpassword,user_name,description,facsimiletelephonenumber,"
				+ "orclactivestartdate,orclactiveenddate,orclisenabled, "
				+ "telephonenumber, "
				+ "street,postalcode, physicaldeliveryofficename, "
				+ "ou, st,"
				+ "l,displayname,employeenumber,employeetype,"
				+ "givenname,homephone,manager,o,uid,c,postaladdress,title "
				+ ")");
		p.add("EVENT_PERMITTED_OPERATIONS=IDENTITY:" + identityRealm + ":DELETE");
		// Event Permitted Operations : Subscription Add/Modify/Delete
		p.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":ADD(*)");
		p.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":MODIFY(*)");
		p.add("EVENT_PERMITTED_OPERATIONS=SUBSCRIPTION:" + identityRealm + ":DELETE");
		// Converted in insertion order, so the handler sees the lines exactly as they were added.
		String[] profileLines = p.toArray(new String[0]);
		try {
			// Returns true only when the handler finishes without throwing; any exception is
			// logged at SEVERE and yields false.
			ProvisioningProfile.ProfileHandler(dirContext, profileLines);
			return true;
		} catch (Exception e) {
		  TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
		  return false;
		}
	}

	/**
	 * Never reads identityRealm and sends no SCHEDULE line; the user and group containers are
	 * fixed strings.
	 */
	public boolean modify() {
		TXKEnv.getThreadLogger().info("Modifying an BiDirectional (default) Profile");

		List<String> p = new ArrayList<String>();
		// Operation
		p.add("OPERATION=MODIFY");
		// Profile Mode
		p.add("PROFILE_MODE=" + getProfileMode());
		// Application DN
		p.add("APPLICATION_DN=" + appDN);
		// Interface Version
		p.add("INTERFACE_VERSION=2.0");
		// Interface Type
		p.add("INTERFACE_TYPE=PLSQL");
		// Interface Name
		p.add("INTERFACE_NAME=WF_OID");
		// Interface Connection Information
		p.add("INTERFACE_CONNECT_INFO=" + interfaceConnectInfo);
		// Event Subscription : Entity Add/Modify/Delete
		p.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:ADD(cn,sn,mail,uid)");
		// The modify subscription covers only mail and uid, fewer attributes than the ADD
		// subscription above it.
		p.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:MODIFY(mail,uid)");
		p.add("EVENT_SUBSCRIPTION=USER:cn=users,o=oracle,dc=com:DELETE");
		p.add("EVENT_SUBSCRIPTION=GROUP:cn=groups,o=oracle,dc=com:DELETE");
		// Event Permitted Operations : Delete
		p.add("EVENT_PERMITTED_OPERATIONS=USER:cn=users,o=oracle,dc=com:DELETE");
		// Event Mapping Rules
		p.add("EVENT_MAPPING_RULES=USER:cn=users,o=oracle,dc=com:DELETE");
		// The same logging and false-on-exception handling as create.
		String[] profileLines = p.toArray(new String[0]);
		try {
			ProvisioningProfile.ProfileHandler(dirContext, profileLines);
			return true;
		} catch (Exception e) { 
		  TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));		 
			return false;
		}
	}
}
