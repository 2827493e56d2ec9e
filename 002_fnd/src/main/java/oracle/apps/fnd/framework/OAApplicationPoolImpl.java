/*
 * Extends the ADF application module pool so that each state change of a pooled module sets that
 * module's connection release level, and each release request may have bit 4 added to its level.
 * resourceStateChanged lets the superclass handle the change first, derives check-out and check-in
 * flags from the state bits, passes them to setConnectionReleaseLevel, and reconnects a module
 * whose 0x20 bit clears while it stays checked out. releaseApplicationModule reads the
 * developer-mode and context-changed flags from the module's transaction, picks the level,
 * delegates to the superclass, and only then runs the developer-mode check. The free-instance
 * settings are fixed no-ops, and wakeup adds logging and optional statistics around the superclass
 * cleanup.
 */
package oracle.apps.fnd.framework;

import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ConnectionMetadata;
import oracle.jbo.Transaction;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPoolImpl;
import oracle.jbo.common.ampool.SessionCookie;

/**
 * Special subclass of ApplicationPoolImpl that handles connection release behavior using OAApplicationModule & 
 * OADBTransactionImpl API.
 */
public class OAApplicationPoolImpl extends ApplicationPoolImpl
  implements OAFwkConstants
{
  public static final String RCS_ID="$Header: OAApplicationPoolImpl.java 120.10 2007/04/17 10:57:55 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  protected void resourceStateChanged(Object amInstance,
                                      byte  newState,
                                      byte  oldState)
  {
    // The superclass handling runs before any release-level logic; the flags below depend only on
    // the two state bytes.
    super.resourceStateChanged(amInstance, newState, oldState); 

    // Checked out in both the new and the old state.
    boolean isCheckOut = 
      ((newState & 4) > 0 &&
       (oldState & 4) > 0);

    // Release means check-in!
    boolean isCheckIn =  
            (((newState & 0x20)  > 0) ||
             ((newState & 8)  > 0)); 

    // Unchecked cast: any pooled resource that is not an ApplicationModule fails here with a
    // ClassCastException.
    ApplicationModule am = (ApplicationModule)amInstance;
     
    // Both flags can be true at once: newState 0x24 with oldState 0x04 gives isCheckOut and
    // isCheckIn, which selects the retention-level branch.
    setConnectionReleaseLevel(am, isCheckIn, isCheckOut);   
    
    // The reconnect runs only when bit 0x20 was set before and is now clear while bit 4 stays set
    // in both states, e.g. old 0x24 and new 0x04.
    if ( isCheckOut && 
         (newState & 0x20) == 0 && 
         (oldState & 0x20) >  0)
    {
      OAConnectionStrategy.reconnectReservedApplicationModule(am);  
    }  
  }
  
  /**
   * Picks one of three outcomes. No release sets level 0. A release while still checked out sets
   * level 1 and may drop the JDBC connection. Any other release sets level 1 or 2 from the
   * managed-state flag. Modules that are not OAApplicationModule are left unchanged.
   */
  private final void setConnectionReleaseLevel(ApplicationModule am,
                                               boolean doRelease, 
                                               boolean isCheckOut)
  {
    OAApplicationModule oaam = null;
    
    if (am instanceof OAApplicationModule)
      oaam = (OAApplicationModule)am;
    
    if (Diagnostic.isOn())
    {
      String buffer = 
        "OAApplicationPoolImpl.setConnectionReleaseLevel was called with isReleased = " +
         doRelease + ", isReserved = " + isCheckOut;
      
      Diagnostic.println(buffer);
    }
    
    if (doRelease)
    {
      if (oaam != null)
      {
        if (isCheckOut)
        {
          //
          // Nothing is done if the retention level is 0.
          //
          if ( oaam.getRetentionLevel() != 0 )
          {
            //
            // Release the pool connection only, and release the JDBC
            // connection when AM pool connection pooling is enabled.
            //
            oaam.setConnectionReleaseLevel(1);
            Transaction txn = oaam.getTransaction();
            if (txn instanceof OADBTransactionImpl)
            {
              OADBTransactionImpl txnImpl = (OADBTransactionImpl)txn;
              // The profile is read only when a JDBC connection is present, so a transaction that
              // is already disconnected is skipped.
              if (txnImpl.getJdbcConnection() != null)
              {
                //
                // Disconnecting from the database in AM pooling is a profile-
                // option controlled change.
                //
                String amPoolConnectionPoolEnabled =
                  txnImpl.getAppsContext().getProfileStore().
                    getProfile("AMPOOL_CONNECTION_POOL_ENABLED");
                // A missing or empty profile counts as N, so the JDBC connection is released only
                // when the profile is exactly Y.
                if ((amPoolConnectionPoolEnabled == null) ||
                    (amPoolConnectionPoolEnabled.length() == 0))
                {
                  amPoolConnectionPoolEnabled = "N";
                }
          
                if ("Y".equals(amPoolConnectionPoolEnabled))
                  txnImpl.releaseConnection(null);
              }
            }
          } // End; if ( oaam.getRetentionLevel() != 0 )
        } 
        else 
        {
          // The managed-state flag applies to one release only. When it is true, the level is 1
          // and the flag is reset, so the next such release gets level 2 unless the flag is set
          // again.
          oaam.setConnectionReleaseLevel(oaam.isManagedStateRelease() ? 
                                          1 : 
                                          2);

          if (oaam.isManagedStateRelease()) 
          {
            oaam.setManagedStateRelease(false);
          } // End; if (oaam.isManagedStateRelease()

        } // End; if (isCheckOut)
      } // End; if (oaam != null)
    } // End; if (doRelease)
    else 
    {
      if (oaam != null) 
      {
        oaam.setConnectionReleaseLevel(0);
      }
    }

  } 
  
  /**
   * Maps the boolean onto the integer levels: check-in becomes 3, otherwise 1.
   */
  public void releaseApplicationModule( SessionCookie cookie, boolean isCheckIn )
  {
    releaseApplicationModule(cookie, isCheckIn ? 
        3 : 
        1
        );
  }
  
  /**
   * Overridden method introduced to release a pooled instance
   */
  public void releaseApplicationModule(SessionCookie cookie, int level)
  {
    ApplicationModule am = (ApplicationModule)useApplicationModule(cookie, false);    
    OADBTransactionImpl txn = null;
    
    // For other module types txn stays null, so both flags stay false and isPoolEnabled(null)
    // reports the pool as enabled.
    if (am instanceof OAApplicationModule)
      txn = (OADBTransactionImpl)((OAApplicationModule)am).getTransaction();

    boolean isDeveloperMode = false;
    boolean isAppsContextChanged = false;
    
    if (txn != null)
    {
      isDeveloperMode = txn.isDeveloperMode();
      isAppsContextChanged = txn.hasAppsContextConnectionChanged();
    }
    
    // In passivation test mode, every check-in level gets bit 4, whatever the pool profile or
    // context state.
    if (OAPassivationUtils.isPassivationTestMode())
    {
      int newLevel = level;
      if (OASessionCookieHelper.isCheckin(level))
        newLevel |= 4;
      
      // 1.  In the event, we are testing passivation, we purge every time.
      super.releaseApplicationModule(cookie, 
                                     newLevel);
    }
    else if (isPoolEnabled(txn))
    {
      // With the pool enabled, the level changes only if the context connection changed: level 1
      // always becomes 5, and level 3 becomes 7 only when passivation is enabled.
      if (isAppsContextChanged)
      {
        boolean evictResourceOnDirty = 
          (( level == 1 ) ||
           ((level == 3) && 
            (OAPassivationUtils.isPassivationEnabled())
           ));
        
        if (evictResourceOnDirty)
        {
          // This will taint this resource instance.
          level |= 4;      
        }
      }     
      
      super.releaseApplicationModule( cookie, level );
    }
    else
    {
      // When the pool is disabled, the instance is evicted on release.
      int newLevel;
      
      // With the pool disabled, a changed context uses the same rule as the enabled branch.
      // Otherwise only level 1 becomes 5, and other levels pass through unchanged.
      if (isAppsContextChanged)
      {
        boolean evictResourceOnDirty = 
          (( level == 1 ) ||
           ((level == 3) && 
            (OAPassivationUtils.isPassivationEnabled())
           ));

        newLevel = evictResourceOnDirty ? level | 4 : level;
      }
      else 
      {
        // 2.  AM pool disabled case.
        newLevel = (level == 1 ? 
                            level | 4 : level); 
      }
      
      super.releaseApplicationModule( cookie, newLevel );
    }
    
    // This check runs after the superclass release, so the module is already released when the
    // exception is thrown.
    if (isDeveloperMode)
    {
      if (isAppsContextChanged)
      {
        StringBuffer errMsg = new StringBuffer(700);
        errMsg.append("Developer Mode Error - The database connection in the AppsContext object ").
               append("associated with the root application module's transaction has changed while ").
               append("the application module was in use.  Cause: This could have been caused if ").
               append("application code called releaseJDBCConnection(), logOut(), or freeWebAppsContext() ").
               append("on the AppsContext object.  Note that the AppsContext's JDBC connection is referenced ").
               append("and used by the application module's transaction.  Action: Check your application code ").
               append("and remove these calls if the AppsContext was handed out from ").
               append("OADBTransactionImpl.getAppsContext().  (This developer mode check cannot ").
               append("detect the release event, if the same connection instance got checked out again ").
               append("through the getJDBCConnection call on AppsContext after the release.)");
        
        throw new OAException(errMsg.toString());
      }
    }
  }
  
  /**
   * Comparator method overridden to consider a null metadata a match.
   */
  protected boolean compareConnectionMetadata(ConnectionMetadata pValue, 
                                              ConnectionMetadata pLookup) 
  {
    // A null on either side counts as a match, so lookups without metadata can be served by any
    // instance.
    if (pLookup == null || pValue == null)
      return true;

    return super.compareConnectionMetadata(pValue, pLookup);
  }
  
  public final void releaseInstance(ApplicationModule am)
  {
    super.releaseInstance(am);
  }
  
  //
  // These pool settings are not used.
  //
  public int getFreeAmCount()
  {
    // Always reports zero free instances; the matching setters ignore their arguments.
    return 0;  
  }

  public void setFreePercentage(double freePerc)
  {
  }

  public void setFreeCeiling(int freeCeiling)
  {
  }

  public double getFreePercentage()
  {
    return 0.0;  
  }

  public int getFreeCeiling()
  {
    return 0;  
  }
  
  //
  // The pool is enabled unless the AMPOOL_ENABLED profile says otherwise.
  //
  private final boolean isPoolEnabled(OADBTransactionImpl txn)
  {
    // A null transaction, or a missing or empty profile, defaults to Y, so the pool is disabled
    // only when AMPOOL_ENABLED holds some value other than Y.
    String poolEnabledStr = null;
    
    if (txn != null)
    {
      poolEnabledStr = txn.getProfile("AMPOOL_ENABLED");
    }
    
    if ((poolEnabledStr == null) || 
        (poolEnabledStr.length() == 0))
      poolEnabledStr = "Y";
    
    return "Y".equals(poolEnabledStr);
  }
  
  /**
   * The log line is written before the superclass cleanup. Statistics are dumped only when
   * FNDAMPOOLSTATS equals true, ignoring case, and CLIENT_PROCESSID is set.
   */
  public void wakeup()
  {
    if (Diagnostic.isOn())
    {
      String poolName = getName();
      String nowStr = new Timestamp( System.currentTimeMillis() ).toString();
      
      StringBuffer buffer = 
       new StringBuffer( 90 + 
                         ((poolName == null) ? 0 : poolName.length()) +
                         nowStr.length());
      
      buffer.append("The resource pool monitor thread invoked cleanup on the application module pool, ");
      buffer.append(poolName);
      buffer.append(", at ");
      buffer.append(nowStr);
       
      Diagnostic.println(buffer.toString());
    }
        
    super.wakeup();
    
    if ("true".equalsIgnoreCase(System.getProperty("FNDAMPOOLSTATS"))) 
    {
      String clientProcessId = System.getProperty("CLIENT_PROCESSID");
      
      if (clientProcessId != null)
        AMPoolStats.dumpPoolStats(this, clientProcessId);
    }
  }
}
