/*
 * Stand-in for the phone's media Manager, for 004's camera only: MicroEmulator's
 * Manager hands out no capture player. Only the member that 004 calls.
 */
package javax.microedition.media;

import java.io.IOException;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        // Null gives MediaException; MMAPI throws IllegalArgumentException.
        if (locator == null || !locator.startsWith("capture://")) {
            throw new MediaException("no player for " + locator);
        }
        return new CameraPlayer();
    }
}
