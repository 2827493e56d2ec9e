/*
 * Holds one concurrent manager row as filled by ConcManagerList.retrieveAll: short and display
 * names, service handle, id and name, owning application id and short name, and primary and
 * secondary node names. A changed flag marks the rows whose node fields
 * ConcManagerList.doUpdateAll writes back. That method reads only the flag, the two short names
 * and the two node fields, and resets the flag to false.
 */
package oracle.apps.fnd.oam.bobj.pcp;

public class ConcManager 
{
	public static final String RCS_ID="$Header: ConcManager.java 120.0 2006/06/24 13:49:22 devuser noship $";
	boolean expanded=false;
	String mManagerShortName;
	String mManagerName;
	String mServiceHandle;
	int mServiceID;
	String mServiceName;
	int mApplicationID;
	String mApplicationShortName;
	String mPrimarynode;
	String mSecondaryNode;
	/**
	 * Starts false and no setter raises it, so after setPrimarynode or setSecondaryNode a caller
	 * must also call setChanged(true), or doUpdateAll skips the row.
	 */
	boolean mChanged=false;
		
	public void setChanged(boolean b)
	{
		mChanged=b;
	}

	public boolean getChanged()
	{
		return mChanged;
	}

	public String getManagerShortName()
	{
		return mManagerShortName;
	}

	public void setManagerShortName(String mManagerShortName) {
		this.mManagerShortName = mManagerShortName;
	}

	public void setManagerName(String mManagerName) {
		this.mManagerName = mManagerName;
	}

	public String getManagerName() {
		return mManagerName;
	}

	public void setServiceHandle(String mServiceHandle) {
		this.mServiceHandle = mServiceHandle;
	}

	public String getServiceHandle() {
		return mServiceHandle;
	}

	public void setServiceID(int mServiceID) {
		this.mServiceID = mServiceID;
	}

	public int getServiceID() {
		return mServiceID;
	}

	public void setServiceName(String mServiceName) {
		this.mServiceName = mServiceName;
	}

	public String getServiceName() {
		return mServiceName;
	}

	public void setApplicationID(int mApplicationID) {
		this.mApplicationID = mApplicationID;
	}

	public int getApplicationID() {
		return mApplicationID;
	}

	public void setApplicationShortName(String mApplicationShortName) {
		this.mApplicationShortName = mApplicationShortName;
	}

	public String getApplicationShortName() {
		return mApplicationShortName;
	}

	public void setPrimarynode(String mPrimarynode) {
		this.mPrimarynode = mPrimarynode;
	}

	public String getPrimarynode() {
		return mPrimarynode;
	}

	public void setSecondaryNode(String mSecondaryNode) {
		this.mSecondaryNode = mSecondaryNode;
	}

	public String getSecondaryNode() {
		return mSecondaryNode;
	}
}
