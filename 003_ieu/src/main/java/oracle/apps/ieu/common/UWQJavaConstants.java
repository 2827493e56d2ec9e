package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A list of constants used by the UWQ Engine and accessable by UWQ related Java Classes.
 *
 */

public class UWQJavaConstants
{
	/**
	 * Every constant below RCS_ID_RECORDED is a compile-time constant, so its value is copied into
	 * the classes that use it; after a value changes, those classes must be recompiled to see it.
	 * The string codes also overlap across groups. "F" is both REFRESH_MODE_FULL and
	 * AGENT_FORCED_BLENDED, and "N" is both REFRESH_MODE_NODE and AGENT_NON_BLENDED. A code
	 * therefore means something only together with the field it came from.
	 */
	public static final String 	RCS_ID =
            "$Header: UWQJavaConstants.java 120.0 2005/06/02 15:50:22 appldev noship $";
	/**
	 * This runs at class initialization. Reading the inlined constants alone never triggers
	 * initialization, so the version is recorded only once something else initializes this class.
	 */
	public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");



    ////////////////////////////////////////////////////////////////////////
    // valid refresh mode(s)
    ////////////////////////////////////////////////////////////////////////
    /** coalesced or full refresh -
     * A complete list of the required nodes are returned   */
    static public final String  REFRESH_MODE_FULL = "F";

    /** selected node refresh - on this refresh, only selected nodes are returned */
    static public final String  REFRESH_MODE_NODE = "N";

    /** count-only refresh - the QueueData is not filled with any node,
     * but the counts for each node is available */
    static public final String  REFRESH_MODE_COUNT = "C";

    /** selected multiple nodes refresh - on this refresh, only selected nodes are returned */
    static public final String  REFRESH_MODE_MULTI_NODE = "S";

    ////////////////////////////////////////////////////////////////////////
    // valid agent(s)
    ////////////////////////////////////////////////////////////////////////

    /** agent that supports blended behavior -  forced */
    static public final String  AGENT_FORCED_BLENDED = "F";

    /** agent that supports blended behavior, but can control the end of an interaction */
    static public final String  AGENT_OPTIONALLY_BLENDED = "O";

    /** agent that would never serve blended calls */
    static public final String  AGENT_NON_BLENDED = "N";

    /** Simple Optionally blended agent */
    static public final String  AGENT_SIMPLE_OPTIONALLY_BLENDED = "SO";

    /** Simple Forced blended agent */
    static public final String  AGENT_SIMPLE_FORCED_BLENDED = "SF";

	///////////////////////////////////////////////////////////////////////
	/*** Constants to be used in the Event Context *
	*  POP_ON indicates the event at which an interaction is routed to the agent	*
	* These events can be 																						*
	* 	1. The Event When Delivered (EWD)																	*
	* 	2. The Event when Interaction Establishes															*
	* 	3. The Event when the Interaction is Answered														*
	*																											*
	****************************************************************************/

	// The Pop-On value denoting the Event When Delivered
	static public final String POP_ON_EWD = "ED";
	// The Pop-On value denoting the Event When Answered
	static public final String POP_ON_ANSWER = "AN";
	// The Pop-On value denoting the Event When Interaction establishes
	static public final String POP_ON_EI = "EI";

	// Switch for additional scalability output
    public static final boolean ENABLE_SCALABILITY_OUTPUT = false;

	//  This is the trace value for logging the markers for scalability
    public static final int SCALABILITY_TRACE = 4096;

    // an empty string
    public static final String EMPTY_STRING = "";

}
