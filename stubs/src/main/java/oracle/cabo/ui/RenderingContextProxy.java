// Stand-in for the outside class oracle.cabo.ui.RenderingContextProxy: only the members this project uses.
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

/**
 * A rendering context that hands every call on to the context returned by getRenderingContext().
 */
public abstract class RenderingContextProxy implements RenderingContext {
    public RenderingContextProxy() {
    }

    protected abstract RenderingContext getRenderingContext();

    public Agent getAgent() {
        return getRenderingContext().getAgent();
    }

    public Configuration getConfiguration() {
        return getRenderingContext().getConfiguration();
    }

    public LocaleContext getLocaleContext() {
        return getRenderingContext().getLocaleContext();
    }

    public LookAndFeel getLookAndFeel() {
        return getRenderingContext().getLookAndFeel();
    }

    public RendererManager getRendererManager() {
        return getRenderingContext().getRendererManager();
    }

    public StyleContext getStyleContext() {
        return getRenderingContext().getStyleContext();
    }

    public ErrorLog getErrorLog() {
        return getRenderingContext().getErrorLog();
    }

    public FormEncoder getFormEncoder() {
        return getRenderingContext().getFormEncoder();
    }

    public URLEncoder getURLEncoder() {
        return getRenderingContext().getURLEncoder();
    }

    public OutputMethod getOutputMethod() throws IOException {
        return getRenderingContext().getOutputMethod();
    }

    public RenderingContext getParentContext() {
        return getRenderingContext();
    }

    public Object getProperty(String namespace, Object key) {
        return getRenderingContext().getProperty(namespace, key);
    }

    public void setProperty(String namespace, Object key, Object value) {
        getRenderingContext().setProperty(namespace, key, value);
    }

    public DataObject getDataObject(String namespace, String name) {
        return getRenderingContext().getDataObject(namespace, name);
    }

    public DataObject getCurrentDataObject() {
        return getRenderingContext().getCurrentDataObject();
    }

    public void setCurrentDataObject(DataObject data) {
        getRenderingContext().setCurrentDataObject(data);
    }

    public UINode getAncestorNode(int index) {
        return getRenderingContext().getAncestorNode(index);
    }

    public int getAncestorNodeCount() {
        return getRenderingContext().getAncestorNodeCount();
    }

    public void pushRenderedChild(RenderingContext context, UINode child) {
        getRenderingContext().pushRenderedChild(context, child);
    }

    public void popRenderedChild(RenderingContext context) {
        getRenderingContext().popRenderedChild(context);
    }

    public String transformName(String name) {
        return getRenderingContext().transformName(name);
    }

    public Object clone() {
        return cloneHelper();
    }

    /** A shallow copy of this proxy. */
    protected Object cloneHelper() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
