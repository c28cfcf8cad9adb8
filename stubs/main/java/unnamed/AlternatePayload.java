// Stand-in for a protobuf message held in ProtoRequest's payload.
package unnamed;

public final class AlternatePayload {
}
