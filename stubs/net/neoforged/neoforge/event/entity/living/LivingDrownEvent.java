// Stand-in for NeoForge's LivingDrownEvent: posted when a living entity would take drowning damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted on the game bus when a living entity is out of air; cancelling prevents the drowning damage. */
public class LivingDrownEvent extends LivingEvent implements ICancellableEvent {
    private boolean isDrowning;
    private float damageAmount;

    public LivingDrownEvent(class_1309 entity, boolean isDrowning, float damageAmount, int bubbleCount) {
        super(entity);
        this.isDrowning = isDrowning;
        this.damageAmount = damageAmount;
    }

    public boolean isDrowning() {
        return isDrowning;
    }

    public float getDamageAmount() {
        return damageAmount;
    }

    public void setDamageAmount(float damageAmount) {
        this.damageAmount = damageAmount;
    }
}
