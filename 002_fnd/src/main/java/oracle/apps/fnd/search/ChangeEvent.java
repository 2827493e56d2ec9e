package oracle.apps.fnd.search;

import oracle.apps.fnd.search.meta.PrimaryKey;

/**
 * Carries a change request for a document, attribute list, suggestion list or
 * attachment and raises it to other components.
 */
public interface ChangeEvent {

  /**
   * Callers fill in the event with setChangeEvent and then send it with raise. Both methods take a
   * SearchContext, and raise declares a checked Exception that callers must handle or rethrow.
   */
  public static final String RCS_ID =
    "$Header: ChangeEvent.java 120.2 2011/03/02 07:02:32 devuser noship $";

  /**
   * Adds the properties required to process the change event.
   *
   * @param ctx       Search Context.
   * @param name      Action specifying the type of change.
   * @param type      Type of the four entities Document, Attribute List, Suggestion List,
   * Attachment whose modification is requested.
   * @param changeVal Value representing the entity that requires a change. In case of document this
   * represents the primary key. In case of attribute list it represents the particular tag name and
   * for suggestion list it reprsents the list name.
   * @param pk        Primary key for the entity being modified.
   */

  public void setChangeEvent(SearchContext ctx, String name, String type, String changeVal,
                              PrimaryKey pk);

  /**
   * Send a change event to other components.
   *
   * @param ctx Search Context.
   * @exception Exception
   */
  public void raise(SearchContext ctx) throws Exception;

}
