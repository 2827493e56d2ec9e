/*
 * Wraps one parsed WSDL document and turns its messages into skeleton SOAP messages. The
 * constructor does all the parsing once. It reads the definition and builds a prefix-to-namespace
 * map and its inverse. It builds one XMLSchema for each embedded schema, keyed by target
 * namespace, and copies services, bindings, port types and messages into maps; later methods only
 * read this state. The public navigation methods step from service to port, binding, port type,
 * operation and message, each returning null for null input. makeSOAPMessageTemplate finds each
 * part's element in the schema map, and resolveRecursive walks it depth first, adding child
 * elements, occurrence comments and CDATA placeholders. parseWSDL chains all of these into one XML
 * description, serializing each template through writeToBuff.
 */
package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDAttribute;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDComplexType;
import oracle.xml.parser.schema.XSDConstrainingFacet;
import oracle.xml.parser.schema.XSDElement;
import oracle.xml.parser.schema.XSDNode;
import oracle.xml.parser.schema.XSDSimpleType;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * <BR>This class handles WSDL parsing and SOAPMessage generation.
 * <P>This class takes one WSDL document, parses it using the
 * WSDL4j wsdl parser APIs. Once parsed, it depending on what type of 
 * output it needs to generate, it can give the string representation of
 * any item of interest.
 *
 */

