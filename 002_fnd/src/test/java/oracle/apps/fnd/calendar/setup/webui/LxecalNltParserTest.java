/*
 * Feeds the calendar parser input that ends right after a field's "=" and checks the error code it
 * reports, once inside a DEFINE block and once with no block.
 */
package oracle.apps.fnd.calendar.setup.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LxecalNltParserTest {

    /** A field whose "=" ends the input is reported, in its block or outside it. */
    @Test
    public void reportsAFieldWithoutValueAtTheEnd() {
        assertError("DEFINE calendar\ncalendar_name =", ValidationException.ErrorCode.SYNTAX_ERROR);
        assertError("calendar_name =", ValidationException.ErrorCode.ELEMENT_DEFINITION_IN_WRONG_BLOCK);
    }

    /**
     * Passes only if parse throws ValidationException with the expected code; returning normally
     * fails, and any other exception escapes the test.
     */
    private static void assertError(String input, ValidationException.ErrorCode expected) {
        try {
            new LxecalNltParser().parse(new Tokenizer(input));
            fail("no error reported for " + input);
        } catch (ValidationException e) {
            assertEquals(expected, e.getErrorCode());
        }
    }
}
