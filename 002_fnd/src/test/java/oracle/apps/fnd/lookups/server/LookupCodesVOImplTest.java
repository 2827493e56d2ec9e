/*
 * The initQuery overloads build where clauses from their arguments. Binds are numbered from :1 and
 * only the conditions that get a value are joined with AND.
 */
package oracle.apps.fnd.lookups.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupCodesVOImplTest
{
  /** Without a lookup type the first condition given opens the where clause, with no AND before it. */
  @Test
  public void blankLookupTypeStartsClauseWithNextCondition()
  {
    // The query itself needs the database; only the where clause built for it is checked.
    LookupCodesVOImpl vo = new LookupCodesVOImpl() { public void executeQuery() {} };
    // With "Y" as the second argument, the clause uses userenv('LANG') rather than a bind
    // variable.
    vo.initQuery("", "Y");
    assertEquals(" LANGUAGE =  userenv('LANG') ", vo.getWhereClause());
    vo.initQuery(null, "C1", "US");
    assertEquals(" LOOKUP_CODE = :1 AND LANGUAGE = :2", vo.getWhereClause());
    // A blank lookup type and null middle values leave only the view application id, bound as :1.
    vo.initQuery(" ", null, null, "0");
    assertEquals(" VIEW_APPLICATION_ID = :1", vo.getWhereClause());
  }
}
