// Stand-in for NeoForge's LevelEvent: events about one level, here its unloading.
package net.neoforged.neoforge.event.level;

import net.minecraft.class_1936;
import net.neoforged.bus.api.Event;

/** An event about one level. */
public abstract class LevelEvent extends Event {
    private final class_1936 level;

    protected LevelEvent(class_1936 level) {
        this.level = level;
    }

    public class_1936 getLevel() {
        return level;
    }

    /** Posted on the game bus as a level unloads, while the server still holds it. */
    public static class Unload extends LevelEvent {
        public Unload(class_1936 level) {
            super(level);
        }
    }
}
