/*
 * Concurrent program that runs two data migrations in order: it first fills in valid applications
 * for diagnostic tests, then migrates test metadata. Each step has its own try block, so a failure
 * in the first step still lets the second run. Failures are only logged and recorded in a flag.
 * The request then finishes with status 2 and a pointer to the log, or with 0 when both steps
 * succeed.
 */
package oracle.apps.fnd.oam.diagnostics.cp;

import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.logger.DefaultLoggerPolicy;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

import org.xml.sax.SAXException;

public class DiagnosticsPatchingCP implements JavaConcurrentProgram
{
    public static final String RCS_ID="$Header: DiagnosticsPatchingCP.java 120.2 2011/02/10 11:04:57 jdoe noship $";
    private CpContext cpc;
    private ReqCompletion rc;
    
    public void runProgram(CpContext cpcParam)
    {
        boolean error = false;
        cpc=cpcParam;
        rc = cpc.getReqCompletion();
        
        // Must run before the migrations so that their Logger output lands in this request's log
        // file.
        setEnvironment();
        
        try
        {
            MigrateCustomizationData migrateCustomizationData = new MigrateCustomizationData();
            migrateCustomizationData.migrate(cpc);
        } catch (Exception e)
        {
            error=true;
            Logger.print_stack_trace(e);
        }
        
        // Every catch branch does the same thing; the final Throwable branch also traps errors and
        // unchecked exceptions thrown by the migrator.
        try
        {
            TestMetaDataMigrator testMetaDataMigrator = new TestMetaDataMigrator();
            testMetaDataMigrator.migrate(cpc);
        } catch (SQLException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (XPathExpressionException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (DiagnosticsException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (ParserConfigurationException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (SAXException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (TransformerConfigurationException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (IOException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        } catch (TransformerException e)
        {
            error=true;
            Logger.print_stack_trace(e);
        }catch(Throwable t)
        {
            error=true;
            Logger.print_stack_trace(t);
        }
        
        // Code 2 is paired with the failure message, and code 0 with no message when both steps
        // succeeded.
        if(error)
            rc.setCompletion(2, "Could not complete the execution of DiagnosticsPatchingCP. See log for more details");
        else
            rc.setCompletion(0,null);
        
    }
    
    private void setEnvironment()
    {
        // Sets the policy and file target of the static Logger, so these choices apply to every
        // later Logger call in the process, including those inside both migrators.
        DefaultLoggerPolicy policy=new DefaultLoggerPolicy();
        policy.setCurrentLogLevel(0);
        Logger.setPolicy(policy);
        
        LogFile lf = cpc.getLogFile();
        Logger.toFile(new String[]{lf.getFileName()}, false);
    }
    
    
}
