package oracle.apps.fnd.wf.ws.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import javax.mail.internet.MimeBodyPart;
import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.http.HTTPException;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.sif.security.WSSUsernameToken;
import oracle.apps.fnd.sif.utils.XMLUtils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.ws.client.xmlgateway.ReceiveDocument_Response;
import oracle.apps.fnd.wf.ws.client.xmlgateway.XMLGatewayPortType;
import oracle.apps.fnd.wf.ws.client.xmlgateway.XMLGateway_Header;
import oracle.apps.fnd.wf.ws.common.AttachmentHandler;
import oracle.apps.fnd.wf.ws.common.WSAttachmentHandler;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.apps.fnd.wf.ws.common.WSProperties;
import oracle.sql.CLOB;
import oracle.webservices.ClientFactory;
import oracle.webservices.ImplType;
import oracle.webservices.SOAPUtil;
import oracle.webservices.WsMetaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAPDocTransporter is implementation of the Transporter
 * interface for Sending a SOAP Document to a Service Container
 * using SOAP over HTTP.
 * 
 * This implementation uses a JAX-WS Dispatch (JRF client)
 * to send a SOAP Message to the Service Container.
 *
 * The SOAP Message will contain a SOAP envelope with 
 * a WS-Security username token, the header [Header Generator] and a body 
 * that contains the Document.
 *
 * This will also invoke the Attachment Handler to resolve any attachments 
 * that need to be sent along with this message and add them to the
 * SOAP Message.
 *
 *  The following properties have defaults that can be omitted from
 *  the properties list: 
 *                
 *  ATTACHMENT_HANDLER_CLASS
 *  WS_HEADER_CLASS 
 *  WS_HEADER_NAMESPACE
 *  WS_HEADER_ELEMENT_NAME 
 *  WS_HEADER_SERIALIZER_CLASS
 *  WS_RESPONSE_IMPL_CLASS 
 *  WS_RESPONSE_SERIALIZER_CLASS
 *  WS_RESPONSE_NAMESPACE 
 *  WS_RESPONSE_ELEMENT_NAME
 *
 * The following event properties are read:
 *
 *  PROTOCOL_ADDRESS - Specifies the target protocol address URL
 *
 *  SOAPACTION - Specifies the value of the optional SOAPACTION
 *  header in the outbound HTTP request
 * 
 *  WS_PORT_OPERATION - Specifies the name of the operation (in WSDL) that
 *  you want to call.
 **/
public class SOAPDocTransporter implements Transporter 
{  
  public static final String RCS_ID = "$Header: SOAPDocTransporter.java 120.13.12020000.4 2016/03/11 07:34:10 devthree ship $";  
  /**
   * These prefix names are static and not final, so any code can reassign them for all instances.
   */
  public static String XMLNS_SOAPENV = "SOAP-ENV";
  public static String XMLNS_XSD = "xsd";
  public static String XMLNS_XSI = "xsi";
    
  private Properties params = null;
  private AttachmentHandler defaultAttachmentHandler = null;
  private Header defaultHeaderGenerator = null;    
  private String defaultWSResponseClass = null;
    
  /**
   * Gives log prefixes such as "oracle.apps.fnd.wf.ws.client.SOAPDocTransporter.init()".
   */
  private final String CLASS_PREFIX  = SOAPDocTransporter.class.getName() + "."; 
  
  /**
   * These fields are static, so each init and ship call overwrites them for every transporter in
   * the JVM. The last call wins.
   */
  public static String WS_HEADER_CLASS_NAME;
  public static String WS_HEADER_NAMESPACE;
  public static String WS_HEADER_ELEMENT_NAME;  
  public static String WS_HEADER_SERIALIZER_CLASS_NAME;
  public static String WS_RESPONSE_IMPL_CLASS_NAME;
  public static String WS_RESPONSE_NAMESPACE;
  public static String WS_RESPONSE_ELEMENT_NAME;
  public static String WS_RESPONSE_SERIALIZER_CLASS_NAME;
  public static String WS_ATTACHMENT_HANDLER_CLASS_NAME;
  public static String targetAddress;
  public static String soapAction;
  private XMLGatewayPortType _port;
  public static String operationName;
  public static String username;
  public static String password;

