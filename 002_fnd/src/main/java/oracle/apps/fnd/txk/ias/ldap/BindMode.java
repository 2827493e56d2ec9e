/*
 * Integer bind-mode codes: NONSSL is 0 and SSL_NOAUTH is 1.
 */
package oracle.apps.fnd.txk.ias.ldap;

public interface BindMode
{
    public static final String RCS_ID = "$Header: BindMode.java 120.0.12020000.1 2015/03/24 04:51:51 devuser2 noship $";
      
    public static final int NONSSL = 0;

    public static final int SSL_NOAUTH = 1;

}
