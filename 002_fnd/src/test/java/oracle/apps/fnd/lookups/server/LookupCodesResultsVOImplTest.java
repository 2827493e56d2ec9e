/*
 * When initQuery gets only a language, the where clause must be a single bind condition numbered
 * from :1.
 */
package oracle.apps.fnd.lookups.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupCodesResultsVOImplTest
{
  /** A language alone gives a clause with no AND before it. */
  @Test
  public void languageAloneHasNoLeadingAnd()
  {
    // The query itself needs the database; only the where clause built for it is checked.
    LookupCodesResultsVOImpl vo = new LookupCodesResultsVOImpl() { public void executeQuery() {} };
    // An empty first argument counts as no lookup type, so the language bind is the first and only
    // one.
    vo.initQuery("", "US");
    assertEquals(" LANGUAGE = :1", vo.getWhereClause());
  }
}
