package net.galvalor.brecher_backport.mixin.accessor;

import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the randomState field of SurfaceRules$Context, a class targeted by its name as a string.
 */
@Mixin(targets = "net.minecraft.world.level.levelgen.SurfaceRules$Context")
public interface SurfaceRuleContextAccessor {
    @Accessor("randomState")
    class_7138 brecherBackport$getRandomState();
}
