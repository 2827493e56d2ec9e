/*
 * Checks two JavaUtil helpers: areListsEqual must tell apart same-sized lists with different
 * elements, and replace must not rescan its own output.
 */
package oracle.apps.fnd.oam.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JavaUtilTest {

    @Test
    public void listsWithDifferentContentsAreNotEqual() {
        assertFalse(JavaUtil.areListsEqual(new ArrayList(Arrays.asList("a", "a")),
                                           new ArrayList(Arrays.asList("a", "b"))));
    }

    @Test
    public void replaceDoesNotReplaceProducedText() {
        // Replacing ABC with A in ABCBC gives ABC; rescanning the result would shrink it to A.
        assertEquals("ABC", JavaUtil.replace("ABCBC", "ABC", "A"));
    }
}
