// Stand-in for the outside class oracle.cabo.share.agent.HttpAgents: only the members this project uses; plain bodies.
package oracle.cabo.share.agent;

import javax.servlet.http.HttpServletRequest;

public class HttpAgents {
    public HttpAgents() {
    }

    public static Agent getAgent(HttpServletRequest request) {
        return null;
    }
}
