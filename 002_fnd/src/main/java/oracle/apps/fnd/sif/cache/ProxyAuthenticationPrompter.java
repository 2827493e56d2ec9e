package oracle.apps.fnd.sif.cache;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

 /**
  * Supplies fixed proxy credentials to the HTTP client. It returns the same username and password
  * for every proxy challenge, whatever the realm.
  */
 class ProxyAuthenticationPrompter implements AuthorizationPrompter {
   public static final String RCS_ID = "$Header: ProxyAuthenticationPrompter.java 120.0.12020000.1 2018/10/29 18:35:35 devuser1 noship $";
   private String proxyUser;
   private String proxyPassword;

   ProxyAuthenticationPrompter(String proxyUser, String proxyPassword){
     this.proxyUser = proxyUser;
     this.proxyPassword = proxyPassword;
   }

   @Override
   public NVPair getUsernamePassword(AuthorizationInfo authorizationInfo, boolean b) {
     if (!b) {
       return null;
     }
     return new NVPair(proxyUser,proxyPassword);
   }
 }
