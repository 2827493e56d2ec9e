/*
 * Calls the private static getSelectedRowKey by reflection with a PageEvent that marks row 1 as
 * selected and also holds a row 10 entry. The key must come from row 1's entry, even though row
 * 10's parameter name begins with the same text.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;

import org.junit.Test;

public class CstmdVarsTableHandlerTest {

    @Test
    public void selectedRowKeyIsThatOfTheSelectedRow() throws Exception {
        // Row 1 is selected in a table of eleven rows, so row 10 comes after it.
        Map<String, String[]> params = new LinkedHashMap<String, String[]>();
        params.put("cstmdTable:selected", new String[] {"1"});
        params.put("cstmdTable:row:1", new String[] {"s_webport"});
        params.put("cstmdTable:row:10", new String[] {"s_dbport"});
        Method m = CstmdVarsTableHandler.class.getDeclaredMethod("getSelectedRowKey", BajaContext.class, Page.class, PageEvent.class);
        m.setAccessible(true);
        // The null receiver fits a static method; the context and page are null too, so only the
        // event is read.
        assertEquals("s_webport", m.invoke(null, null, null, new PageEvent("delete", params)));
    }
}
