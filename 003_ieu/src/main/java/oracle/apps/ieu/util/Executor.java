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
public interface Executor extends Runnable 
{

    /**
     * Extending Runnable lets any Executor be handed straight to a Thread; run is the entry point,
     * while priority and name are only carried for whoever schedules it.
     */
    public static final String RCS_ID =
	"$Header: Executor.java 120.0 2005/06/02 15:48:34 appldev noship $";
    /**
     * Interface fields are implicitly public, static and final; this one records the header under
     * the package name when the interface is initialized.
     */
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");

	/** 
	 * Sets the priority of this executor.  A value < 1 or a
	 * value > 10 will thrown and illegal argument exception.
	 * @param priority the priority to use for this executor
	 * @exception IllegalArgumentException the input was outside of allowed range
	 */
	public void setPriority(int priority);
	/**
	 * Gets this executors priority.  The value returned is guaranteed
	 * to be within the range 1 through 10 inclusively.
	 * @return the executor priority
	 */
	public int getPriority();
	/**
	 * Sets the name value of this executor.
	 * @param name ~ the new name for this executor.
	 */
	public void setName(String name);
	
	/**
	 * Returns the name value of this executor.
	 * @return the name for this executor (as with Threads, 
	 * there is no guarantee against multiple identical names).
	 */
	public String getName();	
	
	/**
	 * Causes this thread to halt execution.
	 */
	public void interrupt();
	/**
	 * This method should also have subclass implementation.
	 * It should cause any pending buffers, but does not
	 * have to since if interrupt were called some other way. (interrupt).
	 * For example, if a calling object just called the Thread's interrupt
	 * method, any appropriate clean up could be dealt with appropriately in 
	 * an overridden run here.  This might be used if some type of buffering 
	 * occurs within a method body.   
	 * One good example of using the choice not to override this method is with
	 * a Socket connection to an operating system.  When the Executor is interrupted
	 * by any thread, an error is thrown, and if not handled, will cause the Thread
	 * to terminate.  Here the socket is closed, and an error occurs when trying to 
	 * perform the write call.  On most OS, the flush() should not occur, due 
	 * to the lack of an open socket.  Therefore, the subclass only needs to
	 * implement the flush() and just not call super, if it wants to do interrupt.
	 */ 
	public void flush();

}
