/*
 * Reads attack-related data components from an item stack for spear behavior: whether a jab is
 * allowed, which swing animation and per-hit durability cost apply, and the kinetic weapon
 * component that controls starting a charged use. Every accessor resolves its component type
 * through the unchecked type() cast.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.function.Consumer;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_6880;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.content.component.attack.Weapon;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Stack and sound accessors used by spear behavior.
 */
public final class SpearStackBehavior {
  private SpearStackBehavior() {}

  @SuppressWarnings("unchecked")
  private static <T> class_9331<T> type(ModContent.Holder<class_9331<?>> holder) {
    return (class_9331<T>) holder.get();
  }

  /**
   * A jab needs the PIERCING_WEAPON component and either no minimum charge (an absent or
   * non-positive value) or a charge of method_7261(0.0F) plus maxStabTicks divided by method_7279
   * that reaches the minimum.
   */
  public static boolean canJab(class_1657 player, class_1799 stack, int maxStabTicks) {
    float minimum = stack.method_57825(type(AttackComponents.MINIMUM_ATTACK_CHARGE), 0F);
    float charge = player.method_7261(0.0F)
        + maxStabTicks / player.method_7279();
    return stack.method_57826(type(AttackComponents.PIERCING_WEAPON))
        && (minimum <= 0F || charge >= minimum);
  }

  public static SwingAnimation attackAnimation(class_1799 stack) {
    return stack.method_57825(type(AttackComponents.ATTACK_ANIMATION), SwingAnimation.DEFAULT);
  }

  public static int hitDurability(class_1799 stack) {
    Weapon weapon = stack.method_57824(type(AttackComponents.WEAPON));
    // A stack without a WEAPON component costs no durability per hit.
    return weapon == null ? 0 : weapon.itemDamagePerAttack();
  }

  public static KineticWeapon kineticWeapon(class_1799 stack) {
    return stack.method_57824(type(AttackComponents.KINETIC_WEAPON));
  }

  /**
   * Returns false without running either callback when the stack has no kinetic component;
   * otherwise it starts using first and then plays the sound only if one is present.
   */
  public static boolean startKineticUse(class_1799 stack, Runnable startUsing,
      Consumer<class_6880<class_3414>> playSound) {
    KineticWeapon kinetic = kineticWeapon(stack);
    if (kinetic == null) {
      return false;
    }
    startUsing.run();
    kinetic.sound().ifPresent(playSound);
    return true;
  }
}
