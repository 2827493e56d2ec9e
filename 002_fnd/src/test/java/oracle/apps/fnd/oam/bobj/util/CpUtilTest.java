/*
 * Checks that decodeMsgIDs finds every ID written by encodeMsgID inside free text and returns them
 * in order, leaving out the words and punctuation around them.
 */
package oracle.apps.fnd.oam.bobj.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CpUtilTest {

    @Test
    public void decodeMsgIDsSkipsSurroundingText() {
        String text = "Error " + CpUtil.encodeMsgID("1000") + " and " + CpUtil.encodeMsgID("1014") + ".";

        assertEquals(Arrays.asList("1000", "1014"), CpUtil.decodeMsgIDs(text));
    }
}
