/*
 * Backs menu entry creation with two existence checks and per-menu entry sequence numbers. Each
 * map check restricts a named validation view object to one menu and child id, runs it, and
 * reports whether any row came back. Sequence numbers come from a static table keyed by menu id:
 * the first request for a menu reads the current maximum through MaxMenuEntrySeqNumVVO, and later
 * requests for that menu add one to the cached value without querying.
 */
package oracle.apps.fnd.schema.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityExpert;
import oracle.jbo.domain.Number;

//--------------------------------------------------------------------------------------------------
// ENTITY EXPERT: MenuEntryEntityExpert
//--------------------------------------------------------------------------------------------------
public class MenuEntryEntityExpert extends OAEntityExpert
{
    public static final String RCS_ID =
        "$Header: MenuEntryEntityExpert.java 120.0 2005/05/07 12:44:14 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.schema.server");

    /**
     * Holds the last number handed out for each menu id; being static, it is shared by every
     * expert instance.
     */
    private static Hashtable maxMenuEntrySeqNumH = new Hashtable();

    public MenuEntryEntityExpert()
    {
    }// MenuEntryEntityExpert()

    public boolean isMenuToFunctionMapExist(Number menuId, Number funcId)
    {
        MenuFunctionsVVOImpl menuFunctionsVVO = (MenuFunctionsVVOImpl)
        findValidationViewObject("MenuFunctionsVVO");

        menuFunctionsVVO.initMapCheckQuery(menuId, funcId);
        // A row here means the menu already holds this function, so the caller treats the new
        // entry as a duplicate.
        if(menuFunctionsVVO.hasNext())
            return true;
        else
            return false;
    }// isMenuToFunctionMapExist()

    public boolean isMenuToMenuMapExist(Number menuId, Number subMenuId)
    {
        MenuSubmenusVVOImpl menuSubmenusVVO = (MenuSubmenusVVOImpl)
        findValidationViewObject("MenuSubmenusVVO");

        menuSubmenusVVO.initMapCheckQuery(menuId, subMenuId);
        if(menuSubmenusVVO.hasNext())
            return true;
        else
            return false;
    }// isMenuToMenuMapExist()

    public Number getNextMenuEntrySeqNum(Number menuId)
    {
        Number maxMenuEntrySeqNum = (Number)maxMenuEntrySeqNumH.get(menuId);

        // Only a cache miss queries the database. For example, if the stored maximum is 7, the
        // first call returns 8 and caches it, and the next call returns 9 from the cache.
        if (maxMenuEntrySeqNum == null)
        {
            MaxMenuEntrySeqNumVVOImpl maxMenuEntrySeqNumVVO =
            (MaxMenuEntrySeqNumVVOImpl)findValidationViewObject("MaxMenuEntrySeqNumVVO");

            // query VO to get the max seqnum
            maxMenuEntrySeqNumVVO.initQuery(menuId);
            // A null from next() means no row came back, and maxMenuEntrySeqNum stays null.
            if (maxMenuEntrySeqNumVVO.next() != null)
            {
                maxMenuEntrySeqNum = (Number)maxMenuEntrySeqNumVVO.first().getAttribute(0);
            }

            // A menu with no entries, or a null maximum, starts from 0, so its first entry gets 1.
            if (maxMenuEntrySeqNum == null)
                maxMenuEntrySeqNum = new oracle.jbo.domain.Number(0);
        }

        Number nextMenuEntrySeqNum = maxMenuEntrySeqNum.add(new oracle.jbo.domain.Number(1));
        // Caching the returned value, not the old maximum, keeps repeated calls for the same menu
        // from returning the same number.
        maxMenuEntrySeqNumH.put(menuId, nextMenuEntrySeqNum);

        return nextMenuEntrySeqNum;
    }// getNextMenuEntrySeqNum()
}///MenuEntryEntityExpert
