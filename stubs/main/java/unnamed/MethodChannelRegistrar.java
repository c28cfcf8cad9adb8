// Stand-in for AndroidX WorkManager's runtime extras, under the merged name.
package unnamed;

public final class MethodChannelRegistrar {
}
