/*
 * Declares the client-side row type of the category options view, which gives access to the row's
 * RowId1 value.
 */
package oracle.apps.fnd.profiles.server.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Row;
import oracle.jbo.domain.RowID;

public interface CategoryOptionsVORow extends Row
{

    /**
     * Gives the ROWID value held by the option row.
     */
    public RowID getRowId1();

         public static final String RCS_ID = "$Header: CategoryOptionsVORow.java 120.0 2005/05/07 10:45:48 appldev noship $" ;
         public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server.common");
}
