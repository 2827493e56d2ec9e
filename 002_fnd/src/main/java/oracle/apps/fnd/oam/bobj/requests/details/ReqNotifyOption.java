/*
 * Carries one notification recipient for a concurrent request: its name, display name, originating
 * system and id, language, and the request id. All values come from the constructor; four of them
 * can be replaced through setters, while language and request id stay fixed once built.
 */
package oracle.apps.fnd.oam.bobj.requests.details;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *   This class informs the request notification properties.  These properties
 *   determine who receives information about the request.
 *
 */

public class ReqNotifyOption
    {
      public static final String RCS_ID="$Header: ReqNotifyOption.java 120.1 2005/10/10 04:35:35 acct2 noship $";

      /**
       * Recipient name; ReqNotifyOptionsList stores it in the arguments column and reads back at
       * most its first 100 characters.
       */
      private String mNotifyName;
      private String mNotifyDisplayName;
      private String mNotifyOrigSystem;
      private int    mNotifyOrigSystemID;
      /**
       * Notification language; "" when loaded for a request type other than "B", and written back
       * only for type "B".
       */
      private String mLanguage;
      /**
       * Only debugPrint reads this id here; ReqNotifyOptionsList writes rows under its own request
       * id instead.
       */
      private int    mRequestID;

      public ReqNotifyOption( String notifyName, String notifyDisplayName,
                              String notifyOrigSystem, int notifyOrigSystemID, 
			      String language, int requestID )
        {
           mNotifyName = notifyName;
           mNotifyDisplayName = notifyDisplayName;
           mNotifyOrigSystem = notifyOrigSystem;
           mNotifyOrigSystemID = notifyOrigSystemID;
           mLanguage = language;
           mRequestID = requestID;
       }

      /*
      **  Accessor methods
      */
      public String getNotifyName()
        {
            return mNotifyName;
        }

      public String getNotifyDisplayName()
        {
            return mNotifyDisplayName;
        }

      public String getNotifyOrigSystem()
        {
            return mNotifyOrigSystem;
        }

      public int getNotifyOrigSystemID()
        {
            return mNotifyOrigSystemID;
        }

      public String getNotifyLanguage()
       {
           return mLanguage;
       }

      /*
      ** Methods to set the values
      */
      public void setNotifyName( String notifyName ) throws ReqDetailException
        {
            // Plain assignment that accepts null too; nothing in these setters throws, though
            // callers must handle the declared ReqDetailException.
            this.mNotifyName = notifyName;
        }

      public void setNotifyDisplayName( String notifyDisplayName ) throws ReqDetailException
        {
            this.mNotifyDisplayName = notifyDisplayName;
        }

      public void setNotifyOrigSystem( String notifyOrigSystem ) throws ReqDetailException
        {
            this.mNotifyOrigSystem = notifyOrigSystem;
        }

      public void setNotifyOrigSystemID( int notifyOrigSystemID ) throws ReqDetailException
        {
            this.mNotifyOrigSystemID = notifyOrigSystemID;
        }

      public void debugPrint()
       {
           // Logs each field on its own line at level 1, turning the numbers into strings by
           // concatenation.
           Logger.println( mRequestID + "", 1 );
	   Logger.println( mNotifyName, 1 );
	   Logger.println( mNotifyDisplayName, 1 );
	   Logger.println( mNotifyOrigSystem, 1 );
	   Logger.println( mNotifyOrigSystemID + "", 1 );
           Logger.println( mLanguage, 1 );
       }
   }
