/*
 * Open and closed eyeblossoms share this class, and the Type enum supplies the open flag, the
 * parent's effect data, the switch sounds and the trail colour. Random ticks and scheduled ticks
 * both call tryChangingState. It flips the block when its openness disagrees with EyeblossomNight,
 * plays the long sound for a random tick or the short one for a scheduled tick, and schedules
 * identical neighbours so the flip ripples outward.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1267;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4466;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.particle.TrailParticleOption;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Eyeblossom. The open/closed cycle is driven by natural {@code dayTime % 24000} within
 * [12600, 23400] via {@link EyeblossomNight#isNaturalNight}; a change spreads to matching
 * eyeblossoms nearby through delayed scheduled ticks.
 */
public final class EyeblossomBlock extends class_2356 {
  /**
   * Only the open flag and the block properties are encoded. Decoding goes through the boolean
   * constructor, which rebuilds Type via fromBoolean.
   */
  public static final MapCodec<EyeblossomBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
      Codec.BOOL.fieldOf("open").forGetter(block -> block.type.open),
      method_54096()
  ).apply(instance, EyeblossomBlock::new));

  /**
   * These are half-extents of the box searched for followers, giving 7 by 5 by 7 positions around
   * the changed block.
   */
  private static final int XZ_RANGE = 3;
  private static final int Y_RANGE = 2;

  private final Type type;

  public EyeblossomBlock(Type type, class_4970.class_2251 properties) {
    super(type.effect, type.effectDuration, properties);
    this.type = type;
  }

  public EyeblossomBlock(boolean open, class_4970.class_2251 properties) {
    this(Type.fromBoolean(open), properties);
  }

  public MapCodec<? extends EyeblossomBlock> method_53969() {
    return CODEC;
  }

  public Type type() {
    return this.type;
  }

  /**
   * The ambient chance needs the client feature flag, an open flower, a 1-in-700 roll per call,
   * and pale moss directly below.
   */
  public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
    if (ClientFeatureState.current().isEnabled("eyeblossom")
        && this.type.emitSounds()
        && random.method_43048(700) == 0
        && level.method_8320(pos.method_10074()).method_27852(ModContent.PALE_MOSS_BLOCK.get())) {
      level.method_8486(
          pos.method_10263(),
          pos.method_10264(),
          pos.method_10260(),
          ModContent.EYEBLOSSOM_IDLE.get(),
          class_3419.field_15256,
          1.0F,
          1.0F,
          false
      );
    }
  }

  @Override
  protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    if (this.tryChangingState(state, level, pos, random)) {
      // The sound comes from the new type, so a closing flower plays the close sounds.
      level.method_8396(null, pos, this.type.transform().longSwitchSound(), class_3419.field_15245, 1.0F, 1.0F);
    }
    super.method_9514(state, level, pos, random);
  }

  @Override
  protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    if (this.tryChangingState(state, level, pos, random)) {
      level.method_8396(null, pos, this.type.transform().shortSwitchSound(), class_3419.field_15245, 1.0F, 1.0F);
    }
    super.method_9588(state, level, pos, random);
  }

  public boolean tryChangingState(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    // The check on a non-natural dimension is needed here. Otherwise isNaturalNight returns false
    // there and every open eyeblossom would close.
    if (!enabled() || !level.method_8597().comp_645()) {
      return false;
    }
    // Open belongs with night. At dayTime 13000 an open flower stays and a closed one flips; at
    // 6000 the reverse happens.
    if (EyeblossomNight.isNaturalNight(level) == this.type.open) {
      return false;
    }
    var type = this.type.transform();
    // This writes the opposite block's default state with flag 3, which updates neighbours and
    // sends the change to clients.
    level.method_8652(pos, type.state(), 3);
    level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(state));
    type.spawnTransformParticle(level, pos, random);
    // Schedule matching neighbours to follow, delayed by their distance.
    class_2338.method_10097(
            pos.method_10069(-XZ_RANGE, -Y_RANGE, -XZ_RANGE),
            pos.method_10069(XZ_RANGE, Y_RANGE, XZ_RANGE))
        .forEach(nearbyPos -> {
          var nearbyState = level.method_8320(nearbyPos);
          // The comparison is against the old state, so the block just rewritten at pos no longer
          // matches and is skipped. Each matching neighbour reruns this method when its scheduled
          // method_9588 fires.
          if (nearbyState == state) {
            var chainDistance = Math.sqrt(pos.method_10262(nearbyPos));
            // The delay grows with distance. A neighbour one block away gets 5 to 10, and one at
            // offset (3, 2, 3) is about 4.69 away and gets 23 to 46.
            var delay = random.method_39332((int) (chainDistance * 5), (int) (chainDistance * 10));
            level.method_39279(nearbyPos, state.method_26204(), delay);
          }
        });
    return true;
  }

  protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
    applyBeeCollision(state, level, entity);
  }

  /**
   * This returns true only after applying the effect. That needs the server side, a bee, a state
   * that attractsBees accepts, and a bee not already carrying the effect. A level whose
   * method_8407 is class_1267.field_5801 is also skipped.
   */
  public static boolean applyBeeCollision(class_2680 state, class_1937 level, class_1297 entity) {
    if (!enabled()) {
      return false;
    }
    if (level.method_8608()
        || level.method_8407() == class_1267.field_5801
        || !(entity instanceof class_4466 bee)) {
      return false;
    }
    if (EyeblossomBeeHooks.attractsBees(state) && !bee.method_6059(class_1294.field_5899)) {
      bee.method_6092(EyeblossomBeeHooks.poison());
      return true;
    }
    return false;
  }

  public class_1293 getBeeInteractionEffect() {
    return EyeblossomBeeHooks.poison();
  }

  private static boolean enabled() {
    return CommonInit.features().isEnabled("eyeblossom");
  }

  public enum Type {
    OPEN(
        true,
        class_1294.field_5919,
        11.0F,
        ModContent.EYEBLOSSOM_OPEN_LONG,
        ModContent.EYEBLOSSOM_OPEN,
        0xFC7812
    ),
    CLOSED(
        false,
        class_1294.field_5916,
        7.0F,
        ModContent.EYEBLOSSOM_CLOSE_LONG,
        ModContent.EYEBLOSSOM_CLOSE,
        0x5F5F5F
    );

    private final boolean open;
    private final class_6880<class_1291> effect;
    private final float effectDuration;
    private final ModContent.Holder<class_3414> longSound;
    private final ModContent.Holder<class_3414> shortSound;
    private final int particleColor;

    Type(boolean open,
         class_6880<class_1291> effect,
         float effectDuration,
         ModContent.Holder<class_3414> longSound,
         ModContent.Holder<class_3414> shortSound,
         int particleColor) {
      this.open = open;
      this.effect = effect;
      this.effectDuration = effectDuration;
      this.longSound = longSound;
      this.shortSound = shortSound;
      this.particleColor = particleColor;
    }

    public boolean open() {
      return this.open;
    }

    public class_2248 block() {
      return this.open ? ModContent.OPEN_EYEBLOSSOM.get() : ModContent.CLOSED_EYEBLOSSOM.get();
    }

    public class_2680 state() {
      return this.block().method_9564();
    }

    /**
     * Flips the open flag, so OPEN.transform() is CLOSED, and applying it twice returns the
     * original type.
     */
    public Type transform() {
      return fromBoolean(!this.open);
    }

    public boolean emitSounds() {
      return this.open;
    }

    public static Type fromBoolean(boolean open) {
      return open ? OPEN : CLOSED;
    }

    /**
     * The trail runs from the block centre towards centre plus offset times lifetime. With
     * lifetime 1.0 the target is within half a block sideways and 1 to 2 blocks up, with a
     * duration value of 20. The lifetime range of 0.5 to 1.5 gives durations of 10 to 30.
     */
    public void spawnTransformParticle(class_3218 level, class_2338 pos, class_5819 random) {
      var center = pos.method_46558();
      var lifetime = 0.5 + random.method_43058();
      var spawnOffset = new class_243(
          random.method_43058() - 0.5,
          random.method_43058() + 1.0,
          random.method_43058() - 0.5
      );
      var particleOption = new TrailParticleOption(
          center.method_1019(spawnOffset.method_1021(lifetime)),
          this.particleColor,
          (int) (20.0 * lifetime)
      );
      // One particle is sent with zero spread and speed, so only the option's target and duration
      // shape it.
      level.method_14199(particleOption, center.field_1352, center.field_1351, center.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
    }

    public class_3414 longSwitchSound() {
      return this.longSound.get();
    }

    public class_3414 shortSwitchSound() {
      return this.shortSound.get();
    }
  }
}
