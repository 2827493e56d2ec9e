// Stand-in for the outside interface oracle.cabo.servlet.BajaContext: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

import java.io.Serializable;
import java.sql.SQLException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.URLEncoder;

public interface BajaContext {
    Agent getAgent();

    LocaleContext getLocaleContext();

    PageDecoder getPageDecoder();

    URLEncoder getPageEncoder();

    Object getProperty(String string, String string2);

    Object getService(Serializable serializable, Object object);

    HttpServletRequest getServletRequest();

    HttpServletResponse getServletResponse();

    void setLocaleContext(LocaleContext localeContext);

    void setProperty(String string, String string2, Object pageevent) throws SQLException;
}
