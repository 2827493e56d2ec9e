// Stand-in for the outside class oracle.jms.AQjmsTopicConnectionFactory: only the members this project uses; plain bodies.
package oracle.jms;

import java.sql.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;

public class AQjmsTopicConnectionFactory {
    public AQjmsTopicConnectionFactory() {
    }

    public static TopicConnection createTopicConnection(Connection connection) throws JMSException {
        return null;
    }
}
