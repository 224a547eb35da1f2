/*
 * A class_1707 menu over the 27-slot playlist container that also carries one data value, the
 * playlist cursor. The two-argument constructor builds a local 27-slot class_1277 and a one-value
 * class_3919. The four-argument form takes the jukebox's real container and cursor data. The menu
 * registers a wrapper that clamps the cursor for display. getPlayingNextPos reads the cursor and
 * has JukeboxPlaylist find the next disc slot.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.OptionalInt;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public final class JukeboxMenu extends class_1707 {
    private final class_1263 playlist;
    private final class_3913 playlistData;

    public JukeboxMenu(int syncId, class_1661 inventory) {
        this(syncId, inventory, new class_1277(27), new class_3919(1));
    }

    public JukeboxMenu(
            int syncId,
            class_1661 inventory,
            class_1263 container,
            class_3913 data
    ) {
        super(JukeboxContent.MENU.get(), syncId, inventory, container, 3);
        method_17361(data, 1);
        this.playlist = container;
        this.playlistData = data;
        // Presentation only: the read value is clamped, the stored value is left untouched.
        method_17360(new class_3913() {
            @Override
            public int method_17390(int index) {
                // Only index 0 is clamped, to the range -1..size. With 27 slots, a stored 40 reads
                // as 27 and -5 reads as -1. Any other index reads 0.
                return index == 0
                        ? Math.max(
                        -1,
                        Math.min(data.method_17390(0), container.method_5439())
                        )
                        : 0;
            }

            @Override
            public void method_17391(int index, int value) {
                // Writes pass straight to the backing data without clamping, so the stored value
                // can sit outside the displayed range.
                data.method_17391(index, value);
            }

            @Override
            public int method_17389() {
                return 1;
            }
        });
    }

    public OptionalInt getPlayingNextPos() {
        // Reads the raw cursor rather than the clamped one; findNextPlaylistPosition clamps it
        // again itself.
        return JukeboxPlaylist.findNextPlaylistPosition(playlist, this.playlistData.method_17390(0));
    }
}
