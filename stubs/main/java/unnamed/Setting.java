// Stand-in for the library's setting marker type.
package unnamed;

public interface Setting {
}
