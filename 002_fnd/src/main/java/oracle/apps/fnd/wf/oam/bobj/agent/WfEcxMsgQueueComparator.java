/*
 * Orders WfEcxMsgQueueComponent objects by one field chosen with the sort index constants of
 * WfEcxMsgQueueComponent. setComparator stores the index and ignores values outside
 * MIN_ATTRIB_INDEX to MAX_ATTRIB_INDEX. compare switches on the stored index and compares that
 * field's strings through JavaUtil.compare. WfEcxMsgQueue creates one instance and afterwards only
 * updates its index.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * ECX MSg Queue Comparator implementation
 * Implements Comparator
 *
 */
public class WfEcxMsgQueueComparator implements Comparator {


  public static final String RCS_ID="$Header: WfEcxMsgQueueComparator.java 120.1 2005/10/23 21:15:10 jdoe noship $";

  /**
   * Class constructor for initialization members with the given argument
   * @param attrib
   */
  public WfEcxMsgQueueComparator( int attrib )
  {
      // An out-of-range index at construction leaves m_compAttrib at 0, so compare takes the
      // default branch and returns 0 for every pair.
      setComparator( attrib );
  }

  /**
   * Set the sort attribute to the the given argument
   * @param attrib - comparator attribute
   */
  public void setComparator(int attrib)
  {
      // Out-of-range values are ignored rather than rejected, so the previous index stays in
      // force; e.g. passing 17 after 3 keeps comparing sTransactionType.
      if( ( attrib < WfEcxMsgQueueComponent.MIN_ATTRIB_INDEX ) || ( attrib > WfEcxMsgQueueComponent.MAX_ATTRIB_INDEX ) ) {
          return;
      }

      m_compAttrib = attrib;
  }


  /**
   * Compare the values of the objects
   *
   * @param obj1 first object in the comparison
   * @param obj2 second object in the comparison
   *
   * @return the result of comparing the selected sort attribute of both objects
   */
  @Override
  public int compare( Object obj1, Object obj2 )
  {
     final String methodName = "compare";
     // isAscending is never changed, so every call passes true to JavaUtil.compare.
     boolean isAscending = true; // Default to ascending
     // Entry and exit are logged on each call, so a sort logs twice for every comparison it makes.
     Logger.println( "In:" + clNm + "." + methodName, 0 );

     int result = 0;

     // Downcast the Objects to the corresponding class type
     WfEcxMsgQueueComponent val1 = ( WfEcxMsgQueueComponent )obj1;
     WfEcxMsgQueueComponent val2 = ( WfEcxMsgQueueComponent )obj2;

     // Decide what kind of attribute to compare
     switch ( m_compAttrib )  {
     case WfEcxMsgQueueComponent.MESSAGE_TYPE:
         result = JavaUtil.compare( val1.sMessageType,
                                    val2.sMessageType,
                                    isAscending );
         break;

     case WfEcxMsgQueueComponent.MESSAGE_STANDARD:
         result = JavaUtil.compare( val1.sMessageStandard,
                                     val2.sMessageStandard,
                                     isAscending );
         break;

     case WfEcxMsgQueueComponent.TRANSACTION_TYPE:
         result = JavaUtil.compare( val1.sTransactionType,
                                        val2.sTransactionType,
                                        isAscending );
         break;

     case WfEcxMsgQueueComponent.TRANSACTION_SUBTYPE:
         result = JavaUtil.compare( val1.sTransactionSubType,
                                        val2.sTransactionSubType,
                                        isAscending );
          break;

     case WfEcxMsgQueueComponent.DOCUMENT_NUMBER:
         result = JavaUtil.compare( val1.sDocumentNumber,
                                     val2.sDocumentNumber,
                                     isAscending );
         break;

     case WfEcxMsgQueueComponent.PARTY_ID:
         result = JavaUtil.compare( val1.sPartyId,
                                     val2.sPartyId,
                                     isAscending );
         break;

     case WfEcxMsgQueueComponent.PARTY_SITE_ID:
         result = JavaUtil.compare( val1.sPartySiteId,
                                        val2.sPartySiteId,
                                        isAscending );
         break;

     case WfEcxMsgQueueComponent.PARTY_TYPE:
         result = JavaUtil.compare( val1.sPartyType,
                                    val2.sPartyType,
                                    isAscending );
         break;

    case WfEcxMsgQueueComponent.PROTOCOL_TYPE:
        result = JavaUtil.compare( val1.sProtocolType,
                                       val2.sProtocolType,
                                       isAscending );
        break;

     case WfEcxMsgQueueComponent.PROTOCOL_ADDRESS:
         result = JavaUtil.compare( val1.sProtocolAddress,
                                        val2.sProtocolAddress,
                                        isAscending );
         break;

      case WfEcxMsgQueueComponent.ATTRIBUTE_1:
         result = JavaUtil.compare( val1.sAttribute1,
                                        val2.sAttribute1,
                                        isAscending );
         break;

      case WfEcxMsgQueueComponent.ATTRIBUTE_2:
          result = JavaUtil.compare( val1.sAttribute2,
                                      val2.sAttribute2,
                                      isAscending );
          break;

      case WfEcxMsgQueueComponent.ATTRIBUTE_3:
         result = JavaUtil.compare( val1.sAttribute3,
                                        val2.sAttribute3,
                                        isAscending );
         break;

     case WfEcxMsgQueueComponent.ATTRIBUTE_4:
         result = JavaUtil.compare( val1.sAttribute4,
                                        val2.sAttribute4,
                                        isAscending );
         break;

      case WfEcxMsgQueueComponent.ATTRIBUTE_5:
          result = JavaUtil.compare( val1.sAttribute5,
                                      val2.sAttribute5,
                                      isAscending );
          break;

      case WfEcxMsgQueueComponent.MESSAGE_STATE:
          result = JavaUtil.compare( val1.sMessageState,
                                      val2.sMessageState,
                                      isAscending );
          break;

      // This branch is reached only while m_compAttrib is still 0; result stays 0, so every pair
      // counts as equal.
      default: break;
      }

      Logger.println( "Out:" + clNm + "." + methodName, 0 );
      return result;
  }

  /**
   * Sort Attribute to compare
   */
  private int m_compAttrib;

   // Class name for logging
   private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueueComparator";
   // Logger constant to log debug messages
   private static final boolean DEBUG = false;


}
