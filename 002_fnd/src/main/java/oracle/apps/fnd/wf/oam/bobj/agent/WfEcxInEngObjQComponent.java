/*
 * Plain holder for one queued message's id, debug mode and state, filled by
 * WfEcxInEngObjQueue.extractData. The constants 1 to 3 name the sortable attributes;
 * WfEcxInEngObjQComparator switches on them, and getSql maps the same numbers, as strings, to
 * ORDER BY columns.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

public class WfEcxInEngObjQComponent {

    public static final String RCS_ID =
    "$Header: WfEcxInEngObjQComponent.java 120.0 2005/05/07 11:24:31 builder noship $";

    public String sMessageId;
    public int sDebugMode;
    public String sMessageState;

    public static final int MESSAGE_ID = 1;
    public static final int DEBUG_MODE = 2;
    public static final int MESSAGE_STATE = 3;


    /**
     * Bounds used by WfEcxInEngObjQComparator.setComparator to reject other indexes.
     */
    public static final int MIN_ATTRIB_INDEX = 1;
    public static final int MAX_ATTRIB_INDEX = 3;


    /**
     * Constructor
     *
     */
    public WfEcxInEngObjQComponent()
    {

    }

    /**
     * Constructor
     *
     * @param sMsgId message id
     * @param sDbgMode debug mode
     * @param sMsgState message state
     */
    public WfEcxInEngObjQComponent (String sMsgId, int sDbgMode,
					String sMsgState)
    {
        sMessageId = sMsgId;
	sDebugMode = sDbgMode;
        sMessageState = sMsgState;

    }


    private static final boolean DEBUG = false;
    private final static String clNm =
        "oracle.apps.fnd.wf.oam.bobj.agent.WfEcxInEngObjQComponent";

} // end class
