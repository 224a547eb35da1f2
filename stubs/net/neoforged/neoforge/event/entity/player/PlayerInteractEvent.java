// Stand-in for NeoForge's PlayerInteractEvent: posted when a player uses something, here an entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.neoforged.bus.api.ICancellableEvent;

/** A player interacting with the world. */
public abstract class PlayerInteractEvent extends PlayerEvent {
    private final class_1268 hand;
    private final class_2338 pos;
    private class_1269 cancellationResult = class_1269.field_5811;

    protected PlayerInteractEvent(class_1657 player, class_1268 hand, class_2338 pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public class_1268 getHand() {
        return hand;
    }

    public class_2338 getPos() {
        return pos;
    }

    /** What the interaction answers when the event is cancelled (PASS unless set). */
    public class_1269 getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(class_1269 result) {
        this.cancellationResult = result;
    }

    /**
     * Posted on the game bus when a player uses (right-clicks) an entity. Cancelling skips the
     * entity's own handling, and the interaction answers the cancellation result.
     */
    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
        private final class_1297 target;

        public EntityInteract(class_1657 player, class_1268 hand, class_1297 target) {
            super(player, hand, target.method_24515());
            this.target = target;
        }

        public class_1297 getTarget() {
            return target;
        }
    }
}
