package unnamed;

/** Gate between VPN consent and the start of a session. */
public final class VpnPermissionGate {
    private VpnPermissionGate() {
    }

    /** Consent exists once a session begins, so a consent prompt still waiting is dropped. */
    public static void beginSession() {
        VpnStarter.permissionIntent = null;
        VpnStarter.permissionRequestedAt = 0L;
    }

    /** Library helper merged under this name: WorkManager's cancel of one work id (state 5) unless finished. */
    public static void cancelWork(WorkManagerCore workManager, String id) {
        workManager.database.db().execSQL("UPDATE workspec SET state=5 WHERE id=? AND state NOT IN (2, 3, 5)", new Object[]{id});
    }

    /** Library helper merged under this name: EmojiCompat's lookup of an installed emoji font provider, or null. */
    public static FontProviderConfig findProvider(android.content.Context context) {
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            if (info.providerInfo != null) {
                return new FontProviderConfig(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
