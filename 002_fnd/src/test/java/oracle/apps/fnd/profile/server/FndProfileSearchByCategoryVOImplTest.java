/*
 * Builds criteria maps and checks the where clause that initQuery writes. A site-level flag alone
 * gives only the level test, with no leading AND. A server hierarchy type plus a responsibility id
 * binds the type first as :1, keeps the level test, and binds the id as :2.
 */
package oracle.apps.fnd.profile.server;

import static org.junit.Assert.assertEquals;

import com.sun.java.util.collections.HashMap;
import org.junit.Test;

public class FndProfileSearchByCategoryVOImplTest
{
  @Test
  public void levelOnlySearchHasNoLeadingAnd()
  {
    HashMap criteria = new HashMap();
    criteria.put("LevelSiteId", "Y");
    FndProfileSearchByCategoryVOImpl vo = new FndProfileSearchByCategoryVOImpl();
    vo.initQuery(criteria, Boolean.FALSE);
    assertEquals(" ( LEVEL_ID = 10001 )", vo.getWhereClause());
  }

  @Test
  public void respLevelWithServerTypeKeepsLevelTest()
  {
    HashMap criteria = new HashMap();
    criteria.put("profileHrchyType", "SERVER");
    criteria.put("LevelRespId", "20");
    FndProfileSearchByCategoryVOImpl vo = new FndProfileSearchByCategoryVOImpl();
    vo.initQuery(criteria, Boolean.FALSE);
    assertEquals(" UPPER(HIERARCHY_TYPE) like UPPER(:1) AND  ( LEVEL_ID IN ( 10003, 10007)  AND LEVEL_VALUE = :2)",
                 vo.getWhereClause());
  }
}
