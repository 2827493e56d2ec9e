package oracle.apps.fnd.search;

/**
 * IndexablePostProcessor allows for any post processing of the IndexableDocument that
 * might need to be preformed, before the Document is processed by the Document Parsing,
 * Text Processing and UI markup stages. A class implementing this interface can be used
 * to filter out fields that might not need to be preserved in the index or identify
 * specific text portions that might be displayed as highlights.
 *
 */

public interface IndexablePostProcessor {

  /**
   * The method returns void, so any post processing must change the passed document in place.
   * Fields removed here are absent from the later parsing and markup stages.
   */
  public static final String RCS_ID =
    "$Header: IndexablePostProcessor.java 120.5 2011/03/02 07:07:42 devuser ship $";

  /**
   *Indexer calls this interface before doing the final modifications to index document.
   *
   *@param doc IndexableDocument for which post processing needs to be done
   */
  public void indexPostProcess(SearchContext ctx, IndexableDocument doc);
}
