/*
 * Schedules and cancels a recurring background job that runs DSFLiveTrackingService through
 * WorkManager every 15 minutes while a network connection is available, using one fixed unique
 * work name so both methods address the same job.
 */
package com.pelnora.dealer.app.services;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class DSFLiveTrackingScheduler {
    private static final String WORK_NAME = "DSFLiveTrackingWork";

    public static void scheduleTracking(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(DSFLiveTrackingService.class,
                15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();

        // KEEP leaves an already queued job untouched, so repeated calls do not reset its
        // 15-minute schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
        );
    }

    public static void stopTracking(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }
}
