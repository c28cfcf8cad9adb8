/*
 * Wraps a boolean as a setting by handing it straight to the BooleanSetting constructor.
 */
package unnamed;

public final class BoolOption extends BooleanSetting implements Setting {
    public BoolOption(boolean value) {
        super(value);
    }
}
