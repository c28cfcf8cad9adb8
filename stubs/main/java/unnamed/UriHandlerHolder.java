// Stand-in for the holder of a library's URI handler that runBackgroundTask's last kind runs.
package unnamed;

public final class UriHandlerHolder {
    public final Handler handler;

    public UriHandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        Object handle() throws Exception;
    }
}
