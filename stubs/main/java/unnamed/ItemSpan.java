// Stand-in for the span info ExtraLayoutParams carries.
package unnamed;

public final class ItemSpan {
}
