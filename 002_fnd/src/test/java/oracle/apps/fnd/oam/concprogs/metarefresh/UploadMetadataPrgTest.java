package oracle.apps.fnd.oam.concprogs.metarefresh;

import org.junit.Test;

public class UploadMetadataPrgTest {

    /** No database or patch server is here, so the run fails inside; it must end normally. */
    @Test
    public void runsWithoutAContext() {
        new UploadMetadataPrg().runProgram(null);
    }
}
