/*
 * Contract for objects that expose a path string and a Position.
 */
package app.source;

public interface Locatable {
    String getPath();
    Position getPosition();
}
