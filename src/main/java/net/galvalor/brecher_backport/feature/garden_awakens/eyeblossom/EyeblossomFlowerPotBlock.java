/*
 * Potted eyeblossoms switch between the open pot and the closed pot on random ticks, using the
 * same night rule as the planted flower. Only the two eyeblossom pots receive random ticks, and
 * only while the feature is on. Unlike EyeblossomBlock, there is no spread to neighbours and no
 * scheduled tick, so the long switch sound is the one played.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Flower pot holding an open or closed eyeblossom. On random ticks it switches to the opposite
 * pot when the state no longer matches the natural night from {@link EyeblossomNight}.
 */
public final class EyeblossomFlowerPotBlock extends class_2362 {
  public EyeblossomFlowerPotBlock(class_2248 potted, class_4970.class_2251 properties) {
    super(potted, properties);
  }

  public MapCodec<class_2362> method_53969() {
    return field_46356;
  }

  /**
   * Random ticking is limited to these two pot states, so any other pot built on this class stays
   * inert.
   */
  protected boolean method_9542(class_2680 state) {
    return enabled() && (state.method_27852(ModContent.POTTED_OPEN_EYEBLOSSOM.get())
        || state.method_27852(ModContent.POTTED_CLOSED_EYEBLOSSOM.get()));
  }

  @Override
  protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    this.tryChangingState(state, level, pos, random);
    super.method_9514(state, level, pos, random);
  }

  public boolean tryChangingState(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    if (!enabled()) {
      return false;
    }
    if (!level.method_8597().comp_645()) {
      return false;
    }
    // Openness comes from the pot's potted block rather than from the state, so this block
    // instance decides which way the flip goes.
    var open = this.method_16231().equals(ModContent.OPEN_EYEBLOSSOM.get());
    if (open == EyeblossomNight.isNaturalNight(level)) {
      return false;
    }
    var oppositeState = this.opposite(state);
    level.method_8652(pos, oppositeState, 3);
    // fromBoolean(open).transform() is the type after the flip, so the particle colour and the
    // sound match the new pot.
    var transformedType = EyeblossomBlock.Type.fromBoolean(open).transform();
    transformedType.spawnTransformParticle(level, pos, random);
    level.method_8396(null, pos, transformedType.longSwitchSound(), class_3419.field_15245, 1.0F, 1.0F);
    return true;
  }

  public class_2680 opposite(class_2680 state) {
    if (state.method_27852(ModContent.POTTED_OPEN_EYEBLOSSOM.get())) {
      return ModContent.POTTED_CLOSED_EYEBLOSSOM.get().method_9564();
    }
    if (state.method_27852(ModContent.POTTED_CLOSED_EYEBLOSSOM.get())) {
      return ModContent.POTTED_OPEN_EYEBLOSSOM.get().method_9564();
    }
    // Any block other than the two eyeblossom pots comes back unchanged.
    return state;
  }

  private static boolean enabled() {
    return CommonInit.features().isEnabled("eyeblossom");
  }
}
