/*
 * Maps one JTF_DIAG_INPUTS object between the database and Java. The static factory turns a
 * fetched STRUCT into an instance, and toDatum builds a STRUCT with the attributes in position,
 * name, value order. QAPLSQLinputtbl uses the factory for each element of its collection.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.jbo.domain.Number;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * One row of the database type JTF_DIAG_INPUTS: position, name and value of an input of a
 * PL/SQL test.
 */
public class QAPLSQLinputs implements ORAData {

    public static final String SQL_NAME = "JTF_DIAG_INPUTS";

    /**
     * Kept as the raw JDBC attribute so that toDatum can send it back unchanged; it is converted
     * only by getPosition.
     */
    private Object mPosition;
    private String mName;
    private String mValue;

    private static final ORADataFactory FACTORY = new ORADataFactory() {
        public ORAData create(Datum d, int sqlType) throws SQLException {
            if (d == null)
                return null;
            Object[] attrs = ((STRUCT) d).getAttributes();
            QAPLSQLinputs in = new QAPLSQLinputs();
            // Missing trailing attributes give null fields instead of an
            // ArrayIndexOutOfBoundsException, and name and value become text through toString.
            in.mPosition = attrs.length > 0 ? attrs[0] : null;
            in.mName = attrs.length > 1 && attrs[1] != null ? attrs[1].toString() : null;
            in.mValue = attrs.length > 2 && attrs[2] != null ? attrs[2].toString() : null;
            return in;
        }
    };

    public QAPLSQLinputs() {
    }

    public static ORADataFactory getFactory() {
        return FACTORY;
    }

    public String getName() throws SQLException {
        return mName;
    }

    public Number getPosition() throws SQLException {
        // Wrapped in a new Number on each call; a null position stays null.
        return (mPosition == null) ? null : new Number(mPosition);
    }

    public String getValue() throws SQLException {
        return mValue;
    }

    public Datum toDatum(Connection c) throws SQLException {
        StructDescriptor sd = StructDescriptor.createDescriptor(SQL_NAME, c);
        return new STRUCT(sd, c, new Object[] { mPosition, mName, mValue });
    }
}
