/*
 * Finds an applications dictionary region by code, taking the row of a preferred application, and
 * reads its item prompts in one language. Statements and result sets are closed here, but the
 * caller's OracleConnection is never closed.
 */
package oracle.apps.jtf.region;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OracleConnection;

/**
 * A region of the applications dictionary and the prompts of its items.
 */
public class Region {

    /**
     * The decode sorts the preferred application's row first (key 0), ahead of all others (key 1);
     * among rows with equal keys the database's order decides.
     */
    private static final String REGION_SQL =
        "select region_application_id from ak_regions where region_code = :1 "
        + "order by decode(region_application_id, :2, 0, 1)";

    /**
     * An inner join of items with their translation rows on all four key columns. An item with no
     * row in the given language therefore yields no prompt at all rather than a null one.
     */
    private static final String PROMPTS_SQL =
        "select t.attribute_label_long from ak_region_items i, ak_region_items_tl t "
        + "where i.region_code = :1 and i.region_application_id = :2 "
        + "and t.region_code = i.region_code and t.region_application_id = i.region_application_id "
        + "and t.attribute_code = i.attribute_code and t.attribute_application_id = i.attribute_application_id "
        + "and t.language = :3 order by i.display_sequence";

    private String mRegionCode;
    private int mApplicationId;
    private Integer mRespId;

    public Region() {
    }

    /**
     * Objects built here carry the application id actually found, which getPrompts later binds.
     */
    private Region(String regionCode, int applicationId, Integer respId) {
        mRegionCode = regionCode;
        mApplicationId = applicationId;
        mRespId = respId;
    }

    /**
     * The region of that code, preferring the one of the given application.
     */
    public static Region getRegion(OracleConnection conn, String regionName, Integer respId, Integer appId,
                                   String lang) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(REGION_SQL);
            ps.setString(1, regionName);
            // A null appId binds -1, so no row sorts ahead of another unless some application has
            // that id.
            ps.setInt(2, appId == null ? -1 : appId.intValue());
            rs = ps.executeQuery();
            if (!rs.next())
                throw new FrameworkException("Region " + regionName + " does not exist");
            // Only the first row is used.
            return new Region(regionName, rs.getInt(1), respId);
        } catch (SQLException e) {
            throw new FrameworkException(e, "region " + regionName);
        } finally {
            close(rs, ps);
        }
    }

    public String getRegionCode() {
        return mRegionCode;
    }

    /**
     * The prompts of the region's items in display order, in the language.
     */
    public String[] getPrompts(OracleConnection conn, String lang) {
        // Needs a Region from getRegion; one from the public constructor has a null code and
        // application id 0.
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(PROMPTS_SQL);
            ps.setString(1, mRegionCode);
            ps.setInt(2, mApplicationId);
            ps.setString(3, lang);
            rs = ps.executeQuery();
            List prompts = new ArrayList();
            while (rs.next())
                prompts.add(rs.getString(1));
            return (String[]) prompts.toArray(new String[prompts.size()]);
        } catch (SQLException e) {
            throw new FrameworkException(e, "prompts of region " + mRegionCode);
        } finally {
            close(rs, ps);
        }
    }

    /**
     * Swallows close errors so that the caller's result or exception stands.
     */
    private static void close(ResultSet rs, PreparedStatement ps) {
        try {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        } catch (SQLException e) {
        }
    }
}
