/*
 * Carries a session id into an HttpSession and reacts to unbinding by calling clear(), whose body
 * is empty, so neither binding nor unbinding changes any state.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.chart;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class ConnectionPoolDeputy
				implements HttpSessionBindingListener
{
    public static final String RCS_ID = 
			"$Header: ConnectionPoolDeputy.java 120.1 2005/06/21 21:12:36 jsmith noship $";
    /**
     * Session id given to the constructor.
     */
    String mSessId = null;
	public ConnectionPoolDeputy(String sessid)
	{
		mSessId = sessid;
	}
	
	public void valueBound(HttpSessionBindingEvent evt)
	{										
	}

	public void valueUnbound(HttpSessionBindingEvent evt)
	{
		clear();
	}
	
	private void clear()
	{
	}

}
