// Stand-in for NeoForge's LivingEvent: the base of events about one living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1309;
import net.neoforged.neoforge.event.entity.EntityEvent;

/** An event about one living entity. */
public abstract class LivingEvent extends EntityEvent {
    private final class_1309 livingEntity;

    protected LivingEvent(class_1309 entity) {
        super(entity);
        this.livingEntity = entity;
    }

    @Override
    public class_1309 getEntity() {
        return livingEntity;
    }
}
