// Stand-in for an HTTP response.
package unnamed;

public final class HttpResponse {
}
