package oracle.apps.fnd.soa.forms.services.rt.flowmanager;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.soa.forms.services.rt.FormsLauncherClientWS;
import oracle.apps.fnd.soa.forms.services.rt.common.XMLHelper;
import oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.PayloadGenerator;
import oracle.apps.fnd.soa.forms.services.rt.tools.webservice.FormsMetadataRetriever;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This is the main Class for Orchestration XML
 **/

public class FlowManager {
    public static final String RCS_ID = "$Header: FlowManager.java 120.4 2011/08/19 17:43:36 jdoe noship $";
    /**
     * Replaced on every invokeService call. The helper methods log through whichever logger the
     * latest call set up, and logErrorStackTrace skips logging while it is null.
     */
    private Logger logger = null;
    /**
     * Static and shared by every instance. It is incremented before use, so the first call names
     * its logger and log file with 2.
     */
    private static long counter = 1;
    private String logLoc = null;

    public FlowManager() {
    }

    /**
     * This is main method which retrieves the Payload template , maps and transforms the ABM OrchestratorXML into Form Service Payload,
     * invokes the Form Service and receives the response
     **/
    public Document invokeService(Document inputSoapBodyDocument, String masterFormName, String productCode,
                                  String ABMOperationName) {
        // Any Exception or Throwable from setup, metadata lookup, payload generation or the
        // service call becomes an error response document instead of propagating.
        FileHandler h = null;
        try {
            //Retrieve and setup loggers
            counter++;
            try{
                // Appending the counter gives each call its own named Logger, so the handler added
                // below attaches only to this call's logger, e.g. the class name followed by 2.
                logger = Logger.getLogger(this.getClass().getName() + counter);
                //Configure logger from FSG_LOG_LOCATION/FSG_LOG_LEVEL
                boolean bSuccess = false;
                String loggerLoc = System.getProperty("FSG_LOG_LOCATION");
                String loggerLevel = System.getProperty("FSG_LOG_LEVEL");
                // Without FSG_LOG_LOCATION no file handler is added, and messages reach only the
                // logger's parent handlers.
                if(loggerLoc != null)
                {
                    //save each message into a separate log file
                    String fileName =
                        loggerLoc + File.separator + "soa" + File.separator + "FSG" + File.separator + "Flow_log_" + counter + 
                        ".log";
                    File logDir =
                        new File(loggerLoc + File.separator + "soa" + File.separator + "FSG");

                    // mkdir returns false when the directory already exists. The result is only
                    // logged at FINE, and a FileHandler that cannot open its file throws into the
                    // catch below.
                    bSuccess = logDir.mkdir();
                    
                    // Opened in append mode, so a file left by an earlier run with the same
                    // counter value is added to, not truncated.
                    h = new FileHandler(fileName, true);
                    h.setFormatter(new SimpleFormatter());
                    //set file-handlers log-level based on property FSG_LOG_LEVEL
                    if(loggerLevel!=null && "FINE".equalsIgnoreCase(loggerLevel))
                      h.setLevel(Level.FINEST);
                    else
                      h.setLevel(Level.SEVERE);
                      
                    h.setLevel(Level.FINEST);
                    logger.addHandler(h);
        
                }
                else
                {
                    logger.severe("LOG_CONFIG_ERROR::"+
                            "ERROR:: Unable to Configure Logger, FSG_LOG_LOCATION/FSG_LOG_LEVEL properties are missing");			
                }
                //set logger's log-level based on property FSG_LOG_LEVEL
                if(loggerLevel!=null && "FINE".equalsIgnoreCase(loggerLevel))
                  logger.setLevel(Level.FINEST);
                else
                  logger.setLevel(Level.SEVERE);
                logger.fine("FSG_LOG_LOCATION = "+System.getProperty("FSG_LOG_LOCATION"));    
                logger.fine("FSG_LOG_LEVEL = "+System.getProperty("FSG_LOG_LEVEL"));
                logger.fine("CONTAINER = "+System.getProperty("CONTAINER"));
                logger.fine("Success = "+bSuccess);
            }catch(Exception e){
                // A failure while setting up logging is recorded, and the request carries on.
                logErrorStackTrace(e);
            }

            logger.fine("Inside FlowManager.invokeService: Passing logger=" + logger + " , " +
                "formName=" + masterFormName + " , " + "productCode=" + productCode + " to " +
                "FormsMetadataRetriever...");
            //Create a helper class to retrieve the Forms Metadata
            FormsMetadataRetriever formsMetadataRetriever =
                new FormsMetadataRetriever(logger, masterFormName, productCode);

            //instantiate Forms Launcher Service
            FormsLauncherClientWS ws = new FormsLauncherClientWS(logger);
            //instantiate Payload Generator
            PayloadGenerator pg = new PayloadGenerator();
            //Retrieve the Mapping Document for transforming the incoming XML
            //into the Forms Service payload
            String userInputXMLStr = convertToString(logger, inputSoapBodyDocument);
            //Debug
            logger.fine("INPUT XML: " + userInputXMLStr);
            logger.fine("Form Name: " + masterFormName);
            logger.fine("Operation Name: " + ABMOperationName);
            //Debug
            Document abmMappingDoc =
                formsMetadataRetriever.retrieveABMMappingDocument(ABMOperationName);
            logger.fine("Mapping Document: " + convertToString(logger, abmMappingDoc));
            Document payloadTemplateDoc =
                formsMetadataRetriever.retrievePayloadTemplate(ABMOperationName);
            logger.fine("Template Document: " + convertToString(logger, payloadTemplateDoc));
            //generate the payload
            Document payloadDocument =
                pg.generatePayload(payloadTemplateDoc, userInputXMLStr, abmMappingDoc, logger);
            logger.fine("Payload Generated: " + convertToString(logger, payloadDocument));
            //Invoke Forms Launcher web service with the metadata and the payload
            String responseStr = ws.processRequest(masterFormName, payloadDocument);
            logger.fine("Response Got: " + responseStr);
            //generate the response for Orchestrator
            return XMLHelper.getDocumentObjectFromString(responseStr);
        } catch (Exception e) {
            //log the exception
            this.logErrorStackTrace(e);
            //generate response from the error conforming to error payload of Orchestrator
            return getExceptionRes(inputSoapBodyDocument, e);
        } catch (Throwable thr) {
            //generate response from the error conforming to error payload of Orchestrator
            return getExceptionRes(inputSoapBodyDocument, thr);
        } finally {
            if (h != null) {
                logger.removeHandler(h);
                h.close();
            }
        }

    }


