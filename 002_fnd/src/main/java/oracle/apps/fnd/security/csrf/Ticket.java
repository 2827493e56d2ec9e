/*
 * Issues random one-time names for string values kept in the HTTP session. create stores a value
 * under a fresh 13-character name in a per-session Hashtable and returns that name. retrieve looks
 * the name up and, by default, removes it, so each name resolves once. The map is created lazily
 * as a session attribute and shared by all requests of that session.
 */
package oracle.apps.fnd.security.csrf;

import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.ConsoleLogger;
import oracle.apps.fnd.common.VersionInfo;

public class Ticket {

    public static final String RCS_ID =
        "$Header: Ticket.java 120.0.12020000.1 2019/01/25 22:29:10 mjones noship $";
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, GuardFilter.class);
    static Logger logger = ConsoleLogger.getLogger(Ticket.class.getName());
    final static String sessionKey = "oracle.csrf.ticket";

    /**
     * Hashtable rejects null values with a NullPointerException, so value must be non-null; a
     * repeated random name would overwrite the earlier entry.
     */
    public static String create(HttpSession session, String value) {
        Map map = getTicketMap(session);
        String ret = randomString(13);
        synchronized (map) {

            map.put(ret, value);

            return ret;
        }
    }

    private static Map<String, String> getTicketMap(HttpSession session) {
        Map<String, String> ticketMap = null;
        Object temObj = (ticketMap = (Map)session.getAttribute(sessionKey));

        // The map is read again while holding the session lock, so two concurrent first calls
        // cannot each install their own map.
        if (temObj == null) {

            synchronized (session) {

                ticketMap =
                        (Map<String, String>)session.getAttribute(sessionKey);

                // check again!!!
                if (ticketMap == null) {
                    ticketMap = new Hashtable<String, String>();
                    session.setAttribute(sessionKey, ticketMap);
                }
            }
        }
        return ticketMap;
    }

    public static String retrieve(HttpSession session, String name) {
        return retrieve(session, name, true);
    }

    /**
     * With purge false the ticket stays and can be read again.
     */
    protected static String retrieve(HttpSession session, String name,
                                     boolean purge) {

        Map map = getTicketMap(session);
        // When purge is set, the ticket is removed once it is found, so a second retrieve of the
        // same name returns null.
        synchronized (map) {
            if (map.containsKey(name)) {
                String value = (String)map.get(name);
                if (purge)
                    map.remove(name);
                return value;
            }
            return null;
        }
    }

    final static Random random = new SecureRandom();

    final static char[] CHAR1 =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYIZ".toCharArray();

    final static char[] CHAR =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYIZ01234567890_+$".toCharArray();

    private static char randomChar(char[] map) {
        int val = random.nextInt(map.length);
        return map[val];
    }

    /**
     * The first character comes from the letters-only table and the remaining len-1 from the wider
     * table; len 13 gives 1 plus 12 characters.
     */
    private static String randomString(int len) {
        StringBuilder sbuffer =
            (new StringBuilder()).append(randomChar(CHAR1));
        for (int i = 1; i < len; i++)
            sbuffer.append(randomChar(CHAR));

        return sbuffer.toString();
    }

}
