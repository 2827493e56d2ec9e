/*
 * Loads the first comment row for one notification and rewrites its UserComment into a localized
 * message, or empties the row set when there is nothing to show. initQuery binds the notification
 * id, fetches one row, and picks a message from the row's Action value. Most actions wrap the
 * sender and the comment into a message fetched from the FND message store through the
 * transaction. RESPOND instead builds its text from the notification's response display. A row
 * with no comment and an action other than RESPOND is hidden by executing an empty row set.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;

public class NtfCommentsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: NtfCommentsVOImpl.java 120.0.12020000.5 2015/09/25 09:31:22 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED;

    public NtfCommentsVOImpl() {
    }

    /**
     * Constant names must match the Action column values after upper-casing, because
     * Action.valueOf maps them. SEND_FIRST, SEND, CANCEL, TIMEOUT and FORWARD_RULE have no case in
     * the switch, so their comment stays as fetched.
     */
    enum Action {
        DELEGATE,
        TRANSFER,
        QUESTION,
        ANSWER,
        TRANSFER_QUESTION,
        DELEGATE_RULE,
        TRANSFER_RULE,
        RESPOND,
        SEND_FIRST,
        SEND,
        CANCEL,
        TIMEOUT,
        FORWARD_RULE
    }
    public void initQuery(String notificationId) {
        // The query's first bind receives the notification id as given, as a string.
        setWhereClauseParam(0, notificationId);
        // Only one row is fetched, and only row 0 of the range is read below.
        setMaxFetchSize(1);
        executeQuery();
        Row r = this.getRowAtRangeIndex(0);
        // No row for this notification: the row set is emptied so the view shows no rows.
        if (r == null) {
            this.executeEmptyRowSet();
            return;
        }
        String userComment = (String)r.getAttribute("UserComment");
        String actionName = (String)r.getAttribute("Action");
        
        // A comment counts as present only when it is non-null and non-empty. RESPOND passes even
        // without a comment because its text comes from the response, not from the comment.
        if ((userComment != null && !"".equalsIgnoreCase(userComment)) ||
            "RESPOND".equalsIgnoreCase(actionName)) {
            /* User comment display - update as per the locale */
            OADBTransactionImpl trans =
                (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction();
            // Upper-casing makes the match case-insensitive, so "delegate" maps to DELEGATE; a
            // value matching no constant makes valueOf throw IllegalArgumentException.
            Action action = Action.valueOf(actionName.toUpperCase());
            // Starts as the stored comment, so actions without a case keep their original text.
            String newUserComment = userComment;
            String fromUser = (String) r.getAttribute("FromUser");
            MessageToken[] msgTokens;
            // Each wrapping case passes USER_NAME as FromUser and USER_COMMENT as the stored
            // comment. DELEGATE_RULE reuses WF_DELEGATE_COMMENT and TRANSFER_RULE reuses
            // WF_TRANSFER_COMMENT, so rule-driven and manual actions read the same.
            switch (action) {
            case DELEGATE:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_DELEGATE_COMMENT", msgTokens);
                break;
            case TRANSFER:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_TRANSFER_COMMENT", msgTokens);
                break;
            case QUESTION:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_REQUEST_INFO_COMMENT", msgTokens);
                break;
            case ANSWER:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_ANSWER_COMMENT", msgTokens);
                break;
            case TRANSFER_QUESTION:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_TRANSFER_REQUEST_COMMENT", msgTokens);
                break;
            case DELEGATE_RULE:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_DELEGATE_COMMENT", msgTokens);
                break;
            case TRANSFER_RULE:
                msgTokens = new MessageToken[]{
                    new MessageToken ("USER_NAME", fromUser),
                    new MessageToken ("USER_COMMENT", userComment)
                };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                                                   "WF_TRANSFER_COMMENT", msgTokens);
                break;
            case RESPOND:
                // A helper bound to this view's application module and its transaction supplies
                // the display text of the response for this notification id.
                NtfUtil notUtil = new NtfUtil((OAApplicationModule)this.getApplicationModule(), (OADBTransaction)this.getApplicationModule().getTransaction());
                String value = notUtil.getNtfResponseDisplay2(notificationId);
                // The message gets only a RESULT token; the stored comment and FromUser are not
                // used in this case.
                MessageToken[] msgToken = { new MessageToken("RESULT", value) };
                newUserComment = OAExceptionUtils.getMessageFromDB(trans, "FND",
                                "WF_NTF_RESULT_PROMPT", msgToken);
                break;
            }
            // Overwrites the attribute on the fetched row only; nothing here posts or commits it.
            r.setAttribute("UserComment", newUserComment);
        } else {
            this.executeEmptyRowSet();
        }
    }

    static {
        RCS_ID_RECORDED =
                VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.wf.worklist.server");
    }
}
