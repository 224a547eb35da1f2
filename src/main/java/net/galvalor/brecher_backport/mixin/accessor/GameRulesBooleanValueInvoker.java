/*
 * Static invoker for the create method of class_1928.class_4310, which builds a boolean rule type
 * from a default value and a callback receiving the server and the value.
 */
package net.galvalor.brecher_backport.mixin.accessor;

import java.util.function.BiConsumer;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1928.class_4310.class)
public interface GameRulesBooleanValueInvoker {
    @Invoker("create")
    static class_1928.class_4314<class_1928.class_4310> brecherBackport$create(
        boolean defaultValue,
        BiConsumer<MinecraftServer, class_1928.class_4310> callback
    ) {
        // Only reached if the mixin did not replace the body, so a missing invoker fails loudly
        // instead of returning null.
        throw new AssertionError("mixin invoker");
    }
}
