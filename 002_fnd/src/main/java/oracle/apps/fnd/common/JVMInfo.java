/*
 * Fixes a JVM identifier once, in the static initializer, and exposes it together with a Jserv
 * identifier through static getters; instances cannot be created.
 */
package oracle.apps.fnd.common;

public class JVMInfo 
{
  
  	public static final String RCS_ID = "$Header: JVMInfo.java 120.1 2006/02/16 11:13 jlenz ship $";
	private static String mJservID;
	private static String mJVMID;
	
	private JVMInfo()
	{
		super();
	}
	
	static
	{
		initJVMID();
	}

	public static String getJservID() 
	{
		return mJservID; 
	}
	
	public static String getJVMID() 
	{
		return mJVMID; 
	}
	
	/**
	 * Precedence: the AFLOG_JVM_ID property as given, else the index and uid properties joined as
	 * "index:uid", else "-1:-1".
	 */
	private static void initJVMID()
	{		
		String jvmID = System.getProperty("AFLOG_JVM_ID");		
		if (jvmID != null)
		{
			mJVMID = jvmID;
			return;
		}
		
		String indexID = System.getProperty("oracle.ons.indexid");
		String uID = System.getProperty("oracle.ons.uid");
		if(indexID != null && uID != null)
		{
			mJVMID = indexID + ":" + uID;
			return;
		}
		if (mJVMID == null || "".equals(mJVMID))
		{	
			mJVMID = "-1:-1";
		}			
	}
	
}
