// Stand-in for AndroidX work's Operation.State.SUCCESS.
package unnamed;

public final class SuccessResult {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
