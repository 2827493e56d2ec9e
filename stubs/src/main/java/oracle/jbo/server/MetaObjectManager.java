// Stand-in for the outside class oracle.jbo.server.MetaObjectManager: only the members this project uses.
package oracle.jbo.server;

import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MetaObjectManager {
    private static final MetaObjectManager SINGLETON = new MetaObjectManager();
    private Context mContext;

    public MetaObjectManager() {
    }

    public static MetaObjectManager getSingleton() {
        return SINGLETON;
    }

    public Context getContext() throws NamingException {
        if (mContext == null) {
            mContext = new InitialContext();
        }
        return mContext;
    }

    /** Opens the naming context that definitions are looked up in, from the given factory class. */
    public void loadContext(String contextFactory, String definitionManager) throws NamingException {
        Hashtable env = new Hashtable();
        if (contextFactory != null) {
            env.put(Context.INITIAL_CONTEXT_FACTORY, contextFactory);
        }
        mContext = new InitialContext(env);
    }
}
