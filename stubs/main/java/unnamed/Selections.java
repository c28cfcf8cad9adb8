// Stand-in for the library's selection values.
package unnamed;

public final class Selections {
    public static final Object DEFAULT = new Object();
}
