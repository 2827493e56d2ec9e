/*
 * Orders WfEcxInEngObjQComponent objects by message id, message state or debug mode, chosen by an
 * attribute index kept in m_compAttrib. The owning list can change that index later through
 * setComparator, and each compare call is logged on entry and exit.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  A utility comparator class for WfEcxInEngObjQComponent objects.
 *
 *  Comparable attributes: message id, debug mode and message state.
 *
 */
public class WfEcxInEngObjQComparator
        implements Comparator
{
    public static final String RCS_ID =
    "$Header: WfEcxInEngObjQComparator.java 120.1 2005/10/23 21:14:21 devuser3 noship $";

    private int m_compAttrib;

    private final static String clNm =
                    "oracle.apps.fnd.wf.oam.bobj.agent.WfEcxInEngObjQComparator";

    private static final boolean DEBUG = false;

/**
 *  Constructor
 *
 *  @param attribute comparison attribute
 */
public WfEcxInEngObjQComparator(int attribute)
{
    setComparator(attribute);
}

public void setComparator(int attribute)
{
    // Values outside MIN_ATTRIB_INDEX..MAX_ATTRIB_INDEX are ignored and the previous attribute
    // stays; if the constructor receives one, m_compAttrib remains 0.
    if(attribute >= WfEcxInEngObjQComponent.MIN_ATTRIB_INDEX &&
		attribute <= WfEcxInEngObjQComponent.MAX_ATTRIB_INDEX)
        m_compAttrib = attribute;
}


public int compare(Object a, Object b)
{
	String methodName="compare";

	Logger.println("In:"+clNm+"."+methodName, 0);

	int diffFlag=0; // assume that they are the same

	WfEcxInEngObjQComponent comparatorA = (WfEcxInEngObjQComponent)a;
        WfEcxInEngObjQComponent comparatorB = (WfEcxInEngObjQComponent)b;

	// An index of 0 matches no case, so every pair compares as equal and 0 is returned.
	switch(m_compAttrib)
	{
	case WfEcxInEngObjQComponent.MESSAGE_ID :
	  diffFlag = JavaUtil.compare(comparatorA.sMessageId,
                                      comparatorB.sMessageId, true);
	  break;
        case WfEcxInEngObjQComponent.MESSAGE_STATE :
          diffFlag = JavaUtil.compare(comparatorA.sMessageState,
                                      comparatorB.sMessageState, true);
          break;
        case WfEcxInEngObjQComponent.DEBUG_MODE:
          diffFlag = JavaUtil.compare(comparatorA.sDebugMode,
                                      comparatorB.sDebugMode);
          break;
	}

	Logger.println("Out:"+clNm+"."+methodName, 0);
	return(diffFlag);
}
}
