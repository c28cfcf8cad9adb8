// Stand-in for the codec handler thread's Handler: message 3 is a flush, after which the owner's
// latch is opened for the thread waiting in flushSync.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends Handler {
    public final CodecAsyncHandler owner;

    public MessageHandler(Looper looper, CodecAsyncHandler owner) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 3) {
            owner.latch.open();
        }
    }
}
