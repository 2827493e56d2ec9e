/*
 * Shared limits and type codes for web service auditing. SOAPResponse implements this interface
 * and rejects more than MAX_ADDITIONAL_HEADER_ATTRIBUTES header attributes.
 * DEFAULT_MAX_SAVE_INTERVAL is in milliseconds: 2*60*1000 = 120000.
 */
package oracle.apps.fnd.soa.monitor;

public interface WSAuditConstants
{
  public static final String RCS_ID="$Header: WSAuditConstants.java 120.3 2010/04/09 09:52:28 devuser2 ship $";
  public static final int BODY_PIECE_SIZE = 4000;
  public static final int MAX_ADDITIONAL_HEADER_ATTRIBUTES = 15;
  // Default number of buffers
  public static final int DEFAULT_BUFFER_CNT = 5;
  // Default max "save" time interval
  public static final int DEFAULT_MAX_SAVE_INTERVAL = 2*60*1000; // 2 mins
  
  public static final int MAX_METHOD_NAME_LEN = 250;
  public static final int MAX_ERR_DESC_LEN = 250;
  public static final int MAX_ERR_DETAIL_LEN = 4000;
  
  public static final String REQ_RES_TYPE = "REQ_RES";
  public static final String REQ_ONLY_TYPE = "REQ_ONLY";
}
