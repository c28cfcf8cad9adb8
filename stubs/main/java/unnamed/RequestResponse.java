// Stand-in for the Facebook SDK's GraphResponse.
package unnamed;

public final class RequestResponse {
}
