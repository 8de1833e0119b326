/*
 * Plays short sounds through one static PlayAudioSound, selected by the static soundStatus.
 * SOUND_PIANO plays the next numbered piano clip on each call, SOUND_ON plays the named file, and
 * any other status plays nothing.
 */
package com.talnovex.general;

import com.talnovex.utility.PlayAudioSound;
import com.talnovex.utility.PlayAudioSound.CallBack;

public class SoundManger implements CallBack {

	public static int SOUND_PIANO = 0;
	public static int SOUND_ON = 1;
	public static int SOUND_OFF = 3;
	private boolean playing;
	public static PlayAudioSound playAudioSound;
	public static int soundStatus;
	public static int currentSound;

	public SoundManger() {
		playAudioSound = new PlayAudioSound(this);

	}

	public void playSound(String SoundFileName) {

		if (soundStatus == SOUND_PIANO) {

			// The counter moves forward before playing, so starting from 0 the clips run 1 to 25
			// and then wrap back to 0.
			if (currentSound < 25) {
				currentSound++;
			} else {
				currentSound = 0;
			}
			playAudioSound.PlaySample("sounds/" + "piano" + "/" + currentSound
					+ ".mp3", false, 1, "audio/mpeg");
		} else if (soundStatus == SOUND_ON) {
			playAudioSound.PlaySample("sounds/" + SoundFileName + ".mp3", false,
					1, "audio/mpeg");
		}
			
		
	}

	public void FileEndReachOfMedia(int FileIndex) {
		playing = false;
	}
}
