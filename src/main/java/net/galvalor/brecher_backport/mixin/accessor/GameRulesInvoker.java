package net.galvalor.brecher_backport.mixin.accessor;

import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the {@code register} method of {@link class_1928} so game rules can be registered.
 */
@Mixin(class_1928.class)
public interface GameRulesInvoker {
    /**
     * Mixin replaces this body with a call to the target's register method. The throw runs only if
     * the mixin failed.
     */
    @Invoker("register")
    static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> brecherBackport$register(
            String name, class_1928.class_5198 category, class_1928.class_4314<T> type) {
        throw new AssertionError("mixin invoker");
    }
}
