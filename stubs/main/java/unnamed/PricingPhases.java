// Stand-in for Play Billing's PricingPhases: the phases of an offer in order.
package unnamed;

import java.util.ArrayList;

public final class PricingPhases {
    public final ArrayList<PricingPhase> phaseList;

    public PricingPhases(ArrayList<PricingPhase> phaseList) {
        this.phaseList = phaseList;
    }

    public ArrayList<PricingPhase> getPricingPhaseList() {
        return phaseList;
    }
}
