/*
 * Abstract base for the app's workers; adds nothing to androidx Worker.
 */
package app.forcestop.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

abstract class IWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters)
