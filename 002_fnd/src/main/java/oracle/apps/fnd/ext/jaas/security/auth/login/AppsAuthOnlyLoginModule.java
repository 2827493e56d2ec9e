package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.sql.Connection;
import java.sql.SQLException;

import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  Extended Login Module for login authentication only
 *  This do not verify user roles. If guestAllowed is not set to true,
 *  the guest user gets no roles.
 *
 *  @see AppsLoginModule for configuration entries.
 */
public class AppsAuthOnlyLoginModule extends AppsLoginModule implements LoginModule {
        public static final String RCS_ID = "$Header: AppsAuthOnlyLoginModule.java 120.1 2008/09/11 10:12:00 devone noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jaas.security.auth.login");
        
        private boolean guestAllowed = false;  
        
        public AppsAuthOnlyLoginModule() {
            super();
        }       
        
        /**
         * Override the super method.
         */
        protected void init() {
          
            // This runs first so the connection options are read before guestAllowed.
            super.init();
          
            try {
                // A missing guestAllowed option makes options.get return null, and the
                // NullPointerException lands in the catch, leaving guests refused. Only the value
                // "true", in any case, allows them; any other value gives false.
                guestAllowed = (new Boolean(options.get("guestAllowed").toString())).booleanValue();
                
            } catch (NullPointerException e) {
                guestAllowed = false;
            }

        }
        
        /**
         * This checks the password only. Roles come from the guestAllowed rule in the helper, not
         * from a role query.
         */
        protected boolean validateLogin(Connection conn, AppsUserRoles appsUserRoles) throws SQLException {
            return AppsLoginModuleHelper.loginWithoutAuthorization(conn, appsUserRoles, guestAllowed);
        }
        
        
        /* Rethrows any authentication error of the base login. */
        public boolean login() throws LoginException {
            try {
                return super.login();
            } catch (LoginException le) {
                throw le;
            }    
        }
        
    }
