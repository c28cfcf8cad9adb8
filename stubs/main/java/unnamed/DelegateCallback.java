// Stands in for the Mobile Ads SDK's native ad view delegate callback.
package unnamed;

import android.os.IInterface;

public interface DelegateCallback extends IInterface {
}
