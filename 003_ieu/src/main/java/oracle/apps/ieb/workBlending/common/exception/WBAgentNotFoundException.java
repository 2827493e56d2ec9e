/*
 * Checked subtype of WBException, so handlers catching WBException also catch it.
 */
package oracle.apps.ieb.workBlending.common.exception;

/**
 * The work blending server does not know the agent.
 */
public class WBAgentNotFoundException extends WBException {

    public WBAgentNotFoundException() {
        super();
    }

    public WBAgentNotFoundException(String msg) {
        super(msg);
    }
}
