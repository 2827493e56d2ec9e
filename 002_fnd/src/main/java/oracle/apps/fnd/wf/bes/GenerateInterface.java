package oracle.apps.fnd.wf.bes;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.common.WorkflowContext;

/**
 * This is interface that any Generated data should implement
 *
 *
 */
public interface GenerateInterface
{
    /**
     * EventDispatcher calls generate only while the event has no data. The event is read-only
     * during the call, and a non-null return replaces the event data.
     */
    static final String RCS_ID = "$Header: GenerateInterface.java 120.1 2009/08/16 14:37:34 devuser2 ship $";
    static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    /**
     * Generate method to be implemented
     * @param pEvent BusinessEvent Instance recieved from System
     * @param pContext Workflow Context of the current Session
     * @return the XML string that represents the output of generate subscription
     * @throws BusinessEventException
     */
    String generate(BusinessEvent pEvent, WorkflowContext pContext) throws BusinessEventException;
}
