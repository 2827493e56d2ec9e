// Stand-in for the outside class oracle.cabo.share.agent.Agent: only the members this project uses; plain bodies.
package oracle.cabo.share.agent;

public class Agent {
    public Agent() {
    }

    public int getAgentApplication() {
        return 0;
    }

    public int getAgentMajorVersion() {
        return 0;
    }

    public int getAgentOS() {
        return 0;
    }

    public int getAgentType() {
        return 0;
    }

    public Object getAgentVersion() {
        return null;
    }
}
