package oracle.apps.fnd.sif.security;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Vault;
import oracle.webservices.SOAPUtil;

import org.w3c.dom.Element;

/**
 * Implementation of WS-Security Username Token.
 *
 * @see WSSUtil
 * @see WSSecurity
 *
 *
 */
public class WSSUsernameToken extends WSSecurity {
    public static final String RCS_ID = "$Header: WSSUsernameToken.java 120.0 2011/05/27 21:51:36 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.sif.security");

    // Singleton instance for secure random number
    private static SecureRandom mRandom = null;

    // Username, password, nonce and created values.
    private String mUsername = null;
    private String mPassword = null;

    // Indicates whether Nonce element is required or not
    private boolean mAddNonce = false;

    // Indicates whether Created element is required or not
    private boolean mAddCreated = false;

    // Nonce and created values
    private byte[] mNonceValue = new byte[16];
    private String mCreated = null;

    /**
     * The default is PasswordText. getSecurityToken hands this URI to WSSUtil.addPassword together
     * with mPassword exactly as stored.
     */
    private String mPasswordType =
        "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";

    static {
        try {
            // Set up the random generator once for all instances
            if (mRandom == null) {
                // One generator is shared by all instances. If SHA1PRNG is unavailable, mRandom
                // stays null and setNonce leaves the nonce bytes unfilled.
                mRandom = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException nsee) {
            // Never occur
        }
    }

    /**
     * Constructs an instance of
     * <code>WSSUsernameToken</code> with the initialized DOM Document
     * @see WSSUtil
     * @throws WSSecurityException
     */
    public WSSUsernameToken() throws WSSecurityException {
        // Add Username token type to the security token
        WSSUtil.addUsernameToken(mDocument);
        
        // Reset the instance private variables.
        mUsername = null;
        // super() has already built mDocument and addUsernameToken has run, so these resets only
        // repeat the field initializers.
        mPassword = null;
        
        mAddNonce = false;
        mAddCreated = false;
        
        mNonceValue = new byte[16];
        mCreated = null;
    }

    /**
     * Adds created element
     */
    public void addCreated() {
        // This only sets a flag. The Created element is added when getSecurityToken runs.
        mAddCreated = true;
    }

    /**
     * Adds nonce element
     */
    public void addNonce() {
        // This only sets a flag. A fresh 16-byte nonce is drawn on every later call to
        // getSecurityToken.
        mAddNonce = true;
    }

    /**
     * Sets the type of password element.
     * Following are the two predefined values available
     * <ul>
     * <li>http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText</li>
     * <li>http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest</li>
     * </ul>
     * @param passwordType
     */
    public void setPasswordType(String passwordType) {
        mPasswordType = passwordType;
    }
    
    /**
     * Sets the credentials for user name token. Credentials include
     * username and password.
     * @param username
     * WS-Security username
     * @param password
     * Plain text password
     * @throws WSSecurityException
     */
    public void setCredentials(String username,
                               String password) throws WSSecurityException {
        // A null username throws and changes nothing. A null password keeps whatever password was
        // set earlier.
        if (mDocument == null)
            throw new WSSecurityException("WS-Security token is not initialized successfully");

        // Set the credentails to Security document.
        if (username != null) {
            mUsername = username;

            if (password != null)
                mPassword = password;
        } else
            throw new WSSecurityException("Username is null.");
    }
    
    /**
     * Sets the credentials for user name token. Credentials include 
     * username and pulls the password from FND vault using the module and key passed.
     * @param username
     * WS-Security username
     * @param vaultModule Oracle Application Vault module used for looking up password
     * @param vaultKey Oracle Application vault key
     * @throws WSSecurityException
     */
    public void setCredentials(String username, String vaultModule, 
                               String vaultKey) throws WSSecurityException {
        // Unlike the two-argument form, a null username is accepted here and keeps the previous
        // username.
        if (mDocument == null)
            throw new WSSecurityException("WS-Security token is not initialized successfully");

        if (username != null)
            mUsername = username;

        // If module and key are both null, no password is loaded and no error is raised. If
        // exactly one is null, this throws after the username has already been updated.
        if (vaultModule != null && vaultKey != null) {
            mPassword = Vault.get(vaultModule, vaultKey);
        } else if((vaultModule != null && vaultKey == null) || (vaultModule == null && vaultKey != null)) {
            throw new WSSecurityException("FND Vault module or key value is null. Password cannot be loaded.");
        } 
    }

    /**
     * Gets Security Token DOM Element
     * @return Security Token Element
     */
    public Element getSecurityToken() throws WSSecurityException {
        // Elements are added in this order: username, nonce, created, then password, each only if
        // its value or flag is set.
        if (mDocument == null)
            throw new WSSecurityException("WS-Security token is not initialized successfully");
        
        if (mUsername != null) {
            // Add username token element to security token element
            WSSUtil.addUsername(mDocument, mUsername);
        }
        
        if (mAddNonce) {
            // Add nonce element to wssecurity element
            setNonce();
            WSSUtil.addNonce(mDocument, getNonce());
        }
        
        if (mAddCreated) {
            // Add timestamp to wssecurity element
            setCreated();
            WSSUtil.addCreated(mDocument, getCreated());
        }
        
        if (mPassword != null)
            WSSUtil.addPassword(mDocument, mPassword, mPasswordType);
        
        return mDocument.getDocumentElement();
    }

    /**
     * Adds WS-Security Token to SOAPMessage
     * @param message
     * SOAP message
     * @throws WSSecurityException
     */
    public void addSecurityToken(SOAPMessage message) throws WSSecurityException {
        try {
            // Every failure, including a WSSecurityException from getSecurityToken or a missing
            // SOAP header, is wrapped in a new WSSecurityException.
            Element wssToken = getSecurityToken();
            message.getSOAPHeader().addChildElement(SOAPUtil.toSOAPElement(wssToken));
        } catch (Exception e) {
            throw new WSSecurityException(e);
        }
    }
    
    /**
     * Sets the Nonce value
     */
    private void setNonce() {
        // The constructor always allocates this array, so the null check only matters if the field
        // is cleared elsewhere.
        if (mNonceValue == null)
            mNonceValue = new byte[16];
        if (mRandom != null)
            mRandom.nextBytes(mNonceValue);
    }

    /**
     * Sets the created value
     */
    private void setCreated() {
    }

    /**
     * @return Nonce value
     */
    private byte[] getNonce() {
        return mNonceValue;
    }

    /**
     * @return Created value
     */
    private String getCreated() {
        return mCreated;
    }
}
