// Stand-in for the outside class oracle.cabo.ui.RootRenderingContext: only the members this project uses.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;

/**
 * A rendering context that keeps its own state: properties by namespace and key, named data
 * objects, the current data object and the stack of nodes being rendered.
 */
public class RootRenderingContext implements RenderingContext {
    private HashMap<String, HashMap<Object, Object>> mProperties = new HashMap<String, HashMap<Object, Object>>();

    private HashMap<String, DataObject> mDataObjects = new HashMap<String, DataObject>();

    private ArrayList<UINode> mRenderedChildren = new ArrayList<UINode>();

    private DataObject mCurrentDataObject;

    private Agent mAgent;

    private Configuration mConfiguration;

    private LocaleContext mLocaleContext;

    private LookAndFeel mLookAndFeel;

    private RendererManager mRendererManager;

    private ErrorLog mErrorLog;

    private FormEncoder mFormEncoder;

    private URLEncoder mURLEncoder;

    private OutputMethod mOutputMethod;

    private String mFacet;

    public RootRenderingContext() {
    }

    public Agent getAgent() {
        return mAgent;
    }

    public Configuration getConfiguration() {
        return mConfiguration;
    }

    public void setConfiguration(Configuration configuration) {
        mConfiguration = configuration;
    }

    public LocaleContext getLocaleContext() {
        if (mLocaleContext == null) {
            mLocaleContext = new LocaleContext();
        }
        return mLocaleContext;
    }

    public void setLocaleContext(LocaleContext localeContext) {
        mLocaleContext = localeContext;
    }

    public LookAndFeel getLookAndFeel() {
        return mLookAndFeel;
    }

    public RendererManager getRendererManager() {
        if (mRendererManager == null) {
            mRendererManager = new RendererManager();
        }
        return mRendererManager;
    }

    public StyleContext getStyleContext() {
        return null;
    }

    public ErrorLog getErrorLog() {
        return mErrorLog;
    }

    public FormEncoder getFormEncoder() {
        return mFormEncoder;
    }

    public void setFormEncoder(FormEncoder formEncoder) {
        mFormEncoder = formEncoder;
    }

    public URLEncoder getURLEncoder() {
        return mURLEncoder;
    }

    public void setURLEncoder(URLEncoder urlEncoder) {
        mURLEncoder = urlEncoder;
    }

    public OutputMethod getOutputMethod() throws IOException {
        return mOutputMethod;
    }

    public RenderingContext getParentContext() {
        return null;
    }

    public void setFacet(String facet) {
        mFacet = facet;
    }

    public Object getProperty(String namespace, Object key) {
        Map<Object, Object> map = mProperties.get(namespace);
        return (map == null) ? null : map.get(key);
    }

    public void setProperty(String namespace, Object key, Object value) {
        HashMap<Object, Object> map = mProperties.get(namespace);
        if (map == null) {
            if (value == null) {
                return;
            }
            map = new HashMap<Object, Object>();
            mProperties.put(namespace, map);
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public DataObject getDataObject(String namespace, String name) {
        return mDataObjects.get(namespace + '#' + name);
    }

    public void setDataObject(String namespace, String name, DataObject data) {
        mDataObjects.put(namespace + '#' + name, data);
    }

    /**
     * Publishes each entry of the dictionary as a data object named by its key.
     */
    public void setDataObjectDictionary(String namespace, Dictionary dictionary) {
        if (dictionary == null) {
            return;
        }
        for (java.util.Enumeration e = dictionary.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            Object value = dictionary.get(key);
            if (value instanceof DataObject) {
                setDataObject(namespace, String.valueOf(key), (DataObject) value);
            } else if (value instanceof Dictionary) {
                setDataObject(namespace, String.valueOf(key), new DictionaryData((Dictionary) value));
            }
        }
    }

    public DataObject getCurrentDataObject() {
        return mCurrentDataObject;
    }

    public void setCurrentDataObject(DataObject data) {
        mCurrentDataObject = data;
    }

    public UINode getAncestorNode(int index) {
        int i = mRenderedChildren.size() - 1 - index;
        return (i >= 0 && i < mRenderedChildren.size()) ? mRenderedChildren.get(i) : null;
    }

    public int getAncestorNodeCount() {
        return mRenderedChildren.size();
    }

    public void pushRenderedChild(RenderingContext context, UINode child) {
        mRenderedChildren.add(child);
    }

    public void popRenderedChild(RenderingContext context) {
        if (!mRenderedChildren.isEmpty()) {
            mRenderedChildren.remove(mRenderedChildren.size() - 1);
        }
    }

    public String transformName(String name) {
        return name;
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            RootRenderingContext copy = (RootRenderingContext) super.clone();
            copy.mProperties = new HashMap<String, HashMap<Object, Object>>();
            for (Map.Entry<String, HashMap<Object, Object>> e : mProperties.entrySet()) {
                copy.mProperties.put(e.getKey(), (HashMap<Object, Object>) e.getValue().clone());
            }
            copy.mDataObjects = (HashMap<String, DataObject>) mDataObjects.clone();
            copy.mRenderedChildren = (ArrayList<UINode>) mRenderedChildren.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
