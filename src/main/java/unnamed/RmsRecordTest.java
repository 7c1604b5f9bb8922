/*
 * Benchmark case whose run adds one 128-byte record to the record store held by a Test00rms, and
 * whose cleanup deletes a record again.
 */
package unnamed;

import com.garlaro.benchmark.tests.Test00rms;

import javax.microedition.rms.RecordStoreException;

public final class RmsRecordTest extends BenchmarkTest {

    private final Test00rms rmsTest;
    private byte[] buffer;
    /**
     * Overwritten by each run; cleanup deletes whichever record run added last.
     */
    private int recordId;

    public RmsRecordTest(Test00rms rmsTest) {
        this.rmsTest = rmsTest;
        this.buffer = new byte[128];
    }

    @Override protected final void run() {
        try {
            this.recordId = this.rmsTest.recordsStore.addRecord(this.buffer, 0, this.buffer.length);
        } catch (RecordStoreException rmsException) {
            rmsException.printStackTrace();
        }
    }

    @Override protected final void cleanup() {
        try {
            this.rmsTest.recordsStore.deleteRecord(this.recordId);
        } catch (RecordStoreException rmsException) {
            rmsException.printStackTrace();
        }
    }
}
