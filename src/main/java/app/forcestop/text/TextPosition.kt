/*
 * Immutable, serializable line and column pair with value equality; the hash is 31*line+column, so
 * (2, 5) hashes to 67.
 */
package app.forcestop.text

import java.io.Serializable

class TextPosition(val line: Int, val column: Int) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextPosition) return false
        if (line != other.line) return false
        return column == other.column
    }
    
    override fun hashCode(): Int {
        var result = line
        result = 31 * result + column
        return result
    }
    
    override fun toString(): String {
        return "Position(line=$line, column=$column)"
    }
    
    companion object {
        /**
         * Shared instance with both coordinates -1; it is equal to any newly built
         * TextPosition(-1, -1).
         */
        val INVALID = TextPosition(-1, -1)
    }
}
