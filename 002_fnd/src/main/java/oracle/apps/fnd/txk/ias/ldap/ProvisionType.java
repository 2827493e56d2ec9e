/*
 * Integer codes that Profile.getInstance switches on: 1 BiDirectionalProfile, 2 InBoundProfile, 3
 * OutBoundProfile, 4 BiDiNoCreationProfile.
 */
package oracle.apps.fnd.txk.ias.ldap;


public interface ProvisionType   
{
      public static final String RCS_ID = "$Header: ProvisionType.java 120.0.12020000.1 2015/03/24 04:53:34 devuser2 noship $";
      
      public static final int BI_DIRECTION          = 1;

      public static final int APPS_TO_OID           = 2;
 
      public static final int OID_TO_APPS           = 3; 

      public static final int BIDIR_NO_CREATION     = 4;
}
