// Stand-in for Play Billing's BillingFlowParams: what a purchase flow buys.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList extraParams;
    public List productDetailsParamsList;

    public BillingFlowParams(int kind) {
    }
}
