/*
 * Maps a credentials element of the payload namespace onto a JaxbNode with three string slots,
 * UserName at 0, UserRole at 1 and EncryptedPassword at 2, matching the order in _CredentialsType.
 * Setters convert values with printString and getters with parseString, with no defaults.
 * populateNodeArray files matching children into those slots before the base class runs. All three
 * children are plain strings, so nothing here builds child wrappers.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;

// Class CredentialsTypeImpl implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"


public class CredentialsTypeImpl extends JaxbNode implements CredentialsType {
    public static final String RCS_ID = 
        "$Header: CredentialsTypeImpl.java 120.0 2009/08/14 18:09:12 devuser1 noship $";

    public CredentialsTypeImpl() {
    }

    public CredentialsTypeImpl(oracle.xml.parser.v2.XMLDocument doc) {
        super("CredentialsType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
              doc);
    }

    public CredentialsTypeImpl(String tagName,
                               String uri, oracle.xml.parser.v2.XMLDocument doc) {
        super(tagName, uri, doc);
    }

    public CredentialsTypeImpl(oracle.xml.parser.v2.XMLElement ele) {
        super(ele);
    }

    /*
     * Set the value of UserName.
     */
    @Override
    public void setUserName(String value) {
        // Stored in slot 0 under the payload namespace after printString conversion.
        super.setJaxbElement("UserName", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 0);
    }

    /*
     * Get the value of UserName.
     */
    @Override
    public String getUserName() {
        // Returns whatever parseString makes of slot 0; no default is substituted when UserName is
        // absent.
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("UserName",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          0));
    }

    /*
     * Set the value of UserRole.
     */
    @Override
    public void setUserRole(String value) {
        // UserRole uses slot 1, its position in _CredentialsType.
        super.setJaxbElement("UserRole", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 1);
    }

    /*
     * Get the value of UserRole.
     */
    @Override
    public String getUserRole() {
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("UserRole",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          1));
    }

    /*
     * Set the value of EncryptedPassword.
     */
    @Override
    public void setEncryptedPassword(String value) {
        // The value goes through printString only; nothing in this class encrypts or decrypts it.
        super.setJaxbElement("EncryptedPassword", 
                             "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 2);
    }

    /*
     * Get the value of EncryptedPassword.
     */
    @Override
    public String getEncryptedPassword() {
        // Returns the stored text of slot 2 as parseString gives it back.
        return JaxbDatatypeConverter.parseString(super.getJaxbElement("EncryptedPassword",
                                          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                          2));
    }


    @Override
    public void populateNodeArray(oracle.xml.parser.v2.XMLNode node) {
        // Scans direct children in document order; children with a null local name are skipped,
        // and a null namespace becomes "" so it fails every payload-namespace check.
        oracle.xml.parser.v2.XMLNode childData = 
            (oracle.xml.parser.v2.XMLNode)node.getFirstChild();
        int i = 0;
        while (childData != null) {
            String tagName = childData.getLocalName();
            String uri = childData.getNamespaceURI();
            if (tagName == null) {
                childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
                i++;
                continue;
            }
            if (uri == null)
                uri = "";
            // Each match passes the child node to its fixed slot; a repeated name reaches the same
            // slot again.
            if (tagName != null && tagName.equals("UserName") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(0, childData);
            }
            if (tagName != null && tagName.equals("UserRole") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(1, childData);
            }
            if (tagName != null && tagName.equals("EncryptedPassword") && 
                uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
                super.setNodeArrayValue(2, childData);
            }
            childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
            i++;
        }
        // The base class processes the node only after all three names have been checked against
        // every child.
        super.populateNodeArray(node);
    }

    /**
     * Order defines the slot numbers: UserName 0, UserRole 1, EncryptedPassword 2.
     */
    final static Object[] _CredentialsType =
        new Object[]{ "UserName", "UserRole", "EncryptedPassword" };

    protected Object[] getSchemaObject() {
        return _CredentialsType;
    }

}
