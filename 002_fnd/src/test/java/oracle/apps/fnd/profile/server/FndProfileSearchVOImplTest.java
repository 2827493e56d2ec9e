/*
 * Checks that a security hierarchy type combined with a node id keeps the level test. The type
 * binds :1, and the node id binds two alternatives: LEVEL_VALUE as :2 and LEVEL_VALUE2 as :3.
 */
package oracle.apps.fnd.profile.server;

import static org.junit.Assert.assertEquals;

import com.sun.java.util.collections.HashMap;
import org.junit.Test;

public class FndProfileSearchVOImplTest
{
  @Test
  public void nodeLevelWithSecurityTypeKeepsLevelTest()
  {
    HashMap criteria = new HashMap();
    criteria.put("profileHrchyType", "SECURITY");
    criteria.put("LevelNodeId", "7");
    FndProfileSearchVOImpl vo = new FndProfileSearchVOImpl();
    vo.initQuery(criteria, Boolean.FALSE);
    assertEquals(" UPPER(HIERARCHY_TYPE) like UPPER(:1) AND ( ( LEVEL_ID = 10005 AND LEVEL_VALUE = :2)"
                 + " OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :3))", vo.getWhereClause());
  }
}
