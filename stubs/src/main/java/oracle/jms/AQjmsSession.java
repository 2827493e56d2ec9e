// Stand-in for the outside class oracle.jms.AQjmsSession: only the members this project uses; plain bodies.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Topic;

public class AQjmsSession {
    public AQjmsSession() {
    }

    public Topic getTopic(String ownerName, String queueName) throws JMSException {
        return null;
    }

    public void unsubscribe(Topic topic, String subscriberName) throws JMSException {
    }
}
