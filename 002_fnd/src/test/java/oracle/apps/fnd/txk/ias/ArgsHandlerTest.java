/*
 * Covers two paths of ArgsHandler: getArgsMap, which reads further arguments from standard input
 * when -secureargs=yes is given, and parseArgs, which reports required arguments missing from the
 * parsed map.
 */
package oracle.apps.fnd.txk.ias;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class ArgsHandlerTest {

    /** The secure arguments marker with nothing on standard input adds no argument. */
    @Test
    public void secureArgumentsFromEmptyInputAddNothing() {
        InputStream in = System.in;
        // Standard input is empty; System.in is restored in finally so later tests read the real
        // input.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            // The -secureargs marker itself is not kept in the resulting map.
            assertEquals(Collections.singletonMap("-appspass", "apps"),
                         ArgsHandler.getArgsMap(new String[] { "-secureargs=yes", "-appspass=apps" }));
        } finally {
            System.setIn(in);
        }
    }

    /** A missing required argument is named as the user types it. */
    @Test
    public void missedArgumentsAreNamedAsTheUserTypesThem() throws Exception {
        ArgsHandler ah = new ArgsHandler();
        ah.setUserKeySet(Collections.singleton("-infradbhost"));
        // The required key -h maps to the user-facing -infradbhost. Parsing an empty map leaves it
        // missing, and the missed set reports it by that user-facing name.
        ah.setReqKeyDescMap(Collections.singletonMap("-h", "-infradbhost"));
        ah.parseArgs(new HashMap<String, String>());
        assertEquals(Collections.singleton("-infradbhost"), ah.getMissedUserArgsSet());
    }
}
