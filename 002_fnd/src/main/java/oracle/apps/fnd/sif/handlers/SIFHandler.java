/*
 * Builds, sends and post-processes a SOAP call described by a service definition, and is the
 * default handler that subclasses may extend. preInvokeService can rewrite the request payload
 * with an input XSL, and processSOAPBody then fills the body either by marshalling the request's
 * JAXB object or by parsing that payload. processCustomSOAPHeaders copies header part values and
 * the request's non-security header strings into the SOAP header, while processAttachments binds
 * database file contents to matching body elements and switches the message to MTOM. invokeService
 * dispatches the message through a policy-aware Dispatch and records any SOAP fault on the
 * response. postInvokeService unmarshals or transforms the reply and then runs the callback.
 */
package oracle.apps.fnd.sif.handlers;

import java.io.IOException;
import java.net.URL;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.TransformerException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.sif.InvokerContext;
import oracle.apps.fnd.sif.beans.SIFDefinition;
import oracle.apps.fnd.sif.beans.SIFRequest;
import oracle.apps.fnd.sif.beans.SIFResponse;
import oracle.apps.fnd.sif.util.HandlerUtil;
import oracle.apps.fnd.sif.util.PolicyUtil;
import oracle.apps.fnd.sif.util.SIFDataException;
import oracle.apps.fnd.sif.util.SIFException;
import oracle.apps.fnd.sif.util.SIFSystemException;
import oracle.apps.fnd.sif.utils.XMLException;
import oracle.apps.fnd.sif.wsdl.WSDLMetaData;
import oracle.apps.fnd.wf.bes.InvokerException;
import oracle.apps.fnd.wf.common.ByteArrayDataSource;
import oracle.webservices.ClientFactory;
import oracle.webservices.ImplType;
import oracle.webservices.SOAPUtil;
import oracle.webservices.WsMetaFactory;
import oracle.webservices.soap.OracleSOAPElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is the default handler class for SIF Definitions. A subclass of <code>SIFHandler</code> can override the
 * individual methods for preInvoke, postInvoke and the SOAP header and body processing to perform additional processing.
 */



public class SIFHandler extends AbstractSIFHandler {


    /**
     * RCS ID String
     */
    public static final String RCS_ID = "$Header: SIFHandler.java 120.0.12020000.5 2013/06/01 00:16:50 jdoe noship $";

