/*
 * Keeps the advanced configuration wizard's data, and one HGrid proxy per grid name, in the
 * session, creating each one on its first request. Keys start with the class name, which keeps
 * them apart from other handlers' session objects. Both getters rely on OAMHandler's session get
 * and set.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;

/**
 * Session state shared by the steps of the advanced configuration wizard: the wizard data and
 * the proxies of its HGrids.
 */
public class AdvCfgOptionsHandler extends OAMHandler
{
    static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgOptionsHandler";
    private static final String WIZARD_KEY = clNm + ".WIZARD";
    /**
     * The grid name is appended to this key, giving each grid its own proxy.
     */
    private static final String GRID_KEY = clNm + ".GRID:";

    public AdvCfgOptionsHandler()
    {
    }

    /**
     * An HGrid proxy that pages can also read as data: "state", "root" and "node".
     */
    static class GridProxy extends ClientStateHGridDataProxy implements DataObject
    {
        public Object selectValue(RenderingContext context, Object select)
        {
            if ("state".equals(select))
                return getState();
            if ("root".equals(select))
                return getRoot();
            if ("node".equals(select))
                return getNode();
            // Any other select key gives null.
            return null;
        }
    }

    /**
     * The wizard data of the session; a new wizard is started when there is none.
     */
    public static AdvCfgWizardData getWizard(BajaContext bajaContext, Page page)
    {
        AdvCfgWizardData wizard = (AdvCfgWizardData) getSessionObject(bajaContext, WIZARD_KEY);
        if (wizard == null)
        {
            wizard = new AdvCfgWizardData();
            // Stored right away, so later wizard steps in the same session get this same instance.
            setSessionObject(bajaContext, WIZARD_KEY, wizard);
        }
        return wizard;
    }

    /**
     * The proxy of the named HGrid, kept in the session so the grid keeps its expanded nodes.
     */
    public static DataObject getProxyForMyGrid(BajaContext bajaContext, String gridName)
    {
        // A grid name used for the first time gets a fresh proxy with no client state yet.
        GridProxy proxy = (GridProxy) getSessionObject(bajaContext, GRID_KEY + gridName);
        if (proxy == null)
        {
            proxy = new GridProxy();
            setSessionObject(bajaContext, GRID_KEY + gridName, proxy);
        }
        return proxy;
    }
}
