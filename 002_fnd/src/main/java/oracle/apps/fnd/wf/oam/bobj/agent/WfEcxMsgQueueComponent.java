/*
 * Holds the fields of one queue message as public strings, which WfEcxMsgQueue.extractData fills
 * from a row and WfEcxMsgQueueComparator compares. The integer constants name the sortable fields.
 * Their values 1 to 16 match both the order by codes in WfEcxMsgQueue.getSql and the comparator's
 * cases, and MIN_ATTRIB_INDEX and MAX_ATTRIB_INDEX bound the indexes the comparator accepts.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

/**
 * This is a ECX inbound/outbound monitor component that holds
 * the attributes of one message in the queue.
 *
 */
public class WfEcxMsgQueueComponent  {


  public static final String RCS_ID="$Header: WfEcxMsgQueueComponent.java 120.0 2005/05/07 11:24:43 buildusr noship $";

  /**
   * Attributes of a message in the queue
   */
  public String sMessageType;
  public String sMessageStandard;
  public String sTransactionType;
  public String sTransactionSubType;
  public String sDocumentNumber;
  public String sPartyId;
  public String sPartySiteId;
  public String sPartyType;
  public String sProtocolType;
  public String sProtocolAddress;
  public String sAttribute1;
  public String sAttribute2;
  public String sAttribute3;
  public String sAttribute4;
  public String sAttribute5;
  public String sMessageState;
  /**
   * Read from msg_id; it is the bind value for the payload query from WfEcxMsgQueue.getXMLSql and
   * has no sort index.
   */
  public String sMessageId;
  /**
   * Holds the text "true" or "false" rather than a boolean; it is "true" when the payload length
   * selected by WfEcxMsgQueue is above 0.
   */
  public String sXMLExists;

  /**
   * Index for sorting
   */
  public static final int MESSAGE_TYPE         = 1;
  public static final int MESSAGE_STANDARD     = 2;
  public static final int TRANSACTION_TYPE     = 3;
  public static final int TRANSACTION_SUBTYPE  = 4;
  public static final int DOCUMENT_NUMBER      = 5;
  public static final int PARTY_ID             = 6;
  public static final int PARTY_SITE_ID        = 7;
  public static final int PARTY_TYPE           = 8;
  public static final int PROTOCOL_TYPE        = 9;
  public static final int PROTOCOL_ADDRESS     = 10;
  public static final int ATTRIBUTE_1          = 11;
  public static final int ATTRIBUTE_2          = 12;
  public static final int ATTRIBUTE_3          = 13;
  public static final int ATTRIBUTE_4          = 14;
  public static final int ATTRIBUTE_5          = 15;
  /**
   * This is the last index, and MAX_ATTRIB_INDEX refers to it. A new sortable field needs a new
   * constant here, a case in the comparator and an order by code in getSql, with MAX_ATTRIB_INDEX
   * moved to it.
   */
  public static final int MESSAGE_STATE        = 16;

  /**
   * Attributes index constants
   */
  public static final int MIN_ATTRIB_INDEX=MESSAGE_TYPE;
  public static final int MAX_ATTRIB_INDEX=MESSAGE_STATE;

  /**
   * Default constructor
   */
  public WfEcxMsgQueueComponent() {
    // Leaves every field null until extractData assigns them.
    super();
  }


  /**
   * Class constructor for initialization members with the given arguments
   */

  public WfEcxMsgQueueComponent( String messageType, String messageStandard, String transactionType,
                                 String transactionSubType, String documentNumber, String partyId,
                                 String partySiteId, String partyType, String protocolType,
                                 String protocolAddress, String attribute1, String attribute2,
                                 String attribute3, String attribute4, String attribute5,
                                 String messageState, String messageId, String xmlExists) {

    // The arguments map one to one onto the fields in declaration order; xmlExists is expected as
    // "true" or "false" text, matching what extractData sets.
    sMessageType      = messageType;
    sMessageStandard  = messageStandard;
    sTransactionType       = transactionType;
    sTransactionSubType    = transactionSubType;
    sDocumentNumber        = documentNumber;
    sPartyId               = partyId;
    sPartySiteId           = partySiteId;
    sPartyType             = partyType;
    sProtocolType          = protocolType;
    sProtocolAddress       = protocolAddress;
    sAttribute1            = attribute1;
    sAttribute2            = attribute2;
    sAttribute3            = attribute3;
    sAttribute4            = attribute4;
    sAttribute5            = attribute5;
    sMessageState          = messageState;
    sMessageId             = messageId;
    sXMLExists             = xmlExists;

  }
   // Class name for logging
   private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueueComponent";
   // Logger constant to log debug messages
   private static final boolean DEBUG = false;



}
