package oracle.apps.fnd.sif.security;

import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is base class used to provide security token management and
 * verfication for different token types.
 *
 * @see WSSUtil
 * @see WSSUsernameToken
 *
 *
 */
public abstract class WSSecurity {
    public static final String RCS_ID = "$Header: WSSecurity.java 120.0 2011/05/27 21:51:43 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.sif.security");

    // WS-Security token DOM document
    protected Document mDocument = null;

    /**
     * Constructs an instance of
     * <code>WSSecurity</code> with an initialized security token document.
     */
    
    public WSSecurity() throws WSSecurityException {
        // This runs before any subclass constructor body, so subclasses can use mDocument at once.
        // If WSSUtil throws, no instance is created.
        mDocument = WSSUtil.getWSSecurityToken();
    }

    /**
     * Gets the Security token element to be added in SOAP header element
     * of SOAP request.
     * @return Security Element
     */
    public abstract Element getSecurityToken() throws WSSecurityException;

    /**
     * Adds Security Token to SOAP Header element.
     * @param message
     */
    public abstract void addSecurityToken(SOAPMessage message) throws WSSecurityException;
}
