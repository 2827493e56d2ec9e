/*
 * Satisfies the ChangeEvent contract with empty bodies: setChangeEvent keeps nothing and raise
 * does nothing, so events sent through this handler have no effect.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.PrimaryKey;

/** Oracle Business Event Support
 */
public class EbsBusinessEventImpl
    implements ChangeEvent

{
    public static final String RCS_ID = "$Header: EbsBusinessEventImpl.java 120.2 2011/03/02 05:59:03 devuser noship $";
    public EbsBusinessEventImpl()
    {
    }
  public void setChangeEvent(SearchContext ctx, String evtType, String oType, String objType, PrimaryKey pk)
  {

  } 
  public void raise(SearchContext ctx)
  {
  }
}
