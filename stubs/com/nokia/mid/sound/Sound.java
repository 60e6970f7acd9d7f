// Stand-in for the Nokia UI API's Sound (no registry serves that API): the phone's speaker, which
// plays nothing here. play returns at once, so the sound is always stopped and a caller that
// waits for the end of a tune goes on.
package com.nokia.mid.sound;

public class Sound {

	public static final int SOUND_PLAYING = 0;
	public static final int SOUND_STOPPED = 1;
	public static final int SOUND_UNINITIALIZED = 3;

	public Sound(byte[] data, int type) {
	}

	public Sound(int freq, long duration) {
	}

	public void setGain(int gain) {
	}

	public void play(int loop) {
	}

	public void stop() {
	}

	public void release() {
	}

	public int getState() {
		return SOUND_STOPPED;
	}
}