  /**
   * Set in both branches of init, whether a custom or the default header class is used.
   */
  public static Class WS_HEADER_CLASS;
  public static QName WS_HEADER_QNAME;  

  public static Class   WS_RESPONSE_CLASS;
  public static QName   WS_RESPONSE_QNAME;
  
  private Logger mLogger = null;

  /**
   * A new request message is created on every ship call. prepareSOAPMessage reads it, so it must
   * exist before that call.
   */
  private SOAPMessage mSOAPRequest = null;
  private javax.xml.ws.Service mDispatchService = null;
  private WSSUsernameToken mWSSToken = null;
  private ClientFactory mJrfClientFactory = null;
  MessageFactory mJrfMessageFactory = null;

  /**
   * Initializes the transporter from the configuration parameters:
   * reads the header, response and attachment handler settings,
   * creates the attachment handler and header generator, and the
   * JRF client and message factories.
   *
   * @param params as Properties object
   * @param logger logger used for diagnostics
   */         
  @Override
  public void init(Properties params, Logger logger) throws WSException 
  {    
    final String methodName = CLASS_PREFIX + "init()";
    this.params = params;
    this.mLogger = logger;
    
    // getProperty returns the default only when the key is absent. An empty value is kept as it
    // is.
    WS_HEADER_CLASS_NAME = this.params.getProperty("WS_HEADER_CLASS", 
                                             "oracle.apps.fnd.wf.ws.client.xmlgateway.XMLGateway_Header");
      
    WS_HEADER_SERIALIZER_CLASS_NAME = this.params.getProperty("WS_HEADER_SERIALIZER_CLASS", 
                                             "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime.XMLGateway_Header_LiteralSerializer"); 
      
    WS_HEADER_NAMESPACE = this.params.getProperty("WS_HEADER_NAMESPACE",
                                             "http://xmlns.oracle.com/apps/fnd/XMLGateway");
      
    WS_HEADER_ELEMENT_NAME = this.params.getProperty("WS_HEADER_ELEMENT_NAME",
                                             "XMLGateway_Header"); 
      
    WS_RESPONSE_IMPL_CLASS_NAME = this.params.getProperty("WS_RESPONSE_IMPL_CLASS", 
                                                 "oracle.apps.fnd.wf.ws.client.xmlgateway.ReceiveDocument_Response");
      
    WS_RESPONSE_NAMESPACE = this.params.getProperty("WS_RESPONSE_NAMESPACE",
                                              "http://xmlns.oracle.com/apps/fnd/XMLGateway");
        
    WS_RESPONSE_ELEMENT_NAME = this.params.getProperty("WS_RESPONSE_ELEMENT_NAME",
                                               "ReceiveDocument_Response");
      
    WS_RESPONSE_SERIALIZER_CLASS_NAME = this.params.getProperty("WS_RESPONSE_SERIALIZER_CLASS",
                                               "oracle.apps.fnd.wf.ws.client.xmlgateway.runtime.ReceiveDocument_Response_LiteralSerializer");
      
    WS_ATTACHMENT_HANDLER_CLASS_NAME = this.params.getProperty("ATTACHMENT_HANDLER_CLASS", 
                                                          "oracle.apps.fnd.wf.ws.common.WSAttachmentHandler");
      
    WS_HEADER_QNAME = new QName(WS_HEADER_NAMESPACE, WS_HEADER_ELEMENT_NAME);

    WS_RESPONSE_QNAME = new QName(WS_RESPONSE_NAMESPACE, WS_RESPONSE_ELEMENT_NAME);
          
    
    try
    { 
      //Custom Handler
      if(!WS_ATTACHMENT_HANDLER_CLASS_NAME.equals("oracle.apps.fnd.wf.ws.common.WSAttachmentHandler"))
      {
        // A custom handler is loaded by reflection, so it needs a public no-argument constructor
        // and must implement AttachmentHandler. Otherwise the cast fails and the failure is
        // wrapped below. It gets the parameters through init, then setDirection(0), the same
        // direction as the default handler.
        defaultAttachmentHandler = (AttachmentHandler)(Class.forName(WS_ATTACHMENT_HANDLER_CLASS_NAME)).newInstance();        
          if(defaultAttachmentHandler == null)
            throw new WSException();
          
          defaultAttachmentHandler.init(this.params); 
          defaultAttachmentHandler.setDirection(0);
      }
      else
      {
        //Default Implementation
        defaultAttachmentHandler = new WSAttachmentHandler(this.params);
        defaultAttachmentHandler.setDirection(0);         
      }
        

     // A custom header class needs a public no-argument constructor and must implement Header.
     // ship casts the generator to XMLGateway_Header, so the class must also extend that for ship
     // to run.
     if(!WS_HEADER_CLASS_NAME.equals("oracle.apps.fnd.wf.ws.client.xmlgateway.XMLGateway_Header"))
      {
        WS_HEADER_CLASS = Class.forName(WS_HEADER_CLASS_NAME);
          defaultHeaderGenerator = (Header)WS_HEADER_CLASS.newInstance();
          if(defaultHeaderGenerator == null)
            throw new WSException();
      }
      else
      {
          // Default SOAP Headers implementation provided in WF
            defaultHeaderGenerator = new XMLGateway_Header();
            WS_HEADER_CLASS = defaultHeaderGenerator.getClass();
      }
  
      if(!WS_RESPONSE_IMPL_CLASS_NAME.equals("oracle.apps.fnd.wf.ws.client.xmlgateway.ReceiveDocument_Response"))
      { 
          defaultWSResponseClass = "oracle.apps.fnd.wf.ws.client.WfWsResponse";
      }        
    
      // JRF client and message factories
      WsMetaFactory wmf = WsMetaFactory.newInstance(ImplType.JRF);
      
      mJrfClientFactory = wmf.createClientFactory();
      mJrfMessageFactory = wmf.createMessageFactory();

      writeLog(methodName,"Successfully initialized SOAPDocTransporter",1);
     }  
     catch(Exception e)
     { 
        writeLog(methodName,"Exception when initalizing SOAPDocTransporter",5);
        // Any failure, including class loading and factory creation, surfaces as a WSException.
        // Fields assigned before the failure stay set.
        throw new WSException(e);
     } 
  }
  
