/*
 * Unchecked, so methods that raise it need not declare it and callers may let it propagate.
 */
package oracle.apps.cct.network.common;

/**
 * The media server does not know the agent, or the agent may not do what was asked.
 */
public class InvalidAgentException extends RuntimeException {

    public InvalidAgentException() {
        super();
    }

    public InvalidAgentException(String msg) {
        super(msg);
    }
}
