/*
 * Checks that MethodDataProvider can find a public static method by name on a class. list here
 * takes a context, a page, a component ID and a property, and returns null; the test passes as
 * long as the constructor does not throw.
 */
package oracle.apps.fnd.oam.patch.uibeans.model;

import oracle.apps.fnd.oam.patch.uibeans.wrapper.FrameworkContext;
import oracle.apps.fnd.oam.patch.uibeans.wrapper.Page;
import oracle.cabo.ui.data.DataObject;

import org.junit.Test;

public class MethodDataProviderTest {

    public static DataObject list(FrameworkContext context, Page page, String componentID, String property) {
        return null;
    }

    @Test
    public void providerMethodIsFound() throws Exception {
        // throws NoSuchMethodException when the parameter types cannot be resolved
        new MethodDataProvider(MethodDataProviderTest.class, "list");
    }
}
