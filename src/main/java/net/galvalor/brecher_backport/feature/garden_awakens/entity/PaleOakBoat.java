package net.galvalor.brecher_backport.feature.garden_awakens.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Pale Oak Boat. Drops the pale oak boat item when broken, and any oak plank drop is swapped for
 * {@link ModContent#PALE_OAK_PLANKS} so the recycled boat returns pale-oak wood, not generic oak.
 */
public class PaleOakBoat extends class_1690 {
  public PaleOakBoat(class_1299<? extends class_1690> type, class_1937 level) {
    super(type, level);
  }

  /**
   * field_6014, field_6036 and field_5969 get the same coordinates passed to method_5814, so all
   * of them start at the spawn point.
   */
  public PaleOakBoat(class_1937 level, double x, double y, double z) {
    this(entityType(), level);
    this.method_5814(x, y, z);
    this.field_6014 = x;
    this.field_6036 = y;
    this.field_5969 = z;
  }

  /**
   * Item dropped when the boat is broken.
   */
  public class_1792 method_7557() {
    return ModContent.PALE_OAK_BOAT_ITEM.get();
  }

  /**
   * Substitute dropped oak planks for our pale-oak variant. Falls through to super for any
   * other drop unchanged.
   */
  @Override
  public class_1542 method_5706(class_1935 itemLike) {
    var actualItemLike = itemLike;
    // Both sides go through method_8389, so any item-like that resolves to field_8118 is swapped.
    // Every other drop passes through untouched.
    if (itemLike.method_8389() == class_1802.field_8118) {
      actualItemLike = ModContent.PALE_OAK_PLANKS.get().method_8389();
    }
    return super.method_5706(actualItemLike);
  }

  private static class_1299<? extends class_1690> entityType() {
    // This cast through class_1299<?> is unchecked. PALE_OAK_BOAT must hold a type whose entities
    // are class_1690, or the mismatch surfaces later.
    return (class_1299<? extends class_1690>) (class_1299<?>) ModContent.PALE_OAK_BOAT.get();
  }

  public Object method_47827() {
    return super.method_47885();
  }
}
