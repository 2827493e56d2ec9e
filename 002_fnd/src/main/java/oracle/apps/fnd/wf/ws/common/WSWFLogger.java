/*
 * Logs web-service traffic either by forwarding messages to an Apps Log or by raising a workflow
 * business event that carries the log details. write passes a message through to the Log given to
 * the constructor or to setLogger, and reports whether one was present. getLevel reads the level
 * from an AppsLog or from the AFLOG_LEVEL system property. sendLogEvent is static and uses no
 * instance state. It picks the event name from the direction, fills string properties from its
 * arguments, and raises the event over a JDBC connection taken from an AppsContext.
 */
package oracle.apps.fnd.wf.ws.common;

import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.i18n.text.AppsDateTimeFormatter;
import oracle.apps.fnd.soa.util.SOAAppsLogger;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.fnd.wf.ws.client.SOAPOutboundProcessor;

/**
 * Implementation of WSLogger to log to the workflow logfile.
 * 
 */
public class WSWFLogger implements WSLogger
{
    public static final String RCS_ID = "$Header: WSWFLogger.java 120.13 2011/05/28 02:31:49 devuser ship $";

    private SOAAppsLogger soaLogger = null;
 
    /**
     * Log that write forwards to; it is null until set by the Log constructor or by setLogger.
     */
    private Log logger = null;
   // Event Name
    public static final String  LOG_OUTBOUND_EVENT_NAME = "oracle.apps.fnd.wf.ws.outbound.log";
    public static final String  LOG_INBOUND_EVENT_NAME = "oracle.apps.fnd.wf.ws.inbound.log";
    // Event Key
    public static final String  LOG_EVENT_KEY = "UUU";
  
    public static final int LOG_OUTBOUND = 0;
    public static final int LOG_INBOUND = 1;
  
    public static final int LOG_SUCCESS = 0;
    public static final int LOG_FAILURE = 1;

    /**
     * Without a Log, write returns false until setLogger is called.
     */
    public WSWFLogger()
    {
        soaLogger = new SOAAppsLogger();
    }

    public WSWFLogger(Log log)
    {
        logger = log;
        try
        {
        // If SOAAppsLogger cannot be built from the Log, the stack trace is printed and soaLogger
        // stays null, while logger is still set.
        soaLogger = new SOAAppsLogger(log);
        }
        catch(Exception e)
        {
          e.printStackTrace();
          }
    }

    public void setLogger(Log log)
    {
        logger = log;
    }
    
    public Log getLogger()
    {
      return  logger;
    }
    
