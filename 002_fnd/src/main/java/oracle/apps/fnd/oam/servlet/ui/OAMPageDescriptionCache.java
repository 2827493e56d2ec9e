/*
 * Keeps the behaviour of the base page description cache but stores its entries in an
 * OAMPageDescCacheDictionary. As a result, each put into the cache dictionary evicts the entry
 * added before it.
 */
package oracle.apps.fnd.oam.servlet.ui;

import java.util.Dictionary;

import oracle.cabo.servlet.xml.DefaultPageDescriptionCache;
import oracle.cabo.share.xml.ParserManager;

public class OAMPageDescriptionCache extends DefaultPageDescriptionCache
{
  public static final String RCS_ID = "$Header: OAMPageDescriptionCache.java 120.0 2005/05/07 10:09:32 builder noship $";
  
  /**
   * Passes the parser manager, page map directory, temp-file flag and debug flag straight to the
   * base cache.
   */
  public OAMPageDescriptionCache(
                                   ParserManager pParserMgr,
                                   String pPageMapDir,
                                   boolean pUseTempFile,
                                   boolean pDebugMode)
  {
    super(pParserMgr, pPageMapDir, pUseTempFile, pDebugMode);
  }

  /**
   * Works like the other constructor, but takes a check period in place of the temp-file flag.
   */
  public OAMPageDescriptionCache(
                                   ParserManager pParserMgr,
                                   String pPageMapDir,
                                   int pCheckPeriod,
                                   boolean pDebugMode)
  {
    super(pParserMgr,pPageMapDir,pCheckPeriod,pDebugMode);
  }
  
  /**
   * The initial capacity of 101 only sizes the table; because put keeps a single entry, the table
   * never needs to grow.
   */
  protected Dictionary createCacheDictionary()
  {
    return new OAMPageDescCacheDictionary(
      101);
  }
  
  
}