  /**
   * Skips to the end of the current '<?' or '<!' declaration,
   * including any nested declarations.
   * 
   * @param reader contains the input stream 
   */
  private void skipToEnd(Reader reader) throws IOException
  {
    // The stream is positioned just after a "<?" or "<!". End of stream returns quietly.
    char c;
    int r;
    while (true) {
      r = reader.read();
      if (r == -1)
        return;
      c = (char)r;
      
      // A nested '<' needs its own '>'. For "<!DOCTYPE a [<!ENTITY e 'v'>]>", the inner call
      // consumes up to "'v'>", and the outer loop stops at the final '>'.
      if (c == '<')
      {
        // Found another one. This may not be ideal but the XML declaration 
        // should be valid (we're not checking that here).
        skipToEnd(reader);
      } else if (c == '>')
        break;
    }
  }
  
  /**
   * Reads XML from the reader and writes it to the writer without any
   * '<?' or '<!' declarations before the root element. An empty default
   * namespace declaration is added to the root element if it declares no
   * default namespace.
   * 
   * @param reader contains the input stream 
   * @param writer takes the output.
   */
  public void removeXMLDeclaration(Reader reader, Writer writer) 
       throws IOException
  {
    char c = 0;
    char firstCh;
    int r;
    
    // Loop until we get to '<', then check second char. If !? then it's a
    // declaration. Skip to end of it. If not then it's not. Ignore it.
    
    
    while (true) {
      // Characters before the first '<' are dropped. If the stream ends first, nothing is written.
      r = reader.read();
      if (r == -1)
        return;
      c = (char)r;
      
      if (c == '<')
      {
        // The second character decides the case. "<?xml ...?>" and "<!-- ... -->" are skipped, and
        // anything else starts the root element.
        firstCh = (char) reader.read();
        
        if (firstCh == '?' || firstCh == '!')
          skipToEnd(reader);
        else
        {
          // We have found the start of some node
          writer.write("<" + firstCh);
          // Only "<" and the first character of the root name have been written so far.
          break;
        }
      }
    }
    
    // firstCh: contains the first character of the node (element name)
    
    // Add the namespace attribute if not there!!

    while(true)
    {
      // Copies the rest of the root start tag up to, but not including, its closing '>'.
      r = reader.read();
      if (r == -1)
        break;
      c = (char)r;
      if (c == '>')
       break;
     
      writer.write(c);
    }
    

    // This searches everything already in the writer, so the writer must start out empty, as
    // ship's new StringWriter does. For example, <Order id="1"> becomes <Order id="1" xmlns="">.
    if(writer.toString().indexOf("xmlns=\"") != -1 ||
       writer.toString().indexOf("xmlns='") != -1)
      writer.write(">");
    else
       writer.write(" xmlns=\"\">");

    
    // Now write the rest of the data (Buffered)
    int s = 4 * 1024;
    // The rest of the document is copied unchanged in 4 KB chunks.
    BufferedReader bufferedReader = new BufferedReader(reader, s);
    BufferedWriter bufferedWriter = new BufferedWriter(writer, s);

    char[] cBuff = new char[4 * 1024];
    int read;
    // The close that follows flushes the buffer into the underlying writer. Without it, the tail
    // of the document could be lost.
    while ((read = bufferedReader.read(cBuff, 0, s)) != -1)
      bufferedWriter.write(cBuff, 0, read);

    // Flush the written remaining buffer so that be will be complete
    bufferedWriter.close();
  }
  
