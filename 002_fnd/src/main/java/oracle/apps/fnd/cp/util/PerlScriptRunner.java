/*
 * Starts a Perl script as a child process and waits for it. execute builds the command from the
 * interpreter, the options set through set_options, the resolved script path and one name=value
 * argument per parameter. It then drains the script's combined output into the out file, if one
 * was set. Settings are looked up first in the GCS context's environment store and then in the
 * process environment. The script's own exit status is kept for get_scriptResult, separate from
 * execute's return value.
 */
package oracle.apps.fnd.cp.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

/**
 * Runs a Perl script with name=value arguments. The script is found as
 * given, or under $FND_TOP/bin; the interpreter is $ADPERLPRG or "perl".
 * The script's output goes to the out file when one is set.
 */
public class PerlScriptRunner
{
    private final GCSContext mContext;
    private final String mScriptName;
    private String mOptions;
    private String mOutFile;
    /**
     * Stays -1 until a run completes, and is left unchanged when a run cannot be started or is
     * interrupted.
     */
    private int mScriptResult = -1;

    public PerlScriptRunner(GCSContext gcsContext, String scriptName)
    {
        mContext = gcsContext;
        mScriptName = scriptName;
    }

    /** Interpreter options placed before the script, separated by blanks. */
    public void set_options(String options)
    {
        mOptions = options;
    }

    public void set_outfile(String outFile)
    {
        mOutFile = outFile;
    }

    /** The exit status of the last run of the script. */
    public int get_scriptResult()
    {
        return mScriptResult;
    }

    /**
     * Runs the script.
     *
     * @return 0 when the script ran (its own status is in get_scriptResult),
     *         non-zero when it could not be run
     */
    public int execute(ParameterList parameters)
    {
        List cmd = new ArrayList();
        String perl = env("ADPERLPRG");
        // With ADPERLPRG unset, options "-w -I lib", script x.pl found under FND_TOP/bin and
        // parameter A=1, the command is perl, -w, -I, lib, FND_TOP/bin/x.pl, A=1, each passed as a
        // separate argument with no shell.
        cmd.add(perl != null && perl.length() > 0 ? perl : "perl");
        if (mOptions != null)
        {
            StringTokenizer st = new StringTokenizer(mOptions);
            while (st.hasMoreTokens())
                cmd.add(st.nextToken());
        }
        cmd.add(resolveScript());
        if (parameters != null)
        {
            while (parameters.hasMoreElements())
            {
                NameValueType nv = parameters.nextParameter();
                cmd.add(String.valueOf(nv.getName()) + "=" + nv.getValue());
            }
        }

        ProcessBuilder pb = new ProcessBuilder(cmd);
        // Merging standard error into standard output leaves one stream to read.
        pb.redirectErrorStream(true);
        OutputStream out = null;
        try
        {
            Process p = pb.start();
            // Closing the script's input means a script that reads standard input sees its end
            // instead of waiting.
            p.getOutputStream().close();
            if (mOutFile != null)
                out = new FileOutputStream(mOutFile, true);
            InputStream in = p.getInputStream();
            byte[] buf = new byte[4096];
            int n;
            // The output is read to its end even without an out file, so the script does not stall
            // on a full pipe before waitFor.
            while ((n = in.read(buf)) > 0)
            {
                if (out != null)
                    out.write(buf, 0, n);
            }
            mScriptResult = p.waitFor();
            return 0;
        }
        catch (IOException e)
        {
            return 1;
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            return 1;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                }
            }
        }
    }

    private String resolveScript()
    {
        File f = new File(mScriptName);
        if (f.isAbsolute() || f.exists())
            return mScriptName;
        String fndTop = env("FND_TOP");
        if (fndTop != null)
        {
            File g = new File(new File(fndTop, "bin"), mScriptName);
            if (g.exists())
                return g.getPath();
        }
        return mScriptName;
    }

    private String env(String name)
    {
        String v = null;
        if (mContext != null && mContext.getEnvStore() != null)
            v = mContext.getEnvStore().getEnv(name);
        return v != null ? v : System.getenv(name);
    }
}
