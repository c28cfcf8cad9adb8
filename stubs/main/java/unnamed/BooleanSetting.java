// Stand-in for a library setting that holds one boolean value.
package unnamed;

public class BooleanSetting {
    public final boolean value;

    public BooleanSetting(boolean value) {
        this.value = value;
    }
}
