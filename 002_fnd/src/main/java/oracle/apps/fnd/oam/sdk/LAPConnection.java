/*
 * JDBC Connection extended with pooling controls: whether it is persistent, an inactivity timeout
 * in seconds that can fail with LAPException, the session id, availability and expiry checks,
 * release with or without a WebAppsContext, close and harvest listeners, and typed properties
 * keyed by string.
 */
package oracle.apps.fnd.oam.sdk;

import java.sql.Connection;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;

public interface LAPConnection extends Connection
{
   public static final String RCS_ID = "$Header: LAPConnection.java 120.0.12020000.1 2020/01/02 23:32:42 asmith noship $";

   public boolean isPersistent();

   public void setTimeout(int inactivityTimeoutInSeconds)
       throws LAPException;

   public long getSessionId();

   public boolean isAvailable();

   public boolean isExpired();

   public void release();

   public void release(WebAppsContext context);


   public void addListener(ConnectionListener connectionListener);
   public void addListener(PoolHarvestListener poolHarvestListener);


   public <T> void  setProperty(String key, T value);
   public <T> T getProperty(String key);

}
