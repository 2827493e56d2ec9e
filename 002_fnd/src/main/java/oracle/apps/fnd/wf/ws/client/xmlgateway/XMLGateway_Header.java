/*
 * Builds the XMLGateway SOAP header block for outbound requests from business event properties.
 * instantiate must run first: it copies the event's properties into the fields, passes the
 * PASSWORD value through decrypt, and sets the flag that getHeaderElement checks. getHeaderElement
 * then builds a fresh DOM document holding one header element with seven child elements.
 * addHeaderElement converts that element and appends it to a SOAP message's header. decrypt calls
 * a database procedure over a new WorkflowContext connection and falls back to its input whenever
 * that call throws SQLException or returns null.
 */
package oracle.apps.fnd.wf.ws.client.xmlgateway;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.sif.utils.XMLUtils;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.ws.client.Header;
import oracle.apps.fnd.wf.ws.common.WSException;
import oracle.jdbc.OracleCallableStatement;
import oracle.webservices.SOAPUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class provides HEADER functionality for SOAP
 * requests for Port type XMLGATEWAY
 */
public class XMLGateway_Header implements Serializable,
                                          Header
{
  public static final String RCS_ID = "$Header: XMLGateway_Header.java 120.5 2011/05/27 21:23:20 asmith ship $";

  // Fully qualified QName for XMLGatewayHeader elements
  private static final QName mMessageTypeQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "MESSAGE_TYPE");
  private static final QName mMessageStandardQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "MESSAGE_STANDARD");
  private static final QName mTransactionTypeQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "TRANSACTION_TYPE");
  private static final QName mTransactionSubTypeQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "TRANSACTION_SUBTYPE");
  private static final QName mDocumentNumberQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "DOCUMENT_NUMBER");
  private static final QName mPartyIDQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "PARTY_ID");
  private static final QName mPartySiteIDQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "PARTY_SITE_ID");
  private static final QName mUsernameQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "USERNAME");
  private static final QName mPasswordQName = new QName("http://xmlns.oracle.com/apps/fnd/XMLGateway", "PASSWORD");

  /**
   * Header values as copied from the event by instantiate; setters can overwrite them afterwards
   * without touching the initialized flag.
   */
  protected String MESSAGE_TYPE;
  protected String MESSAGE_STANDARD;
  protected String TRANSACTION_TYPE;
  protected String TRANSACTION_SUBTYPE ;
  protected String DOCUMENT_NUMBER;
  protected String PARTY_ID;
  protected String PARTY_SITE_ID;
  protected String USERNAME;
  protected String PASSWORD;
  /**
   * Guard for getHeaderElement: false from construction until instantiate has run, and no setter
   * changes it, so filling every field by hand still leaves the header unusable.
   */
  private boolean   mInitialized = false;

  public XMLGateway_Header()
  {
    mInitialized = false;
  }

  public String getMESSAGE_TYPE()
  {
    return MESSAGE_TYPE;
  }

  public void setMESSAGE_TYPE(String MESSAGE_TYPE)
  {
    this.MESSAGE_TYPE = MESSAGE_TYPE;
  }

  public String getMESSAGE_STANDARD()
  {
    return MESSAGE_STANDARD;
  }

  public void setMESSAGE_STANDARD(String MESSAGE_STANDARD)
  {
    this.MESSAGE_STANDARD = MESSAGE_STANDARD;
  }

  public String getTRANSACTION_TYPE()
  {
    return TRANSACTION_TYPE;
  }

  public void setTRANSACTION_TYPE(String TRANSACTION_TYPE)
  {
    this.TRANSACTION_TYPE = TRANSACTION_TYPE;
  }

  public String getTRANSACTION_SUBTYPE()
  {
    return TRANSACTION_SUBTYPE;
  }

  public void setTRANSACTION_SUBTYPE(String TRANSACTION_SUBTYPE)
  {
    this.TRANSACTION_SUBTYPE = TRANSACTION_SUBTYPE;
  }

  public String getDOCUMENT_NUMBER()
  {
    return DOCUMENT_NUMBER;
  }

  public void setDOCUMENT_NUMBER(String DOCUMENT_NUMBER)
  {
    this.DOCUMENT_NUMBER = DOCUMENT_NUMBER;
  }

  public String getPARTY_ID()
  {
    return PARTY_ID;
  }

  public void setPARTY_ID(String PARTY_ID)
  {
    this.PARTY_ID = PARTY_ID;
  }

  public String getPARTY_SITE_ID()
  {
    return PARTY_SITE_ID;
  }

  public void setPARTY_SITE_ID(String PARTY_SITE_ID)
  {
    this.PARTY_SITE_ID = PARTY_SITE_ID;
  }

  public String getUSERNAME()
  {
    return USERNAME;
  }

  public void setUSERNAME(String USERNAME)
  {
    this.USERNAME = USERNAME;
  }

  public String getPASSWORD()
  {
    return PASSWORD;
  }

  public void setPASSWORD(String PASSWORD)
  {
    this.PASSWORD = PASSWORD;
  }

  /**
   * This method constructs and sets the data members of this
   * XMLGateway_Header object from an instance of BusinessEvent.
   *
   * @param anEvent the BusinessEvent
   */
  @Override
  public void instantiate(BusinessEvent anEvent)
  {
    // Each value comes from the event property of the same name, except PARTY_ID, which is read
    // from the PARTYID property.
    setDOCUMENT_NUMBER(anEvent.getStringProperty("DOCUMENT_NUMBER"));
    setMESSAGE_STANDARD(anEvent.getStringProperty("MESSAGE_STANDARD"));
    setMESSAGE_TYPE(anEvent.getStringProperty("MESSAGE_TYPE"));
    setPARTY_ID(anEvent.getStringProperty("PARTYID"));
    setPARTY_SITE_ID(anEvent.getStringProperty("PARTY_SITE_ID"));
    setTRANSACTION_TYPE(anEvent.getStringProperty("TRANSACTION_TYPE"));
    setTRANSACTION_SUBTYPE(anEvent.getStringProperty("TRANSACTION_SUBTYPE"));
    setUSERNAME(anEvent.getStringProperty("USERNAME"));
    // The password is stored only after passing through decrypt, which hands back the event value
    // unchanged when the database call fails.
    setPASSWORD(decrypt(anEvent.getStringProperty("PASSWORD")));

    // Set last, so if a property read throws before this line the object stays uninitialized and
    // getHeaderElement keeps refusing it.
    mInitialized = true;
  }

  /**
   * This method returns an org.w3c.dom.Element is constructed
   * with the data members of an XMLGateway_Header object.
   *
   * @return the org.w3c.dom.Element.
   * @exception java.lang.Exception
   */
  public Element getHeaderElement() throws Exception
  {
    // Calling this, or addHeaderElement, before instantiate raises WSException with a null cause.
    if (!mInitialized)
    {
      throw new WSException("XMLGateway_Header is not initialized", null);
    }

    // A new document per call means each returned element is independent and can be added to a
    // different message.
    Document responseDoc = XMLUtils.createNewDocument();
    Element headerElement = responseDoc.createElementNS(
                              "http://xmlns.oracle.com/apps/fnd/XMLGateway",
                              "XMLGateway_Header");
    // Children are appended in this fixed order: DOCUMENT_NUMBER, MESSAGE_STANDARD, MESSAGE_TYPE,
    // PARTY_ID, PARTY_SITE_ID, TRANSACTION_TYPE, TRANSACTION_SUBTYPE, each in the XMLGateway
    // namespace with its field value as the single text node.
    Element messageType = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "DOCUMENT_NUMBER");
    messageType.appendChild(responseDoc.createTextNode(
        getDOCUMENT_NUMBER()));
    headerElement.appendChild(messageType);

    Element messageStandard = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "MESSAGE_STANDARD");
    messageStandard.appendChild(responseDoc.createTextNode(
        getMESSAGE_STANDARD()));
    headerElement.appendChild(messageStandard);

    Element documentNumber = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "MESSAGE_TYPE");
    documentNumber.appendChild(responseDoc.createTextNode(
        getMESSAGE_TYPE()));
    headerElement.appendChild(documentNumber);

    Element partyId = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "PARTY_ID");
    partyId.appendChild(responseDoc.createTextNode(getPARTY_ID()));
    headerElement.appendChild(partyId);

    Element partySiteId = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "PARTY_SITE_ID");
    partySiteId.appendChild(responseDoc.createTextNode(
        getPARTY_SITE_ID()));
    headerElement.appendChild(partySiteId);

    Element transactionType = responseDoc.createElementNS("http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "TRANSACTION_TYPE");
    transactionType.appendChild(responseDoc.createTextNode(
        getTRANSACTION_TYPE()));
    headerElement.appendChild(transactionType);

    Element transactionSubtype = responseDoc.createElementNS(
                                   "http://xmlns.oracle.com/apps/fnd/XMLGateway",
        "TRANSACTION_SUBTYPE");
    transactionSubtype.appendChild(responseDoc.createTextNode(
        getTRANSACTION_SUBTYPE()));
    headerElement.appendChild(transactionSubtype);

    // Attaching the header element as the document root is what lets getDocumentElement below
    // return it.
    responseDoc.appendChild(headerElement);

    return responseDoc.getDocumentElement();
  }

  @Override
  public void addHeaderElement(SOAPMessage aMessage) throws Exception, Exception
  {
    // When instantiate has not run, the WSException from getHeaderElement is thrown before the
    // message is touched.
    Element headerElement = getHeaderElement();
    // SOAPUtil converts the DOM element into a SOAPElement before it is added as a child of the
    // message's SOAP header.
    aMessage.getSOAPHeader().addChildElement(SOAPUtil.toSOAPElement(headerElement));
  }

  // *********** Private Utility Methods ************

  private static String decrypt(String aValue)
  {
    // Example: if the procedure leaves the third parameter null, an input "abc" comes back as
    // "abc"; the same happens when any JDBC step throws SQLException.
    String lResultValue = aValue;
    OracleCallableStatement lOraCallableStmt = null;
    try
    {

      // Each call creates its own WorkflowContext and uses the JDBC connection it provides, so
      // decrypt needs no connection from the header object.
      WorkflowContext lContext = new WorkflowContext();
      Connection lConn = lContext.getJDBCConnection();
      String dbFunction = "DECLARE BEGIN "+
                          "ecx_obfuscate.ecx_data_encrypt(:1, :2, :3, :4, :5); "+
                          "END;";
      lOraCallableStmt = (OracleCallableStatement)lConn.prepareCall(dbFunction);
      // Bind order matters: parameter 1 is the input, parameter 2 the literal "D", and parameters
      // 3 to 5 are outputs.
      lOraCallableStmt.setString(1, aValue);
      lOraCallableStmt.setString(2, "D");
      // Outputs 3 and 4 are registered as VARCHAR with maximum lengths 500 and 200, and output 5
      // as INTEGER; only output 3 is read back.
      lOraCallableStmt.registerOutParameter(3, Types.VARCHAR, 0, 500);
      lOraCallableStmt.registerOutParameter(4, Types.VARCHAR, 0, 200);
      lOraCallableStmt.registerOutParameter(5, Types.INTEGER);

      lOraCallableStmt.execute();
      lResultValue = lOraCallableStmt.getString(3);
      // Nulling after close tells the catch block the statement is already released, since it
      // closes only a non-null statement.
      lOraCallableStmt.close();
      lOraCallableStmt = null;
      // If nothing was returned, fall back to the value as given
      if (lResultValue == null)
      {
        lResultValue = aValue;
      }
    }
    catch(SQLException ex)
    {
      try
      {
        // Only a statement that was prepared and not yet closed is closed here, and errors from
        // that close are ignored so the fallback value is still returned.
        if (lOraCallableStmt != null)
        {
          lOraCallableStmt.close();
        }
      }
      catch(SQLException ose) { } // Do Nothing
      // Return the value as given
      lResultValue = aValue;
    }

    // Exceptions other than SQLException are not caught here and propagate to instantiate.
    return lResultValue;
  }
}