    @Override
    public boolean write(Object message, String subject, int logLevel)
    {
        
        // Returns true only when a Log is present and the message was handed to it; with no Log
        // nothing is written and the caller gets false.
        if  (logger != null)
        {
            logger.write(message, subject,  logLevel);
            if(soaLogger!= null)
            {
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    
   public void writeLog(String message)
    {
            if(soaLogger!= null)
            {
            }
    }


    /**
     * Returns the log level
	 *
	 */

    public int getLevel ()
    {
        // An AppsLog reports its own level. Otherwise AFLOG_LEVEL is read as 1 to 6 or as a level
        // name in any case, so "procedure" or "2" gives PROCEDURE. A missing or unrecognised value
        // falls back to EXCEPTION.
        if( logger instanceof AppsLog )
            return ((AppsLog)logger).getLevel();

        String LOGLEVEL = System.getProperty("AFLOG_LEVEL");

        if (LOGLEVEL == null)
            return AppsLog.EXCEPTION;
        if (LOGLEVEL.equals("1") || LOGLEVEL.toUpperCase().equals("STATEMENT"))
            return AppsLog.STATEMENT;
        else if (LOGLEVEL.equals("2") || LOGLEVEL.toUpperCase().equals("PROCEDURE"))
            return AppsLog.PROCEDURE;
        else if (LOGLEVEL.equals("3") || LOGLEVEL.toUpperCase().equals("EVENT"))
            return AppsLog.EVENT;
        else if (LOGLEVEL.equals("4") || LOGLEVEL.toUpperCase().equals("EXCEPTION"))
            return AppsLog.EXCEPTION;
        else if (LOGLEVEL.equals("5") || LOGLEVEL.toUpperCase().equals("ERROR"))
            return AppsLog.ERROR;
        else if (LOGLEVEL.equals("6") || LOGLEVEL.toUpperCase().equals("UNEXPECTED"))
            return AppsLog.UNEXPECTED;
        else return AppsLog.EXCEPTION;
    }


    public static String truncate(String buffer, int length)
    {
      // Strings no longer than length are returned unchanged; a null buffer throws
      // NullPointerException.
      if (buffer.length() > length)
        return buffer.substring(0, length-1);  

      else  
        return buffer;  
    }

  public static void sendLogEvent (int direction, int status, String replyCode,
                                  String senderMsgId, String receiptMsgId, String  ebName,
                                  Hashtable parms, String key, String logMsg, String errorMsg)
  {
  
         
      AppsContext ownCtx = null;
      try
      {
        BusinessEvent event;
        String  eventName;
        String  eventKey;
       
        AppsContext context = null;
        WorkflowContext wfctx = null;
        Connection con = null;
        String dirString;
        
        // Both directions use the same event key. A direction other than LOG_OUTBOUND or
        // LOG_INBOUND returns before any event or context is created.
        if ( direction ==  LOG_OUTBOUND )
        {
            eventName = LOG_OUTBOUND_EVENT_NAME;
            eventKey =  LOG_EVENT_KEY;
            dirString =  "OUTBOUND";
            wfctx = SOAPOutboundProcessor.context;
        }  
        else if ( direction == LOG_INBOUND )
        {
            eventName = LOG_INBOUND_EVENT_NAME;
            eventKey =  LOG_EVENT_KEY;
            dirString =  "INBOUND";
            context = WSAppsProperties.getContext();
        }              
        else
        {
            return;
        }

       // The outbound branch never sets context, and the inbound lookup may return null. In those
       // cases a new AppsContext is created and kept in ownCtx so the finally block releases its
       // JDBC connection.
       if(context == null)
       {
          context = new AppsContext();
          ownCtx = context;
       }

      // The TIMESTAMP property is the current time, formatted by a date-time formatter built from
      // the context.
      AppsDateTimeFormatter formatter= new AppsDateTimeFormatter(context);
      String date1 = formatter.format(new java.util.Date());
     StringBuffer date = new StringBuffer(date1);
     
             String statusString;
         
             // Any status other than LOG_SUCCESS is reported as FAILURE.
             if ( status == LOG_SUCCESS )
             {
                 statusString = "SUCCESS";
             }
             else
             {
                 statusString = "FAILURE";
             }

             event = new BusinessEvent (eventName, eventKey);

             if (dirString != null)
             {
                     event.setStringProperty("DIRECTION", dirString);
             }

             if (statusString != null)
             {
                     event.setStringProperty("STATUS", statusString);
             }

             if (replyCode != null)
             {
                     event.setStringProperty("REPLYCODE", replyCode);
             }


             if (senderMsgId != null)
             {
                      event.setStringProperty("SENDER_MSGID", senderMsgId);
              }

              if (receiptMsgId != null)
              {
                      event.setStringProperty("RECEIPT_MSGID", receiptMsgId);
              }
             
                 if (logMsg != null)
                 {
                    // The log message is cut to at most 80 characters before it is stored on the
                    // event.
                    event.setStringProperty("LOG_MESSAGE", truncate(logMsg, 80));
                 }
         
              if (ebName != null)
         {
           event.setStringProperty("WS_INBOUND_EVENT_NAME", ebName);
           }
       
         
       if(errorMsg != null)
       {
            event.setStringProperty("ERROR_MESSAGE", errorMsg);
           }
                if(date != null)
                {
                  event.setStringProperty("TIMESTAMP",  date.toString());
                  }
                        // Caller parameters are copied last, so a key such as STATUS overrides the
                        // value set above. Each value is cast to String, so a non-String value
                        // throws ClassCastException, which the catch below does not handle.
                        if (parms != null)
                        {
                                Enumeration e = parms.keys();
                                if (e != null)
                                {
                                        while (e.hasMoreElements())
                                        {
                                                String pname = (String) e.nextElement();
                                                event.setStringProperty(pname, (String)parms.get(pname));

                                        } // while
                                } // if
                        } // if
                if(context != null)
                {
                  con = context.getJDBCConnection();
                 }
                else if(wfctx != null)
                {
                   con = wfctx.getJDBCConnection();
                }
                 
                // A BusinessEventException from creating or raising the event is caught and not
                // passed on to the caller.
                event.raise(con);

                event = null;
    }
        catch (BusinessEventException e1)
        {
        }
        finally
        {
          // Only a context created in this method is released; a context obtained from
          // WSAppsProperties is left to its owner.
          if (ownCtx != null)
            ownCtx.releaseJDBCConnection();
        }
   } // sendLogEvent
} // WSWFLogger
