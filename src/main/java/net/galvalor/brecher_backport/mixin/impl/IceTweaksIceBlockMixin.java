/*
 * Overrides two parent methods for the ice block class. In method_9522, a face test first asks
 * IceTweaksBehavior.occludesIceFace under the effective feature state and falls back to the
 * parent's answer. method_9496 runs the parent, then may play the ambient ice sound at the block's
 * position. Client feature flags gate the sound, and brittle ice is silenced entirely when
 * brittle_ice is off.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2373;
import net.minecraft.class_2386;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceBlock;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksBehavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksSounds;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds feature-gated face culling between ice blocks and an ambient ice sound.
 */
@Mixin(class_2386.class)
abstract class IceTweaksIceBlockMixin extends class_2373 implements AppliedMixinMarkers.IceTweaksIceBlock {

  /**
   * Needed only so the class can extend class_2373, and it passes the properties straight up.
   */
  protected IceTweaksIceBlockMixin(class_4970.class_2251 properties) {
    super(properties);
  }

  @Override
  protected boolean method_9522(class_2680 state, class_2680 neighborState, class_2350 direction) {
    // When the feature hook returns true the parent test is skipped. Otherwise the parent's result
    // is returned as is, so this override can only add occluded faces, never remove them.
    return IceTweaksBehavior.occludesIceFace(FeatureStateAccess.effective(), state, neighborState)
        || super.method_9522(state, neighborState, direction);
  }

  @Override
  public void method_9496(class_2680 state, class_1937 level, class_2338 position,
      class_5819 random) {
    // Parent behaviour runs first on every call, even when no sound follows.
    super.method_9496(state, level, position, random);
    // A BrittleIceBlock reaches this override too. With brittle_ice disabled on the client it gets
    // no ambient sound, even when ice_block_sounds is on.
    if (state.method_26204() instanceof BrittleIceBlock && !ClientFeatureState.current().isEnabled("brittle_ice")) {
      return;
    }
    // The ice_block_sounds flag is passed into shouldPlayAmbient rather than tested here, so that
    // hook decides both the disabled case and the random chance.
    if (IceTweaksBehavior.shouldPlayAmbient(ClientFeatureState.current().isEnabled("ice_block_sounds"), level, position, random)) {
      // Plays at full volume and normal pitch, and the final false is passed through to
      // method_8486.
      level.method_8486(
          position.method_10263(), position.method_10264(), position.method_10260(),
          IceTweaksSounds.AMBIENT,
          IceTweaksBehavior.ambientSoundSource(), 1.0F, 1.0F, false);
    }
  }
}
