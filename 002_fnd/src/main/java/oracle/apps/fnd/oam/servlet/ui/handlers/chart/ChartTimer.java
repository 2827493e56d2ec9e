/*
 * A CpTimer kept as an HttpSession attribute: when the container unbinds it, on removal,
 * replacement or session invalidation, it stops itself, while binding leaves it untouched.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.oam.sdk.common.alarm.CpAlarmable;
import oracle.apps.fnd.oam.sdk.common.alarm.CpTimer;

class ChartTimer extends CpTimer
								implements HttpSessionBindingListener
{
    public static final String RCS_ID = 
			"$Header: ChartTimer.java 120.0 2005/05/07 09:55:02 devbuild noship $";
											
	ChartTimer (CpAlarmable alarmable)
	{
		super(alarmable);
	}
	
	public void valueBound(HttpSessionBindingEvent evt)
	{										
	}

	// Stops the timer once it is removed from the session
	public void valueUnbound(HttpSessionBindingEvent evt)
	{
		clear();		
	}
	
	/**
	 * Wraps stop() so that unbinding has a single cleanup step.
	 */
	private void clear()
	{
		stop();
	}

}
