/*
 * Hands out JDBC connections for diagnostics code and takes them back. When LAPCFactory reports it
 * is enabled, one persistent connection is created lazily and shared by every caller, and release
 * leaves it open. Otherwise each call borrows a connection from TransactionScope, and release
 * returns it. Callers should pair getConnection with release in both modes so their code works
 * either way.
 */
package oracle.apps.fnd.oam.diagnostics.connection;

import java.sql.Connection;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.oam.sdk.ConnectionListener;
import oracle.apps.fnd.oam.sdk.LAPCFactory;
import oracle.apps.fnd.oam.sdk.LAPConnection;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.aom.transaction.TransactionScope;

public class ConnectionFactory {
	
	public static final String RCS_ID="$Header: ConnectionFactory.java 120.3.12020000.4 2020/01/02 22:19:51 asmith ship $";
    private static Connection connection = null;

    public static Connection getConnection() {
        try {
            if (LAPCFactory.isEnabled()) {

                if (connection == null) {
                    synchronized (ConnectionFactory.class) {
                        // Checked again inside the lock so that two threads racing past the outer
                        // check create only one persistent connection.
                        if (connection == null) {
                            LAPConnection lc = LAPCFactory.persistent()
                                .getConnection(getContext());
                            // The listener only writes a log line when the connection reports it
                            // has closed.
                            lc.addListener(new ConnectionListener(lc) {
                                    @Override
                                    public void closed() {
                                        synchronized (ConnectionFactory.class) {
                                            Logger.println("Connection closed",
                                                           1);
                                        }
                                    }
                                });
                            connection = lc;
                        }
                    }

                }
                return connection;
            } else {
                return TransactionScope.getConnection();
            }
        } catch (Exception ex) {
            Logger.print_stack_trace(ex);
            // On failure the shared field is returned as it is, which is null unless an earlier
            // call created the persistent connection.
            return connection;
        }
    }

    public static void release(Connection conn) {
        if (LAPCFactory.isEnabled()) {
            return; // the shared persistent connection is not released
        }
        try {
            if (conn != null) {
                TransactionScope.releaseConnection(conn);
            }
        } catch (Throwable ex) {
            Logger.print_stack_trace(ex);
        }
    }

    private static WebAppsContext wctx = null;

    /**
     * Builds the WebAppsContext on first use and reuses it whenever a persistent connection is
     * opened.
     */
    private static WebAppsContext getContext() {
        if (wctx == null) {
            synchronized (ConnectionFactory.class) {
                wctx = new WebAppsContext();
            }
        }
        return wctx;
    }
    	
}
