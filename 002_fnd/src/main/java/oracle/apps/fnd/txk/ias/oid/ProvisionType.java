/*
 * Integer codes for the four provisioning directions that Profile.getInstance switches on; any
 * other value makes it return null.
 */
package oracle.apps.fnd.txk.ias.oid;

/**
* This interface defines Provisioning types(Profiles)
*/
public interface ProvisionType
{
     public static final String RCS_ID="$Header: ProvisionType.java 120.1 2006/07/07 16:33:57 jdoe noship $";
     public static final int BI_DIRECTION = 1;
     public static final int APPS_TO_OID  = 2;
     public static final int OID_TO_APPS = 3;
	 public static final int BIDIR_NO_CREATION = 4;
}
