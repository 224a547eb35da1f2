package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import net.minecraft.class_1799;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.UseEffects;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Use-effect lookups for spears: whether charging affects the player's movement
 * and whether beginning the use causes a vibration.
 */
public final class SpearUseEffects {
  private SpearUseEffects() {}

  /**
   * Returns the spear's use effects, or {@code null} when the stack is not a spear
   * or the spear feature is disabled.
   */
  @Nullable
  public static UseEffects movementEffects(class_1799 stack) {
    // The public lookups read the global feature state. The package-private overloads take the
    // flag, the item check and the component as plain arguments and read nothing global.
    return movementEffects(FeatureStateAccess.effective().isEnabled(SpearRegistrar.SPEARS),
        stack.method_7909() instanceof SpearItem,
        stack.method_57824(componentType()));
  }

  /**
   * Returns whether starting to use the stack should cause a vibration.
   */
  public static boolean shouldCauseUseVibration(class_1799 stack) {
    return shouldCauseUseVibration(FeatureStateAccess.effective().isEnabled(SpearRegistrar.SPEARS),
        stack.method_7909() instanceof SpearItem,
        stack.method_57824(componentType()));
  }

  /**
   * Null means "not a spear or feature disabled", never "no component": an enabled spear always
   * gets at least UseEffects.DEFAULT.
   */
  @Nullable
  static UseEffects movementEffects(boolean featureEnabled, boolean spear,
      @Nullable UseEffects configured) {
    if (!featureEnabled || !spear) return null;
    // Fall back to the default effects when the component is absent.
    return configured != null ? configured : UseEffects.DEFAULT;
  }

  /**
   * The defaults run in opposite directions. An absent component on an enabled spear yields
   * DEFAULT effects in movementEffects but no vibration here.
   */
  static boolean shouldCauseUseVibration(boolean featureEnabled, boolean spear,
      @Nullable UseEffects configured) {
    // Non-spears and a disabled feature keep the vibration; a spear vibrates only
    // when its component asks for it.
    if (!featureEnabled || !spear) return true;
    return configured != null && configured.interactVibrations();
  }

  /**
   * Cast through a wildcard because the stored type is untyped. The registered component must hold
   * UseEffects values.
   */
  @SuppressWarnings("unchecked")
  private static class_9331<UseEffects> componentType() {
    return (class_9331<UseEffects>) (class_9331<?>) AttackComponents.USE_EFFECTS.get();
  }
}