  /**
   * This should be overriden by subclasses that want to target
   * multiple versions of the same Transporter.
   * 
   * This transporter has no version so this method is empty.
   */
  @Override
  public void setTransporterVersion(String version) throws WSException
  {
  }


  /**
   * Builds a SOAP Message from the BusinessEvent and sends it to the
   * target address.
   *
   * The SOAP Header is created by the header generator, the SOAP Body
   * contains a ReceiveDocument element wrapping the XML data of the
   * BusinessEvent, and any attachments resolved by the attachment
   * handler are added to the message.
   */    
  @Override
  public WSResponse ship(BusinessEvent businessEvent, WSProperties properties)  throws WSException 
  { 
    final String methodName = CLASS_PREFIX + "ship(BusinessEvent, WSProperties)"; 
    
    //Get the Target Address from the event or config properties
    String shipTargetAddress = businessEvent.getStringProperty("PROTOCOL_ADDRESS");
    targetAddress = shipTargetAddress;

    // The target address, SOAP action and operation name are read again on every call and
    // overwrite the shared static fields.
    writeLog(methodName, "Shipping to target address - " + targetAddress, 1);

    //Get the SOAPAction from the event or config properties
    String shipSoapAction = businessEvent.getStringProperty("SOAPACTION");

    // An empty or missing SOAP Action defaults to the target address
    if(shipSoapAction == null || "".equals(shipSoapAction))
    {
      shipSoapAction = shipTargetAddress;
    }  
    soapAction = shipSoapAction;
    writeLog(methodName, "SOAP Action - " + shipSoapAction, 1);
    
    //Get the Operation name from the event or config properties
    operationName = businessEvent.getStringProperty("WS_PORT_OPERATION");
    // Only a missing value gets the "ReceiveDocument" default. An empty string is kept.
    if(operationName == null)
        operationName = "ReceiveDocument";
    
     // The header must be instantiated before prepareSOAPMessage reads the username and password
     // from it.
     defaultHeaderGenerator.instantiate(businessEvent);

     writeLog(methodName, "Instantiated Default Header Generator - " + defaultHeaderGenerator.toString(), 1);

     //Strip off xml declaration, comments etc
     StringWriter writer = new StringWriter();
     // The CLOB takes precedence over getData(). If both are null, nothing is written and eboData
     // stays empty.
     CLOB dataCLOB = (oracle.sql.CLOB)properties.get("EVENT_DATA_CLOB");
     
     try
     {
         if(dataCLOB != null)
            removeXMLDeclaration(dataCLOB.getCharacterStream(), writer);

         else if(businessEvent.getData() != null)             
             removeXMLDeclaration(new java.io.StringReader(businessEvent.getData()), writer);
     }
     catch(IOException exp)
     {
         // Read failures are wrapped, so callers see only WSException.
         throw new WSException("Error parsing BusinessEvent data: " + exp.getMessage(),
                               exp);
     }
     catch(SQLException exp)
     {
         // A failure reading the CLOB is wrapped the same way.
         throw new WSException("Could not retrieve BusinessEvent Data CLOB: " + exp.getMessage(),
                               exp);
     }
     
     String eboData = writer.toString();

    SOAPMessage currentMessage = null;
    SOAPMessage soapResponse = null;
    
    // Resolve the attachments to be sent with the message
    MimeBodyPart[] smbp = defaultAttachmentHandler.handle(businessEvent, properties);
    // A null array means no attachments, and prepareSOAPMessage skips them.
    if(smbp != null)
      writeLog(methodName, "Attachments processed - " + smbp.length, 1);

    try
    {             
        WSResponse resp = null;
        
        QName qsrv = new QName("http://xmlns.oracle.com/oracle/apps/fnd/XMLGateway" , "XMLGateway");
        // A new Service is created per call, so no request or port from an earlier ship is reused.
        mDispatchService = mJrfClientFactory.create(qsrv);
        mSOAPRequest = mJrfMessageFactory.createMessage();

        QName qport = new QName("http://xmlns.oracle.com/oracle/apps/fnd/XMLGateway", "XMLGatewayPort");

        // A malformed address throws here, and the general catch wraps it.
        URL targetURL = new URL(shipTargetAddress);           
        mDispatchService.addPort(qport, "http://schemas.xmlsoap.org/wsdl/soap/http" , targetURL.toExternalForm());
        javax.xml.ws.Dispatch<SOAPMessage> dispatch = mDispatchService.createDispatch(qport,SOAPMessage.class, javax.xml.ws.Service.Mode.MESSAGE);
         Map<String, Object> reqContext = dispatch.getRequestContext();           
         // With soapaction.use set to true, the HTTP request carries the soapAction value as its
         // SOAPAction header.
         reqContext.put("javax.xml.ws.soap.http.soapaction.use",true);
         reqContext.put("javax.xml.ws.soap.http.soapaction.uri",shipSoapAction);
        writeLog(methodName, "Preparing SOAP Message", 1);

        prepareSOAPMessage((XMLGateway_Header)defaultHeaderGenerator, eboData, smbp);   //Add Headers, Document, attachments etc                
         
        writeLog(methodName, "Invoking Web Service", 1);                  
        // In MESSAGE mode, the envelope is sent exactly as prepareSOAPMessage built it.
        soapResponse = dispatch.invoke(mSOAPRequest);          
        String retStringMsg = null;
        if (soapResponse != null)
        {
            // Only the first child of the response body is serialized. A null response leaves the
            // response info null.
            retStringMsg = getNodeString(soapResponse.getSOAPPart().getEnvelope().getBody().getFirstChild());
        }
         
        // The response is always a ReceiveDocument_Response, whatever WS_RESPONSE_IMPL_CLASS
        // names.
        resp = new ReceiveDocument_Response();
        resp.setResponseInfo(retStringMsg);            

        // Add the originating businessEvent to the response.
        resp.setOrigBusinessEvent(businessEvent);
        return resp;
     }
     catch(SOAPFaultException exp) 
     {                                        
            //Get the SOAPFault Objects
            SOAPFault soapFault = exp.getFault();
                        
            // The reported code is always "env:Server". The service's own code goes into the
            // message, for example
            // "<faultcode>env:Client</faultcode><faultstring>...</faultstring>".
            String faultCode = "env:Server";
            String faultString = null;

            faultString = "<faultcode>" + soapFault.getFaultCode() + "</faultcode>" +
                          "<faultstring>" + soapFault.getFaultString() + "</faultstring>";
                              
            writeLog(methodName, "SOAP Fault Exception - " + faultString, 5);

            throw new WSException(faultCode, faultString, null);
        }
        catch(HTTPException ex)
        {   
            // HTTP-level failures are reported under the code "env:IOException", with the HTTP
            // status included in the message.
            String faultCode = "env:IOException";
            writeLog(methodName, "HTTP Exception - " + ex.getStatusCode() + ": " + ex.getMessage(), 5);
            throw new WSException(faultCode, "HTTPException: " + ex.getStatusCode() + ", " + ex.getMessage(), ex);
        }
        catch(Exception e)
        {
            // Every other failure, including URL and message-building errors, is wrapped without a
            // fault code.
            throw new WSException(e);
        }          
  }
  