public class WSDLHelper
{
    /**
     * Recorded with VersionInfo under this package name when the class is initialized; the flag
     * holds whatever recordClassVersion returns.
     */
    public static final String RCS_ID = "$Header: WSDLHelper.java 120.1.12020000.1 2012/06/30 09:01:29 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.services.gwy");


    /**
     * Target namespaces equal to this, with or without a trailing slash, are treated as built in:
     * they are skipped when schemas are registered, and leaf elements of such types go to
     * addNativeContent.
     */
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
    /**
     * Opening and closing tags of the root element that parseWSDL wraps around its whole output;
     * they declare the gwywsd prefix that every tag it writes uses.
     */
    private static final String XML_OPEN = "<gwywsd:root xmlns:gwywsd=\"http://www.vendor.example/apps/fnd/gwy/\">";
    private static final String XML_CLOSE = "</gwywsd:root>";

    private final WebAppsContext _wctx ;
    private final Log logger;
    private final XMLDocument _wsdlDoc;
    private final String _encoding  ;

    private final Definition _wsdlDef ;
    /**
     * Prefix-to-namespace map copied from the definition, plus its inverse; element prefixes in
     * generated templates come from the inverse map.
     */
    private final Map<String,String> _wsdlPrefix2NSMap = new HashMap<String,String>();
    private final Map<String,String> _wsdlNS2PrefixMap = new HashMap<String,String>();
    private final Types _wsdlTypes ;
    /**
     * One built schema per target namespace, filled in the constructor. A schema whose
     * getAllTargetNS yields several namespaces is stored under each one. makeSOAPMessageTemplate
     * fails for a part whose namespace has no entry here.
     */
    private final HashMap<String,XMLSchema> _schemaMap = new HashMap<String,XMLSchema> () ;
    /**
     * Copies of the definition's services, bindings, port types and messages, taken once at
     * construction.
     */
    private final Map<QName,Service> _serviceMap = new HashMap<QName,Service>();
    private final Map<String,Binding> _bindingMap = new HashMap<String,Binding>();
    private final Map<String,PortType> _portTypeMap = new HashMap<String,PortType>();
    private final Map<String,Message> _messageMap = new HashMap<String,Message>();

    /**
      * Constructor
      * @param WebAppsContext
      * @param XMLDocument
      */
    public WSDLHelper (WebAppsContext wctx, XMLDocument wsdlDoc)
        throws WSDLParseException
    {
        // Both arguments are required, because the log and the encoding are read from them before
        // any parsing.
        if(wctx == null) { 
            throw new NullPointerException("Null context found !!"); 
        }
        if(wsdlDoc == null) { 
            throw new NullPointerException("Null WSDL Document found !!"); 
        }
        _wctx = wctx;
        logger = _wctx.getLog() ; 
        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "Begin WSDLHelper(WebAppsContext, XMLDocument)", Log.PROCEDURE); }
        _wsdlDoc = wsdlDoc;
        // The source document's encoding is reused for the XML declaration in parseWSDL and for
        // decoding serialized templates in writeToBuff.
        _encoding  = _wsdlDoc.getEncoding();

        String baseURI = _wsdlDoc.getBaseURI();
        if(baseURI != null && !"".equals(baseURI) )
        {
            baseURI = baseURI.substring( 0 , baseURI.lastIndexOf("/") + 1 );
        }
        if(logger.test(this,Log.STATEMENT)) { logger.write(this, "Encoding - " + _encoding + " , Base URI - " + baseURI, Log.STATEMENT); }

        // use the WSDL Reader to fire up the whole lot.
        final WSDLReaderImpl wsdlReader = new  WSDLReaderImpl();
        // Parses the already loaded document, passing the trimmed base URI with it; reader
        // failures come back as WSDLParseException.
        try { _wsdlDef = wsdlReader.readWSDL(baseURI,_wsdlDoc); }
        catch(WSDLException we) { throw new WSDLParseException(we); }

        // A null definition from the reader is reported with an unchecked exception rather than
        // WSDLParseException.
        if(_wsdlDef == null) { throw new NullPointerException("Null WSDL Definition found !!"); }
        if(logger.test(this,Log.STATEMENT)) { logger.write(this, "WSDL Definition retrieved, about to process namespaces.", Log.STATEMENT); }

        _wsdlPrefix2NSMap.putAll(_wsdlDef.getNamespaces());
        if( _wsdlPrefix2NSMap != null ) {
            // Builds the reverse map by visiting every prefix. If two prefixes declare the same
            // namespace, only the one visited last in HashMap order stays in the reverse map.
            Iterator it = _wsdlPrefix2NSMap.keySet().iterator();
            String prefix, ns;
            while(it != null & it.hasNext())
            {
                prefix = (String)it.next();
                ns = _wsdlPrefix2NSMap.get(prefix);
                _wsdlNS2PrefixMap.put(ns,prefix);
            }
        }

        _wsdlTypes = _wsdlDef.getTypes ();
        if(logger.test(this,Log.STATEMENT)) { logger.write(this, "Processed namespaces, about to process schemas.", Log.STATEMENT); }
        XMLSchema schemaElem ; Iterable allTargetNSSet; Iterator iterator2 ; String tempTargetNS;
        // Each extensibility element of the types section is taken as an embedded schema and built
        // on its own. A WSDL with no types section registers no schemas.
        for(Iterator it = (_wsdlTypes == null ? null : _wsdlTypes.getExtensibilityElements().iterator());it != null && it.hasNext();) {
            Schema schema = (Schema) it.next();
            schemaElem = getSchemaElement((XMLElement)schema.getElement(),baseURI,_encoding);
            allTargetNSSet = schemaElem.getAllTargetNS();
            for(iterator2 = allTargetNSSet.iterator(); iterator2.hasNext(); ) { 
                tempTargetNS = (String)iterator2.next(); 
                // A later schema with the same target namespace replaces the entry from an earlier
                // one.
                if( !(XSD_NS.equals(tempTargetNS) || (XSD_NS + "/").equals(tempTargetNS)) ) {
                    _schemaMap.put(tempTargetNS, schemaElem); 
                }
            }
        }
        if(logger.test(this,Log.STATEMENT)) { logger.write(this, "Processed schemas.", Log.STATEMENT); }


        //now get the other elements
        _serviceMap.putAll(_wsdlDef.getServices());
        _bindingMap.putAll(_wsdlDef.getBindings());
        _portTypeMap.putAll(_wsdlDef.getPortTypes());
        _messageMap.putAll(_wsdlDef.getMessages());

        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "End WSDLHelper(WebAppsContext, XMLDocument)", Log.PROCEDURE); }
    }

    /**
      * @return Map of Services defined in WSDL, 
      *  with service qname mapping to the Service objects.
      */
    public Map<QName,Service> getServices()
    {
        // Returns the helper's own map rather than a copy, so entries the caller changes are seen
        // by parseWSDL afterwards.
        return _serviceMap;
    }

    /**
      * @return Map of Ports defined in particular Service with given QName, 
      *  with port name mapping to the Port objects.
      */
    public Map<String,Port> getPorts(QName qname)
    {	
        // A null name, or one matching no service, yields null through the Service overload.
        if(qname == null) { return null; }
    	return getPorts(_serviceMap.get(qname));
    }

    /**
      * @return Map of Ports defined in particular Service given, 
      *  with port name mapping to the Port objects.
      */
    public Map<String,Port> getPorts(Service ws)
    {	
        if(ws == null) { return null; }
    	return ws.getPorts();
    }

    /**
      * @return SOAPAddress of given Port object , 
      */
    public SOAPAddress getSOAPAddress(Port port)
    {
        if(port == null) { return null; }
        List extensibilityElements = port.getExtensibilityElements ();
        SOAPAddress address = null;
        // Scans all extensibility elements; when several have local name address, the last one
        // wins, and it is cast to SOAPAddress.
        for(Iterator it = (extensibilityElements == null ? null : extensibilityElements.iterator()) ;it != null && it.hasNext();) {
        	ExtensibilityElement elm = (ExtensibilityElement) it.next();
        	if( "address".equals(elm.getElementType ().getLocalPart ()) ) address = (SOAPAddress)elm;
        }
        return address;
    }

    /**
      * @return Binding of given Port object , 
      */
    public Binding getBinding(Port port)
    {
        if(port == null) { return null; }
        return port.getBinding ();
    }

    /**
      * @return SOAPBinding of given Binding object , 
      */
    public SOAPBinding getSOAPBinding(Binding binding)
    {
        if(binding == null) { return null; }
    	List extensibilityElements = binding.getExtensibilityElements ();
        SOAPBinding soapBinding = null;
        // Same scan as getSOAPAddress but matching local name binding; returns the last match, or
        // null if there is none.
        for(Iterator it = (extensibilityElements == null ? null : extensibilityElements.iterator()) ;it != null && it.hasNext();) {
        	ExtensibilityElement elm = (ExtensibilityElement) it.next();
        	if( "binding".equals(elm.getElementType ().getLocalPart ()) ) soapBinding = (SOAPBinding)elm;
        }
        return soapBinding;
    }

    /**
      * @return PortType of given Binding object , 
      */
    public PortType getPortType(Binding binding)
    {
        if(binding == null) { return null; }
        return binding.getPortType ();
    }

    /**
      * @return Map of Operations defined in particular portType given, 
      *  with operation name mapping to the Operation objects.
      */
    public Map<String, Operation> getOperations(PortType portType)
    {	
        if(portType == null) { return null; }
    	List operations = portType.getOperations();
    	Map<String, Operation> map = new HashMap<String, Operation>();
        // Keys by operation name, so operations sharing a name keep only the one that comes last
        // in list order.
        for(Iterator it = (operations == null ? null : operations.iterator()) ;it != null && it.hasNext();) {
        	Operation op = (Operation) it.next();
        	map.put(op.getName(), op);
        }
        return map;
    }

    /**
      * @return Input Message object of given Operation.
      */
    public Message getInputMessage(Operation op)
    {	
        // Null at either step, the operation or its input, gives null instead of an exception.
        if(op == null) { return null; }
        Input input = op.getInput ();
        if(input == null) { return null; }
        return input.getMessage ();
    }

    /**
      * @return Output Message object of given Operation.
      */
    public Message getOutputMessage(Operation op)
    {	
        if(op == null) { return null; }
        Output output = op.getOutput ();
        if(output == null) { return null; }
        return output.getMessage ();
    }

    /**
      * @return SOAPMessage object which is empty soap message amost corresponding to the 
      *  XML Schema Element representation of the given Message object .
      */
    public SOAPMessage makeSOAPMessageTemplate(Message message)
        throws WSDLParseException
    {
        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "Begin makeSOAPMessageTemplate(Message)", Log.PROCEDURE); }
        // A null message returns null after the begin entry is logged but without the end entry.
        if(message == null) { return null; }

        QName qName = null ;
        String elemName , elemNSURI, elemNSPrefix ;
        XMLSchema schema ; XSDElement elem; 
        SOAPMessage soapMessage = null; Name name; String partName; 
        SOAPEnvelope soapEnvelope = null; SOAPHeader soapHeader = null; SOAPBody soapBody = null;

        try
        {
            // Starts from a blank message; header and body are fetched once, and every part is
            // appended to them.
            soapMessage = getEmptySOAPMessage();
            soapEnvelope = soapMessage.getSOAPPart().getEnvelope();
            soapHeader = soapEnvelope.getHeader();
            soapBody = soapEnvelope.getBody();
        } catch(SOAPException se) {
            if(logger.test(this, Log.EXCEPTION)) { logger.write(this, "Exception in  makeSOAPMessageTemplate, while getting soap parts " + se, Log.EXCEPTION); }
            throw new WSDLParseException(se);
        }

        // Each part is resolved through its element QName. The namespace selects the schema built
        // in the constructor, the local name selects the global element, and the prefix comes from
        // the WSDL's own declarations.
        Map parts = message.getParts ();
        for(Iterator it = (parts == null ? null : parts.keySet().iterator()) ;it != null && it.hasNext();) {
            qName = ((Part)parts.get((partName = (String)it.next()))).getElementName ();

            elemName = qName.getLocalPart();
            elemNSURI = qName.getNamespaceURI();
            elemNSPrefix = getNameSpacePrefix(elemNSURI);

            schema = _schemaMap.get(elemNSURI);
            // A missing schema or element aborts the whole template with WSDLParseException, and
            // the parts added so far are discarded with it.
            if(schema == null) { throw new WSDLParseException("Could not locate schema for namespace " + elemNSURI + " !!"); }

            elem = schema.getElement(elemNSURI, elemName);
            if(elem == null) { throw new WSDLParseException("Could not locate element " + elemNSPrefix + ":" + elemName 
                                                            + " in target namespaces !!"); }
            try 
            {
                name = soapEnvelope.createName(elemName, elemNSPrefix, elemNSURI);
                // Only a part literally named header goes into the SOAP header; every other part
                // becomes a body element.
                if("header".equals(partName))
                {
                    resolveRecursive(elem,soapHeader.addHeaderElement(name),soapEnvelope);
                }
                else
                {
                    resolveRecursive(elem,soapBody.addBodyElement(name),soapEnvelope);
                }
            } catch(SOAPException se) {
                if(logger.test(this, Log.EXCEPTION)) { logger.write(this, "Exception in  makeSOAPMessageTemplate, while resolving soap parts " + se, Log.EXCEPTION); }
                throw new WSDLParseException(se);
            }
        }
        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "End makeSOAPMessageTemplate(Message)", Log.PROCEDURE); }
        return soapMessage;
    }

    /**
      * Describes the WSDL that was used in constructor as an XML string of its
      * services, ports, bindings and operations, with a SOAP template for each
      * input message. It can be used to dump the document out for viewing.
      * @param WSDLDocument
      * @return StringBuffer
      */
    public StringBuffer parseWSDL(XMLDocument wsdlDoc)
    	throws URLActionException
    {
        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "Begin parseWSDL(WSDLDocument)", Log.PROCEDURE); }
        // The argument is only checked for null; the output describes the definition parsed in the
        // constructor.
        if(wsdlDoc == null) { throw new NullPointerException("Null WSDL Document found !!"); }

        // The initial capacity is 5000 characters, and the XML declaration names the source
        // document's encoding.
        StringBuffer wsdlBuff = new StringBuffer(5000).append("<?xml version=\"1.0\" encoding=\"").append(_encoding).append("\"?>").append(XML_OPEN);
        Service ws ;
        Map services = getServices();
        for( Iterator it = (services == null ? null : services.keySet().iterator()) ; it != null && it.hasNext(); ) {
        	ws = (Service) services.get(it.next());
        	// A null service value stops the walk over the remaining services; a null port does
        	// the same for the remaining ports of its service.
        	if(ws == null) { break; }

            wsdlBuff.append("<gwywsd:service>");
            wsdlBuff.append("<gwywsd:service-name>").append(ws.getQName ().getLocalPart ()).append("</gwywsd:service-name>");

        	Map ports = getPorts(ws);
        	for( Iterator jt = (ports == null ? null : ports.keySet().iterator()) ; jt != null && jt.hasNext(); ) {
	        	Port port = (Port) ports.get(jt.next());
	        	if(port == null) { break; }
	            wsdlBuff.append("<gwywsd:port>");
	            wsdlBuff.append("<gwywsd:port-name>").append(port.getName ()).append("</gwywsd:port-name>");
	            SOAPAddress soapAddress = getSOAPAddress(port);
	            // Inside each port element the address, binding name, SOAP style and transport,
	            // and port type are written in that order.
	            wsdlBuff.append("<gwywsd:soap-address>").append(soapAddress.getLocationURI ()).append("</gwywsd:soap-address>");
	            Binding binding = getBinding(port);
	            if(binding != null) 
	            {
		            wsdlBuff.append("<gwywsd:binding>").append(binding.getQName ().getLocalPart ()).append("</gwywsd:binding>");
		            SOAPBinding soapBinding = getSOAPBinding(binding);
		            wsdlBuff.append("<gwywsd:soap-binding>");
		            wsdlBuff.append("<gwywsd:style>").append(soapBinding.getStyle ()).append("</gwywsd:style>");
		            wsdlBuff.append("<gwywsd:transport>").append(soapBinding.getTransportURI ()).append("</gwywsd:transport>");
		            wsdlBuff.append("</gwywsd:soap-binding>");

		            PortType portType = getPortType(binding);
		            if(portType != null)
		            {
			            wsdlBuff.append("<gwywsd:port-type>").append(portType.getQName ().getLocalPart ()).append("</gwywsd:port-type>");
			            Map operations = getOperations(portType);
		            	for( Iterator kt = (operations == null ? null : operations.keySet().iterator()) ; kt != null && kt.hasNext(); ) {
				        	Operation op = (Operation) operations.get(kt.next());
				            wsdlBuff.append("<gwywsd:operation>");
				            wsdlBuff.append("<gwywsd:name>").append(op.getName ()).append("</gwywsd:name>");

				        	Message message;            	

				        	op.getInput ();
				        	message = getInputMessage(op);
				        	// An operation without an input message ends the loop over the
				        	// remaining operations of this port type.
				        	if(message == null) { break; }

				        	SOAPMessage soap = null;
				        	// A failure to build a template is rethrown as URLActionException and
				        	// aborts the whole description.
				        	try { soap = makeSOAPMessageTemplate(message); }
				        	catch(WSDLParseException wpe){ throw new URLActionException(wpe); }
				            wsdlBuff.append("<gwywsd:input-message>");
				        	// Places the serialized template inline under input-message.
				        	writeToBuff(soap, wsdlBuff, _encoding);
				            wsdlBuff.append("</gwywsd:input-message>");
		
				        	op.getOutput ();
				        	getOutputMessage(op);
				            wsdlBuff.append("</gwywsd:operation>");
		            	}
			 	   }
	           }
	           wsdlBuff.append("</gwywsd:port>");
         	}
            wsdlBuff.append("</gwywsd:service>");
       }

       wsdlBuff.append(XML_CLOSE);

        if(logger.test(this,Log.PROCEDURE)) { logger.write(this, "End parseWSDL(WSDLDocument)", Log.PROCEDURE); }
        return wsdlBuff;
    }

    /*****-------------------------------------*****/
    /*****      Private Methods                *****/
    /*****-------------------------------------*****/


    /**
      * Copies the given schema element into a document of its own, carrying over
      * the namespace declarations it inherits, and builds an XMLSchema from it.
      */
    private XMLSchema getSchemaElement(XMLElement schemaElem,String baseURI, String encoding)
        throws WSDLParseException
    {
        XMLSchema schema = null; URL url = null;
        XMLDocument tempDoc ; XMLElement rootElem ; Hashtable allNamespaceAttrs ; Hashtable allNamespaceAttrs1; String prefix, ns;
        try
        {
        	//create a new xmldocument to hold the schema chunk
        	tempDoc = new XMLDocument();
        	// The deep import copies the schema subtree into a fresh document, so it can be
        	// normalized and built apart from the surrounding WSDL.
        	tempDoc.appendChild(tempDoc.importNode(schemaElem,true));

        	//get the schema element and add needed namespaces to it.
        	rootElem = (XMLElement)tempDoc.getDocumentElement();
        	// Declarations made on WSDL ancestors, such as xmlns:tns on definitions, are not part
        	// of the copy. Each prefix that the original element knows but the copy lacks is
        	// declared on the new root, so references like type="tns:Item" still resolve.
        	allNamespaceAttrs = tempDoc.getAllNamespaceAttrs();
        	allNamespaceAttrs1 = schemaElem.getAllNamespaceAttrs();
        	for(Iterator it = allNamespaceAttrs1.keySet().iterator(); it != null && it.hasNext(); )
        	{
        		prefix = (String)it.next();
        		if(allNamespaceAttrs.get(prefix) == null )
        		{
        			ns = (String)allNamespaceAttrs1.get(prefix);
        			rootElem.setAttributeNS(ns,"xmlns:" + prefix , ns);
        		}
        	}
            tempDoc.normalizeDocument();

            //now pass on the document to the schema builder.
            schema = (new XSDBuilder()).build(tempDoc, ((baseURI == null || "".equals(baseURI)) ? null : (new java.net.URL(baseURI))) );
        }
        catch(Exception e)
        {
            // Any failure, whether from import, normalization, URL creation or the build, is
            // wrapped in WSDLParseException.
            throw new WSDLParseException(e);
        }
        return schema;
    }    

    /**
      * This method is a recursive method, which does a depth first search of the elements is the schema passed to it.
      * Based on the schema element, it interogates the pass soap element.
      */
    private void resolveRecursive(XSDElement elem, SOAPElement soapElem, SOAPEnvelope soapEnv)
        throws SOAPException
    {
        // A null schema element or SOAP element quietly ends this branch of the walk.
        if(elem == null) return;
        if(soapElem == null) return;

        int i, j = 0;
        String name;

        XSDNode childs[] =  elem.getChildElements ();
        // No child elements marks a leaf. Anonymous simple types and named non-built-in simple
        // types get facet placeholders, and named built-in types get a type-name placeholder.
        // Named complex types, and anonymous types that are not simple, add nothing.
        if(childs == null) {
            XSDNode typene = elem.getType ();
            if(typene.getName () == null)
            {
                if(typene instanceof XSDSimpleType) { 
                    addSimpleTypeContent(elem,soapElem,typene); 
                }
            }
            else
            {
                if(typene.getTargetNS ().equals(XSD_NS) || typene.getTargetNS ().equals(XSD_NS + "/"))
                {
                    addNativeContent(elem,soapElem,typene); 
                } else {
                    if(typene instanceof XSDSimpleType) { 
                        addSimpleTypeContent(elem,soapElem,typene); 
                    }
                    else
                    if(typene instanceof XSDComplexType) 
                    { 
                        // named complex types are not expanded
                    }
                }
            }
        }
        else
        {
            XSDNode child;
            SOAPElement soapElemChild;
            String targetNS, prefix;
            // Children are visited in array order, depth first, and null entries are skipped.
            for( i = 0 ; i < childs.length ; i++) 
            { 
                child = childs[i];
                if(child == null) continue;
                name = child.getName ();
            	targetNS = child.getTargetNS ();
            	prefix = getNameSpacePrefix(targetNS);

                XSDAttribute[] attrs = ((XSDElement)child).getAttributeDeclarations();
                // A child with attribute declarations becomes an empty element whose name carries
                // ' attr=""' for each non-null attribute. For example, item with attributes id and
                // lang becomes item id="" lang="". Its own children are not expanded.
                if(attrs != null && attrs.length > 0) {
                    for(j = 0; attrs != null && j < attrs.length; j++) {
                        if( (!(attrs[j] == null ||  "".equals(attrs[j]))) )
                        {
                            name += (" " + attrs[j].getName() + "=\"\"");
                        }
                    }
                    soapElem.addChildElement(soapEnv.createName(name, prefix, targetNS));
                }
                else
                {

                    // Other children get a preceding text node with their name and occurrence
                    // bounds, e.g. qty with minOccurs 0 and maxOccurs 1. Each is then added as an
                    // element and expanded recursively under it.
                    String cmt = "<!-- " + name + " , " + 
                                 "min occerence " + ((XSDElement)child).getMinOccurs() + " , " + 
                                 "max occurence " + ((XSDElement)child).getMaxOccurs() + " -->";
                    soapEnv.createName(cmt);
                    soapElem.addTextNode(cmt);
                    soapElemChild = soapElem.addChildElement(soapEnv.createName(name, prefix, targetNS));
                    resolveRecursive((XSDElement)child,soapElemChild,soapEnv);
                }
            }
        }
    }

    private void addNativeContent(XSDElement elem, SOAPElement soapElem, XSDNode typene)
        throws SOAPException
    {
        // The placeholder names the type. It is added as text, so its CDATA markers stay escaped
        // until writeToBuff restores them.
        soapElem.addTextNode((new StringBuffer(1000)).append("<![CDATA[ Substitue with ").append(typene.getName()).append("]]>").toString());
    }

    private void addSimpleTypeContent(XSDElement xsdElem, SOAPElement soapElem, XSDNode typene)
        throws SOAPException
    {
            StringBuffer cmt = new StringBuffer(1000);
            XSDSimpleType simpleTypeNode = (XSDSimpleType)typene;
            Vector memberTypes = simpleTypeNode.getMemberTypes ();
            // With no member types, the type is described by its base: the base name and each
            // non-null facet, as name and lexical value, go into one CDATA text node. For example,
            // base string with a facet maxLength of 10 yields <![CDATA[ Substitute with string  ,
            // maxLength 10]]>.
            if(memberTypes == null) {
                XSDNode base = simpleTypeNode.getBase();
                cmt.append("<![CDATA[ Substitute with ").append(base.getName()).append(" ");
                XSDConstrainingFacet[] facs = simpleTypeNode.getFacets ();
                for(XSDConstrainingFacet f : facs) {
                    if(f == null) continue;
                    cmt.append(" , ").append(f.getName()).append(" ").append(f.getLexicalValue());

                }
                soapElem.addTextNode(cmt.append("]]>").toString());
            }
            else
            {
                XSDSimpleType member;
                // Each member type is described in turn, so the element gets one placeholder text
                // node per member, and a member that itself has member types is expanded further.
                for(int k = 0; k < memberTypes.size(); k++) {
                    member = (XSDSimpleType)memberTypes.get(k);
                    if(member == null) continue;
                    addSimpleTypeContent(xsdElem,soapElem,member);
                }
            }

    }

    private void writeToBuff(SOAPMessage soapMessage, StringBuffer buff, String encoding)
        throws URLActionException
    {
        if(buff == null) { return; }
        StringBuffer tmpBuff = new StringBuffer(buff.length());
        ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream();
        try { 
            // Serializes the whole SOAP message to bytes, then the overload below decodes them
            // into the scratch buffer before post-processing.
            soapMessage.writeTo(byteArrOut); 
            writeToBuff(byteArrOut, tmpBuff, encoding);
        } 
        catch(SOAPException se) { throw new URLActionException(se); } 
        catch(IOException ie) { throw new URLActionException(ie);  } 
        finally
        {
            // Errors on close are ignored; the stream holds only memory.
            try { if(byteArrOut != null) byteArrOut.close(); byteArrOut = null; } catch(Exception e) { }
        }
        // The template's comments and CDATA markers were added as text, so they come out escaped.
        // Turning &lt; and &gt; back makes them markup again, and a newline follows every '>'. For
        // example, "&lt;!-- qty --&gt;" becomes "<!-- qty -->" plus a newline.
        buff.append(tmpBuff.toString().replaceAll("&lt;","<").replaceAll("&gt;",">").replace(">", ">\n"));
    }

    private void writeToBuff(ByteArrayOutputStream byteArrOut, StringBuffer tmpBuff, String encoding)
        throws URLActionException
    {
        InputStreamReader inReader;
        // Decodes the bytes with the given encoding; an encoding name the JVM does not support
        // becomes URLActionException.
        ByteArrayInputStream byteArrIn = new ByteArrayInputStream(byteArrOut.toByteArray());
        byteArrOut = null;
        try { inReader = new InputStreamReader(byteArrIn,encoding); } 
        catch(UnsupportedEncodingException uee) { throw new URLActionException(uee); } 

        int buffLen = 1024;
        char charBuff[] = new char[buffLen];
        int len = -1;
        try
        {
            // Reads in 1024-character chunks until read returns -1, appending only the count
            // actually read each time.
            while((len = inReader.read(charBuff)) > -1) { tmpBuff.append(charBuff,0,len); }
        }
        catch(IOException ie) { throw new URLActionException(ie); } 
        finally
        {
            // Both streams are closed, and errors on close are ignored.
            try { if(byteArrIn != null) byteArrIn.close(); byteArrIn = null; } catch(Exception e) { }
            try { if(inReader != null) inReader.close(); inReader = null; } catch(Exception e) { }
        }
    }

    /**
      * Get the correspoding Namespace from the namespace map created at the parsing
      * before hand.
      * @param String
      * @return String
      */
    private String getNameSpaceURI(String prefix)
    {
        // Looks up a prefix in the map filled at construction; returns null for a prefix the
        // definition did not declare.
        return _wsdlPrefix2NSMap.get(prefix);
    }

    /**
      * Get the correspoding Namespace Prefix from the namespace map created at the parsing
      * before hand.
      * @param String
      * @return String
      */
    private String getNameSpacePrefix(String nsURI)
    {
        // Returns null when the namespace has no prefix declared in the definition; with duplicate
        // prefixes it returns the one chosen at construction.
        return _wsdlNS2PrefixMap.get(nsURI);
    }

    private SOAPMessage getEmptySOAPMessage()
        throws SOAPException
    {
        // A new factory and message are created on each call; nothing is kept between templates.
        return MessageFactory.newInstance().createMessage();
    }

}
