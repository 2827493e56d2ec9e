/*
 * Checks that a Tokenizer reading a date expression, a colon and a negative number returns "-1" as
 * its final token, with the minus sign kept on the value rather than split off as a token of its
 * own.
 */
package oracle.apps.fnd.calendar.setup.webui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenizerTest {

    /** A negative deviation after the colon keeps its sign. */
    @Test
    public void keepsTheMinusOfANegativeValue() {
        Tokenizer t = new Tokenizer("<jan-01-2010 ad> : -1");
        String last = null;
        while (t.hasMoreTokens())
            last = t.nextToken().value();
        assertEquals("-1", last);
    }
}
