/*
 * The two kinds of scope a reported file can be tagged with: package or classifier.
 */
package app.source;

public enum ScopeKind {
    PACKAGE,
    CLASSIFIER;
}
