package unnamed;

/**
 * Whether the user may use premium servers: by purchase (the premium flag) or by a timed pass
 * (pass_until). refresh, run on the UI thread, tells stateListener the premium flag each time and
 * changeListener each change of access; a pass that ran out while the app was away is seen on the
 * next resume.
 */
public final class AppState {
    public static PremiumListener stateListener;
    public static PremiumListener changeListener;
    private static boolean hasAccess;
    /** The billing settings the activity hands over when it starts (BillingManager.sharedConfig). */
    public static final Billing billing = new Billing();

    public static final class Billing {
        public PendingPurchasesConfig config;
    }

    private AppState() {
    }

    public static void refresh() {
        boolean premium = PrefsHolder.isPremium();
        boolean access = premium || PrefsHolder.store.getLong("pass_until", 0L) > System.currentTimeMillis();
        if (stateListener != null) stateListener.onPremiumChanged(premium);
        if (access == hasAccess) return;
        hasAccess = access;
        if (changeListener != null) changeListener.onPremiumChanged(access);
    }
}
