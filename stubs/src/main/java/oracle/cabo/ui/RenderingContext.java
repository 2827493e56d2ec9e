// Stand-in for the outside class oracle.cabo.ui.RenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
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

public class RenderingContext extends RenderingContextProxy {
    public RenderingContext() {
    }

    public Agent getAgent() {
        return null;
    }

    public OAWebBeanCheckBox getAncestorNode(int index) {
        return null;
    }

    public Configuration getConfiguration() {
        return null;
    }

    public DataObject getCurrentDataObject() {
        return null;
    }

    public DataObject getDataObject(String string, String mDataObjectName) {
        return null;
    }

    public ErrorLog getErrorLog() {
        return null;
    }

    public FormEncoder getFormEncoder() {
        return null;
    }

    public LocaleContext getLocaleContext() {
        return null;
    }

    public LookAndFeel getLookAndFeel() {
        return null;
    }

    public OutputMethod getOutputMethod() {
        return null;
    }

    public Object getParentContext() {
        return null;
    }

    public Object getProperty(String string, Object orderKey) {
        return null;
    }

    public RendererManager getRendererManager() {
        return null;
    }

    public StyleContext getStyleContext() {
        return null;
    }

    public URLEncoder getURLEncoder() {
        return null;
    }

    public void setCurrentDataObject(DataObject dataObj) {
    }

    public void setProperty(String string, Object orderKey, Object orderingInfo) {
    }

    public String transformName(String string) {
        return null;
    }
}
