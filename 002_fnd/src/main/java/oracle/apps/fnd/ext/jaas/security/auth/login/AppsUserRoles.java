package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.security.UserPwd;

/**
 * Extends the UserPwd properties to add user roles.
 * This is used in all authenticated scenarios, so that proper roles
 * are pushed to the respective places.
 *
 * This is not important in auth only module LMS
 * @see e.g - AppsLoginModule &  AppsLoginModuleHelper
*/

class AppsUserRoles extends UserPwd {
        public static final String RCS_ID = "$Header: AppsUserRoles.java 120.5 2009/06/03 14:19:10 devthree noship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, " oracle.apps.fnd.ext.jaas.security.auth.login");
        
        
        private String[] userRoles;
        
        AppsUserRoles(String user, String passwd) {
            super(user, passwd);
        }
        
        AppsUserRoles(String user, String passwd, String[] userRoles) {
            this(user, passwd);
            this.userRoles = userRoles;
        }
        
        /**
         * The name is always returned upper-cased, so principals and the guest comparison use that
         * form. Only the user name is changed here.
         */
        public String getUsername() {
            return super.getUsername().toUpperCase();
        }
        
        String[] getUserRoles() {
            return userRoles;
        }
        
        /**
         * This stores the given array itself; null means no roles.
         */
        void setuserRoles (String[] userRoles) {
            this.userRoles = userRoles;
        }
        
        @Deprecated
        void addPrincipals(Subject sub, boolean addUserName) {
            Set principalSet = new HashSet();
            
            if ( addUserName == true ) {
                sub.getPrincipals().add(new AppsPrincipal(getUsername()));
            }
            
            if ( userRoles != null) {
                for ( int i = 0; i< userRoles.length; i++) {
                    sub.getPrincipals().add(new AppsPrincipal(userRoles[i]));
                }
            }
        }
    }
