/*
 * Runs the one-time job that MyFirebaseMessagingService enqueues for data messages; doWork only
 * writes a log line and returns success, so WorkManager marks the job done without retrying.
 */
package in.caltetor.apps.awgpparijans;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return ListenableWorker.Result.success();
    }
}
