/*
 * Single-method contract for anything that can hand back a PendingTask.
 */
package unnamed;

public interface ResultSupplier {
  PendingTask getTask();
}
