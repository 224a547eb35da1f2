/*
 * Mixin invoker that exposes the class_4648 constructor as a static create taking a MapCodec; the
 * body throws only if the mixin was not applied.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_4647;
import net.minecraft.class_4648;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4648.class)
public interface FoliagePlacerTypeAccessor {
    @Invoker("<init>")
    static <P extends class_4647> class_4648<P> create(MapCodec<P> codec) {
        throw new AssertionError("FoliagePlacerType accessor mixin was not applied");
    }
}
