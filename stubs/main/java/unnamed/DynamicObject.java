// Stands in for the Mobile Ads SDK's object wrapper: an object passed across binder calls.
package unnamed;

import android.os.IInterface;

public interface DynamicObject extends IInterface {
}
