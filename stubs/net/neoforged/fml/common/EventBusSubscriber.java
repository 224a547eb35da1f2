// Stand-in for FML's @EventBusSubscriber: a class whose static @SubscribeEvent methods the loader registers.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Registers the class's static {@code @SubscribeEvent} methods on a bus at load time. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** The sides on which to register. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** The mod the class belongs to. */
    String modid() default "";

    /** The bus to register on. */
    Bus bus() default Bus.GAME;

    /** Which bus. */
    enum Bus {
        /** The game bus, {@code NeoForge.EVENT_BUS}. */
        GAME,
        /** The mod's own bus. */
        MOD
    }
}
