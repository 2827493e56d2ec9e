// Stand-in for the outside class oracle.jms.AQjmsTopicConnectionFactory: topics live in the database, which is not here.
package oracle.jms;

import java.sql.Connection;
import java.sql.SQLException;
import javax.jms.JMSException;
import javax.jms.TopicConnection;

public class AQjmsTopicConnectionFactory {
    /** Topic connections ride on a database session; with no database server they cannot be made. */
    public static TopicConnection createTopicConnection(Connection connection) throws JMSException {
        String where;
        try {
            where = connection == null ? "no connection" : connection.getMetaData().getURL();
        } catch (SQLException e) {
            JMSException je = new JMSException("Cannot use the database connection: " + e.getMessage());
            je.setLinkedException(e);
            throw je;
        }
        // Always throws here; Oracle's AQ factory instead returns a topic connection over the
        // given JDBC connection.
        throw new JMSException("Database queues are not available (" + where + ")");
    }
}
