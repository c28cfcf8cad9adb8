// Stand-in for AndroidX work's shared operation states.
package unnamed;

public final class Results {
    public static final SuccessResult SUCCESS = new SuccessResult();
}
