/*
 * Unchecked exception thrown by the service component entity classes for missing rows, refused
 * operations and SQL errors passed through EOUtils.wrap.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.util.Properties;

/**
 * Raised by the service component entity objects. Besides the message it can
 * carry user messages keyed by the attribute they are about.
 */
public class GenericSvcComponentEOException extends RuntimeException
{
    /**
     * Live table handed out by getKeyedUserMsgs; a repeated key keeps only its latest message.
     */
    private final Properties mKeyedUserMsgs = new Properties();

    public GenericSvcComponentEOException()
    {
    }

    public GenericSvcComponentEOException(String message)
    {
        super(message);
    }

    public GenericSvcComponentEOException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public void addKeyedUserMsg(String key, String message)
    {
        mKeyedUserMsgs.put(key, message);
    }

    public Properties getKeyedUserMsgs()
    {
        return mKeyedUserMsgs;
    }
}
