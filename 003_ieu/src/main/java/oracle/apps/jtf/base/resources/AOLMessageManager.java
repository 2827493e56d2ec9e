/*
 * Builds one anonymous PL/SQL block that sets the message name, sets each token and reads the
 * resolved text into an out bind. It runs the block on a TransactionScope connection and releases
 * the connection in finally.
 */
package oracle.apps.jtf.base.resources;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;

/**
 * Reads translated messages of the message dictionary, with their tokens substituted, in the
 * language of the database session.
 */
public class AOLMessageManager {

    public AOLMessageManager() {
    }

    public static String getMessageSt(String appShortName, String name) {
        return getMessageSt(appShortName, name, null);
    }

    /**
     * The message text with each token (name -> value) substituted; the message name when the
     * message cannot be read.
     */
    public static String getMessageSt(String appShortName, String name, Hashtable tokens) {
        StringBuffer block = new StringBuffer("begin fnd_message.set_name(:1, :2); ");
        List values = new ArrayList();
        // Binds 1 and 2 are the application and the name, token pairs take 3 and up, and the out
        // bind comes last: two tokens give set_token(:3, :4); set_token(:5, :6); :7 :=
        // fnd_message.get.
        int bind = 3;
        if (tokens != null) {
            for (Enumeration e = tokens.keys(); e.hasMoreElements();) {
                Object token = e.nextElement();
                block.append("fnd_message.set_token(:").append(bind++).append(", :").append(bind++).append("); ");
                // Each name and its value are added as adjacent entries in the same order as their
                // binds. This lets the loop below set them at 3 + i, whatever order the Hashtable
                // enumerates its keys in.
                values.add(token.toString());
                Object v = tokens.get(token);
                values.add(v == null ? null : v.toString());
            }
        }
        int out = bind;
        block.append(":").append(out).append(" := fnd_message.get; end;");
        Connection conn = null;
        CallableStatement cs = null;
        try {
            conn = TransactionScope.getConnection();
            cs = conn.prepareCall(block.toString());
            cs.setString(1, appShortName);
            cs.setString(2, name);
            for (int i = 0; i < values.size(); i++)
                cs.setString(3 + i, (String) values.get(i));
            cs.registerOutParameter(out, Types.VARCHAR);
            cs.execute();
            String text = cs.getString(out);
            return (text == null) ? name : text;
        } catch (SQLException e) {
            // The exception carries application.name to identify the message that failed.
            throw new FrameworkException(e, appShortName + "." + name);
        } finally {
            try {
                if (cs != null)
                    cs.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
    }
}
