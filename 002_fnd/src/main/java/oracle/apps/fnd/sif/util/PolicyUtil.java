/*
 * Builds a WS-Security header element for outgoing SOAP calls from a list of SIFPolicy objects,
 * and creates message-mode Dispatch objects. getSecurityHeader walks the policies and passes each
 * one named UsernameToken with type SECURITY to getUserNameTokenHeader. That method reads the
 * username and vault module and key from the policy properties, fetches the password from Vault,
 * and builds Security/UsernameToken in a new DOM document. Logging uses the Log passed in, and the
 * class keeps no mutable state.
 */
package oracle.apps.fnd.sif.util;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.security.Vault;
import oracle.apps.fnd.sif.beans.SIFPolicy;
import oracle.apps.fnd.sif.beans.SIFRequest;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * Class with utilities to build up the Dispatch with WS Policies
 *
 * Currently only UsernameToken is supported
 *
 */
public class PolicyUtil {

    private final static String CLASS_PREFIX = "oracle.apps.fnd.sif.util.PolicyUtil."; 
    public static final String RCS_ID=
        "$Header: PolicyUtil.java 120.0.12020000.3 2013/05/31 15:22:48 jdoe noship $";


    /*
     * This method returns the dispatch object for the given service
     *
     */
    public static final Dispatch<SOAPMessage> getDispatch(QName oServiceQName, ArrayList policies, Service oService){
        
        //create dispatch obj using the soap message elements
        Dispatch<SOAPMessage> dispatch =  (Dispatch<SOAPMessage>)oService.createDispatch(oServiceQName, SOAPMessage.class,
                                                           Service.Mode.MESSAGE);

        // The returned request context is not kept, so the dispatch goes back as created in
        // MESSAGE mode, where callers pass whole SOAPMessage envelopes including headers.
        dispatch.getRequestContext();

        return dispatch;
    }



    /**
     * this metod retrieves the security header if any and returns
     * the Element to be added as security header.
     *
     */
    public static final Element getSecurityHeader(ArrayList policies, SIFRequest request, Log logger){

        // The log tag carries the method signature so its entries can be told apart from other
        // overloads.
        String METHOD_TAG = CLASS_PREFIX+"getSecurityHeader(ArrayList, SIFRequest)";        
        logger.write(METHOD_TAG, "BEGIN", Log.PROCEDURE);

        Element secHdrElement = null;
        // The policies list must not be null, and each element is cast to SIFPolicy, so any other
        // element type throws ClassCastException.
        Iterator it = policies.iterator();

        while(it.hasNext()){

            SIFPolicy objPolicy = (SIFPolicy)it.next();
            String policyName = objPolicy.getName();
            String policyType = objPolicy.getType();
            // Name and type match ignoring case. When several policies match, each builds a header
            // and the last result wins, even a null one. With no match, null is returned.
            if("UsernameToken".equalsIgnoreCase(objPolicy.getName())
               && "SECURITY".equalsIgnoreCase(objPolicy.getType())){
                secHdrElement = getUserNameTokenHeader(objPolicy, logger);
            }
        }
        logger.write(METHOD_TAG, "END", Log.PROCEDURE);
        return secHdrElement;
    }

    /**
     * This method builds a UsernameToken header
     */
    private static final Element getUserNameTokenHeader(SIFPolicy oPolicy, Log logger){
        
        String METHOD_TAG = CLASS_PREFIX+"getUserNameTokenHeader(SIFPolicy)";       
        logger.write(METHOD_TAG, "BEGIN", Log.PROCEDURE);

        Element secHdrElement = null;

        //password is retrieved from vault
        String account = (String)oPolicy.getPolicyProps().get("username");
        // The username is written to the log at STATEMENT level.
        logger.write(METHOD_TAG, "Username "+account, Log.STATEMENT);

        // Property values are cast to String, so a non-String value throws ClassCastException.
        String passwordMod = (String)oPolicy.getPolicyProps().get("passwordMod");
        String passwordKey = (String)oPolicy.getPolicyProps().get("passwordKey");

        logger.write(METHOD_TAG, "Vault Module "+passwordMod, Log.STATEMENT);
        logger.write(METHOD_TAG, "Vault Key "+passwordKey, Log.STATEMENT);


        // Starting at "" lets the check below turn it into null when no vault lookup happens.
        String password = "";
         /*an empty username is treated as absent*/
         if(account == null || "".equals(account)){
             // An empty username is set to null, so "" and a missing property behave the same.
             account = null;
         }
         
        // The vault is queried only when both module and key are present. With just one of them,
        // the password stays empty and becomes null below.
        if(passwordMod != null && passwordKey != null){
            password = Vault.get(passwordMod, passwordKey);
        }
        // A null or empty vault value means no Password element is written.
        if( password == null || "".equals(password)){
            password = null;
        }
        
        // A header is built when at least one of username or password exists. For example,
        // username "u" with no vault settings gives a UsernameToken holding only Username.
        if( ( account == null) && (password == null ) ){
            logger.write(METHOD_TAG, "END", Log.PROCEDURE);
            return null;
        }
        
        logger.write(METHOD_TAG, "Username and Password are not null. Building WS-Security header", Log.STATEMENT);        
        
        // Namespace awareness keeps the namespaces given to createElementNS on the built elements.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            //create security element
             Element securityNode =
                document.createElementNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                                         "Security"); //NOI18N

            // mustUnderstand="1" in the SOAP 1.1 envelope namespace tells the receiver it must
            // process this header.
            Attr mustutnd=
                document.createAttributeNS(SOAPConstants.URI_NS_SOAP_ENVELOPE,
                         "mustUnderstand");
            mustutnd.setValue("1");
            securityNode.setAttributeNode(mustutnd);
            // Security becomes the document root, and that root is what getDocumentElement returns
            // at the end.
            document.appendChild(securityNode);

            //create usernametoken element
             Node usernametokenNode =
                document.createElementNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                                         "UsernameToken"); //NOI18N
             // UsernameToken is always added, even when only one of its children follows.
             securityNode.appendChild(usernametokenNode);

            //create username element and set the value
             if( account != null){
                 // Elements are created with a namespace but no prefix, so serialization declares
                 // the namespace as a default.
                 Node userNameNode =
                     (Element)document.createElementNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                     "Username"); //NOI18N                       
                 userNameNode.appendChild(document.createTextNode(account));
                 usernametokenNode.appendChild(userNameNode);
             }
             if(password != null){
                Node passwordNode =
                    (Element)document.createElementNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                                                      "Password"); //NOI18N
                // Type has no namespace and marks the password as plain text, and the vault value
                // is written as the text content.
                Attr attr = document.createAttribute("Type");
                attr.setValue("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
                ((Element)passwordNode).setAttributeNode(attr);

                passwordNode.appendChild(document.createTextNode(password));
                usernametokenNode.appendChild(passwordNode);
             }

            // Each call builds a new document, so the returned Security element is not shared
            // between calls.
            secHdrElement = document.getDocumentElement();
        } catch (ParserConfigurationException e) {
            // On a parser configuration error the trace goes to standard error and null is
            // returned, just as for absent credentials.
            e.printStackTrace();
        }
        return secHdrElement;
    }
}
