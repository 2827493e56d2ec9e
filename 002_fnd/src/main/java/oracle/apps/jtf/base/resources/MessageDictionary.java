/*
 * Reads one message text by calling fnd_message.get_string through the context's JDBC connection,
 * binding the application short name and the message name.
 */
package oracle.apps.jtf.base.resources;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.jtf.base.session.FWAppsContext;

/**
 * Reads translated messages from the message dictionary in the database.
 */
public class MessageDictionary {

    private static final String GET_MESSAGE_SQL =
        "begin :1 := fnd_message.get_string(:2, :3); end;";

    public MessageDictionary() {
    }

    /**
     * The text of message name of application appShortName in the session language of the
     * given context; the message name itself when the message cannot be read.
     */
    public static String getMessage(FWAppsContext context, String appShortName, String name) {
        Connection conn = null;
        CallableStatement cs = null;
        try {
            // The connection belongs to the context and is left open; only the statement is closed
            // below.
            conn = context.getJDBCConnection();
            cs = conn.prepareCall(GET_MESSAGE_SQL);
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, appShortName);
            cs.setString(3, name);
            cs.execute();
            String text = cs.getString(1);
            // A null text from the call returns the name itself. A failed call raises
            // FrameworkException with the detail appShortName.name, e.g. "JTF.X_MSG".
            return text == null ? name : text;
        } catch (SQLException e) {
            throw new FrameworkException(e, appShortName + "." + name);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                }
            }
        }
    }
}
