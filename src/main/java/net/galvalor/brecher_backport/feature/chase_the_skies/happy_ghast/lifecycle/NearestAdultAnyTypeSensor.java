/*
 * Brain sensor that fills the nearest-visible-adult memory from the visible-mobs memory, keeping
 * only mobs in the followable-mob tag from HappyGhastRegistrar.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.google.common.collect.ImmutableSet;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1296;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4148;

/** Tracks the nearest visible adult mob in the {@code followable_friendly_mobs} entity-type tag. */
public final class NearestAdultAnyTypeSensor extends class_4148<class_1296> {
    @Override
    protected void method_19101(class_3218 level, class_1296 body) {
        // Takes the first visible entity that is a passive mob, is in FOLLOWABLE_FRIENDLY_MOBS and
        // is not a baby.
        Optional<class_1296> adult = body.method_18868().method_18904(class_4140.field_18442)
                .flatMap(visible -> visible.method_38975(entity -> entity instanceof class_1296 candidate
                        && (entity.method_5864().method_20210(HappyGhastRegistrar.FOLLOWABLE_FRIENDLY_MOBS)
                        && !candidate.method_6109())))
                .filter(class_1296.class::isInstance).map(class_1296.class::cast);
        // An empty result is written as well, which clears the memory when no adult qualifies.
        body.method_18868().method_18879(class_4140.field_25359, adult);
    }

    @Override
    public Set<class_4140<?>> method_19099() {
        // Lists both the memory it writes and the visible-mobs memory it reads.
        return ImmutableSet.of(class_4140.field_25359, class_4140.field_18442);
    }
}
