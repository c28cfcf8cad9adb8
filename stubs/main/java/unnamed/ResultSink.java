// Stand-in for AndroidX's MutableLiveData of an operation's state: keeps the latest value delivered.
package unnamed;

public class ResultSink {
    public volatile Object value;

    public void deliver(Object value) {
        this.value = value;
    }
}
