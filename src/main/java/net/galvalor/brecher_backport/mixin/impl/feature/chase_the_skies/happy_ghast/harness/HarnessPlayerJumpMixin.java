/*
 * Exposes the protected boolean field_6282 of class_1309 through PlayerJumpAccess, so harness code
 * can read it by calling brecherBackport$isJumping.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.harness;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.PlayerJumpAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1309.class)
abstract class HarnessPlayerJumpMixin implements PlayerJumpAccess {
    @Shadow
    protected boolean field_6282;

    @Override
    public boolean brecherBackport$isJumping() {
        return this.field_6282;
    }
}
