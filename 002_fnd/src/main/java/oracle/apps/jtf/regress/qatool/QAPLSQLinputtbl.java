/*
 * Maps the JTF_DIAG_INPUTTBL collection to an array of QAPLSQLinputs. The factory reads each
 * element through the element factory, and toDatum rebuilds the collection from each element's own
 * STRUCT.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

/**
 * The database collection type JTF_DIAG_INPUTTBL: the inputs of a PL/SQL test.
 */
public class QAPLSQLinputtbl implements ORAData {

    public static final String SQL_NAME = "JTF_DIAG_INPUTTBL";

    /**
     * Starts empty, so getArray and toDatum work even on a table never filled from the database.
     */
    private QAPLSQLinputs[] mArray = new QAPLSQLinputs[0];

    private static final ORADataFactory FACTORY = new ORADataFactory() {
        public ORAData create(Datum d, int sqlType) throws SQLException {
            if (d == null)
                return null;
            Datum[] elements = ((ARRAY) d).getOracleArray();
            QAPLSQLinputtbl tbl = new QAPLSQLinputtbl();
            tbl.mArray = new QAPLSQLinputs[elements.length];
            for (int i = 0; i < elements.length; i++)
                tbl.mArray[i] = (QAPLSQLinputs) QAPLSQLinputs.getFactory().create(elements[i], sqlType);
            return tbl;
        }
    };

    public QAPLSQLinputtbl() {
    }

    public static ORADataFactory getFactory() throws SQLException {
        return FACTORY;
    }

    public QAPLSQLinputs[] getArray() throws SQLException {
        return mArray;
    }

    public Datum toDatum(Connection c) throws SQLException {
        Datum[] rows = new Datum[mArray.length];
        for (int i = 0; i < rows.length; i++)
            rows[i] = mArray[i].toDatum(c);
        return new ARRAY(ArrayDescriptor.createDescriptor(SQL_NAME, c), c, rows);
    }
}
