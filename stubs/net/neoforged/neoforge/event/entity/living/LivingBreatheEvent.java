// Stand-in for NeoForge's LivingBreatheEvent: decides each tick whether a living entity breathes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;

/** Posted on the game bus each tick for each living entity's air. */
public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe;
    private int refillAirAmount;

    public LivingBreatheEvent(class_1309 entity, boolean canBreathe, int consumeAirAmount, int refillAirAmount) {
        super(entity);
        this.canBreathe = canBreathe;
        this.refillAirAmount = Math.max(refillAirAmount, 0);
    }

    public boolean canBreathe() {
        return canBreathe;
    }

    public void setCanBreathe(boolean canBreathe) {
        this.canBreathe = canBreathe;
    }

    public int getRefillAirAmount() {
        return refillAirAmount;
    }

    public void setRefillAirAmount(int refillAirAmount) {
        this.refillAirAmount = Math.max(refillAirAmount, 0);
    }
}
