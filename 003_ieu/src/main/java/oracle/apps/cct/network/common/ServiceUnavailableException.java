/*
 * Unchecked exception; callers need not catch it, and it carries at most a message.
 */
package oracle.apps.cct.network.common;

/**
 * The media server cannot serve the request now.
 */
public class ServiceUnavailableException extends RuntimeException {

    public ServiceUnavailableException() {
        super();
    }

    public ServiceUnavailableException(String msg) {
        super(msg);
    }
}