    /**
     * Serializes a DOM through a default identity Transformer. Configuration or transform failures
     * are logged at SEVERE and rethrown unchecked.
     */
    private static String convertToString(Logger logger, Document source) {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = null;
        try {
            transformer = factory.newTransformer();
        } catch (TransformerConfigurationException tce) {
            logger.severe(tce.getMessage());
            throw new RuntimeException(tce);
        }
        StringWriter out = new StringWriter();
        try {
            transformer.transform(new DOMSource(source), new StreamResult(out));
        } catch (TransformerException te) {
            logger.severe(te.getMessage());
            throw new RuntimeException(te);
        }
        return out.toString();
    }

    /**
     * Log exception stack trace if logger is instantiated.
     * @param exception
     */
    private void logErrorStackTrace(Exception exception) {
        //log the error as an exception happened
        if (logger != null) {
            StackTraceElement[] ste = exception.getStackTrace();
            StringBuffer sb = new StringBuffer();
            // A null message is appended as the text null.
            sb.append(exception.getMessage());
            sb.append("\n");
            for (StackTraceElement stackTraceElement : ste) {
                sb.append(stackTraceElement.toString());
                sb.append("\n");
            }
            // The entry is logged against the class and method of the top stack frame, where the
            // exception was raised.
            logger.logp(Level.SEVERE, ste[0].getClassName(), ste[0].getMethodName(),
                        sb.toString());
        }
    }

