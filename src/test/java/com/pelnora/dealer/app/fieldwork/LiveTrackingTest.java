/*
 * Checks the live tracking background work from scheduling to cancellation: logging in must leave
 * the unique work enqueued, one run must post the device's location, and opening the login screen
 * must cancel it. The run is not left to WorkManager here. Instead, runScheduledWork rebuilds the
 * worker from its stored spec and starts it directly, while state reads the newest WorkInfo of the
 * unique work.
 */
package com.pelnora.dealer.app.fieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.google.common.util.concurrent.ListenableFuture;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** After login the host schedules the live tracking work, whose run (the worker's own) posts where the device is; logging out stops it. */
@RunWith(AndroidJUnit4.class)
public class LiveTrackingTest {
    /**
     * Unique work name; state, runScheduledWork and the cancel at the start of the test must all
     * use the same one.
     */
    private static final String WORK = "DSFLiveTrackingWork";

    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    private static WorkInfo.State state() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork(WORK).get();
        // A unique work name can list several WorkInfo entries; the last is taken as the current
        // one, and null means nothing is scheduled.
        return infos.isEmpty() ? null : infos.get(infos.size() - 1).getState();
    }

    /** Starts the worker of the last scheduled run as WorkManager does (its WorkerWrapper); returns its result to come. */
    private static ListenableFuture<ListenableWorker.Result> runScheduledWork(Application app) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WORK).get();
        // Throws IndexOutOfBoundsException when nothing is scheduled, so this is only called after
        // state() has shown ENQUEUED.
        WorkInfo info = infos.get(infos.size() - 1);
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        Configuration conf = wm.getConfiguration();
        // WorkManager reads its database off the main thread
        WorkSpec spec = CompletableFuture.supplyAsync(() -> wm.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()),
                conf.getTaskExecutor()).get();
        // The parameters copy the scheduled run's id, input, tags, attempt count and generation,
        // and take the configuration's executors and factory, so the worker gets what a scheduled
        // run would give it.
        WorkerParameters params = new WorkerParameters(info.getId(), spec.input, info.getTags(), new WorkerParameters.RuntimeExtras(),
                info.getRunAttemptCount(), info.getGeneration(), conf.getExecutor(), conf.getWorkerCoroutineContext(),
                wm.getWorkTaskExecutor(), conf.getWorkerFactory(),
                new WorkProgressUpdater(wm.getWorkDatabase(), wm.getWorkTaskExecutor()),
                new WorkForegroundUpdater(wm.getWorkDatabase(), wm.getProcessor(), wm.getWorkTaskExecutor()));
        // createWorkerWithDefaultFallback builds the class named in the spec; startWork returns a
        // future that completes with the worker's result.
        return conf.getWorkerFactory().createWorkerWithDefaultFallback(app, spec.workerClassName, params).startWork();
    }

    @Test
    public void trackingPostsTheDevicesLocationUntilTheSessionEnds() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Field.deviceAt(-6.1659, 106.834);
        // no schedule left from an earlier session in this process
        if (WorkManager.isInitialized())
            WorkManager.getInstance(app).cancelUniqueWork(WORK).getResult().get();

        // the DSF logs in: the host schedules the work
        Pelnora pelnora = Field.pelnora();
        AppRun.until(() -> {
            try {
                // state() throws checked exceptions, which the lambda rethrows as AssertionError.
                return state() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // a run of the scheduled work (Robolectric reports no network to WorkManager's constraint): the worker its spec
        // names, made by WorkManager's factory with the parameters WorkManager gives it, on its executor; no screen has
        // started the location updates
        ServerStandIn.clearRequests();
        // The record was cleared just before, so the dsfLiveLocation request below comes from this
        // run.
        assertEquals(ListenableWorker.Result.success(), runScheduledWork(app).get());
        AppRun.until(() -> ServerStandIn.last("dsfLiveLocation") != null);
        assertEquals(-6.1659, ServerStandIn.last("dsfLiveLocation").fields.optDouble("latitude"), 1e-6);
        assertEquals(106.834, ServerStandIn.last("dsfLiveLocation").fields.optDouble("longitude"), 1e-6);
        // The location is sent with the logged-in user's number as userid.
        assertEquals("6281234567890", ServerStandIn.last("dsfLiveLocation").fields.optString("userid"));

        // Opening the login screen ends the session, after which the newest WorkInfo must turn
        // CANCELLED.
        pelnora.launchLoginActivity("");
        AppRun.until(() -> {
            try {
                return state() == WorkInfo.State.CANCELLED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
