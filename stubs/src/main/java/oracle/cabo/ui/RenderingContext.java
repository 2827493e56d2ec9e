// Stand-in for the outside interface oracle.cabo.ui.RenderingContext: only the members this project uses.
package oracle.cabo.ui;

import java.io.IOException;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;

public interface RenderingContext extends Cloneable {
    Agent getAgent();

    Configuration getConfiguration();

    LocaleContext getLocaleContext();

    LookAndFeel getLookAndFeel();

    RendererManager getRendererManager();

    StyleContext getStyleContext();

    ErrorLog getErrorLog();

    FormEncoder getFormEncoder();

    URLEncoder getURLEncoder();

    OutputMethod getOutputMethod() throws IOException;

    RenderingContext getParentContext();

    Object getProperty(String namespace, Object key);

    void setProperty(String namespace, Object key, Object value);

    DataObject getDataObject(String namespace, String name);

    DataObject getCurrentDataObject();

    void setCurrentDataObject(DataObject data);

    /** The node being rendered at the given depth: 0 is the current node, 1 its parent, ... */
    UINode getAncestorNode(int index);

    int getAncestorNodeCount();

    void pushRenderedChild(RenderingContext context, UINode child);

    void popRenderedChild(RenderingContext context);

    String transformName(String name);

    Object clone();
}
