/*
 * Validates the arguments of notification detail operations before they run. preProcess reads two
 * frames of the call stack: the class of its direct caller, and the method name one frame above
 * that. When that class is NotificationDetails, it reflectively calls the method of the same name
 * here with the same argument array. Each such method checks that the notification exists and is
 * open, that the user has access or that the named users exist, and then runs the helper's own
 * checks. preProcess rethrows any failure as a DataServiceException carrying text resolved from
 * the message dictionary. isOpen also leaves NtfAttrVO queried for the notification, and respond
 * reads that row afterwards.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.NotificationDetails;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceException;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;

public class XMLNotifDetailsValidator extends XMLController {

    public final static String RCS_ID =
    "$Header: XMLNotifDetailsValidator.java 120.0.12020000.9 2020/03/22 05:25:22 rroe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    //Default Constructor
    public XMLNotifDetailsValidator() {
        super();
    }

    //Pre Process Method
    public void preProcess(Object[] args) throws Exception {
        // Frame 0 is preProcess itself, frame 1 is the method that called it, and frame 2 is that
        // method's caller. So the operation name comes from two levels above this method.
        StackTraceElement stack[] = (new Throwable()).getStackTrace();
        String componentName = stack[1].getClassName();
        String operation = stack[2].getMethodName();
        try {
        if(componentName.equalsIgnoreCase(NotificationDetails.class.getName())) {
            // getMethod finds a public method of that name that takes one Object[]. If there is
            // none, NoSuchMethodException leaves preProcess unwrapped. args is wrapped in a new
            // array so invoke passes it as one argument instead of spreading its elements.
            Method mthd = this.getClass().getMethod(operation, Object[].class);
            mthd.invoke(this, new Object[]{args});
            }
        } catch (InvocationTargetException ite) {
            // Reflection wraps whatever the validator threw. An OAException's product code,
            // message name and tokens are resolved through the transaction into message text, and
            // its plain message is used when it has no name.
            Throwable target = ite.getTargetException();
            if(target instanceof OAException) {
                OAException oaexp = (OAException)target;
                ArrayList lst = Collections.list(oaexp.getMessageTokens());
                MessageToken[] mt = (MessageToken[])(lst.toArray(new MessageToken[lst.size()]));
                String msg = null;
                if(oaexp.getMessageName()!=null)
                    msg = OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)_am.getTransaction(), oaexp.getProductCode(), oaexp.getMessageName(), mt);
                else
                    msg = oaexp.getMessage();
                throw new DataServiceException("VALIDATION_ERROR",
                                               msg, oaexp);
            } else {
                // Other failures keep their own message. Examples are a NumberFormatException from
                // a non-numeric id, a ClassCastException from a wrongly typed parameter, or a
                // plain Exception carrying the helper's error text.
                Throwable cause = ite.getCause();
                throw new DataServiceException("VALIDATION_ERROR",
                                               cause.getMessage(), cause);
            }
        }
    }
  
    //getFullBody Method
    public void getFullBody(Object[] args) throws Exception {

        // args[0] may be any object whose string form is an integer, such as the string "123" or
        // the Integer 123. Anything else throws NumberFormatException. getMoreInfoParticipants and
        // getDetail follow the same rule and likewise only authenticate.
        int nid = Integer.parseInt(args[0].toString()); 
        super.authenticate(nid);
    }

    //getMoreinfoParticipants Method
    public void getMoreInfoParticipants(Object[] args) throws Exception {
        int nid = Integer.parseInt(args[0].toString());  
        super.authenticate(nid);
    }
    
    //requestMoreInformation Method
    public void requestMoreInformation(Object[] params) throws Exception {
        // params[1] is a single participant name. The open check runs first, so a closed
        // notification reports WF_WL_NTF_NOT_OPEN even when the name is bad.
        int nid = Integer.parseInt(params[0].toString());
        String listOfParticipants = (String)params[1];
        String errorMessage = null;
        NtfUtil ntfutil =
            new NtfUtil(_am, (OADBTransaction)_am.getTransaction());
        //check for open
        boolean isOpen = this.isOpen(nid);
        if (isOpen) {
            //validate user
            if (listOfParticipants == null || !this.isUserValid(listOfParticipants)) {
                MessageToken[] tok =
                    { new MessageToken("USER_NAME", listOfParticipants) };
                throw new OAException("FND",
                                      "WF_DIGSIG_NTF_INVALID_USER",
                                      tok);  
            }
        } else {
            MessageToken[] tok =
                { new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND", "WF_WL_NTF_NOT_OPEN", tok);
        }
        // A non-null string from the helper is the failure text. It becomes a plain Exception,
        // which preProcess reports with that text.
        errorMessage = ntfutil.validateRequestInfo("QUESTION", nid, listOfParticipants);
        if (errorMessage != null) {
            throw new Exception(errorMessage);
        }
    }

    //provideMoreInformation Method
    public void provideMoreInformation(Object[] params) throws Exception {
        // Only the open status is checked here. No user is supplied, so the helper's ANSWER check
        // receives null as the user.
        int nid = Integer.parseInt(params[0].toString());
        String user = null;
        NtfUtil ntfutil =
            new NtfUtil(_am, (OADBTransaction)_am.getTransaction());
        //check for open
        boolean isOpen = this.isOpen(nid);
        if (isOpen) {
            //no user specified for provide more info
        } else {
            MessageToken[] tok =
                { new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND", "WF_WL_NTF_NOT_OPEN", tok);
        }
        String errorMessage =
            ntfutil.validateRequestInfo("ANSWER", nid, user);
        if (errorMessage != null) {
            throw new Exception(errorMessage);
        }
    }

    //getDetail Method
    public void getDetail(Object[] args) throws Exception {
        int nid = Integer.parseInt(args[0].toString()); 
        super.authenticate(nid);
    }

    //respond Method
    public void respond(Object[] params) throws Exception {
        // Order matters here. isOpen both tests the status and runs the NtfAttrVO query whose
        // first row is read below, and authenticate runs only once the notification is known to be
        // open.
        int nid = Integer.parseInt(params[0].toString()); 
        boolean isOpen = this.isOpen(nid);
        if (!isOpen) {
            MessageToken[] tok =
                { new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND", "WF_WL_NTF_NOT_OPEN", tok);
        }
        super.authenticate(nid);
        NtfUtil ntfutil =
            new NtfUtil(_am, (OADBTransaction)_am.getTransaction());
        // The lookup view object is created once per module under this instance name and reused on
        // later calls.
        OAViewObject resultVo =
            (OAViewObject)_am.findViewObject("ResponseResultLkpVO");
        if (resultVo == null) {
            resultVo =
                    (OAViewObject)_am.createViewObject("ResponseResultLkpVO",
                                                       "oracle.apps.fnd.wf.worklist.server.ResponseResultLkpVO");
        }
        // A non-null response must pass the lookup's validate for this notification. A null
        // response is accepted only for FYI notifications.
        if (params[1] != null) {
            Boolean isValid =
                (Boolean)resultVo.invokeMethod("validate", new Serializable[] { params[0].toString(),
                                                                             params[1].toString() });
            // The comparison upper-cases the response. For example, a response of ok that fails
            // validate is still accepted when the notification does not have multiple responses.
            // OK on a notification with multiple responses stays invalid.
            if (!isValid &&
                "OK".equals(params[1].toString().toUpperCase()) &&
                !(Boolean)resultVo.invokeMethod("hasMultipleResponses",
                                                new Serializable[] { params[0].toString() })) {
                //If Any Response is always OK
                isValid = true;
            }
            if (!isValid) {
                MessageToken[] tok =
                    { new MessageToken("RESPONSE ", params[1].toString()),
                      new MessageToken("NID", String.valueOf(nid)) };
                throw new OAException("FND",
                                      "WF_WL_NTF_RESPONSE_INVALID", tok);
            }
            // This reads the row that isOpen's initQuery positioned for this nid.
            OARow ntfattrRow =
                (OARow)((OAViewObject)_am.findViewObject("NtfAttrVO")).first();
            String user =
                _am.getOADBTransaction().getUserName();
            String ntfRole =
                (String)ntfattrRow.getAttribute("RecipientRole");
            String moreInfoRole =
                (String)ntfattrRow.getAttribute("MoreInfoRole");
            boolean isAllowed = false;
            // The session user may respond as a performer of the recipient role, as a performer of
            // the more-info role, or as a workflow administrator. Any one of these is enough.
            if (ntfutil.isPerformer(user, ntfRole) ||
                ntfutil.isPerformer(user, moreInfoRole) ||
                "Y".equals(Role.isWorkflowAdminRole(user,
                                                    (OADBTransaction)_am.getTransaction()))) {
                isAllowed = true;
            }
            if (!isAllowed) {
                MessageToken[] tok =
                    { new MessageToken("NID", String.valueOf(nid)) };
                throw new OAException("FND",
                                      "WF_WL_NTF_USER_NOT_ALLOWED", tok);
            }
        } else {
            // pass only if it is FYI Notification
            boolean isFyi = ntfutil.isFYI(params[0].toString());
            if (!isFyi) {
                MessageToken[] tok =
                    { new MessageToken("NID", String.valueOf(nid)) };
                throw new OAException("FND",
                                      "WF_WL_NTF_NOT_FYI_RESP_REQD", tok);   
            }
        }
    }

    /**
     * When no row exists for nid, this throws WF_NTF_NOT_EXIST instead of returning false. The
     * status test ignores case, so Open and open also count as open.
     */
    public boolean isOpen(int nid) {
        boolean isOpen = false;
        String notificationId = String.valueOf(nid);
        OAViewObject ntfAttrVo =
            (OAViewObject)_am.findViewObject("NtfAttrVO");
        if (ntfAttrVo == null) {
            ntfAttrVo =
                    (OAViewObject)_am.createViewObject("NtfAttrVO", "oracle.apps.fnd.wf.worklist.server.NtfAttrVO");
        }
        // initQuery receives the id as a string and leaves the view object's rows set to this
        // notification, which respond reads later.
        ntfAttrVo.invokeMethod("initQuery", new Serializable[] { notificationId });
        Row row = ntfAttrVo.first();
        if (row == null) {
            MessageToken[] tok = { new MessageToken("NID", notificationId) };
            throw new OAException("FND", "WF_NTF_NOT_EXIST", tok);
        }
        String status = (String)row.getAttribute("Status");
        if ("OPEN".equalsIgnoreCase(status)) {
            isOpen = true;
        }
        return isOpen;
    }

    /**
     * A name is valid when the helper returns role information for it. A null return marks it
     * unknown.
     */
    private boolean isUserValid(String user) {
        boolean isValid = true;
        NtfUtil ntfUtil =
            new NtfUtil(_am, (OADBTransaction)_am.getTransaction());
        if (ntfUtil.getRoleInfo(user) == null) {
            isValid = false;
        }
        return isValid;
    }
    
    //reassign method.
    public void reassign(Object[] params) throws Exception {
        // Unlike the other operations, params[0] must already be an Integer. A string id fails
        // with ClassCastException, which preProcess reports as a validation error.
        int nid = (Integer) params[0];
        String operation = (String) params[1];
        String users = (String) params[2];
        String errorMessage = null;
        NtfUtil ntfutil = new NtfUtil(_am, (OADBTransaction) _am.getTransaction());
        //check for open
        boolean isOpen = this.isOpen(nid);
        // Only DELEGATE or TRANSFER, in any letter case, are accepted, and each needs an existing
        // user in params[2]. The helper's validateReassign runs only after both checks pass.
        if (isOpen) {
            //check for operation
            if ("DELEGATE".equalsIgnoreCase(operation) || "TRANSFER".equalsIgnoreCase(operation)) {
                //validate user
                if (users == null || !this.isUserValid(users)) {
                    MessageToken[] tok = { new MessageToken("USER_NAME", users)};
                    throw new OAException("FND", "WF_DIGSIG_NTF_INVALID_USER", tok);
                }
            } else {
                //raise exception
                throw new OAException("FND", "WF_WL_NTF_REASSIGN_INVALID");
            }
        } else {
            MessageToken[] tok = { new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND", "WF_WL_NTF_NOT_OPEN", tok);
        }
        errorMessage = ntfutil.validateReassign(operation, nid, users);
        if (errorMessage != null) {
            throw new Exception(errorMessage);
        }
    }

    /**
     * params[1] to params[3] are not read here. params[4] and params[5] must be Integers of at
     * least 1. For example, block size 10 with sequence 1 passes, while 0 or a string fails.
     */
    public void getUser(Object[] params) throws Exception {
        int nid = (Integer)params[0]; 
        //check for open
        boolean isOpen = this.isOpen(nid);
        if (!isOpen) {
            MessageToken[] tok =
                { new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND", "WF_WL_NTF_NOT_OPEN", tok);
        }
        super.authenticate(nid);
        int blockSize = -1;
        try {
            // A missing index, a null or a non-Integer value lands in the catch and gives the
            // INVALID message. That message is distinct from the NON_ZERO message for values below
            // 1.
            blockSize = (Integer)params[4];
        } catch (Exception e) {
            throw new OAException("FND", "WF_WL_NTF_BLOCK_SIZE_INVALID");
        }
        if (blockSize < 1) {
            throw new OAException("FND", "WF_WL_NTF_BLOCK_SIZE_NON_ZERO");
        }
        int blockSequence = -1;
        try {
            blockSequence = (Integer)params[5];
        } catch (Exception e) {
            throw new OAException("FND", "WF_WL_NTF_BLOCK_SEQ_INVALID");
        }
        if (blockSequence < 1) {
            throw new OAException("FND", "WF_WL_NTF_BLOCK_SEQ_NON_ZERO");
        }
    }
}
