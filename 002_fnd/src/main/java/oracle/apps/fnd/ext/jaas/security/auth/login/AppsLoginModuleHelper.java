/*
 * Runs PL/SQL blocks over a caller-supplied JDBC connection to check a user name and password and
 * to fill an AppsUserRoles with role names. loginWithAuthorization validates the login and
 * bulk-collects the user's role names into an index-table out parameter. loginWithoutAuthorization
 * validates, then compares the user with a name read from fnd_user and grants the single role
 * "GLOBAL" or none. Both return false when the block reports 'N'. Neither method closes the
 * connection.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/**
 *   Executes the necessary plsql/ resources for making transaction to DBs
 */

 class AppsLoginModuleHelper {
        public static final String RCS_ID = "$Header: AppsLoginModuleHelper.java 120.3 2008/09/11 10:12:47 devone noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");
        
        /**
         * Binds :1 user and :2 password; :3 gets the validation flag, and only when it is not 'N'
         * does :4 get the user_name of the fnd_user row with user_id 6.
         */
        private static final String JAAS_SQL_AUTH_ONLY = 
        "declare    ret_val varchar2(1);" +
        "    gUsername varchar2(100);" +
        " begin     " +
        "ret_val := fnd_web_sec.validate_login(:1,:2);     " +
        ":3 := ret_val;  " +
        " if ( ret_val = 'N' ) then return; end if;   " +
        "  select user_name into gUsername     from fnd_user where user_id = 6;" +
        "    :4 := gUsername;end;";
        
        
        /**
         * Validates as above, then bulk-collects into :5 the role names assigned to the user bound
         * at :4, limited to role_orig_system 'UMX' and partition_id 13; on 'N' it returns before
         * :5 is set.
         */
        private static final String JAAS_SQL_AUTH_ROLE_ADDITION= 
        "declare TYPE RoleTab IS TABLE OF WF_USER_ROLES.ROLE_NAME%TYPE INDEX BY BINARY_INTEGER; " +
        "roles RoleTab;"+
        "    ret_val varchar2(1);"+
        " begin     " +
        "ret_val := fnd_web_sec.validate_login(:1,:2);     " +
        ":3 := ret_val;  " +
        " if ( ret_val = 'N' ) then return; end if; " +
        "select WUR.ROLE_NAME "+
        " bulk collect into roles "+
        " from fnd_user u ,"+
        "           wf_user_role_assignments_v wura ,"+
        "      wf_user_roles wur  "+
        "      where wura.user_name = u.user_name "+
        "         and wur.role_orig_system = 'UMX' "+

        "         and wur.partition_id = 13 "+

        "         and wura.role_name = wur.role_name "+
        "         and wura.user_name = wur.user_name "+
        "         and wura.user_name = :4   ;"+  
        "    :5 := roles; end;";
        
        
        
    /**
     * Only the static methods are used; no instance is ever created.
     */
    private AppsLoginModuleHelper() {}
        
        static boolean loginWithAuthorization(Connection conn, AppsUserRoles roles) throws SQLException {
            String user = roles.getUsername();
            String pass = roles.getPassword();
            String ret_val = null;
            String[] resultArray = null;
            // The cast needs the driver's callable statement, since the index-table out parameter
            // below is a driver extension.
            OracleCallableStatement ocs = (OracleCallableStatement)conn.prepareCall(JAAS_SQL_AUTH_ROLE_ADDITION);
            ocs.setString(1, user);
			ocs.setString(2, pass);
            // The user name is bound twice, at :1 for validation and at :4 for the role query;
            // getUsername returns it upper-cased.
            ocs.setString(4, user);
            ocs.registerOutParameter(3, Types.VARCHAR, 1);

            // Accepts up to 1000 role names of up to 320 characters each.
            ocs.registerIndexTableOutParameter(5, 1000, Types.VARCHAR, 320);
            ocs.execute();

            ret_val = ocs.getString(3);
            resultArray = (String[])((String [])ocs.getPlsqlIndexTable(5));

            ocs.close();
            // Only 'N' or 'n' fails; any other flag value counts as a valid login.
            if (ret_val.equalsIgnoreCase("n"))
              return false;
            // A null table leaves the roles as they were, so commit then adds only the user
            // principal.
            if (resultArray != null)
              roles.setuserRoles(resultArray);
            return true;   
        }
        
        static boolean loginWithoutAuthorization(Connection conn, AppsUserRoles roles, boolean guestAllowed) throws SQLException {
            String user = roles.getUsername();
            String pass = roles.getPassword();
            String ret_val = null;
            String columnVal = null;
            OracleCallableStatement ocs = (OracleCallableStatement)conn.prepareCall(JAAS_SQL_AUTH_ONLY);
            ocs.setString(1,user);
            ocs.setString(2,pass);
            ocs.setString(3,null);
            ocs.setString(4,null);
            // Lengths 1 and 100 match ret_val varchar2(1) and gUsername varchar2(100) in the
            // block.
            ocs.registerOutParameter(3,Types.VARCHAR,0,1) ;
            ocs.registerOutParameter(4,Types.VARCHAR,0,100) ;
            ocs.execute();
            ret_val = ocs.getString(3);
            columnVal = ocs.getString(4);
            ocs.close();
            if ( ret_val.equalsIgnoreCase("n")) {
                return  false;
            } else {
                // Example: with guestAllowed false, login "abc" and :4 returning "ABC", the
                // case-insensitive match leaves the roles unset; any other name, or guestAllowed
                // true, gives {"GLOBAL"}.
                if ( !guestAllowed  && user.equalsIgnoreCase(columnVal)) {
                    // Guest is not allowed, no roles.
                } else {
                    roles.setuserRoles(new String[] {"GLOBAL"});
                }
            }
            // Authentication succeeds here whether or not a role was granted.
            return true;
        }
    }
