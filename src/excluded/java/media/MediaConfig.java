/*
 * Holds a media player; validateVolume throws for any volume outside 0 to 1 inclusive.
 */
package media;

import playback.MediaPlayer;

public final class MediaConfig {

    public final MediaPlayer player;

    public MediaConfig(MediaPlayer player) {
        this.player = player;
    }

    public static void validateVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }

}
