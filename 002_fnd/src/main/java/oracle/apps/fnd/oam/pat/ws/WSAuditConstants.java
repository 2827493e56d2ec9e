/*
 * Shared limits and defaults for SOAP auditing. SOAPAudit uses the 5-message buffer and the 120000
 * ms (two minute) save interval when the profiles cannot be read or parsed.
 */
package oracle.apps.fnd.oam.pat.ws;

public interface WSAuditConstants
{
	String RCS_ID="$Header: WSAuditConstants.java 120.1 2005/09/21 11:37:56 devuser noship $";

	int BODY_PIECE_SIZE = 4000;
	int MAX_ADDITIONAL_HEADER_ATTRIBUTES = 15;
	
	int DEFAULT_BUFFER_CNT = 5;
    int DEFAULT_MAX_SAVE_INTERVAL = 120000;
    
    int MAX_METHOD_NAME_LEN = 250;
    int MAX_ERR_DESC_LEN = 250;
    int MAX_ERR_DETAIL_LEN = 4000;    
}
