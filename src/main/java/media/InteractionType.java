/*
 * Interaction kinds whose toString gives their string value; for example, CLICK gives "click".
 */
package media;

public enum InteractionType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public String value;

    InteractionType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
