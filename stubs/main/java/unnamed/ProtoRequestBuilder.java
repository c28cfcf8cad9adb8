// Stand-in for the protobuf-lite builder of ProtoRequest.
package unnamed;

public final class ProtoRequestBuilder extends ProtoBuilder {
    public ProtoRequestBuilder(ProtoRequest defaultInstance) {
        super(defaultInstance);
    }
}
