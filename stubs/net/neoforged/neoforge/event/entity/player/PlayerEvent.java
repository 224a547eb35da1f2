// Stand-in for NeoForge's PlayerEvent: the base of events about one player, and the logout event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

/** An event about one player. */
public abstract class PlayerEvent extends LivingEvent {
    private final class_1657 player;

    protected PlayerEvent(class_1657 player) {
        super(player);
        this.player = player;
    }

    @Override
    public class_1657 getEntity() {
        return player;
    }

    /** Posted on the game bus when a player leaves the server. */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(class_1657 player) {
            super(player);
        }
    }
}
