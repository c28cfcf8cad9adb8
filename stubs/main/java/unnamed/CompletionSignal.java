// Stand-in for the same Play services TaskCompletionSource, as Firebase messaging names it.
package unnamed;

public final class CompletionSignal extends TaskCompletion {
}
