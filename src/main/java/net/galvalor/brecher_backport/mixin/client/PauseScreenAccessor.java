package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_433;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Whether a pause screen shows its menu (the game pauses without one when a window loses focus).
 */
@Mixin(class_433.class)
public interface PauseScreenAccessor {
    @Accessor("showPauseMenu")
    boolean brecherBackport$showsPauseMenu();
}
