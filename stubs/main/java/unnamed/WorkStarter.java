// Stand-in for AndroidX WorkManager's StartWorkRunnable holder: the processor work is started on.
package unnamed;

public final class WorkStarter {
    public final Object processor;

    public WorkStarter(JobProcessor processor) {
        this.processor = processor;
    }
}
