// Stand-in for the Nokia UI API's DeviceControl (no registry serves that API): the phone's vibra
// and lights, which the emulator has not. Plain stand-in: it accepts the calls and does nothing.
package com.nokia.mid.ui;

public class DeviceControl {

	public static void startVibra(int freq, long duration) {
	}

	public static void stopVibra() {
	}

	public static void setLights(int num, int level) {
	}
}