    /**
     * Final, so subclasses cannot change it; it reads the request, SOAP message and definition
     * from the base class instead of taking parameters. Each attachment map entry pairs an
     * identifier, matched against element text, with a file id, whose data is loaded and attached
     * to the first matching body element; entries with no matching element are skipped without
     * error.
     */
    @Override
    public final void processAttachments() throws SIFException {


        // One message is shared by every system-level failure in this method, so callers tell the
        // failures apart only by the wrapped cause.
        String errorMessage = "Error Processing Attachments";

        //Quick Access
        InvokerContext invokerContext = super.getInvokerContext();
        SOAPMessage soapRequest = super.getSOAPRequest();
        SIFRequest sifRequest = super.getSIFRequest();
        SIFDefinition sifDefinition = super.getSIFDefinition();

        try {
            // The connection comes from the invoker context and is not closed here; only the
            // statement and result set opened below are.
            Connection fndConn = invokerContext.getJDBCConnection();
            // Tag names of body elements that may carry attachment references; their list order
            // decides which name is searched first.
            ArrayList<String> elementNames = sifDefinition.getAttachments();


            //Loop Through all attachments in request

            for (String attachmentId : sifRequest.getAttachments().keySet()) {

                //Get the file id of the attachment
                String attachmentValue = (String)sifRequest.getAttachments().get(attachmentId);

                // Query to get file data & content type
                String query =
                    "select file_data , file_content_type from fnd_lobs where file_id = :1 ";
                // Declarations
                PreparedStatement stmt = null;
                // Declared null outside the try so the finally block can tell which resources were
                // actually opened.
                ResultSet rset = null;
                String mimeType = null;
                // The blob handle and content type found here are what the attachment step further
                // down reads.
                Blob blob = null;

                // Fire the Query & get the Handle for the Attachment
                try {
                    // Fire the Query
                    stmt = fndConn.prepareStatement(query.toString());
                    // The file id taken from the attachment map value is bound as a string to the
                    // single placeholder.
                    stmt.setString(1, attachmentValue);
                    rset = stmt.executeQuery();

                    // Get the Handle for the Attachment
                    if (rset.next()) {
                        // Column 2 is the content type and column 1 the file data, matching the
                        // order of the select list.
                        mimeType = rset.getString(2);
                        blob = rset.getBlob(1);
                    } else {
                        // No row for the file id is treated as a system error; this exception is
                        // caught just below and wrapped as a SIFSystemException.
                        throw new Exception("Error retrieving primary key for table: " +
                                            attachmentValue);
                    }
                } catch (Exception e) {
                    // Any failure while querying, including the missing-row case, leaves the
                    // method here, so later attachments are not processed.
                    throw new SIFSystemException(errorMessage, e);
                } finally {
                    // The result set is closed before its statement, and a failure while closing
                    // is also reported as a SIFSystemException.
                    try {
                        // Clean up
                        if (rset != null) {
                            rset.close();
                        }
                        if (stmt != null) {
                            stmt.close();
                        }
                    } catch (Exception e) {
                        throw new SIFSystemException(errorMessage, e);
                    }
                }

                //Find Element in Request

                //Quick Access
                Element soapBody = soapRequest.getSOAPBody();
                // Stays null unless some listed element's text matches the attachment identifier.
                Node itemFound = null;
                //Loop Through the element list for present request
                for (String element : elementNames) {
                    // getElementsByTagName searches the whole body subtree in document order, so a
                    // match may be nested at any depth.
                    NodeList nodes = soapBody.getElementsByTagName(element);
                    // Loop to find the element in the request
                    for (int i = 0; i < nodes.getLength(); i++) {
                        // The comparison ignores case, so an identifier "Att1" matches element
                        // text "att1"; the first such node wins.
                        if (nodes.item(i).getTextContent().equalsIgnoreCase(attachmentId)) {
            	            // The break leaves only the inner loop; the check below ends the
            	            // search over the remaining tag names.
            	            itemFound = nodes.item(i);
                            break;
                        }
                    }
                    // Stop at the first element name with a match
                    if (itemFound != null) {
                        break;
                    }
                }
                //Check if element was found in the package
                if (itemFound != null) {

                    //Found Item Add The Attachment
                    try {
                        // The DataHandler wraps the blob's stream with the stored content type,
                        // and the message is marked for MTOM packaging only after a successful
                        // bind, so a request without matched attachments keeps its default
                        // packaging.
                        DataHandler handler = null;
                        DataSource dataSource = null;
                        // The data source reads the blob's binary stream, which can raise both an
                        // IOException and a SQLException.
                        dataSource =
                                new ByteArrayDataSource(blob.getBinaryStream(), mimeType);
                        handler = new DataHandler(dataSource);
                        ((OracleSOAPElement)itemFound).setDataHandler(handler);
                    } catch (IOException e) {
                        // Stream read failures are system errors, while a failure to obtain the
                        // stream from the database is reported as a data error.
                        throw new SIFSystemException(errorMessage, e);
                    } catch (SQLException e) {
                        throw new SIFDataException("Cannot obtain binary attachment-data from the database", e);
                    }
                    //Set SOAPRequest to MTOM
                    soapRequest.setProperty("PackagingStyle","MTOM");

                }

            }
        } catch (SOAPException e) {
            // Raised when the SOAP body cannot be read from the request message.
            throw new SIFSystemException(errorMessage, e);
        }

    }

    /**
     * Process custom SOAP Headers if any,
     *
     * @param ictx InvokerContext
     * @param def  SIFDefinition
     * @param req  SIFRequest
     * @param soapHeader <code>javax.xml.soap.SOAPHeader</code> object
     */

