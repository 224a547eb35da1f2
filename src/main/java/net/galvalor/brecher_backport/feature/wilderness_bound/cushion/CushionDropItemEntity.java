/*
 * An item entity that ignores damage until a countdown set at construction runs out. Each tick
 * lowers the countdown by one, after the normal item tick.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/** Item entity dropped by a Cushion that ignores damage for a number of ticks. */
final class CushionDropItemEntity extends class_1542 {
  private int protectionTicks;

  CushionDropItemEntity(class_1937 level, double x, double y, double z,
      class_1799 stack, int protectionTicks) {
    super(level, x, y, z, stack);
    // Negative values are clamped to zero, which means no protection.
    this.protectionTicks = Math.max(0, protectionTicks);
    method_6988();
  }

  @Override public void method_5773() {
    super.method_5773();
    if (protectionTicks > 0) protectionTicks--;
  }

  @Override public boolean method_5643(class_1282 source, float amount) {
    // While any ticks remain, the call returns false without reaching the normal damage handling.
    // With 20 ticks, the entity can take damage again once 20 ticks have passed.
    return protectionTicks <= 0 && super.method_5643(source, amount);
  }
}
