/*
 * Invoker for the class_4149 constructor, letting feature code build an instance from a Supplier
 * factory.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.function.Supplier;

import net.minecraft.class_4148;
import net.minecraft.class_4149;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4149.class)
public interface SensorTypeAccessor {
    @Invoker("<init>")
    static <S extends class_4148<?>> class_4149<S> brecherBackport$create(Supplier<S> factory) {
        // Mixin replaces this body; reaching it means the invoker was not applied.
        throw new AssertionError("mixin invoker was not transformed");
    }
}