  /**
   * Add the values to the SOAPHeader, SOAPBody.
   */
  private void prepareSOAPMessage(XMLGateway_Header xmlGatewayHeader, String eboData, MimeBodyPart[] smbp) throws Exception
  {     
        
    // The request must already come from the message factory. Its body is filled after the
    // headers.
    SOAPBody soapBody = mSOAPRequest.getSOAPPart().getEnvelope().getBody();
        
    //Add the WS-Security username token
    mWSSToken = new WSSUsernameToken();
    // The credentials come from the header generator, so instantiate must have run first.
    mWSSToken.setCredentials(xmlGatewayHeader.getUSERNAME(),xmlGatewayHeader.getPASSWORD());
    // The security token is added to the message before the gateway header element.
    mWSSToken.addSecurityToken(mSOAPRequest);
 
    xmlGatewayHeader.addHeaderElement(mSOAPRequest);

    Document document = XMLUtils.createNewDocument();

    //Build Soap Body    
    Element element = document.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway", "ReceiveDocument");
    
    // A node from another DOM document cannot be appended directly. The deep import copies the
    // whole event tree into this document.
    element.appendChild(document.importNode(XMLUtils.getDocumentElement(eboData), true));

    soapBody.addChildElement(SOAPUtil.toSOAPElement(element));
        
    //ADD any attachments
    Object part = null;
    Object partContent = null;

    if(smbp != null)
    {
      for(int i = 0; i < smbp.length; i++)
      {
          MimeBodyPart mimeBodyPart = smbp[i]; 

          // Create the attachment part
          AttachmentPart ap = null;               

          //Set the data handler for the attachment
          ap = mSOAPRequest.createAttachmentPart(mimeBodyPart.getDataHandler());
              
          ap.setContentType(mimeBodyPart.getContentType());
          // All Content-Disposition values are joined with ";".
          ap.addMimeHeader("Content-Disposition", mimeBodyPart.getHeader("Content-Disposition", ";"));
          // With a null delimiter, only the first Content-Language value is used, or null if there
          // is none.
          ap.addMimeHeader("Content-Language", mimeBodyPart.getHeader("Content-Language", null));
              
          //Add the attachment part to the message
          ap.setContentId(mimeBodyPart.getContentID());          
          mSOAPRequest.addAttachmentPart(ap);          
      }  
    }
        
    // This runs after all attachments are added, so the MIME structure of the saved message
    // includes them.
    mSOAPRequest.saveChanges();
  }

  /**
   * The method converts the xml embedded with SOAPmessage to string
   * @param node
   * @return String
   */
  private String getNodeString(Node node) throws Exception
  {
    ByteArrayOutputStream baosMessage = new ByteArrayOutputStream();
    StringWriter writer = null;

    Transformer transformer =  TransformerFactory.newInstance().newTransformer();

    // The identity transformer copies the node unchanged. By default it writes an XML declaration
    // ahead of it.
    transformer.transform(new DOMSource(node), new StreamResult(baosMessage));

    // The bytes are decoded with the platform default charset.
    return baosMessage.toString();
  }
  
  /**
   * Write log statements for the SOAP Doc transporter
   */
  private void writeLog(String logPrefNProc,String logString,int logLevel)
  {
    // Without a logger, all log calls are silently skipped.
    if (mLogger != null)
    {
      mLogger.write(logPrefNProc, logString, logLevel);
    } 
  }
  /**
   * sets the read timeout in milliseconds; not used by this transporter.
   * @param timeout - integer number of milliseconds
   */
  @Override
  public void setTransportReadTimeout(int timeout) throws WSException
  {
  }      

}
