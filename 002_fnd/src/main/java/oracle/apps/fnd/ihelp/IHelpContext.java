/*
 * Registry of help providers keyed by string id. The default implementation keeps them in a
 * HashMap, so adding a provider under an existing id replaces the earlier one.
 */
package oracle.apps.fnd.ihelp;

import java.util.HashMap;
import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;

public interface IHelpContext
{
  public static final String RCS_ID =
      "$Header: IHelpContext.java 120.1 2005/08/29 13:51:13 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp");


  public void addProvider(String id, IHelpProvider provider);
  public IHelpProvider getProvider(String id);
  public Iterator getProviders();

  public static class DefaultIHelpContextImpl implements IHelpContext
  {
    public void addProvider(String id, IHelpProvider provider)
    {
      this._providers.put(id, provider);
    }

    public IHelpProvider getProvider(String id)
    {
      return (IHelpProvider) _providers.get(id);
    }

    public Iterator getProviders()
    {
      return _providers.values().iterator();
    }

    /**
     * Removes entries through the iterator, which allows dropping them during the walk; every
     * provider whose isActive is false is removed.
     */
    protected void purgeUnusedProviders()
    {
      Iterator allProviders = _providers.values().iterator();
      while (allProviders.hasNext())
      {
        IHelpProvider ip = (IHelpProvider) allProviders.next();
        if (!ip.isActive())
          allProviders.remove();
      }
    }

    HashMap _providers = new HashMap();
  }

}
