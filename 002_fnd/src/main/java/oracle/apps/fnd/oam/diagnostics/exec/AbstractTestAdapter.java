package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.oam.diagnostics.to.TestInfo;

/** <p>Abstract TestAdapter, which provides default implementation for some tasks.</p>
 */
public abstract class AbstractTestAdapter implements TestAdapter{
	/** the revision that maintains file version. */
	public static final String RCS_ID = "$Header: AbstractTestAdapter.java 120.0 2009/05/18 10:34:34 asmith noship $";
	
	protected TestInfo testInfo; 
	
	/**
	 * By default adapters run multi-threaded; subclasses override this to change it.
	 */
	public boolean isSingleThreaded()
	{
		return false;
	}
	
	public int getRespValidationMode() 
	{
		// This is the default mode; subclasses override it when they need another value.
		return 9;
	}
}
