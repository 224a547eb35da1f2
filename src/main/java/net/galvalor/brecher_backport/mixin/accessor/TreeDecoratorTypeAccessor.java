/*
 * Mixin invoker that exposes the class_4663 constructor as a static create taking a MapCodec; the
 * body throws only if the mixin was not applied.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_4662;
import net.minecraft.class_4663;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4663.class)
public interface TreeDecoratorTypeAccessor {
    @Invoker("<init>")
    static <P extends class_4662> class_4663<P> create(MapCodec<P> codec) {
        throw new AssertionError("TreeDecoratorType accessor mixin was not applied");
    }
}
