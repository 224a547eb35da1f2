/*
 * Holds the bee rules for eyeblossoms: which block states poison bees on contact, and feeding an
 * open eyeblossom to a bee by hand. Feeding consumes one item and, away from the client side,
 * applies the same effect that poison() builds for EyeblossomBlock contact.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.garden_awakens.flora.GardenFloraRegistrar;
import net.galvalor.brecher_backport.registry.ModContent;

public final class EyeblossomBeeHooks {
  private EyeblossomBeeHooks() {}

  public static boolean attractsBees(class_2680 state) {
    if (!state.method_26164(GardenFloraRegistrar.BEE_ATTRACTIVE)) {
      return false;
    }
    // A state that has the field_12508 boolean property set to true never attracts bees, even when
    // tagged.
    if (state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)) {
      return false;
    }
    // For class_2246.field_10583, only a state whose field_12533 is field_12609 qualifies. Other
    // tagged blocks, or that block without the property, pass.
    return !state.method_27852(class_2246.field_10583)
        || !state.method_28498(class_2741.field_12533)
        || state.method_11654(class_2741.field_12533) == class_2756.field_12609;
  }

  public static Optional<class_1269> tryFeedEyeblossom(class_1657 player, class_1297 target, class_1268 hand) {
    if (!enabled() || !(target instanceof class_4466 bee)) {
      return Optional.empty();
    }

    var stack = player.method_5998(hand);
    // The bee must accept the stack through method_6481, and the stack must be a block item for
    // OPEN_EYEBLOSSOM. A closed eyeblossom item is refused.
    if (!bee.method_6481(stack)
        || !(stack.method_7909() instanceof class_1747 blockItem)
        || !blockItem.method_7711().equals(ModContent.OPEN_EYEBLOSSOM.get())) {
      return Optional.empty();
    }

    // The item is used up on both sides, but the effect is added only where method_8608 is false.
    stack.method_57008(1, player);
    if (!bee.method_37908().method_8608()) {
      bee.method_6092(poison());
    }
    return Optional.of(class_1269.field_5812);
  }

  public static class_1293 poison() {
    // A new instance is built on each call, with a duration of 25 ticks.
    return new class_1293(class_1294.field_5899, 25);
  }

  private static boolean enabled() {
    return CommonInit.features().isEnabled("eyeblossom");
  }
}
