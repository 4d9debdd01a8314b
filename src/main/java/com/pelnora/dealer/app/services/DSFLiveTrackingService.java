package com.pelnora.dealer.app.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.utils.TraceUtils;

public class DSFLiveTrackingService extends Worker {


    public DSFLiveTrackingService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Runs on a WorkManager background thread; tracking only happens while an Pelnora activity
     * instance is available, otherwise the run still counts as success.
     */
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            Pelnora iActivity = Pelnora.getPelnoraActivity();
            if (null != iActivity) {
                iActivity.getDSFLiveLocationTracking();
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // Reached only when the tracking call throws, asking WorkManager to retry with backoff
        // instead of waiting for the next period.
        return ListenableWorker.Result.retry();
    }
}
