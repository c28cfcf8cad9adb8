// Stand-in for protobuf enum verifiers named in ProtoRequest's schema objects.
package unnamed;

public final class EnumVerifiers {
    public static final Object INDEX_VERIFIER = new Object();
    public static final Object SIZE_VERIFIER = new Object();
}
