// Stand-in for the library base of DelegatingTask: a task run once a change has been seen.
package unnamed;

public abstract class ChangeObserver implements Runnable {
}
