/*
 * Checks two NavManager lookups: getName returns null for a key with no entry, and isLastPage is
 * true when the page equals the "page" value of the trail's last crumb.
 */
package oracle.apps.fnd.oam.sdk.srvc.nav;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import oracle.bali.share.collection.ArrayMap;

import org.junit.Test;

public class NavManagerTest {

    @Test
    public void unknownKeyHasNoName() {
        assertNull(new NavManager().getName(null, "oam/unknown"));
    }

    @Test
    public void lastCrumbPageIsTheLastPage() {
        ArrayMap crumb = new ArrayMap();
        crumb.put("page", "oam/config/oamIcmEnv");
        Vector trail = new Vector();
        trail.add(crumb);

        assertTrue(new NavManager().isLastPage("oam/config/oamIcmEnv", trail));
    }
}
