/*
 * Orders Hashtable rows by the String value under one key, chosen once at construction, so that a
 * list of such rows can be sorted by instance name, user name, responsibility or organisation.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Hashtable;

public class AppsModComparator implements java.util.Comparator {

	public static final String RCS_ID="$Header: AppsModComparator.java 120.0 2005/05/07 10:16:11 appldev noship $";
	private int m_compAttrib = 0;
	private static final String  clNm = "oracle.apps.fnd.oam.bobj.config.AppsModComparator";
    private static final int D_AM_NAME    =  0;
    private static final int D_USER_NAME  =  1;
    private static final int D_RESP       =  2;
    private static final int D_ORG        =  3;
    
    private static final boolean DEBUG = false;
	
	/**
	 * Codes outside 0 to 3 fall back to the instance name key, so both 7 and -1 sort by
	 * "instancefullname".
	 */
	public AppsModComparator(int attribToCompare){
		if((attribToCompare >= 0) && (attribToCompare <= 3) )
			m_compAttrib = attribToCompare;
		else
			m_compAttrib = D_AM_NAME;
	}
	
	/**
	 * Both arguments must be Hashtables holding a String under the selected key. The result is
	 * natural String order, so "Apps" sorts before "apps".
	 */
	public int compare(Object o1, Object o2){
		Hashtable h1 = (Hashtable)o1;
		Hashtable h2 = (Hashtable)o2;
		int result=0;
		switch(m_compAttrib){
			case(D_AM_NAME):
					result = ((String)h1.get("instancefullname")).compareTo((String)h2.get("instancefullname"));
					break;
			case(D_USER_NAME):
					result = ((String)h1.get("username")).compareTo((String)h2.get("username"));
					break;
			case(D_RESP):
					result = ((String)h1.get("responsibility")).compareTo((String)h2.get("responsibility"));
					break;
			case(D_ORG):
					result = ((String)h1.get("organisation")).compareTo((String)h2.get("organisation"));
					break;
			default:
		}
		return result;
	}
	
}
