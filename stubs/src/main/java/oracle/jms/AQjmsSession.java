// Stand-in for the outside class oracle.jms.AQjmsSession: a topic session over database queues; only the members this project uses.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicSession;

public interface AQjmsSession extends TopicSession {
    /** The queue named ownerName.queueName as a topic. */
    Topic getTopic(String ownerName, String queueName) throws JMSException;

    void unsubscribe(Topic topic, String subscriberName) throws JMSException;
}
