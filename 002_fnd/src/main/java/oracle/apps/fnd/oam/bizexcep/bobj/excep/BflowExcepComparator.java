/*
 * Orders BflowException objects by one attribute picked when the comparator is built. Each compare
 * casts both arguments and passes the matching getter values from each to JavaUtil.compare, so the
 * sort key never changes for the comparator's lifetime.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class BflowExcepComparator implements Comparator 
{
	public static final String RCS_ID = 
		"$Header: BflowExcepComparator.java 120.0 2005/05/07 10:10:03 appldev noship $";
	private int m_compAttrib;
	private static final String clNm = 
		"oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExcepComparator";
	private static final boolean DEBUG = false;
	
	/**
	 * Values below D_MIN or above D_MAX fall back to severity. For example, -1 or 13 sorts by
	 * severity, while 12 passes the check and is kept as given.
	 */
	public BflowExcepComparator(int i_sortAttrib) 
	{
		if(i_sortAttrib < BflowExcepConstants.D_MIN ||
				i_sortAttrib > BflowExcepConstants.D_MAX)
			m_compAttrib = BflowExcepConstants.D_SEVERITY;
		else
			m_compAttrib = i_sortAttrib;
	}

	
	public int compare(Object o1, Object o2) 
	{
		final String methodName = "compare";
		
		int returnVal = 0;
		// Both arguments are cast, so any element that is not a BflowException throws
		// ClassCastException.
		BflowException sle1 = (BflowException)o1;
		BflowException sle2 = (BflowException)o2;

		switch(m_compAttrib) 
		{
		// D_ID sorts on the log sequence, not on the unique exception id.
		case BflowExcepConstants.D_ID:
				returnVal = JavaUtil.compare(sle1.getSequence(),
						sle2.getSequence());	
				break;
				
	
		case BflowExcepConstants.D_UNIQUE_EXCEP_ID:
			returnVal = JavaUtil.compare(sle1.getUniqueExcepId(),
					sle2.getUniqueExcepId());	
			break;	
		case BflowExcepConstants.D_COMP:
			returnVal = JavaUtil.compare(sle1.getCompDispName(), 
					sle2.getCompDispName());
			break;
			
		case BflowExcepConstants.D_APP_SHORT_NAME:
			returnVal = JavaUtil.compare(sle1.getCompAppDisplayName(),
					sle2.getCompAppDisplayName());
			break;
		case BflowExcepConstants.D_SEVERITY:
			returnVal = JavaUtil.compare(sle1.getSeverity(),
					sle2.getSeverity());
			break;
		case BflowExcepConstants.D_PROCESSED:
			returnVal = JavaUtil.compare(sle1.getProcessed(),
					sle2.getProcessed());
			break;
		case BflowExcepConstants.D_CATEGORY:
			returnVal = JavaUtil.compare(sle1.getCategory(),
					sle2.getCategory());
			break;
		case BflowExcepConstants.D_CREATION_DATE:
			returnVal = JavaUtil.compare(sle1.getCreationDate(),
					sle2.getCreationDate());
			break;
		case BflowExcepConstants.D_COUNT:
			returnVal = JavaUtil.compare(sle1.getCount(),
					sle2.getCount());
			break;
		case BflowExcepConstants.D_MSG:
			returnVal = JavaUtil.compare(sle1.getEnglishMessage(), 
					sle2.getEnglishMessage());
			break;
		case BflowExcepConstants.D_USER:
			returnVal = JavaUtil.compare(sle1.getUserName(), 
					sle2.getUserName());
			break;
		case BflowExcepConstants.D_TIME:
			returnVal = JavaUtil.compare(sle1.getTime(),
					sle2.getTime());
			break;
		// A kept attribute with no case here, such as D_MAX, returns 0, so every pair counts as
		// equal.
		default:
			break;
		}			

		return returnVal;
	}
	

}
