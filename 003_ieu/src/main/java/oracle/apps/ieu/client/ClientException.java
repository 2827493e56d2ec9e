package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;

/**
 * Carries recovery hints for the client about rebinding, resetting state and reinitialising, plus
 * whether the provider is connected. Every flag starts false.
 */
public class ClientException extends UWQException
{
    public static final String RCS_ID="$Header: ClientException.java 120.0 2005/06/02 16:03:22 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

    public ClientException(UWQEvent evt)
    {
        super(evt);
        // Only this constructor assigns the flag explicitly. The two-argument constructor leaves
        // it at the field default, which is also false.
        m_providerConnected = false;
    }
    

    public ClientException(UWQEvent evt, Throwable t)
    {
        super(evt, t);
    }


    /**
    *   An indication to the Client that it needs to
    *   bind the SDK again to the server
    */
    public void setRebindRequired( boolean isRequired)
    {
        m_rebindRequired = isRequired;
    }


    /**
    *   Returns an indicator denoting whether or not
    *   this Condition requires the UWQ to bind to the 
    *   server again.
    */
    public boolean isRebindRequired()
    {
        return m_rebindRequired;
    }


    /**
    *   An indication to the Client that it
    *   needs to reset its state, to be ready
    *   for a login.
    */
    public void setResetStateRequired( boolean isRequired)
    {
        m_resetStateRequired = isRequired;
    }


    /**
    *   Returns a flag denoting whether or not the client SDK
    *   should reset, to be ready for a login again
    */
    public boolean isResetStateRequired()
    {
        return m_resetStateRequired;
    }


    /**
    *   An indication to the Client that it needs to re-initialize its 
    *   session state and re-connect to the server.
    */
    public void setReinitClientRequired( boolean isRequired)
    {
        m_reinitClientRequired = isRequired;
    }


    /**
    *   Returns a flag denoting whether or not the client SDK
    *   should re-initialize its session state and re-connect to
    *   the server.
    */
    public boolean isReinitClientRequired()
    {
        return m_reinitClientRequired;
    }


    /**
    *   Sets the flag specifying whether or not this <code>UWQClient</code>'s
    *   Service Provider successfully connected to the UWQ server.
    *
    *   @param isConnected specifying if the Provider can work with the server
    */
    public void setProviderConnected( boolean isConnected) 
    {
        // The comparison only skips a redundant write. The resulting value is the same either way.
        if (m_providerConnected != isConnected)
        {
            m_providerConnected = isConnected;
        }
    }

    /**
    *   Returns whether or not this <code>UWQClient</code>'s Service Provider
    *   is connected to the UWQ server.
    *
    *   @return boolean  flag indicating whether or not the provider is connected
    */
    public boolean isProviderConnected()
    {
        return m_providerConnected;
    }
    
     private boolean m_rebindRequired = false;
     private boolean m_resetStateRequired = false;
     private boolean m_reinitClientRequired = false;
    
     private boolean m_providerConnected;
}
