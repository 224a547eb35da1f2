/*
 * Places a small speleothem: it finds which vertical neighbour of the origin is a base block, lays
 * a random patch of base blocks on that side, then grows a one- or two-block pointed column from
 * the origin away from the base. tipDirection picks the side, createPatch spreads base blocks
 * around the root, and SpeleothemUtils does the block tests and builds the column. Nothing is
 * placed when neither neighbour counts as a base.
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3031;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public final class SpeleothemFeature extends class_3031<SpeleothemConfiguration> {
   public SpeleothemFeature(Codec<SpeleothemConfiguration> codec) {
      super(codec);
   }

   @Override
   public boolean method_13151(class_5821<SpeleothemConfiguration> context) {
      class_1936 level = context.method_33652();
      class_2338 origin = context.method_33655();
      class_5819 random = context.method_33654();
      SpeleothemConfiguration config = context.method_33656();
      // An empty direction means there is no base above or below, so the method returns false
      // without touching the level.
      Optional<class_2350> direction = tipDirection(level, origin, random, config);
      if (direction.isEmpty()) {
         return false;
      } else {
         // The root is the neighbour on the base side, opposite the tip direction, and the patch
         // is centred on it.
         class_2338 root = origin.method_10093(direction.get().method_10153());
         createPatch(level, random, root, config);
         // A height of 2 needs the chance roll to pass and the block one step past the origin in
         // the tip direction to be air or water. For example, with chanceOfTallerGeneration 0.2, a
         // roll of 0.1 and air beyond gives 2, and a roll of 0.5 gives 1.
         int height = random.method_43057() < config.chanceOfTallerGeneration() && SpeleothemUtils.isEmptyOrWater(level.method_8320(origin.method_10093(direction.get()))) ? 2 : 1;
         SpeleothemUtils.growSpeleothem(level, origin, direction.get(), height, false, config.baseBlock().method_26204(), config.pointedBlock().method_26204(), config.replaceableBlocks());
         return true;
      }
   }

   /**
    * With a base on both sides a coin flip decides. A base above sends the tip downward and a base
    * below sends it upward.
    */
   static Optional<class_2350> tipDirection(class_1936 level, class_2338 pos, class_5819 random, SpeleothemConfiguration config) {
      boolean up = SpeleothemUtils.isBase(level.method_8320(pos.method_10084()), config.baseBlock().method_26204(), config.replaceableBlocks());
      boolean down = SpeleothemUtils.isBase(level.method_8320(pos.method_10074()), config.baseBlock().method_26204(), config.replaceableBlocks());
      if (up && down) {
         return Optional.of(random.method_43056() ? class_2350.field_11033 : class_2350.field_11036);
      } else if (up) {
         return Optional.of(class_2350.field_11033);
      } else {
         return down ? Optional.of(class_2350.field_11036) : Optional.empty();
      }
   }

   private static void createPatch(class_1936 level, class_5819 random, class_2338 root, SpeleothemConfiguration config) {
      placeBase(level, root, config);
      class_2350[] horizontals = com.google.common.collect.Iterables.toArray(class_2350.class_2353.field_11062, class_2350.class);
      int count = horizontals.length;

      for(int index = 0; index < count; ++index) {
         class_2350 direction = horizontals[index];
         // The negated comparison lets a roll equal to the chance pass, so a chance of 1 always
         // spreads on that side.
         if (!(random.method_43057() > config.chanceOfDirectionalSpread())) {
            class_2338 radiusOne = root.method_10093(direction);
            placeBase(level, radiusOne, config);
            if (!(random.method_43057() > config.chanceOfSpreadRadius2())) {
               // The second and third steps each go in their own random horizontal direction, so
               // an arm can bend or fold back onto cells already placed.
               class_2338 radiusTwo = radiusOne.method_10093(class_2350.method_10162(random));
               placeBase(level, radiusTwo, config);
               if (!(random.method_43057() > config.chanceOfSpreadRadius3())) {
                  placeBase(level, radiusTwo.method_10093(class_2350.method_10162(random)), config);
               }
            }
         }
      }

   }

   private static void placeBase(class_1936 level, class_2338 pos, SpeleothemConfiguration config) {
      // Non-replaceable positions are left unchanged, so the patch never overwrites foreign
      // blocks.
      SpeleothemUtils.placeBaseBlockIfPossible(level, pos, config.baseBlock().method_26204(), config.replaceableBlocks());
   }
}
