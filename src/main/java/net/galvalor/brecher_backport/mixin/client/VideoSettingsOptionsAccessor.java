package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * The video settings' vsync and cloud options, which the options added after them are placed by.
 */
@Mixin(class_315.class)
public interface VideoSettingsOptionsAccessor {
    @Invoker("enableVsync")
    class_7172<Boolean> brecherBackport$enableVsync();

    @Invoker("cloudStatus")
    class_7172<?> brecherBackport$cloudStatus();
}
