package oracle.apps.fnd.oam.diagnostics.xdo;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;

public class ReportGeneratorFactory
{
    public static final String RCS_ID = "$Header: ReportGeneratorFactory.java 120.1 2007/10/25 15:36:33 devuser noship $";

    public ReportGeneratorFactory()
    {
    }

    /**
     *  Returns an instance of the {@link ReportGenerator} class
     *
     * @param execID
     * @param format
     * @param connection
     * @return an instance of the ReportGenerator class
     * @throws SQLException
     */
    public static ReportGenerator getReportGeneratorInstance(long execID, String format, Connection connection)
            throws SQLException
    {
        ReportGenerator rGen = null;
        // Only Excel needs the multi-file zip path. Every other value, unknown ones included, goes
        // to the base generator. A null format throws NullPointerException here.
        if(format.equalsIgnoreCase(ReportFormat.EXCEL))
        {
            rGen = new ExcelReportGenerator(execID, connection);
        }
        else
        {
            rGen = new ReportGenerator(execID, format, connection);
        }
        return rGen;
    }
}
