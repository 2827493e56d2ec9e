package oracle.apps.ieu.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An Executor interface is a simpler interface than Runnable.
 * It uses prioritization for when a group of Executors is to be 
 * executed.  This interface should be implemented by any class
 * whose instances are intended to be executed by a thread.  
 * <p>
 * An executor is running when a thread is presenlty executing 
 * its run method.  
 *
 * @see java.lang.Runnable
 */
public class DefaultExecutor implements Executor 
{

    public static final String RCS_ID =
	"$Header: DefaultExecutor.java 120.0 2005/06/02 15:50:24 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");


	/**
	 * The priority of this executor, normal by default.
	 */
	protected int m_priority = 5;
	/**
	 * The name of this executor.
	 */
	protected String m_name = "DefaultExecutor";
	
	/**
	 * Constructor which sets the name value.
	 */
	public DefaultExecutor()
	{
		// Subclasses get their own class name, so the field's initial value is always replaced.
		m_name = this.getClass().getName();
	}
	
	/** 
	 * Sets the priority of this executor.  A value < 1 or a
	 * value > 10 will thrown and illegal argument exception.
	 * @param priority the priority to use for this executor
	 * @exception IllegalArgumentException the input was outside of allowed range
	 */
	public void setPriority(int priority)
	{
		// Both ends are accepted: 1 and 10 are valid, 0 and 11 throw.
		if (priority < 1)
		{
			throw new IllegalArgumentException(priority + 
			"is illegal.  Priority cannot be less than " + 1);
		}
		else if (priority > 10)
		{
			throw new IllegalArgumentException(priority + 
			"is illegal.  Priority cannot be more than " + 10);
		}		
		m_priority = priority;
	}
	/**
	 * Gets this executors priority.  The value returned is guaranteed
	 * to be within the range 1 through 10 inclusively.
	 * @return the executor priority
	 */
	public int getPriority()
	{
		return m_priority;
	}
	/**
	 * Sets the name value of this executor.
	 * @param name ~ the new name for this executor.
	 */
	public void setName(String name)
	{
		// A null name is ignored and the previous name kept.
		if (name != null)
		{
			m_name = name;
		}
	}
	
	/**
	 * Returns the name value of this executor.
	 * @return the name for this executor (as with Threads, 
	 * there is no guarantee against multiple identical names).
	 */
	public String getName()
	{
		return m_name;
	}	
	/**
	 * Runs execute, reporting any exception it throws and rethrowing Errors.
	 */
	public void run()
	{
		try
		{
			// The result of execute is discarded; exceptions are reported and Errors are rethrown.
			this.execute();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			if (e instanceof Error)
			{
				throw (Error) e;
			}
		}
	}
	/**
	 * This method when overidden in subclasses,  should execute
	 * all contents of the executor.  This is not the run method.
	 * @return true if the execute call completed all its work.  This is not really 
	 * used at the moment by the Executor class.
	 */
	protected boolean execute()
	{
		// Does nothing; subclasses put their work here.
		return true;
	}
	/**
	 * This method should also have subclass implementation.
	 * It should cause any pending buffers, but does not
	 * have to since if interrupt were called some other way. (interrupt).
	 * For example, if a calling object just called the Thread's interrupt
	 * method, any appropriate clean up could be dealt with appropriately in 
	 * an overridden run here.   
	 */ 
	public void flush()
	{
		this.interrupt();
	}	
	/**
	 * Causes this thread to halt execution.
	 */
	public void interrupt()
	{
		// Sets the interrupt status of the calling thread; a thread running this executor
		// elsewhere is not affected.
		Thread.currentThread().interrupt();
	}	

}
