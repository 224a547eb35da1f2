/*
 * Mixin invoker that exposes the class_5142 constructor as a static create taking a MapCodec; the
 * body throws only if the mixin was not applied.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_5141;
import net.minecraft.class_5142;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_5142.class)
public interface TrunkPlacerTypeAccessor {
    @Invoker("<init>")
    static <P extends class_5141> class_5142<P> create(MapCodec<P> codec) {
        throw new AssertionError("TrunkPlacerType accessor mixin was not applied");
    }
}
