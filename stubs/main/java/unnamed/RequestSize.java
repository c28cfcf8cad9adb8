// Stand-in for a protobuf enum value of ProtoRequest's size field.
package unnamed;

public final class RequestSize {
    public final int number;

    public RequestSize(int number) {
        this.number = number;
    }
}
