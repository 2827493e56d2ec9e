/*
 * Tracks one transaction's status with a timeout: start() records the start time, callers then
 * poll isFinished() and call pause() between polls. A transaction ends either when setStatus marks
 * it finished or when isFinished sees that more than the timeout duration has passed.
 */
package oracle.apps.ieu.common;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;

/**
 * <p>Title: UWQTransactionObject.java</p>
 * <p>Description: A simple transaction object with a timeout.</p>
 */

public class UWQTransactionObject implements Serializable {
	public static final String RCS_ID = "$Header: UWQTransactionObject.java 120.0 2005/06/02 15:50:27 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                "oracle.apps.ieu.common");
	
	/**
	 * The timed-out status is set only inside isFinished, never by setStatus.
	 */
	public static final byte TRANSACTION_CREATED = 0;
	public static final byte TRANSACTION_STARTED = 1;
	public static final byte TRANSACTION_FINISHED = 2;
	public static final byte TRANSACTION_TIMEDOUT = 3;
	
	
	public UWQTransactionObject(){
		m_lTimeoutDuration = UWQServerConfig.MAX_TIMEOUT_DURATION;
		m_lTimeoutWaitTime = UWQServerConfig.TIMEOUT_WAIT_TIME;
	}
	
	public UWQTransactionObject(long timeoutPeriodMS, long timeoutSleepCycleDurationMS){
		m_lTimeoutDuration = timeoutPeriodMS;
		m_lTimeoutWaitTime = timeoutSleepCycleDurationMS;
	}
	
	public void start(){
		m_lStartTime = System.currentTimeMillis();
		m_iStatus = TRANSACTION_STARTED;
	}
	
	public void setStatus(byte status){
		// Only started or finished are accepted; created or timed-out values are ignored.
		if ((status == TRANSACTION_STARTED) || (status == TRANSACTION_FINISHED))
			m_iStatus = status;
	}
	
	public boolean isFinished(){
		boolean result = false;
		if (m_iStatus == TRANSACTION_FINISHED){
			result = true;
		}
		else{
			// check for time out
			long currentTime = System.currentTimeMillis();
			
			// With a 5000 ms duration and a start at 1000, a check at 6001 gives 5001 > 5000 and
			// times out, but a check at 6000 does not.
			if ((currentTime - m_lStartTime) > m_lTimeoutDuration){
				m_iStatus = TRANSACTION_TIMEDOUT;
				
				if (UWQServerLauncher.trace.doTrace(Trace.LEVEL_INFO))
					UWQServerLauncher.trace.write(Trace.LEVEL_INFO, "TRANSACTION_OBJECT TIMEOUT!!!!!");
				
				// A timeout also reports finished, so callers must read status() to tell
				// completion from timeout.
				result = true;
			}
		}
		
		return result;
	}
	
	public byte status(){
		return m_iStatus;
	}
	
	/**
	 * Pauses the current thread for the timeout wait time (milli seconds).
	 */
	public void pause(){
		try{
			// An interrupt is swallowed, so the pause can end early without notice.
			Thread.sleep(m_lTimeoutWaitTime);
		}
		catch(InterruptedException e){}
	}
	
	
	long m_lStartTime = 0;
	byte m_iStatus = TRANSACTION_CREATED;
	
	// timeout wait time
	long m_lTimeoutWaitTime = 0;
	// timeout duration
	long m_lTimeoutDuration = 0;
}
