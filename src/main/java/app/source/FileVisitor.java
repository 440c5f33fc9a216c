/*
 * Contract for reporting a file path with a Position, a text sample, a ScopeKind and a tag.
 * isEnabled tells callers whether reports are used, and NoOp is a shared instance that always
 * answers false.
 */
package app.source;

import kotlin.jvm.internal.Intrinsics;

public interface FileVisitor {

    boolean isEnabled();

    void reportFile(
            String filePath,
            Position position,
            String textSample,
            ScopeKind taggedScope,
            String tag);

    /**
     * Disabled visitor: reportFile only checks filePath and position with Intrinsics and records
     * nothing.
     */
    final class NoOp implements FileVisitor {
        /**
         * Single shared instance, since NoOp holds no state.
         */
        public static final FileVisitor.NoOp INSTANCE = new NoOp();

        public boolean isEnabled() {
            return false;
        }

        public void reportFile(String filePath, Position position,
                String textSample, ScopeKind taggedScope, String tag) {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            Intrinsics.checkNotNullParameter(position, "position");
        }
    }
}
