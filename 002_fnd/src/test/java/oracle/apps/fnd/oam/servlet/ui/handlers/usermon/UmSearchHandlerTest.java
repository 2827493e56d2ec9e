/*
 * Runs the user-activity search handler against a context whose attributes hold the filter
 * criteria map. The request parameters name a user through the list of values and give a user id.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.usermon;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.event.PageEvent;

import org.junit.Test;

public class UmSearchHandlerTest {

    @Test
    public void searchKeepsTheSelectedUser() throws Throwable {
        ArrayMap criteria = new ArrayMap(2);
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("KEY_USER_ACTIVITY_FILTER_CRITERIA", criteria);
        Map<String, String[]> params = new HashMap<String, String[]>();
        params.put("lovuser", new String[] {"SYSADMIN"});
        params.put("user_id", new String[] {"0"});
        UmSearchHandler.searchUserActivityEvent(
            oracle.apps.fnd.oam.servlet.ui.handlers.config.CSADataCollectionsHandlerTest.contextWith(attrs),
            null, new PageEvent("search", params));
        // The handler writes into the criteria object it finds in the context, so the test reads
        // the result through its own reference.
        assertEquals("0", criteria.get("user_id"));
    }
}
