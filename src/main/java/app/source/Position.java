/*
 * Immutable, serializable line and column pair with value equality, so it can serve as a map key.
 * UNKNOWN uses -1 for both fields to mark a missing location.
 */
package app.source;

import java.io.Serializable;

public final class Position implements Serializable {

    public final int line;
    public final int column;

    public static final Position UNKNOWN = new Position(-1, -1);

    public Position(int line, int column) {
        this.line = line;
        this.column = column;
    }

    /**
     * Equal only when both line and column match, so UNKNOWN equals any other Position built as
     * (-1, -1).
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Position)) {
            return false;
        } else {
            Position position = (Position)other;
            if (this.line != position.line) {
                return false;
            } else {
                return this.column == position.column;
            }
        }
    }

    public int hashCode() {
        return this.line * 31 + this.column;
    }

    public String toString() {
        return "Position(line=" + this.line + ", column=" + this.column + ')';
    }
}
