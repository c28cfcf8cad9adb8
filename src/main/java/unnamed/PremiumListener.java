package unnamed;

/** Told by BillingManager.setPremium when the premium flag changes (held in PrefsHolder.watchers). */
public interface PremiumListener {
    void onPremiumChanged(boolean premium);
}
