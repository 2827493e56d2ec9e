/*
 * Receives media, server and provider events and relays them to a Forms user area through
 * m_sender, and relays media events also to an optional application listener held in s_appObj.
 * Outbound requests (client control commands, generic function launches, get-next-work) stage
 * name/value pairs with addToSender and then send them under one event name. Several of these
 * paths hold the lock of the wrapped Forms sender around staging and sending, so that pairs staged
 * on one thread do not mix with another thread's send. setFormSender, and optionally setAppSender,
 * must be called before events arrive; until then events are logged and dropped.
 */
package oracle.apps.ieu.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.ieu.common.MediaProviderEventListenerIF;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.util.UUID;

public class UWQClientBean
  implements UWQServerEventListenerIF, UWQMediaEventListenerIF, MediaProviderEventListenerIF, 
             ServerEventListenerIF, Serializable	
{
  public  final static String RCS_ID=
      "$Header: UWQClientBean.java 120.0 2005/06/02 15:53:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");
  /**
   * Keeping this value fixed keeps serialized instances readable while the class shape stays
   * compatible.
   */
  static final long serialVersionUID = -2547762643155753736L;

  /**
   * Null until setFormSender is called; most paths check it and log instead of sending.
   */
  private UserAreaSenderWrapper m_sender = null;
  /**
   * Optional application listener; it is cast to UWQMediaEventListenerIF when used, and a failing
   * cast ends in the surrounding catch and is only logged.
   */
  private Object s_appObj = null;
  private String m_objectID = null;

  public UWQClientBean()
  {
    Logger.writeLog("UWQClientBean.init(1)", "entering");
    initialize();
  }

  private void initialize()
  {
  }

  @Override
  public void mediaItemEvent(UWQMediaEvent event)
  {
    String mthsig = "UWQClientBean.mediaItemEvent() ";
    // The name is read before the null check so the entry log can show a null event as null.
    String evtName = (event != null) ? event.getEventName() : null;
    Logger.writeLog(mthsig, "entering for [" + evtName + "]");

    //SANITY-CHECK
    if ( null == event )
    {
      Logger.writeInfo(mthsig, "Ignoring NULL event");
      return;
    }
    // The answered event is dropped before either forward, so neither Forms nor the application
    // listener sees it.
    if ( ((null != evtName) && (evtName.equals("IEU_UWQ_MEDIA_ITEM_ANSWD"))) )
    {
      //IGNORE THE ANSWERED EVENT
      Logger.writeInfo(mthsig, "Ignoring Answered event");
      return;
    }

    if ( (null != m_sender) )
    {
      UserAreaSender sender = m_sender.getFormsSender();
      // A wrapper without a Forms sender skips the send silently; the error log below covers only
      // a missing wrapper.
      if ( null != sender )
      {
        // Locks the same sender object as the outbound methods, so this send cannot land between
        // another thread's staged pairs and its send.
        synchronized ( sender )
        {
          m_sender.sendDataToForm(event, evtName, false);
        }
      }
    }
    else
    {
      Logger.writeError(mthsig, "Sender is NULL!!!");
    }

    // Forms is served first; an exception from the application listener is logged and not passed
    // to the caller.
    if ( null != s_appObj)
    {
      try
      {
        ((UWQMediaEventListenerIF)s_appObj).mediaItemEvent(event);
      }
      catch( Exception ex )
      {
        Logger.writeError(mthsig, "Exception occurred");
        Logger.printStackTrace(ex);
      }
    }
  }

  @Override
  public void mediaItemError(UWQMediaEvent mediaItemErrorEvent)
  {
    String mthsig = "UWQClientBean.mediaItemError() ";
    // Unlike mediaItemEvent there is no null check, so the event must be non-null.
    String evtName = mediaItemErrorEvent.getEventName();
    Logger.writeLog(mthsig, "entering for [" + evtName + "]");

    //1. SEND TO FORMS
    if ( null != m_sender )
    {
      // Sent without taking the sender lock that mediaItemEvent uses.
      m_sender.sendDataToForm(mediaItemErrorEvent, evtName, false);
    }
    else
    {
      Logger.writeError(mthsig, "Sender is NULL!!!");
    }

    //2. SEND TO CLIENT
    if ( null != s_appObj)
    {
      try
      {
        ((UWQMediaEventListenerIF)s_appObj).mediaItemError(mediaItemErrorEvent);
      }
      catch( Exception ex )
      {
        Logger.writeError(mthsig, "Exception occurred");
        Logger.printStackTrace(ex);
      }
    }
  }

  public void setFormSender(UserAreaSenderWrapper s)
  {
    Logger.writeLog("UWQClientBean.setFormSender() ", "entering");
    m_sender = s;
  }

  public void setAppSender(Object o)
  {
    Logger.writeLog("UWQClientBean.setAppSender() ", "entering");
    s_appObj = o;
  }

  public void setObjectID(String oid)
  {
    Logger.writeLog("UWQClientBean.setObjectID()", "entering [" + oid + "]");
    m_objectID = oid;
  }

  /**
   * Forwards a server event to the form.
   * @param event UWQEvent received.
   */
  @Override
  public void receiveServerEvent(UWQEvent event)
  {
    String mthsig = "UWQClientBean.receiveServerEvent() ";
    // The event must be non-null; it is dereferenced before any check.
    String evtName = event.getEventName();
    Logger.writeLog(mthsig, "entering for [" + evtName + "]");
  
    //SERVER SHUTDOWN IS NOT FORWARDED
    if ( ((null != evtName) && (evtName.equals("IEU_UWQ_SERVER_GOING_DOWN"))) )
    {
      return;
    }

    try
    {
      // Every forwarded server event goes out under the fixed name IEU_UWQ_SERVER_EVT, not its own
      // name. Any runtime failure in the send is caught below and logged, and the event is lost.
      m_sender.sendDataToForm(event, "IEU_UWQ_SERVER_EVT", true);
    }
    catch( Exception ex )
    {
      Logger.writeError(mthsig, "DATA FORMATTING ERROR!!");
      Logger.printStackTrace(ex);
    }
  }

  @Override
  public void receiveServerError(UWQEvent event)
  {
    String mthsig = "UWQClientBean.receiveServerError() ";
    String evtName = (event != null) ? event.getEventName() : null;
    Logger.writeLog(mthsig, "entering for [" + evtName + "]");

    try
    {
      // Only errors that flag sendToForm are forwarded; a null event is skipped without error.
      if (
                             (null != event) &&
                             (event.sendToForm())
       )
      {
        m_sender.sendDataToForm(event, "IEU_UWQ_SERVER_ERROR", true);
      }
    }
    catch( Exception ex )
    {
        Logger.writeError(mthsig, "DATA FORMATTING ERROR!!");
        Logger.printStackTrace(ex);
    }
  }

  @Override
  public void receiveProviderEvent(UWQEvent event)
  {
    Logger.writeLog("UWQClientBean.receiveProviderEvent() ", "entering");
    //NO LONGER USED - JUST PASSED
  }

  @Override
  public void receiveProviderError(UWQEvent event)
  {
    Logger.writeLog("UWQClientBean.receiveProviderError() ", "entering");
    //NO LONGER USED - JUST PASSED
  }

  public void clientControlMethod(String mediaItemID, UWQMediaCommand mCommand) 
  {
      String mthsig = "UWQClientBean.clientControlMethod() ";
      // mCommand and its getCmd() result must be non-null, since both are dereferenced here before
      // any check.
      String params =
          "mediaItemID = [" + mediaItemID + "]\n" +
          "mCommand = [" + mCommand.getCmd().getCommandName() + "] ";
      Logger.writeLog(mthsig + 
       params,
       "entering ");
    if(m_sender != null) 
    {
         UserAreaSender sender = m_sender.getFormsSender();
         if ( null != sender)             
         {
            synchronized (sender)
            {
                // Built only for the log line; the data sent is what addToSender stages.
                StringBuffer logParams = new StringBuffer(1024);
                //add the Media Provider id
                UUID mUid = mCommand.getMediaProviderID();
                if(mUid != null) 
                {
                    m_sender.addToSender("IEU_UWQ_MEDIAPROVIDERID", mUid.toString(), "String");
                    logParams.append("[IEU_UWQ_MEDIAPROVIDERID|" + mUid.toString() + "]");
                } 
                else 
                {
                    Logger.writeWarn(mthsig,"No Provider UUID present!");
                }
                //add the command name
                String mCommandName = mCommand.getCmd().getCommandName();
                m_sender.addToSender("IEU_UWQ_COMMANDNAME",mCommandName, "String");
                logParams.append("[IEU_UWQ_COMMANDNAME|" + mCommandName + "]");

                boolean mediaItemIdFound = false;
                //add the command params
                Hashtable mParms = mCommand.getHashparams();
                if(mParms != null)
                {
                    // Each hashtable key must be a String or the cast throws; every value is
                    // staged with type String whatever its runtime class.
                    for (Enumeration e = mParms.keys() ; e.hasMoreElements() ; ) 
                    {
                        String key1 = (String) e.nextElement();
                        if(key1.equals("occtMediaItemID")) 
                        {
                            mediaItemIdFound = true;
                        }
                        Object value = mParms.get(key1);
                        m_sender.addToSender(key1,value,"String");
                        String str = "["+key1+"|" + value + "]";   
                        logParams.append(str);
                    }
                } 
                else 
                {
                    Logger.writeWarn(mthsig,"No Media Command Params present!");
                }
                // The argument fills occtMediaItemID only when the command params lack it.
                // Example: params {occtMediaItemID=A7} with argument B2 sends A7; empty params
                // send B2.
                if ( !mediaItemIdFound)
                {
                    m_sender.addToSender("occtMediaItemID",mediaItemID, "String");
                    logParams.append("[occtMediaItemID|" + mediaItemID + "]");
                }
                Logger.writeLog(mthsig,logParams.toString());
                 // Sending inside the lock keeps the staged provider id, command name and params
                 // together as one message.
                 m_sender.send("IEU_UWQ_CLIENTCONTROLMETHOD");
            }
         }
    } 
    else 
    {
        Logger.writeError(mthsig,"No Sender set for this bean!");
    }
  }

  /**
   * Not implemented; only logs the call.
   */
  @Override
  public void clientRqstWorkItem(UWQWorkItem wItem)
  {
    // Accepts the work item and does nothing else.
    Logger.writeLog("UWQClientBean.clientRqstWorkItem() ", "entering");
  }

  public void setOid(int oid)
  {
    // The value is discarded; getOid always returns 0, and the timestamp pair below behaves the
    // same way.
    Logger.writeLog("UWQClientBean.setOid() ", "entering");
    return;
  }

  public int getOid()
  {
    Logger.writeLog("UWQClientBean.getOid() ", "entering");
    return 0;
  }

  public void setObjectTs(long times)
  {
    Logger.writeLog("UWQClientBean.setObjectTs() ", "entering");
    return;
  }

  public long getObjectTs()
  {
    Logger.writeLog("UWQClientBean.getObjectTs() ", "entering");
    return 0;
  }

  /* 
   * Block mode changes are filtered and not sent; only logged.
   */
  public void setBlockMode(boolean setOn)
  {
    // Only logs; no block-mode event reaches the form.
    String  mthsig = "UWQClientBean.setBlockMode() ";
    Boolean bool = new Boolean(setOn);
    String boolStr = bool.toString();
    Logger.writeInfo(mthsig, "Filtered event WONT get sent: IEU_UWQ_SET_WORK_BLOCKMODE");
  }

  /*
   * Work mode changes are filtered and not sent; only logged.
   */
  public void setContinousMode(boolean setOn)
  {
    // Only logs the requested mode; no event reaches the form.
    Logger.writeLog("UWQClientBean.setContinousMode + [" + setOn + "]", "");
    Logger.writeInfo("UWQClientBean.setContinuousMode: ", "Filtered event WONT get sent: IEU_UWQ_SET_WORK_CONT_MODE");
  }

  @Override
  public String[] getSupportedMediaTypes()
  {
    Logger.writeLog("UWQClientBean.getSupportedMediaTypes() ", "entering");
    // Returns an empty array, never null.
    return new String[0];
  }

  /**
   * Calls a Generic, application-specific function in Forms.
   */
  public boolean callGenericFunction(String functionName, String functionType, String functionParams)
  {
    String mthsig = "UWQClientBean.callGenericFunction() ";
    Logger.writeLog(mthsig, "entering [" + functionName + "][" + functionType + "][" + functionParams + "]");

    // Stays true when the wrapper exists but holds no Forms sender, even though nothing is sent
    // then; false means only that the wrapper was never set.
    boolean returnVal = true;

    //sanity check
    if ( null != m_sender )
    {
      UserAreaSender sender = m_sender.getFormsSender();
      if ( null != sender )             
      {
        synchronized (sender)
        {
          // The three pairs are staged and sent inside one lock, so the launch event carries this
          // call's name, type and params together.
          m_sender.addToSender("IEU_UWQ_FUNC_NAME", functionName, " ");
          m_sender.addToSender("IEU_UWQ_FUNC_TYPE", functionType, " ");
          m_sender.addToSender("IEU_UWQ_FUNC_PARAMS", functionParams, " ");
          m_sender.send("IEU_UWQ_FUNCTION_LAUNCH"); 
        }
      }
    }
    else
    {
      Logger.writeError(mthsig, "Sender is not set!");
      returnVal = false;
    }

    return returnVal;
  }

  /**
   * Asks Forms for the next work item.
   */
  public boolean getNextFromWorkList()
  {
    String mthsig = "UWQClientBean.getNextFromWorkList() ";
    Logger.writeError(mthsig, "entering");

    // As in callGenericFunction, true is returned even when the Forms sender is null and nothing
    // is sent.
    boolean    returnVal = true;

    if ( null != m_sender )
    {
      UserAreaSender sender = m_sender.getFormsSender();
      if ( null != sender )             
      {
        synchronized (sender)
        {
          m_sender.send("IEU_GET_NEXT_WORK_EVT"); 
        }
      }
    }
    else
    {
      Logger.writeError(mthsig, "Sender is not set!");
      returnVal = false;
    }

    return returnVal;
  }

  /**
   * Forwards a generic event to the form.
   */
  public boolean receiveGenericEvent
        (
         UWQEvent  event
        )
  {
    boolean returnVal = true;
    String mthsig = "UWQClientBean.receiveGenericEvent() ";
    // The event must be non-null; it is forwarded under its own event name and without the sender
    // lock.
    Logger.writeLog(mthsig, "entering [" + event.getEventName() + "]");

    //sanity check
    if ( null != m_sender )
    {
      m_sender.sendDataToForm(event, event.getEventName(), false);
    }
    else
    {
      Logger.writeError(mthsig, "Sender is not set!");
      returnVal = false;
    }

    return returnVal;
  }
}
