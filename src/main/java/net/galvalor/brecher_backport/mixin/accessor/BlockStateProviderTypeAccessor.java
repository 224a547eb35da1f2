/*
 * Mixin invoker that exposes the class_4652 constructor as a static create taking a MapCodec; the
 * body throws only when the mixin was not applied.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_4651;
import net.minecraft.class_4652;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4652.class)
public interface BlockStateProviderTypeAccessor {
    @Invoker("<init>")
    static <P extends class_4651> class_4652<P> create(MapCodec<P> codec) {
        throw new AssertionError("BlockStateProviderType accessor mixin was not applied");
    }
}
