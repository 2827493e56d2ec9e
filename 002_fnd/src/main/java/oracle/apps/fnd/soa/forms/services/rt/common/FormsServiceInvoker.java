/*
 * Turns an incoming SOA request document into the request document a Forms flow expects, then
 * hands it to FlowManager. The element inside the Body element becomes the root of a new document.
 * An InitialParameters element is appended to it, holding the product code, start function and
 * form name, followed by one element per distinct child of SOA_Header. Any failure while building
 * is rethrown as RuntimeException before the flow is called.
 */
package oracle.apps.fnd.soa.forms.services.rt.common;

import java.util.ArrayList;
import java.util.HashSet;

import oracle.apps.fnd.soa.forms.services.rt.flowmanager.FlowManager;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormsServiceInvoker {
    public static final String RCS_ID="$Header: FormsServiceInvoker.java 120.6 2011/08/19 17:44:57 cnolan noship $";

    private static final String INITIAL_PARAM_NODE = "InitialParameters";
    private static final String PRODUCT_CODE_NODE = "ProductCode";
    private static final String NAME_SPACE = "NAME_SPACE";
    private static final String PREFIX = "PREFIX";
    private static final String START_FUNCTION_NAME_NODE = "StartFunctionName";
    private static final String FORM_NAME_NODE = "FormName";
    private static final String SOA_HEADER="SOA_Header";
    
    public FormsServiceInvoker() {
        super();
    }

    public Document invoke(Document inputDoc, String formName,String productCode,String method, String startFunctionName) {
        
        // Capitalises the first character, for example "query" becomes "Query"; an empty method
        // name makes substring throw.
        method = method.substring(0, 1).toUpperCase() + method.substring(1);
        
        try {
            
            NodeList soaHeaderNodeList = inputDoc.getElementsByTagName(SOA_HEADER);
            // getElement returns the last element in the list, so with several SOA_Header elements
            // only the last is used. If there is none, soaHeaderEl is null, and the
            // NullPointerException on the next line is wrapped as RuntimeException below.
            Element soaHeaderEl = getElement(soaHeaderNodeList);
            NodeList headerNodeList = soaHeaderEl.getChildNodes();
            
            ArrayList<Element> headerNodeArray = new ArrayList<Element>();
            Element el = null;
            // Keeps only element children, dropping whitespace text and comments between header
            // fields.
            for(int i=0;i<headerNodeList.getLength();i++) {
                Node node = headerNodeList.item(i);
                if(node instanceof Element) {
                    el = (Element)node;
                    headerNodeArray.add(el);
                }
            }
            
            NodeList formRequestNodeList = inputDoc.getElementsByTagName("Body");
            // The request element is the last element child of the last Body element.
            formRequestNodeList = getElement(formRequestNodeList).getChildNodes();
            Element formRequestNode = getElement(formRequestNodeList);

            XMLDocument document = new XMLDocument();
            // importNode copies the request subtree into the new document, because nodes of one
            // document cannot be appended to another.
            document.appendChild(document.importNode(formRequestNode, true));
            Element initParamNode = document.createElement(INITIAL_PARAM_NODE);

            Element productCodeNode = document.createElement(PRODUCT_CODE_NODE); 
            productCodeNode.appendChild(document.createTextNode(productCode));

            Element startFunctionNode = document.createElement(START_FUNCTION_NAME_NODE);
            startFunctionNode.appendChild(document.createTextNode(startFunctionName));

            Element formNameNode = document.createElement(FORM_NAME_NODE); 
            formNameNode.appendChild(document.createTextNode(formName));

            initParamNode.appendChild(productCodeNode); 
            initParamNode.appendChild(startFunctionNode); 
            initParamNode.appendChild(formNameNode);

            // Copy each distinct SOA header element into the initial parameters
            HashSet<String> headerMap = new HashSet<String>(8);
            for(Element node : headerNodeArray) {
                if(node == null) {
                    continue;
                }
                // Local name is null for elements built without namespace support, so the
                // qualified node name is used then.
                String nodeName = node.getLocalName();
                if(nodeName == null) {
                    nodeName = node.getNodeName();
                    if(nodeName == null) {
                        continue;
                    }
                }
                
                if(headerMap.contains(nodeName)) {
                    continue;
                } else {
                    // Any casing of UserName is written out as UserName.
                    if("UserName".equalsIgnoreCase(nodeName)) {
                        nodeName = "UserName";
                    }
                    headerMap.add(nodeName);
                }
                
                // The new element is created without a namespace or prefix, even if the header
                // element had one.
                Element headerNode = document.createElement(nodeName);
                headerNode.appendChild(document.createTextNode(getElementValue(node)));
                initParamNode.appendChild(headerNode);
            }

            // InitialParameters goes last under the request root, after the request's own content.
            document.getFirstChild().appendChild(initParamNode);

            inputDoc = document;      
        } catch (Exception e) {
            throw new RuntimeException(e);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
        return new FlowManager().invokeService(inputDoc, formName, productCode, method);
    }
    
    /**
     * Returns the last Element node in the list, or null if it holds none.
     */
    private Element getElement(NodeList nodeList ) {
        Node node;
        Element el = null;
        for(int i=0;i<nodeList.getLength();i++) {
            node = nodeList.item(i);
            if(node instanceof Element) {
                el = (Element)node;
            }
        }
        return el;
    }
    
    /**
     * Returns the value of the first text child only, so a value split by a comment or CDATA
     * section is cut at that point; with no text child or a null node it returns an empty string.
     */
    private String getElementValue(Node headerNode) {
        Node childNode = null;
        if(headerNode != null) {
            if(headerNode.hasChildNodes()) {
                childNode = headerNode.getFirstChild();
                while (childNode != null) {
                    if (childNode.getNodeType() == Node.TEXT_NODE) {
                        return childNode.getNodeValue();
                    }
                    childNode = childNode.getNextSibling();
                }
            }
        }
        return "";
    }
    
}
