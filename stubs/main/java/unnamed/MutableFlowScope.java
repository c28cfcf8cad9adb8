// Stand-in for a kotlinx-coroutines producer scope that can be sent to: send hands the value to
// its unlimited channel without suspending.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class MutableFlowScope implements FlowScope {
    public final Channel<Object> channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

    public void send(Object value) {
        channel.offer(value);
    }
}
