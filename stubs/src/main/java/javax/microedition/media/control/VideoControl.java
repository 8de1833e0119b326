/*
 * Stand-in for the camera's VideoControl (MMAPI), which MicroEmulator lacks:
 * only the members that 004's CaptureImage uses. No player on this host hands one out.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {

    int USE_GUI_PRIMITIVE = 0;

    Object initDisplayMode(int mode, Object arg);

    void setDisplayFullScreen(boolean fullScreenMode) throws MediaException;

    byte[] getSnapshot(String imageType) throws MediaException;
}
