// Stand-in for a pooled codec input-buffer message of CodecAsyncHandler.
package unnamed;

public final class AsyncMessage {
}
