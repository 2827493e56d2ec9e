package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.ProcessorException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.bes.server.AgentLoader;
import oracle.apps.fnd.wf.bes.server.SubscriptionLoader;
import oracle.jdbc.OracleCallableStatement;

/**
 * Concrete SvcComponentProcessor holding business event system logic.
 * Unlike AgentListenerProcessor, this class dispatches each event
 * through EventDispatcher.
 */
public class AgentListenerProcessorNew extends SvcComponentProcessor
{

  // RCS
  public static final String RCS_ID = "$Header: AgentListenerProcessorNew.java 120.6 2009/11/16 17:39:31 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(  RCS_ID, "oracle.apps.fnd.wf.bes");

  //Class prefix used for log messages.
  private static final String CLASS_PREFIX = AgentListenerProcessorNew.class.getName() + ".";

  // Navigation Agent
  private final String SET_NAVIGATION_PARAMS =
    "begin   WF_EVENT.setNavigationParams  (  p_agentName => :1, p_navigationThreshold => :2  );"  +
    "end;";

  // EventDispatcher
  private EventDispatcher mEventDispatcher;

  /**
   * Set to ERROR for the WF_JAVA_ERROR agent, otherwise EXTERNAL. processMessage works on a
   * per-message copy for deferred events, so this value stays in effect for later messages.
   */
  private String mSourceType;

  /**
   * Stays 0 when NAVIGATION_RESET_THRESHOLD is missing or non-numeric.
   */
  private int mNavigationThreshold=0;

  /**
   *-----------------------------------------------------------------------+
   * init
   *-----------------------------------------------------------------------*/
  protected void init() throws ProcessorException
  {
    final String methodName= CLASS_PREFIX + "init()";

    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);
     // get Agent that we are listening for events
    String agent= getComponent().getEO().getInboundAgentName();

    getLogger().write(methodName,"Inbound Agent Name " + agent,Logger.EXCEPTION);
    if (agent.equals("WF_JAVA_ERROR"))
        mSourceType = "ERROR";
    else mSourceType = "EXTERNAL";

    getLogger().write(methodName,"Source Type " + mSourceType,Logger.STATEMENT);
    
    // Navigation threshold
    try {
      this.mNavigationThreshold =
           Integer.parseInt(
             getComponent().getParameters().getProperty(
               "NAVIGATION_RESET_THRESHOLD"));
    }
    catch (NumberFormatException e) {
      getLogger().write(methodName,
                        getComponent().getEO().getComponentName()
                        +"'s defaulting Navigation Reset Threshold to "
                        +mNavigationThreshold, Logger.EXCEPTION);
    }

    // A failure here is only logged, and init goes on without navigation parameters.
    try
    {
      setNavigationParams(getWorkflowContext().getJDBCConnection(),
                           getComponent().getEO().getInboundAgentName(),
                           mNavigationThreshold);
    }
    catch (SQLException e) 
    {
      getLogger().write(methodName,"can't set component navigation parameters ",Logger.EXCEPTION);
    }

    // Create dispatcher
    mEventDispatcher = EventDispatcher.getEventDispatcher();
    try
    {
      // Any dispatcher setup failure becomes a ProcessorException and ends init.
      mEventDispatcher.init(getWorkflowContext(),
                            agent,
                            getComponent().getLogger().getUniqueId());
      mEventDispatcher.increaseNestedCount();
    }
    catch (BusinessEventException e)
    {
      throw new ProcessorException(e.getMessage());
    }

