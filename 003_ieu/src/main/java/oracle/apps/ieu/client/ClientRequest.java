package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
*   Helper class to contain all client request parameters.
*   All parameters are public by convention.
*/
public class ClientRequest
{
    public static final String RCS_ID="$Header: ClientRequest.java 120.0 2005/06/02 16:02:30 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

public ClientRequest()
{

}


/**
 * Fields start null or false. Callers set only those that apply to the request.
 */
public UUID m_mediaID = null;
public String m_queue = null;
public String m_workItemType = null;
public String m_workItemTitle = null;
public String m_workItemID = null;
public boolean m_isBlended = false;
public boolean m_isMediaRequest = false;
}
