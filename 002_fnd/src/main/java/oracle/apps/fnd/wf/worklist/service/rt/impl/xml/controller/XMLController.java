/*
 * Base for the XML service controllers. It holds the application module that every check reads,
 * checks that the session user may access a notification, and turns a thrown error into a fault
 * message node. setAm must be called before authenticate, handleException or isDiagnositicsOn,
 * since each of them reads the module. postProcess and validate do nothing here, and subclasses
 * may override them.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.controller;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.worklist.service.rt.common.controller.IControl;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error.DataServiceFault;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

import org.w3c.dom.Node;

public abstract class XMLController implements IControl {

    public final static String RCS_ID =
    "$Header: XMLController.java 120.0.12020000.10 2017/04/25 05:56:32 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    //Application Module
    OAApplicationModule _am = null;

    //abstract class
    public XMLController() {
        super();
    }

    /**
     * Asks a notification helper built over the module's transaction whether the session user may
     * see notification nid. On refusal it throws an OAException whose tokens carry that user's
     * name and the id.
     */
    public void authenticate(int nid) throws Exception {
        NtfUtil ntfutil =
            new NtfUtil(_am, (OADBTransaction)_am.getTransaction());
        boolean isAccessOK = ntfutil.authenticate(nid);
        if (!isAccessOK) {
            MessageToken[] tok = { new MessageToken("USER_NAME", ((OADBTransaction)_am.getTransaction()).getUserName()),
                                   new MessageToken("NID", String.valueOf(nid)) };
            throw new OAException("FND",
                                  "WF_WL_NTF_USER_AUTH_FAIL", tok);
        }
    }

    //Post process does nothing for now
    public void postProcess(Object[] object) {}

    //Validation to be done over here
    public void validate(Object[] object) {}

    //Handling of exceptions
    public Node handleException(Throwable throwable) {
        // Every error is reported under the code VALIDATION_ERROR with its own message text. The
        // diagnostics flag is read from the profile on each call.
        DataServiceFault dsf =
            new DataServiceFault("VALIDATION_ERROR", throwable.getMessage(),
                                 throwable, isDiagnositicsOn());
        return dsf.toMessage();
    }

    public void setAm(OAApplicationModule aomodule) {
        _am = aomodule;
    }
    
       public boolean isDiagnositicsOn() {
           
           // Only the exact value Y counts as on, so a null, N or lowercase y profile value yields
           // false.
           if("Y".equals(_am.getOADBTransaction().getProfile("FND_DIAGNOSTICS")))
            return true;
           else
            return false;
    }
    
}
