/*
 * Wraps an int identifier with copy, parse, compare and step operations.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.VersionInfo;

public class ProxyID
{
	public static final String RCS_ID = "$Header: ProxyID.java 120.0 2005/05/07 11:11:44 builder ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
    private int mID;
	private static Integer mInt = new Integer(0);

    ProxyID()
    {
		mID = 0;
    }

	ProxyID(int aID) 
	{
		mID = aID;
	}

	ProxyID(ProxyID aProxyID) 
	{
		mID = aProxyID.toInt();
	}

	ProxyID(String aIDString) 
	{
		mID = mInt.parseInt(aIDString);
	}


    /**
     * Compares only the wrapped int; a null argument throws NullPointerException.
     */
    public boolean equals(ProxyID aProxyID)
    {
    	if (mID == aProxyID.mID)
            return true; 
        else
		    return false;
    }

	public String toString() 
	{
		return ( mInt.toString(mID) );
	}

	int toInt() 
	{
		return ( mID );
	}

	/**
	 * Steps the id one unit away from zero, in the direction of anIncVal's sign. An id of 3 with a
	 * positive value becomes 4, and -3 with a negative value becomes -4. An id of 0 moves either
	 * way, while a mismatched sign or a zero anIncVal leaves the id unchanged.
	 */
	void increment(int anIncVal) 
	{
		if ((anIncVal > 0) && (mID >= 0)) 
        {
			mID ++;
		}
        else if ((anIncVal < 0) && (mID <= 0)) 
        {
			mID --;
		}
	}
}
