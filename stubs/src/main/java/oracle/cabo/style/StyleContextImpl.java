// Stand-in for the outside class oracle.cabo.style.StyleContextImpl: only the members this project uses; plain bodies.
package oracle.cabo.style;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;

public class StyleContextImpl {
    public StyleContextImpl() {
    }

    public StyleContextImpl(LocaleContext locale, Agent agent, ErrorLog errorLog, Configuration config1) {
    }
}
