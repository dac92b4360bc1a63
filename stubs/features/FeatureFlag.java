// Stand-in for the Facebook SDK's feature flags: the one flag the app reads.
package features;

public enum FeatureFlag {
    /** Automatic purchase logging for billing library 2 and later. */
    IapLoggingLib2
}
