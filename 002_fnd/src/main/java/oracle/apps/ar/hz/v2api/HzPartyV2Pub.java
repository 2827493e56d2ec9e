/*
 * Calls the PL/SQL procedure hz_party_v2pub.update_person through an anonymous block. Binds 1 to 6
 * fill a person record inside the block, 7 is the message list flag, and 8 carries the object
 * version in and out. Binds 9 to 12 return the profile id, status, message count and message text.
 * Callers pass one-element arrays as holders and read them after the call.
 */
package oracle.apps.ar.hz.v2api;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.OracleConnection;

/**
 * Java access to the party API of the trading community (PL/SQL HZ_PARTY_V2PUB).
 */
public class HzPartyV2Pub {

    /**
     * Binds are positional, so the setter and registration numbers in updatePerson must follow
     * this order exactly.
     */
    private static final String UPDATE_PERSON_SQL =
        "declare p hz_party_v2pub.person_rec_type; begin "
        + "p.party_rec.party_id := :1; p.person_pre_name_adjunct := :2; p.person_first_name := :3; "
        + "p.person_middle_name := :4; p.person_last_name := :5; p.person_name_suffix := :6; "
        + "hz_party_v2pub.update_person(p_init_msg_list => :7, p_person_rec => p, "
        + "p_party_object_version_number => :8, x_profile_id => :9, x_return_status => :10, "
        + "x_msg_count => :11, x_msg_data => :12); end;";

    public HzPartyV2Pub() {
    }

    /** The party part of a person record. */
    public static class PartyRec {
        public BigDecimal party_id;

        public PartyRec() {
        }
    }

    /** The person fields that can be updated; null fields are left unchanged. */
    public static class PersonRec {
        /**
         * The nested party record is created up front, so a caller can set party_rec.party_id
         * directly.
         */
        public PartyRec party_rec = new PartyRec();
        public String person_first_name;
        public String person_last_name;
        public String person_middle_name;
        public String person_name_suffix;
        public String person_pre_name_adjunct;

        public PersonRec() {
        }
    }

    /**
     * Updates the person. objectVersionNumber[0] is the version the caller read and holds
     * the new version afterwards; the other arrays receive the profile id, the return status,
     * the message count and the message text.
     */
    public static void updatePerson(OracleConnection conn, String initMsgList, PersonRec rec,
                                    BigDecimal[] objectVersionNumber, BigDecimal[] profileId,
                                    String[] returnStatus, BigDecimal[] msgCount, String[] msgData)
        throws SQLException {
        CallableStatement cs = conn.prepareCall(UPDATE_PERSON_SQL);
        try {
            // A record whose party_rec was set to null binds a null party id instead of throwing.
            cs.setBigDecimal(1, rec.party_rec == null ? null : rec.party_rec.party_id);
            cs.setString(2, rec.person_pre_name_adjunct);
            cs.setString(3, rec.person_first_name);
            cs.setString(4, rec.person_middle_name);
            cs.setString(5, rec.person_last_name);
            cs.setString(6, rec.person_name_suffix);
            cs.setString(7, initMsgList);
            // Position 8 is both set and registered as an output, making it IN OUT;
            // objectVersionNumber must therefore have at least one element before the call.
            cs.setBigDecimal(8, objectVersionNumber[0]);
            cs.registerOutParameter(8, Types.NUMERIC);
            cs.registerOutParameter(9, Types.NUMERIC);
            cs.registerOutParameter(10, Types.VARCHAR);
            cs.registerOutParameter(11, Types.NUMERIC);
            cs.registerOutParameter(12, Types.VARCHAR);
            // If execute throws a SQLException, none of the holder arrays is written, and the
            // finally block still closes the statement.
            cs.execute();
            // The version the procedure returns replaces the one passed in, ready for the next
            // update of the same person.
            objectVersionNumber[0] = cs.getBigDecimal(8);
            profileId[0] = cs.getBigDecimal(9);
            returnStatus[0] = cs.getString(10);
            msgCount[0] = cs.getBigDecimal(11);
            msgData[0] = cs.getString(12);
        } finally {
            cs.close();
        }
    }
}