    /**
     * Returns an error payload as Document object by extractibng message,
     * message-type and message-code from the exception.
     */
    private Document getExceptionRes(Document input, Throwable exception) {
        //Refer to ResponsePaylod.xsd/ OutputExceptionSection section
        StringBuffer sb = new StringBuffer();
        //Extract InputSoapBody which is document
        //read Operation Name from input
        String serviceCustomName = getServiceCustomeName(input);
        logger.fine("Inside FlowManager.getExceptionRes(): serviceCustomName = " +
            serviceCustomName);

        // The root element is the first Operation value plus _Response, e.g. CreateOrder_Response.
        // If the input has no Operation element, the name is null, which gives null_Response.
        String svcOPName = serviceCustomName + "_Response";
        //Convert the exception to conform to the response payload
        String exceptionMessage = exception.getMessage();
        // A message of the form Name::Type::Description fills the three fields, e.g.
        // FORM_ERR::ERROR::Bad value. Fewer than three parts keep the INTERNAL_ERROR defaults, and
        // parts after the third are ignored. Because split drops trailing empty strings, A::B::
        // counts as only two parts.
        String[] excepArr = exceptionMessage == null ? new String[0] : exceptionMessage.split("::");
        String EXCEPTION_NAME = "INTERNAL_ERROR";
        String EXCEPTION_TYPE = "ERROR";
        String EXCEPTION_DESCRIPTION = "Encounter internal error";
        if (excepArr.length > 2) {
            EXCEPTION_NAME = excepArr[0];
            EXCEPTION_TYPE = excepArr[1];
            //message format is Name::Type::Description
            if ("INTERNAL_ERROR".equals(EXCEPTION_NAME)) {
                //Hide internal exception description
                EXCEPTION_DESCRIPTION = "Encountered an Internal error";
            } else {
                EXCEPTION_DESCRIPTION = excepArr[2];
            }
        }


        sb.append("<" + svcOPName + ">");
        sb.append("<OutputExceptionSection>");
        // Escaping keeps <, > and & in message text from breaking the XML before it is parsed
        // below.
        sb.append("<ExceptionName>" + escapeXml(EXCEPTION_NAME) + "</ExceptionName>");
        sb.append("<ExceptionType>" + escapeXml(EXCEPTION_TYPE) + "</ExceptionType>");
        sb.append("<ExceptionDescription>" + escapeXml(EXCEPTION_DESCRIPTION) + "</ExceptionDescription>");
        sb.append("</OutputExceptionSection>");
        sb.append("</" + svcOPName + ">");
        Document d = null;
        try {
            // Any failure here is rethrown unchecked. This method runs inside invokeService's
            // catch blocks, so such a failure propagates to the caller.
            d = XMLHelper.getDocumentObjectFromString(sb.toString());
        } catch (SAXException e) {
            logger.severe("Inside FlowManager.getExceptionRes(): " +
                "Error while constructing exception response XML DOM: " +
                exception);
            logErrorStackTrace(e);
            throw new RuntimeException(e);
        } catch (ParserConfigurationException e) {
            logger.severe("Inside FlowManager.getExceptionRes(): " +
                "Error while constructing exception response XML DOM: " +
                exception);
            logErrorStackTrace(e);
            throw new RuntimeException(e);
        } catch (IOException e) {
            logger.severe("Inside FlowManager.getExceptionRes(): " +
                "Error while constructing exception response XML DOM: " +
                exception);
            logErrorStackTrace(e);
            throw new RuntimeException(e);
        }
        return d;
    }

    /**
     * Escapes XML special characters for use in element text.
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // Quotes pass through unchanged, which is enough for element text but not for attribute
        // values.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns ABMOperation name found in InputSoapBodyType.
     */
    private String getServiceCustomeName(Document document) {
		
        //Only the first Operation element in the input XML is used
        String tempSvcName = null;
        // Takes the first element named Operation anywhere in the document, matched by tag name.
        NodeList nList = document.getElementsByTagName("Operation");
        if (nList != null && nList.getLength() > 0)
        {
            tempSvcName = getValue((Element) nList.item(0));
        }

        return tempSvcName;

    }

    /**
     * Returns the trimmed text of the element's first child
     */
    private String getValue(Element ele) {
        String res = null;
        if (ele != null) {
            // The element's first child must be a text node. An element with no children yields
            // null.
            XMLText text = (XMLText) ele.getFirstChild();
            if (text != null) {
                res = text.getNodeValue().trim();
            }
        }
        return res;
    }
}
