/*
 * Loads rows of the permission-set lookup type into this view object. The caller decides whether
 * it gets the full list or only two update-related codes. initQuery switches to full SQL mode,
 * replaces the statement and runs it in one call, so no separate execute is needed.
 */
package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndFlexSegSecPermSetVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: FndFlexSegSecPermSetVOImpl.java 120.0.12020000.4 2019/06/19 09:04:39 dkadari noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");
  public void initQuery(boolean updatePermSetsOnly)
  {
      String query1 =
            "SELECT " +
            " lookup_code " +
            "      , meaning " +
            "      ,description " +
            "FROM " +
            "   fnd_lookup_values_vl " +
            "WHERE " +
            "  lookup_type = 'FND_FLEX_RO_SEG_PERM_SET'";
      
      // Keeps only two lookup codes and relabels one as 'Allow Update'. The descending sort puts
      // FND_FLEX_RO_SEG_IE_UD_PS before FND_FLEX_RO_SEG_ID_UD_PS.
      String query2 =
            "SELECT " +
            " lookup_code " +
            "      , case lookup_code " +
            "           when 'FND_FLEX_RO_SEG_IE_UD_PS' then 'Allow Update' " +
            "            else meaning " +
            "         end as meaning " +
            "      ,description " +
            "FROM " +
            " fnd_lookup_values_vl " +
            "WHERE " +
            "lookup_type = 'FND_FLEX_RO_SEG_PERM_SET' " +
            "AND " +
            "  lookup_code in ('FND_FLEX_RO_SEG_IE_UD_PS', 'FND_FLEX_RO_SEG_ID_UD_PS') " +
            "ORDER BY lookup_code desc";

    setFullSqlMode(1);

    // true selects the two-code list. false selects every code of the type, with its stored
    // meaning and no ORDER BY.
    String actualQueryToUse = updatePermSetsOnly==true?query2:query1;

    this.setQuery(actualQueryToUse);
    executeQuery();
  }
}
