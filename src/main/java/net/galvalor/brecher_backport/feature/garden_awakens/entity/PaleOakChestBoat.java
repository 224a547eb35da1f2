/*
 * A chest-boat entity that drops the pale oak chest boat item when broken and turns oak plank
 * drops into pale oak planks. Both constructors end in the parent constructor. The positional one
 * first resolves the registered PALE_OAK_CHEST_BOAT type and then places the entity.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_7264;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Pale Oak Chest Boat. Mirrors {@link PaleOakBoat}'s drop hook override.
 */
public class PaleOakChestBoat extends class_7264 {
  public PaleOakChestBoat(class_1299<? extends class_1690> type, class_1937 level) {
    super(type, level);
  }

  /**
   * After method_5814 sets the position, x, y and z are also copied into three more fields, so
   * those start out equal to the spawn position.
   */
  public PaleOakChestBoat(class_1937 level, double x, double y, double z) {
    this(entityType(), level);
    this.method_5814(x, y, z);
    this.field_6014 = x;
    this.field_6036 = y;
    this.field_5969 = z;
  }

  /**
   * Item dropped when the chest boat is broken; resolves to
   * {@link ModContent#PALE_OAK_CHEST_BOAT_ITEM}.
   */
  public class_1792 method_7557() {
    return ModContent.PALE_OAK_CHEST_BOAT_ITEM.get();
  }

  @Override
  public class_1542 method_5706(class_1935 itemLike) {
    var actualItemLike = itemLike;
    // Only the exact class_1802.field_8118 item is swapped, for the item form of PALE_OAK_PLANKS.
    // Every other drop passes to super unchanged.
    if (itemLike.method_8389() == class_1802.field_8118) {
      actualItemLike = ModContent.PALE_OAK_PLANKS.get().method_8389();
    }
    return super.method_5706(actualItemLike);
  }

  private static class_1299<? extends class_1690> entityType() {
    return (class_1299<? extends class_1690>) (class_1299<?>) ModContent.PALE_OAK_CHEST_BOAT.get();
  }

  public Object method_47827() {
    return super.method_47885();
  }
}
