// Stand-in for Minecraft 1.21.1's Vibrations (net.minecraft.world.event.Vibrations, intermediary class_8514).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;
import java.util.function.ToIntFunction;

public interface class_8514 {
    /**
     * Redstone frequency of each game event's vibration, keyed by event key. Mods add to the table;
     * the stand-in starts it empty (events without an entry give 0).
     */
    ToIntFunction<class_5321<class_5712>> field_44639 = new Reference2IntOpenHashMap<>();  // FREQUENCIES
}
