/*
 * Places a coloured Cushion entity when the item is used on the top face of a block. Use first
 * checks the feature gate, then may re-aim the click through
 * recalculateContextForSpecialCollisionShapes, then tests the spawn box. Only the server creates,
 * positions and spawns the entity, plays the place sound and uses up the stack; the client just
 * reports success.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

/** Item that places a Cushion entity of its colour. */
public final class CushionItem extends class_1792 {
  /**
   * The distance the ray's end is pushed past the original hit point.
   */
  private static final double COLLISION_RAY_EPSILON = 0.001D;
  private final class_1767 color;

  public CushionItem(class_1767 color, class_1792.class_1793 properties) {
    super(properties);
    this.color = color;
  }

  public class_1767 color() { return color; }

  @Override public class_1269 method_7884(class_1838 originalContext) {
    // When the feature is disabled, use passes rather than fails, so other handling can go ahead.
    if (!FeatureStateAccess.effective().isEnabled(CushionContent.FEATURE)) {
      return class_1269.field_5811;
    }
    class_1838 context = recalculateContextForSpecialCollisionShapes(originalContext);
    // Only a hit on the upward face can place a cushion; a hit on any other face fails.
    if (context.method_8038() != class_2350.field_11036) return class_1269.field_5814;
    class_1750 place = new class_1750(context);
    class_2338 pos = place.method_8037();
    // The cushion is centred on the placement block in x and z, but its height is the hit point's
    // y. A re-aimed collision hit can therefore set a lower seat height.
    class_243 entityPos = new class_243(pos.method_10263() + 0.5D, context.method_17698().field_1351,
        pos.method_10260() + 0.5D);
    class_1299<?> rawType = CushionContent.ENTITY_TYPE.get();
    // The box comes from the entity type's size at that position. It is used for both the
    // placement check and the overlap search.
    class_238 spawnBox = rawType.method_58629(entityPos.field_1352, entityPos.field_1351, entityPos.field_1350);
    class_1937 level = context.method_8045();
    if (!Cushion.canBePlacedAt(level, spawnBox)) return class_1269.field_5814;
    if (level instanceof class_3218 server) {
      // Placement fails if another Cushion already overlaps the box.
      if (!server.method_18467(Cushion.class, spawnBox).isEmpty()) return class_1269.field_5814;
      if (!(rawType.method_5883(server) instanceof Cushion cushion)) {
        return class_1269.field_5814;
      }
      cushion.setColor(color);
      // Applies data from the used stack to the new entity before it is positioned and spawned.
      class_1299.method_48009(server, originalContext.method_8041(),
          context.method_8036()).accept(cushion);
      class_1799 stack = originalContext.method_8041();
      // The yaw comes from the horizontal direction nearest the player's facing, so a cushion
      // snaps to one of four headings.
      cushion.method_5808(entityPos.field_1352, entityPos.field_1351, entityPos.field_1350,
          class_2350.method_10150(place.method_8044()).method_10144(), 0.0F);
      if (!server.method_8649(cushion)) return class_1269.field_5814;
      // This check runs right after spawning, so a cushion placed in fire is handled at once.
      cushion.destroyIfInFire();
      // A silent cushion skips the place sound; otherwise the sound plays at volume 0.75 and pitch
      // 0.8.
      if (!cushion.method_5701()) {
        level.method_43128(null, cushion.method_23317(), cushion.method_23318(), cushion.method_23321(),
            ModContent.CUSHION_PLACE_SOUND.get(), class_3419.field_15245,
            0.75F, 0.8F);
      }
      cushion.method_32875(class_5712.field_28738, context.method_8036());
      class_1657 player = place.method_8036();
      // One item is used up unless the player is in creative mode. A null player also uses one up.
      if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
    }
    return class_1269.field_5812;
  }

  /** Re-targets the click onto the block's collision shape for blocks tagged to use it. */
  static class_1838 recalculateContextForSpecialCollisionShapes(class_1838 context) {
    class_1657 player = context.method_8036();
    // Without a player there is no eye position to aim from, so the click is left as it is.
    if (player == null) return context;
    class_1937 level = context.method_8045();
    class_2338 clickedPos = context.method_8037();
    class_2680 clicked = level.method_8320(clickedPos);
    // Blocks outside the tag keep their outline-based hit.
    if (!clicked.method_26164(CushionBedRegistrar.CUSHION_USES_COLLISION_SHAPE)) return context;
    class_243 from = player.method_33571();
    class_243 ray = context.method_17698().method_1020(from);
    // A zero-length ray cannot be normalised, so the original context is returned.
    if (ray.method_1027() == 0.0D) return context;
    // Extends the ray 0.001 past the original hit so that a collision surface level with that hit
    // is still crossed.
    class_243 to = context.method_17698().method_1019(ray.method_1029().method_1021(COLLISION_RAY_EPSILON));
    class_3965 collisionHit = clicked.method_26220(level, clickedPos)
        .method_1092(from, to, clickedPos);
    // If the ray misses the collision shape, the original hit stands. Otherwise the new context
    // keeps the player and hand but uses the collision hit's face and position.
    return collisionHit == null ? context : new class_1838(player,
        context.method_20287(), collisionHit);
  }
}
