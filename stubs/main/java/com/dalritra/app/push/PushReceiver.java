// Stand-in for the app's push receiver, a Firebase messaging service that is not in this repo.
// No push service runs here, so joining the topic has nothing to subscribe to.
package com.dalritra.app.push;

public final class PushReceiver {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public void joinTopic() {}
    }
}
