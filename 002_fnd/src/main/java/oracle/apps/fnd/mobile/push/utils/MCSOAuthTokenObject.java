/*
 * Plain mutable holder for six token-related values, each with a getter and setter so the codehaus
 * Jackson mapper can read and write it as a JSON object; Jackson takes each property name from the
 * accessor, so getOracle_grant_type maps to the key oracle_grant_type.
 */
package oracle.apps.fnd.mobile.push.utils;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Null fields are left out when serialized, but expires_in is a primitive long and so is always
 * written, as 0 when never set.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MCSOAuthTokenObject {
    public static final String RCS_ID = "$Header: MCSOAuthTokenObject.java 120.0.12020000.1 2016/10/27 02:16:51 devuser1 noship $";
    
    String oracle_client_assertion_type;
    String oracle_grant_type;
    long expires_in;
    String token_type;
    String oracle_tk_context;
    String access_token;
    
    /**
     * The public no-argument constructor lets Jackson create an empty instance before it calls the
     * setters.
     */
    public MCSOAuthTokenObject() {
        super();
    }

    public String getOracle_client_assertion_type() {
        return oracle_client_assertion_type;
    }

    public void setOracle_client_assertion_type(String oracle_client_assertion_type) {
        this.oracle_client_assertion_type = oracle_client_assertion_type;
    }

    public String getOracle_grant_type() {
        return oracle_grant_type;
    }

    public void setOracle_grant_type(String oracle_grant_type) {
        this.oracle_grant_type = oracle_grant_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getOracle_tk_context() {
        return oracle_tk_context;
    }

    public void setOracle_tk_context(String oracle_tk_context) {
        this.oracle_tk_context = oracle_tk_context;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Prints every field except oracle_grant_type.
     */
    public String toString() {
        return "MCSOAuthTokenObject [oracle_client_assertion_type=" + oracle_client_assertion_type + ", expires_in=" +
            expires_in + ", token_type=" + token_type + ", oracle_tk_context=" + oracle_tk_context + ", access_token=" +
            access_token + "]";
    }
    
}
