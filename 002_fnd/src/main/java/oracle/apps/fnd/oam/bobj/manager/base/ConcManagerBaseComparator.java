/*
 * Orders concurrent manager objects by one column, picked by an integer code at construction, for
 * use with a sort routine. Codes 0 to 7 read attributes common to every ConcManagerBase, while
 * codes 9 to 11 cast both objects to a transaction manager or output post-processor subtype first.
 */
package oracle.apps.fnd.oam.bobj.manager.base;

import java.util.Comparator;

import oracle.apps.fnd.oam.bobj.manager.opp.OutputPostProcManager;
import oracle.apps.fnd.oam.bobj.manager.tm.TransactionManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class is used to compare two ConcManagerBase objects
 * and decide which one is larger
 *
 */

public class ConcManagerBaseComparator implements Comparator
{
	public static final String RCS_ID=
	"$Header: ConcManagerBaseComparator.java 120.0 2005/05/07 10:17:45 appldev noship $";
	private static final String clNm =
	"oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseComparator";
	private static final boolean DEBUG = false;

	/**
	 * Stays -1 when the constructor gets a code outside 0..11; -1 matches no case, so compare then
	 * returns 0 for every pair.
	 */
	private int m_compAttrib = -1;
	private static final int m_min = 0;
	private static final int m_max = 11;


	public ConcManagerBaseComparator(int compAttrib)
	{
		if(compAttrib>=m_min && compAttrib<=m_max)
		{
			m_compAttrib = compAttrib;

		}
	}

	public int compare (Object obj1, Object obj2)
	{
		int retVal =0;
		// Any argument that is not a ConcManagerBase throws ClassCastException here, before the
		// switch is reached.
		ConcManagerBase mgr1 = (ConcManagerBase)obj1;
		ConcManagerBase mgr2 = (ConcManagerBase)obj2;
		switch(m_compAttrib)
		{
			case 0: // name
			{
				retVal = JavaUtil.compare(mgr1.getName(),mgr2.getName(),true);
				break;
			}
			case 1: // status flag
			{
				retVal = JavaUtil.compare(mgr1.getStatusFlag(),mgr2.getStatusFlag(),true);
				break;
			}
			case 2: // status
			{
				retVal = JavaUtil.compare(mgr1.getStatus(),mgr2.getStatus(),true);
				break;
			}

			case 3: // primary node
			{
				retVal = JavaUtil.compare(mgr1.getPrimaryNode(),mgr2.getPrimaryNode(),true);
				break;
			}

			case 4: // pending requests
			{
				// Numeric attributes use the two-argument compare, while the string cases above
				// pass true as a third argument.
				retVal = JavaUtil.compare(mgr1.getPendingRequests(),mgr2.getPendingRequests());
				break;
			}
			case 5: // running requests
			{
				retVal = JavaUtil.compare(mgr1.getRunningRequests(),mgr2.getRunningRequests());
				break;
			}
			case 6: // running processes
			{
				retVal = JavaUtil.compare(mgr1.getRunningProcesses(),mgr2.getRunningProcesses());
				break;
			}
			case 7: // max processes
			{
				retVal = JavaUtil.compare(mgr1.getMaxProcesses(),mgr2.getMaxProcesses());
				break;
			}
			// Code 8 has no case and, like an unmatched code, leaves retVal at 0. Cases 9 to 11
			// need both objects to be of the cast subtype, or a ClassCastException is thrown.
			case 9: // transaction manager timeout
	        {
	        	 retVal = JavaUtil.compare(((TransactionManager)mgr1).getTimeoutProcessesAndRequests(),
	        	 		((TransactionManager)mgr2).getTimeoutProcessesAndRequests());
	        	 break;
	        }
	        case 10: // output post processor max threads
	        {
	        	 retVal = JavaUtil.compare(((OutputPostProcManager)mgr1).getMaxThreadPerProc(),
	        	 		((OutputPostProcManager)mgr2).getMaxThreadPerProc());
	        	 break;
	        }
	        
	        case 11: // output post processor log level
	        {
	        	 retVal = JavaUtil.compare(((OutputPostProcManager)mgr1).getLogLevelString(),
	        	 		((OutputPostProcManager)mgr2).getLogLevelString());
	        	 break;
	        }			
		}
		return retVal;
	}

}
