/*
 * Joins a job with a dispatcher into one coroutine context (kotlinx's Job + context).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static CoroutineContext create(Job job, CoroutineContext context) {
        return job.plus(context);
    }
}