    //call to check for system queue status. If system enabled, go ahead with the processing.
    String lSysStatus = mEventDispatcher.getSystemEO().getSystemStatus();
    // DISABLED always stops init. Under LOCAL or EXTERNAL only a matching source type starts,
    // except the ERROR source or the WF_JAVA_DEFERRED agent. For example, status LOCAL with agent
    // WF_JAVA_IN (source EXTERNAL) throws. ENABLED and any other status pass.
    if (lSysStatus.equals("DISABLED"))
    {
        String lErrMsg = "System is Disabled. Cannot proceed";
        getLogger().write(methodName,lErrMsg,Logger.ERROR);
        throw new ProcessorException(lErrMsg);
    }
    else if (lSysStatus.equals("LOCAL") || lSysStatus.equals("EXTERNAL"))
     {
         if (!mSourceType.equals(lSysStatus)) 
	 {
	     // Allow eventd to process errors and deferred events even though the system is locked down.
     	     if (!(mSourceType.equals("ERROR") || agent.equals("WF_JAVA_DEFERRED")))
	     {
        	String lErrMsg = "Source type: "+mSourceType+" not valid for current system status: "+lSysStatus;
	        getLogger().write(methodName,lErrMsg,Logger.ERROR);
        	throw new ProcessorException(lErrMsg);
	     }
         }
	 getLogger().write(methodName,"Source type is equal to system status or ERROR or Deferred Processing",Logger.EXCEPTION); 
     }
    // If status is ENABLED then go ahead
    getLogger().write(methodName,"END",Logger.PROCEDURE);

  } // END init()

  /**
   *-----------------------------------------------------------------------+
   * processMessage
   * handles from system identifier and gets the sourceAgentGuid
   * creates the message and dispatches it.
   *-----------------------------------------------------------------------*/
  protected void processMessage(Object msg)
    throws ProcessorException
  {
    final String methodName= CLASS_PREFIX + "processMessage()";
    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);

    BusinessEvent event = null;
    String fromSystemName = null;
    String fromAgentName = null;
    String sourceAgentGuid = null;
    String sourceType = mSourceType;
    // Phases set for a deferred event hold for that event only.
    mEventDispatcher.setMinPhase(EventDispatcher.MIN_PHASE);
    mEventDispatcher.setMaxPhase(EventDispatcher.MAX_PHASE);


    // The framework must hand over a BusinessEvent; any other type fails here with
    // ClassCastException.
    event = (BusinessEvent) msg;

    if (mIsLogEnabled[4])
    {
      getLogger().write(methodName,"Processing BusinessEvent " + event.toString(), Logger.EXCEPTION);
    }

    // For non-error sources, the GUID is resolved from the event's from agent and system. A null
    // from agent yields a null GUID, and dispatch continues.
    if (!mSourceType.equals("ERROR"))
    {
      // Find the GUID of the message's source agent
      Agent fromAgentObj = event.getFromAgent();
      if (fromAgentObj == null)
      {
        sourceAgentGuid = null;
        if (mIsLogEnabled[1])
          getLogger().write(methodName,"from Agent is null,setting sourceAgentGUID to null",Logger.STATEMENT);
      }
      else
      {
        fromAgentName = fromAgentObj.getAgent();
        if (mIsLogEnabled[4])
          getLogger().write(methodName,"from Agent name " + fromAgentName, Logger.EXCEPTION);

        fromSystemName = fromAgentObj.getSystem();
        if (mIsLogEnabled[4])
          getLogger().write(methodName,"from System name " + fromSystemName, Logger.EXCEPTION);

        try
        {
          sourceAgentGuid = getSourceAgentGUID(fromAgentName, fromSystemName);
          if (mIsLogEnabled[1])
            getLogger().write(methodName,"Source agent guid "+sourceAgentGuid,Logger.STATEMENT);
        }
        catch (BusinessEventException e)
        {
          // A resolution failure moves the event to the error queue and skips dispatch. Only a
          // failed enqueue escapes as ProcessorException.
          getLogger().write(methodName,e.getMessage(),Logger.ERROR);
          event.setError(e);
          try
          {
            mEventDispatcher.putOnErrorQueue(event);
            return;
          }
          catch (BusinessEventException e1)
          {
            throw new ProcessorException(e1.getMessage());
          }
        }
      }
    }
    else
    {
      sourceAgentGuid = null;
      getLogger().write(methodName,"source agent guid null ",Logger.STATEMENT);
      // Error-source events are dispatched across all phases. fromAgentName stays null here, so
      // the deferred branch below is never taken.
      mEventDispatcher.setMaxPhase(-1);
    }
    
    // if the inbound agent is WF_JAVA_DEFERRED, we need to find out the original
    // intended Agent/system
    if (fromAgentName !=  null && fromAgentName.equals("WF_JAVA_DEFERRED"))
    {
      // The deferred check uses the event's from agent, not the inbound agent.
      try
      {
        // This sets the source type for this message only.
        sourceType = getDeferEventCtx(mSourceType, fromAgentName, fromSystemName,event);
        if (mIsLogEnabled[1])
          getLogger().write(methodName,"Source Type " + sourceType,Logger.STATEMENT);
      }
      catch (BusinessEventException e)
      {
        getLogger().write(methodName,e.getMessage(),Logger.ERROR);
        event.setError(e);
        try
        {
          mEventDispatcher.putOnErrorQueue(event);
          return;
        }
        catch (BusinessEventException e1)
        {
          throw new ProcessorException(e1.getMessage());
        }
      }
    // dispatch deferred events from all phases.
     mEventDispatcher.setMaxPhase(-1);
     if (mIsLogEnabled[1])
       getLogger().write(methodName,"Set max phase to -1",Logger.STATEMENT);
    }
    //the dispatch of the event should happen in case of enabled or when source
    //type matches system status, or for the ERROR source. Otherwise a ProcessorException is thrown.
    String lSysStatus = mEventDispatcher.getSystemEO().getSystemStatus();
    // The ERROR source is always dispatched; no deferred exemption applies here. Under LOCAL or
    // EXTERNAL status, any other source type must match the status, or this throws.
    if (lSysStatus.equals("ENABLED") || lSysStatus.equals(sourceType) || mSourceType.equals("ERROR"))
    {
      try
      {
        mEventDispatcher.dispatch(sourceType, sourceAgentGuid, event  );
      }
      catch (BusinessEventException e)
      {
         // Custom-source errors on a non-error source go to the error queue, and processing
         // continues normally. Errors from WF code, which is the default source, and any error on
         // the ERROR source throw instead.
         String lErrMsg = e.getMessage();
         //if e.getSource for the exception is custom, the error came from
         //user code.
         if (e.getSource().equals(BusinessEventException.EXCP_SOURCE_CUSTOM))
         {
             //if source type is error then immediately throw processor exception.
             if (mSourceType.equals("ERROR")) 
               throw new ProcessorException(lErrMsg);
             else 
             {
               try 
               {
                 mEventDispatcher.putOnErrorQueue(event);
               }
               catch (BusinessEventException ee)
               {
                 lErrMsg = lErrMsg + ee.getMessage();
                 throw new ProcessorException(lErrMsg);
               }
             }
         }
         //if e.getSource is set to WF then there was some internal WF error while dispatching
         //the event.
         else throw new ProcessorException(lErrMsg);
      }
    }
    else throw new ProcessorException("System status does not match the source type");
    getLogger().write(methodName,"END",Logger.PROCEDURE);
  }


  /**
   *-----------------------------------------------------------------------+
   * stop
   *-----------------------------------------------------------------------*/
  protected void stop()
  {
    final String methodName = CLASS_PREFIX + "stop()";
    
    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);

    // Releases the dispatcher obtained in init. stopError does the same.
    EventDispatcher.removeEventDispatcher();

    getLogger().write(methodName,"END",Logger.PROCEDURE);

  }

  /**
   *-----------------------------------------------------------------------+
   * stopError
   * Removes the event dispatcher when the processor stops on error.
   *-----------------------------------------------------------------------*/
  protected void stopError()
  {
    final String methodName = CLASS_PREFIX + "stopError()";
    final int INDX = 0;

    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);

    EventDispatcher.removeEventDispatcher();

    getLogger().write(methodName,"END",Logger.PROCEDURE);

  }

  /**
   *-----------------------------------------------------------------------+
   * getSourceAgentGUID
   * Resolve the GUID of the given agent.
   *-----------------------------------------------------------------------*/
  private String getSourceAgentGUID(String fromAgentName, String fromSystemName)
    throws BusinessEventException
  {
      try
      {
        // A lookup failure propagates unchanged to processMessage, which routes the event to the
        // error queue.
        return AgentLoader.getAgent(getWorkflowContext(),fromAgentName,fromSystemName).getAgentGuid().stringValue();
      }
      catch (BusinessEventException e)
      {
        throw e;
      }
  }


  /**
   *-----------------------------------------------------------------------+
   * getDeferEventCtx
   * Get the original source type for deferred processing and set the
   * dispatcher's min phase.
   *-----------------------------------------------------------------------*/
  private String getDeferEventCtx(String SourceType, String fromAgentName, String fromSystemName,BusinessEvent event)
    throws BusinessEventException
  {
    final String methodName = CLASS_PREFIX + "getDeferEventCtx()";
    getLogger().write(methodName,"BEGIN",Logger.PROCEDURE);

    // set the min phase for EventDispatcher so that it does not
    // start from 0 again and again.
    String lSourceType=null;
    String lLastSubscription=null;
    lLastSubscription = event.getLastSubscription();
    final int INDX = 0;
     // Stays 0 when no last subscription is recorded, so the dispatcher then starts from phase 0.
     int phase = 0;

    if (mIsLogEnabled[4])
      getLogger().write(methodName,"last subscription guid " + lLastSubscription, Logger.EXCEPTION);

    // The phase comes from the last subscription if it still exists, otherwise from the event's
    // #CURRENT_PHASE property.
    if (lLastSubscription != null)
    {
      oracle.apps.fnd.wf.bes.server.Subscription lSubscription = SubscriptionLoader.retrieveSubscription(getWorkflowContext(),event.getName(),lLastSubscription);
      if (lSubscription != null)
      {
        lSourceType = lSubscription.getSourceType();
        phase = lSubscription.getPhase();
        if (mIsLogEnabled[1])
          getLogger().write(methodName,"last subscription source type : ["+
                                         lSourceType+
                                         "], Phase ["
                                         +lSubscription.getPhase()+"]",
                            Logger.STATEMENT);
      }
      else
      {
        // no subscription found; take the phase from the event
        phase = event.getIntProperty("#CURRENT_PHASE");
        if (mIsLogEnabled[1])
          getLogger().write(methodName,"#CURRENT_PHASE"+" value is :"+
                                        "["+phase+"]",
                            Logger.STATEMENT);
      }
      getLogger().write(methodName,"set min phase for Disaptcher :["+phase+"]",Logger.STATEMENT);
      mEventDispatcher.setMinPhase(phase);
    }
    else 
    {
      getLogger().write(methodName,"set min phase for Disaptcher :["+phase+"]",Logger.STATEMENT);
      mEventDispatcher.setMinPhase(phase);
    }
    // Without a subscription source type, LOCAL is returned only when the from agent is
    // WF_JAVA_DEFERRED on the current system. Every other path, including all nested branches
    // below, returns EXTERNAL.
    if (lSourceType == null)
    {
      String lCurSystem = mEventDispatcher.getSystemEO().getSystemName();
      if (fromAgentName.equals("WF_JAVA_DEFERRED") && fromSystemName.equals(lCurSystem))
      {
          // Originator was the current instance. Hence good reason to believe the
          // source type was local.
          return "LOCAL";
      }
      else if (fromSystemName != null && fromSystemName.equals(lCurSystem))
      {
          if (!(fromAgentName.equals("WF_JAVA_DEFERRED")) && (!fromSystemName.equals(lCurSystem)))
              return "EXTERNAL";
          else if ((fromAgentName.equals("WF_JAVA_DEFERRED")) && (!fromSystemName.equals(lCurSystem)))
              return "EXTERNAL";
          else
              return "EXTERNAL";
      }
      else
          return "EXTERNAL";
    }
    // A source type found on the last subscription takes precedence over any inference.
    return lSourceType;
  }

  /**
   *-----------------------------------------------------------------------+
   * setNavigationParams
   * Set the navigation threshold for the agent
   *-----------------------------------------------------------------------*/
  private void setNavigationParams(Connection con,
                                   String agentName,
                                   int navigationThreshold)
      throws SQLException
  {
    final String methodName = CLASS_PREFIX + "setNavigationParams()";

    OracleCallableStatement stmt = null;
    try
    {
      // An execute failure propagates to init, which logs it and continues. A close failure is
      // only logged, at level 4.
      stmt = (OracleCallableStatement)con.prepareCall(SET_NAVIGATION_PARAMS);
      stmt.setString(1, agentName);           // IN agent name
      stmt.setInt(2,navigationThreshold); // IN threshold
      stmt.execute();
    }
    finally
    {
      // Close the cursor
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch(SQLException close_exception)
      {
        if (mIsLogEnabled[4])
        {
          getLogger().write(methodName,"WF_EVENT.setNavigationParams returned error ", Logger.EXCEPTION);
        }
      }
    }
  } // END setNavigationParams

}
