// Stand-in for the library object DelegatingTask tells of a change.
package unnamed;

public interface ChangeTarget {
    void notifyChanged();
}
