/*
 * Declares the notification operations, each returning its result as a DOM Node. Most take a
 * notification id nid, while the more-information calls work from language and recipient strings.
 * It extends IParameterized, so an implementation can also be given parameters before these calls.
 * getTxn exposes the database transaction, which NotificationDetails reads once from the object it
 * wraps and uses for error logging.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;

import org.w3c.dom.Node;

public interface INotificationDetails extends IParameterized
{
    public static final String RCS_ID = "$Header: INotificationDetails.java 120.0.12020000.8 2018/01/23 13:35:18 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public Node getSendAttributes(int nid);
    public Node getControlAttributes(int nid) throws Exception;
    /**
     * NotificationDetails passes the three ints after nid and the transaction type through in this
     * order; its two-argument overload sends -1, -1 and null for them.
     */
    public Node getDetail(int nid, int flattenReassignHistFlag, int recordCount,  int startIndex , String TransactionType) throws Exception;
    public Node getRespondAttributes(int nid) throws Exception;
    public Node getAttachmentRefs(int nid) ;
    public Node getAttachment(int nid);
    public Node getBody(int nid);
    public Node getFullBody(int nid) throws Exception;
    public Node getHeader(int nid) throws Exception;
    public Node respond(int nid, String lang, String responseDoc, String outputContent) throws Exception;
    public Node getDirectoryPartitions() throws Exception;
    public Node getUser(int nid, String session_lang,String searchBy, String search, int iRecordSetStart, int iRecordSetEnd) throws Exception;
    public Node getItemTypes(String xmlSchema) throws Exception;
    public Node provideMoreInformation(String MessageLanguage,String SendTo, String Message_info) throws Exception;
    public Node requestMoreInformation(String Session_Lang,String MessageLanguage,String SendTo, String Message_info) throws Exception;
    public Node getMoreInfoParticipants(String Session_Lang) throws Exception;
    public OADBTransactionImpl getTxn();
    public Node reassign(int nid, String lang, String processHeaderDoc, String processDetailDoc, String sendDetailsDoc) throws Exception;

}
