/*
 * Declares get and set pairs for three string fields of a credentials element: user name, user
 * role and encrypted password.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

// Class CredentialsType implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"

public interface CredentialsType {
    public static final String RCS_ID = 
        "$Header: CredentialsType.java 120.0 2009/08/14 18:08:52 devuser1 noship $";

    void setUserName(String value);

    String getUserName();

    void setUserRole(String value);

    String getUserRole();

    void setEncryptedPassword(String value);

    String getEncryptedPassword();
}