    @Override
    public void processCustomSOAPHeaders(InvokerContext ictx,
                                         SIFDefinition def,
                                         SIFRequest req,
                                         SOAPHeader soapHeader) throws
            SIFException {
        // Used only as the log module suffix together with CLASS_PREFIX.
        String methodName = "addSoapHeaders";
        Log log = ictx.getLog();

        try {
            SOAPException ex;

            SOAPElement soapHeaderElement = null;

            Element headerElement = null;
            // Header part values come from the base class, keyed by part name with DOM Elements as
            // values.
            Hashtable headerPartValues = super.getHeaderPartValues();
            // An empty map is only logged at ERROR level; the request's own header strings below
            // are still processed.
            if (headerPartValues.isEmpty()) {
                log.write(CLASS_PREFIX + methodName,
                          "There are no input header elements passed to invoker. Nothing to set to SOAPHeader.",
                          Log.ERROR);
            } else {
                // The raw key set is cast so each part name can be used as a String in log
                // messages.
                for (String key : (Set<String>) headerPartValues.keySet()) {
                    headerElement = (Element)headerPartValues.get(key);

                    // A part with no value is logged and skipped so the remaining parts are still
                    // added.
                    if (headerElement == null) {
                        String errorMessage =
                            "soap:header part " + key + " does not have a value";

                        log.write(CLASS_PREFIX + methodName, errorMessage,
                                  Log.ERROR);
                        continue;
                    }

                    String messageLog =
                        "Adding SOAP header element for part " + key;
                    log.write(CLASS_PREFIX + methodName, messageLog,
                              Log.STATEMENT);

                     // A SOAPException while converting the DOM element is printed to standard
                     // error and does not stop the loop.
                     try {
                        soapHeaderElement = SOAPUtil.toSOAPElement(headerElement);
                    } catch (SOAPException e) {
                        ex = e;
                        ex.printStackTrace();
                    }
                    try {   
            	       // Adding the converted element to the header likewise only prints a
            	       // SOAPException and continues.
            	       soapHeader.addChildElement(soapHeaderElement);
                        
                    } catch (SOAPException e) {
                        ex = e;
                        ex.printStackTrace();
                    }
                }
            }

            // A second header source: raw XML strings held on the request. Any string whose
            // upper-cased text contains "WSSECURITY", such as one naming wsSecurity, is left out
            // of this step.
            for (String header : req.getHeaders()) {
                // Security headers are not added here
                if (!header.toUpperCase().contains("WSSECURITY")) {
                    // Add the header element
                    try {
                        // Each string is parsed into a DOM element and converted to a SOAPElement
                        // before it is appended to the header.
                        soapHeader.addChildElement(SOAPUtil.toSOAPElement(HandlerUtil.getDocumentElement(header)));
                    } catch (SOAPException e) {
                        e.printStackTrace();
                    } catch(XMLException e) {
                        // A header string that is not valid XML aborts header processing; the
                        // outer catch then wraps this exception again.
                        throw new SIFSystemException("Unable to convert Header String to XML", e);
                    }
                }
            }

            // END is written only when every step above completes without an exception escaping.
            log.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);
        } catch (Exception e) {
            log.write(CLASS_PREFIX + methodName, "ERROR", Log.PROCEDURE);
            // Every exception reaching here, including the SIFSystemException raised above, is
            // wrapped again with its message appended to the text.
            throw new SIFSystemException("Exception occured when preparing SOAP header " + e.getMessage(), e);
        }
    }

    /**
     * Process SOAPBody XML for a given request. If a JAXB prefix is set on the <code>SIFRequest</code>, its JAXB object
     * is marshalled into the SOAPBody; otherwise the payload is added to the SOAPBody as a child element.
     *
     * @param ictx InvokerContext
     * @param def  SIFDefinition
     * @param req  SIFRequest object
     * @param soapBody <code>javax.xml.soap.SOAPBody</code> object
     */

    @Override
    public void processSOAPBody(InvokerContext ictx, SIFDefinition def, SIFRequest req,
                                SOAPBody soapBody) throws SIFSystemException {
        // Variables
        Log log = ictx.getLog();
        String methodName = "prepareSOAPBody(SOAPBody)";
        log.write(CLASS_PREFIX + methodName, "BEGIN", Log.PROCEDURE);

        Document document;
        Marshaller marshaller;
        try {
             // The JAXB route is chosen only when the request's prefix is non-null and non-empty;
             // otherwise the string payload is used.
             if(null!=req.getJAXBPrefix() && req.getJAXBPrefix().length()>0){

                try {
                    // The prefix is passed as a JAXB context path, which names the packages whose
                    // generated classes can be marshalled.
                    JAXBContext jaxbContext = JAXBContext.newInstance(req.getJAXBPrefix());
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // A namespace-aware builder keeps the marshalled elements' namespaces intact
                    // when they are added to the SOAP body.
                    factory.setNamespaceAware(true);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // An empty DOM document serves as the marshalling target before it is moved
                    // into the body.
                    document = builder.newDocument();
                    marshaller = jaxbContext.createMarshaller();

                    try
                    {
                        // Failure to set the formatting property is only printed; marshalling
                        // proceeds without it.
                        marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
                    }
                    catch( PropertyException v )
                    {
                        v.printStackTrace();
                    }

                    // Marshals the request's JAXB object into the document, and addDocument then
                    // adds that document's root element to the body.
                    marshaller.marshal(req.getJAXBObject(), document);
                    soapBody.addDocument(document);
                }
                catch (JAXBException je){
                    // JAXB and parser errors are printed and reported to the caller.
                    je.printStackTrace();
                    // JAXB failures and parser configuration failures below both surface with the
                    // same message, but each keeps its own cause.
                    throw new SIFSystemException("Unable to Convert JAXB Object into XML", je);
                }catch(ParserConfigurationException pe){
                    pe.printStackTrace();
                    throw new SIFSystemException("Unable to Convert JAXB Object into XML", pe);
                }
              }else{
                // Add the body element
               try {
                    // The payload string, possibly rewritten earlier by preInvokeService, is
                    // parsed and appended as the single body child.
                    soapBody.addChildElement(SOAPUtil.toSOAPElement(HandlerUtil.getDocumentElement(req.getPayload())));
                }catch(XMLException xe) {
                    // A payload that is not well-formed XML is reported as a system error.
                    throw new SIFSystemException("Unable to Convert Payload String into XML", xe);
                }
                log.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);
               }

        } catch (SOAPException ex) {
               ex.printStackTrace();
                // A SOAPException is logged and rethrown.
                log.write(CLASS_PREFIX + methodName, "ERROR", Log.PROCEDURE);
                // SOAPExceptions from either route are logged at PROCEDURE level and rethrown
                // wrapped.
                throw new SIFSystemException("Unable to prepare SOAP body", ex);
        }
    }

    /**
     * Custom Pre-Invoke Processing if any
     *
     * @param ictx InvokerContext
     * @param def  SIFDefinition
     * @param req  SIFRequest
     */

    @Override
    public void preInvokeService(InvokerContext ictx, SIFDefinition def, SIFRequest req) throws SIFException {

        // Variables
        String methodName =
            "preInvokeProcessing(InvokerContext, SIFDefinition, SIFRequest)";
        Log log = ictx.getLog();
        // BEGIN and END entries bracket the method in the log at PROCEDURE level.
        log.write(CLASS_PREFIX + methodName, "BEGIN", Log.PROCEDURE);

        // Localized Core Data
        String inputMessage = req.getPayload();
        // Name of the inbound XSL on the definition; null means the payload passes through
        // unchanged.
        String xslTransformation = def.getXslInFile();

        // XSL Transformation
        if (xslTransformation != null) {
            log.write(CLASS_PREFIX + methodName, "Performing XSL transformation on Input Message " +
                      xslTransformation, Log.STATEMENT);
            // The transformation result replaces the payload text, using the invoker context for
            // the transform.
            inputMessage =
                    HandlerUtil.performTransformation(inputMessage, xslTransformation,
                                                  ictx);
        }

        // Populate the RequestBody on SIFRequest
        log.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);
        // The payload is written back even without a transformation, so later readers of
        // getPayload, such as processSOAPBody's non-JAXB route, see the final text.
        req.setPayload(inputMessage);
    }

    /**
     * Invoke service and save the response <code>javax.xml.soap.SOAPMessage</code>
     *
     * @param ictx InvokerContext
     * @param def  SIFDefinition
     * @param req  SIFRequest
     * @param msg SOAPMessage
     *
     * @return SIFResponse
     */

    @Override
    public SIFResponse invokeService(InvokerContext ictx, SIFDefinition def,
                                     SIFRequest req, SOAPMessage msg) throws SIFSystemException {
        // Check for Initialization
        if (!super.isInitialized()) {
            // Invoking before the base class reports initialization fails immediately, without
            // logging.
            throw new SIFSystemException("SIFHandler object is not initialized." );
        }

        // Variables
        Log log = ictx.getLog();
        // The WSDL metadata supplies the service and port names, endpoint, operation, binding
        // style and SOAP action used below.
        WSDLMetaData config = def.getWSDLMetaData();
        // Created before the try block so fault details recorded in it remain available to the
        // outer catch.
        SIFResponse resObj = new SIFResponse();
        String methodName =
            CLASS_PREFIX + "invokeWebService";
        log.write(methodName, "BEGIN", Log.PROCEDURE);

        try {
            // Initialize the Service
            WsMetaFactory wsMetaFactory =
                WsMetaFactory.newInstance(ImplType.JRF);
            ClientFactory clientFactory =
                wsMetaFactory.createClientFactory();
            MessageFactory msgFactory =
                wsMetaFactory.createMessageFactory();

            // The factory class names are logged at STATEMENT level to show which implementation
            // was loaded.
            log.write(methodName, "JRF Meta Factory - " +
                      wsMetaFactory.getClass().getName(), Log.STATEMENT);
            log.write(methodName, "JRF Client Factory - " +
                      clientFactory.getClass().getName(), Log.STATEMENT);
            log.write(methodName, "JRF Message Factory - " +
                      msgFactory.getClass().getName(), Log.STATEMENT);

            QName serviceQName = config.getServiceQName();
            QName portQName = config.getPortQName();
            String endPointURL = config.getLocationURL();
            Dispatch dispatch = null;
            log.write(methodName, "End point URL \'" + endPointURL + "\'",
                      Log.STATEMENT);


            // Constructing a URL checks the endpoint's syntax; a malformed value ends in the outer
            // catch as a SIFSystemException.
            URL wsdlWSDLDocumentLocation = new URL(endPointURL);

            Service service =
                       clientFactory.create(serviceQName);
            // The port is registered with the SOAP-over-HTTP binding identifier and the endpoint
            // address.
            service.addPort(portQName, "http://schemas.xmlsoap.org/wsdl/soap/http",

                                   wsdlWSDLDocumentLocation.toExternalForm());


            // Find the Webservice Type
            Operation op = config.getOperation();
            boolean isRequestResponse = false;
            String bindingStyle = config.getBindingStyle();
            // Only document style is accepted; a null or any other style, such as "rpc", raises an
            // InvokerException that the outer catch wraps.
            if ((bindingStyle == null) ||

                !"document".equalsIgnoreCase(bindingStyle)) {
                String logMsg = "Only Document style web services is supported";
                log.write(methodName, logMsg, Log.ERROR);
                throw new InvokerException(logMsg);
            }
            if (config.getOperationType() ==
                OperationType.REQUEST_RESPONSE) {
                isRequestResponse = true;
            }


            // Output message of the operation
            Output out = op.getOutput();
            // The Dispatch for the port is built by PolicyUtil from the definition's policies and
            // the service.
            dispatch = PolicyUtil.getDispatch(portQName, def.getPolicies(), service);

            // Add SOAP action URI
            Map<String, Object> requestContext = dispatch.getRequestContext();
            // Enabling SOAPAction use and setting its URI makes the request carry the action
            // configured for the operation.
            requestContext.put(BindingProvider.SOAPACTION_USE_PROPERTY,
                                   Boolean.TRUE);
            requestContext.put(BindingProvider.SOAPACTION_URI_PROPERTY,
                                   config.getSOAPActionURI());

            // saveChanges applies the header, body and packaging edits made earlier before the
            // message is sent.
            msg.saveChanges();
            // An operation with an output is invoked synchronously and waits for a reply; one
            // without an output is sent one-way.
            if (out != null) {

                // An output message that defines no parts is rejected before anything is sent.
                if (!out.getMessage().getParts().values().iterator().hasNext()) {
                    String errorMsg =
                        "WSDL operation " + op.getName() + "output does not have any parts defined.";
                    log.write(methodName, errorMsg,
                              Log.ERROR);
                    throw new InvokerException(errorMsg);

                }

                // Invoke and Receive Response
                SOAPMessage resMsg = null;
                try {

                    log.write(methodName, "Started Dispatching " +
                              def.getInternalName(), Log.STATEMENT);
                    // Blocks until the service replies, returning the response message.
                    resMsg = (SOAPMessage)dispatch.invoke(msg);
                    log.write(methodName, "Completed Dispatching " +
                              def.getInternalName(), Log.STATEMENT);
                } catch (SOAPFaultException e) {
                    String message =
                        "SOAP Fault Occurred when invoking - " + def.getInternalName();
                    log.write(methodName, message, Log.EXCEPTION);
                    // The fault is recorded on the response before the exception is thrown;
                    // because of that flag the outer catch returns the response instead of
                    // rethrowing.
                    SIFSystemException exception =
                        new SIFSystemException(message, e);
                    resObj.setIsSOAPFault(true);
                    resObj.setSOAPFault(e.getFault());
                    resObj.setFaultMessage(e.getMessage());
                    resObj.setFaultDetails(exception.getStackTraceString());
                    throw exception;
                }
                // Copy in core response data
                if (resMsg != null) {
                    // A null reply leaves the SOAP response unset on the result.
                    resObj.setSOAPResponse(resMsg);
                }
            } else {

                try {

                    log.write(methodName, "Started Dispatching " +
                              def.getInternalName(), Log.STATEMENT);
                    // A one-way send returns nothing, so the result never carries a SOAP response.
                    dispatch.invokeOneWay(msg);
                    log.write(methodName, "Completed Dispatching " +
                              def.getInternalName(), Log.STATEMENT);
                } catch (SOAPFaultException e) {
                    String message =
                        "SOAP Fault Occurred when invoking - " + def.getInternalName();
                    log.write(methodName, message, Log.EXCEPTION);
                    // Same fault handling as the request-response branch: record the details, then
                    // let the outer catch return the response.
                    SIFSystemException exception =
                        new SIFSystemException(message, e);
                    resObj.setIsSOAPFault(true);
                    resObj.setSOAPFault(e.getFault());
                    resObj.setFaultMessage(e.getMessage());
                    resObj.setFaultDetails(exception.getStackTraceString());
                    throw exception;
                }

            }
        } catch (Exception e) {
            // Every failure is printed before it is examined.
            e.printStackTrace();
            // The fault fields set in the catch blocks above are how a SOAP fault reaches the
            // caller; any other failure is thrown.
            if (resObj.isIsSOAPFault()) {
                // A SOAP fault therefore returns normally with isIsSOAPFault true, and the caller
                // must check that flag.
                return resObj;
            }
            // Any other failure, such as an unsupported binding style or a bad endpoint, is
            // rethrown wrapped.
            throw new SIFSystemException("Error invoking service", e);
        } finally {
            // END is logged on every exit, including fault returns and thrown exceptions.
            log.write(methodName, "END", Log.PROCEDURE);
        }
        // The response, including any SOAP fault details, is returned
        return resObj;
    }

    /**
     * Custom Post Invoke processing if required
     *
     * @param ictx InvokerContext
     * @param def  SIFDefinition
     * @param req  SIFRequest
     * @param res  SIFResponse
     */

    @Override
    public void postInvokeService(InvokerContext ictx, SIFDefinition def, SIFRequest req,
                                  SIFResponse res) throws SIFException {
        String methodName = "postInvokeProcessing";
        Log log = ictx.getLog();
        log.write(CLASS_PREFIX + methodName, "BEGIN", Log.PROCEDURE);
        // Null after a one-way call, since invokeService never stores a response in that case.
        SOAPMessage inputSOAPMessage = res.getSOAPResponse();
        log.write(CLASS_PREFIX + methodName, "Response Data - " +
                  inputSOAPMessage, Log.STATEMENT);

        try {
            // Response parsing and transformation are skipped when there is no reply message.
            if (inputSOAPMessage != null) {

                // The body is reached through the SOAP part and envelope of the reply.
                SOAPBody respBody = inputSOAPMessage.getSOAPPart().getEnvelope().getBody();

                Object jaxbObject = null;
                    // The reply is unmarshalled only when the request used JAXB, using the same
                    // context path as the request.
                    if (null != req.getJAXBPrefix() && req.getJAXBPrefix().length() > 0) {
                        JAXBContext jaxbContext = JAXBContext.newInstance(req.getJAXBPrefix());
                        // The reply's first element child is unmarshalled and the prefix is copied
                        // to the response together with the resulting object.
                        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
                        // The first element child of the response body is taken as the root of the JAXB
                        // response document.
                        jaxbObject = unmarshaller.unmarshal(firstElementChild(respBody));
                        res.setJAXBPrefix(req.getJAXBPrefix());
                        res.setJAXBObject(jaxbObject);
                }

                // Payload
               String payload = HandlerUtil.getNodeString(firstElementChild(respBody));

                // The serialized first element child of the body is the response text before any
                // output XSL.
                String responseXML = payload;

                // XSL
                String xslTransformation = def.getXslOutFile();

                // XSL Transformation
                if (xslTransformation != null) {
                    // The output XSL named on the definition, when present, rewrites the
                    // serialized reply before it is stored as the response text.
                    log.write(CLASS_PREFIX + methodName, "Performing XSL transformation in Output Message",
                              Log.STATEMENT);
                    responseXML =
                            HandlerUtil.performTransformation(responseXML, xslTransformation,
                                                  ictx);
                }


                // Set the response
                res.setResponse(responseXML);

            }
            // The callback runs for one-way calls too, but it is skipped when a SOAP, JAXB or XSL
            // error is caught below, and that error is rethrown to the caller.
            performCallback();
            // Reached only after the callback returns; the callback also runs when there was no
            // reply, for one-way calls.
            log.write(CLASS_PREFIX + methodName, "END", Log.PROCEDURE);
        } catch (SOAPException ex) {
            // SOAP, JAXB and transformation errors are each printed and rethrown with one shared
            // message, and the callback is skipped.
            ex.printStackTrace();
            throw new SIFSystemException("Error processing response", ex);
        }catch (JAXBException e){
            e.printStackTrace();
            throw new SIFSystemException("Error processing response", e);
        }catch(TransformerException ex3){
             ex3.printStackTrace();
             throw new SIFSystemException("Error processing response", ex3);
        }

    }

    /**
     * Returns the first child of the given node that is an element, skipping text, comment and
     * other nodes; with children whitespace text then ns:Resp it returns ns:Resp, and it returns
     * null when there is no element child.
     */
    private static Node firstElementChild(Node parent) {
        Node child = parent.getFirstChild();
        // Walks siblings in document order and stops at the first element node or at the end of
        // the list.
        while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
            child = child.getNextSibling();
        }
        return child;
    }

}
