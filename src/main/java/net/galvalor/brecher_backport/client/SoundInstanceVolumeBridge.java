package net.galvalor.brecher_backport.client;

import net.minecraft.class_1113;

/** Sets the volume of a sound instance. */
public interface SoundInstanceVolumeBridge {
	/**
	 * The volume is passed through as given, and this interface enforces no range.
	 */
	void brecherBackport$setVolume(class_1113 sound, float volume);
}
