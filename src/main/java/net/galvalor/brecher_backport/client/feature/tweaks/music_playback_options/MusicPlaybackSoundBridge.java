/*
 * Contract with one method, brecherBackport$pauseAllExcept, taking any number of class_3419
 * values.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import net.minecraft.class_3419;

public interface MusicPlaybackSoundBridge {
	void brecherBackport$pauseAllExcept(class_3419... sources);
}
