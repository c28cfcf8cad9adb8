// Stand-in for Retrofit's RequestBuilder, the output ValueWriters write to.
package unnamed;

public class WriterOutput {
}
