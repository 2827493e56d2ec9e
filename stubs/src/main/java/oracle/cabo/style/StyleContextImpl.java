// Stand-in for the outside class oracle.cabo.style.StyleContextImpl: only the members this project uses.
package oracle.cabo.style;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;

/** A style context made from its parts, outside of rendering. */
public class StyleContextImpl implements StyleContext {
    private final LocaleContext mLocaleContext;
    private final Agent mAgent;
    private final ErrorLog mErrorLog;
    private final Configuration mConfiguration;

    public StyleContextImpl(LocaleContext localeContext, Agent agent, ErrorLog errorLog, Configuration configuration) {
        mLocaleContext = localeContext;
        mAgent = agent;
        mErrorLog = errorLog;
        mConfiguration = configuration;
    }

    public ErrorLog getErrorLog() {
        return mErrorLog;
    }

    public Configuration getConfiguration() {
        return mConfiguration;
    }
}
