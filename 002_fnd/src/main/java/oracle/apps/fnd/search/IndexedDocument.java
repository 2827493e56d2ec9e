package oracle.apps.fnd.search;

public interface IndexedDocument extends IndexableDocument  {

  public static final String RCS_ID =
    "$Header: IndexedDocument.java 120.10 2011/03/02 07:09:58 devuser ship $";

/**
 * Pairs with getDisplayURL inherited from IndexableDocument, in the same way overrideAccessURL
 * pairs with getAccessURL.
 */
public void overrideDisplayURL(String url);
/**
 *
 * Returns Attribute URL.
 *
 * @param name Attribute name.
 *
 * @return Attribute access URL.
 */
public String getFieldURL(String name);

/**
 *
 * Sets Attribute URL.
 *
 * @param name  Attribute name.
 * @param value Attribute access URL.
 */
public void setFieldURL(String name, String value);

  
}
