/*
 * Loads a relational searchable object by name and type. A blank object, given the name and the
 * context, supplies the PersistenceManager whose read result is returned.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.SearchContext;

public class RelationalSearchableObjectFactory
{
  public static final String RCS_ID="$Header: RelationalSearchableObjectFactory.java 120.7 2011/03/02 06:45:46 vsoolapa ship $";

  public RelationalSearchableObject read(SearchContext sCtx, String name,
                                         String type)
  {
    RelationalSearchableObject rso =
        new RelationalSearchableObject();

    rso.setName(name);
    rso.setRuntimeContext(sCtx);

    PersistenceManager pm = rso.getManager();
    // Any exception from the read is rethrown as a RuntimeException that carries only the original
    // message.
    try {
      return (RelationalSearchableObject) pm.read(sCtx, name, type, false);
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }
}
