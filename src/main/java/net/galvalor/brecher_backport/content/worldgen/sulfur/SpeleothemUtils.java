/*
 * Shared helpers for speleothem generation: tests for air, water and base blocks, conditional base
 * placement, and building a pointed column. growSpeleothem requires a base behind the start. It
 * then has buildBaseToTipColumn emit states in base-to-tip order and writes each one through a
 * mutable position that advances toward the tip. Each block's waterlogging is set from the water
 * present at that spot.
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_5691;
import net.minecraft.class_6885;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SpeleothemBlock;

final class SpeleothemUtils {
   private SpeleothemUtils() {
   }

   /**
    * This applies the state overload below to the block at pos.
    */
   static boolean isEmptyOrWater(class_1936 level, class_2338 pos) {
      return level.method_16358(pos, SpeleothemUtils::isEmptyOrWater);
   }

   static boolean isEmptyOrWater(class_2680 state) {
      return state.method_26215() || state.method_27852(class_2246.field_10382);
   }

   static boolean isNeitherEmptyNorWater(class_2680 state) {
      return !state.method_26215() && !state.method_27852(class_2246.field_10382);
   }

   /**
    * A block in the replaceable set counts as a base too, so untouched host rock can anchor a
    * speleothem.
    */
   static boolean isBase(class_2680 state, class_2248 baseBlock, class_6885<class_2248> replaceableBlocks) {
      return state.method_27852(baseBlock) || state.method_40143(replaceableBlocks);
   }

   /**
    * Returns whether a block was written, and writes only over replaceable blocks, using update
    * flag 2.
    */
   static boolean placeBaseBlockIfPossible(class_1936 level, class_2338 pos, class_2248 baseBlock, class_6885<class_2248> replaceableBlocks) {
      if (!level.method_8320(pos).method_40143(replaceableBlocks)) {
         return false;
      } else {
         level.method_8652(pos, baseBlock.method_9564(), 2);
         return true;
      }
   }

   static void growSpeleothem(class_1936 level, class_2338 startPos, class_2350 tipDirection, int height, boolean mergedTip, class_2248 baseBlock, class_2248 pointedBlock, class_6885<class_2248> replaceableBlocks) {
      // The NONE transformer leaves the base-most state as built.
      growSpeleothem(level, startPos, tipDirection, height, mergedTip, baseBlock, pointedBlock, replaceableBlocks, SpeleothemClusterConfiguration.BaseBlockTransformer.NONE);
   }

   static void growSpeleothem(class_1936 level, class_2338 startPos, class_2350 tipDirection, int height, boolean mergedTip, class_2248 baseBlock, class_2248 pointedBlock, class_6885<class_2248> replaceableBlocks, SpeleothemClusterConfiguration.BaseBlockTransformer transformer) {
      // Without a base behind the start position nothing grows at all.
      if (isBase(level.method_8320(startPos.method_10093(tipDirection.method_10153())), baseBlock, replaceableBlocks)) {
         class_2338.class_2339 pos = startPos.method_25503();
         buildBaseToTipColumn(tipDirection, height, mergedTip, (state) -> {
            // Waterlogging is read before the write, then pos moves one step toward the tip. This
            // order makes each successive state land one block further out.
            state = state.method_11657((class_2769)SpeleothemBlock.WATERLOGGED, level.method_22351(pos));
            level.method_8652(pos, state, 2);
            pos.method_10098(tipDirection);
         }, pointedBlock, transformer::transform);
      }
   }

   static void buildBaseToTipColumn(class_2350 direction, int totalLength, boolean mergedTip, Consumer<class_2680> consumer, class_2248 pointedBlock) {
      buildBaseToTipColumn(direction, totalLength, mergedTip, consumer, pointedBlock, UnaryOperator.identity());
   }

   static void buildBaseToTipColumn(class_2350 direction, int totalLength, boolean mergedTip, Consumer<class_2680> output, class_2248 pointedBlock, UnaryOperator<class_2680> rootTransformer) {
      // Only the first (base) state goes through the root transformer
      boolean[] first = new boolean[]{true};
      Consumer<class_2680> consumer = (state) -> {
         output.accept(first[0] ? rootTransformer.apply(state) : state);
         first[0] = false;
      };
      // States come out as base, then middles, frustum, tip. For totalLength 5 that is base,
      // middle, middle, frustum, tip. Length 2 gives frustum and tip, length 1 just the tip, and 0
      // or less emits nothing.
      if (totalLength >= 3) {
         consumer.accept(createPointedBlock(direction, class_5691.field_28068, pointedBlock));

         for(int i = 0; i < totalLength - 3; ++i) {
            consumer.accept(createPointedBlock(direction, class_5691.field_28067, pointedBlock));
         }
      }

      if (totalLength >= 2) {
         consumer.accept(createPointedBlock(direction, class_5691.field_28066, pointedBlock));
      }

      if (totalLength >= 1) {
         // mergedTip selects the merged-tip thickness in place of the plain tip.
         consumer.accept(createPointedBlock(direction, mergedTip ? class_5691.field_28064 : class_5691.field_28065, pointedBlock));
      }

   }

   private static class_2680 createPointedBlock(class_2350 direction, class_5691 thickness, class_2248 pointedBlock) {
      class_2680 state = pointedBlock.method_9564();
      // Waterlogged is required here even though it is not set, because growSpeleothem assigns it
      // afterwards and would fail without it.
      if (state.method_28498((class_2769)SpeleothemBlock.TIP_DIRECTION) && state.method_28498(SpeleothemBlock.THICKNESS) && state.method_28498((class_2769)SpeleothemBlock.WATERLOGGED)) {
         return state.method_11657((class_2769)SpeleothemBlock.TIP_DIRECTION, direction).method_11657(SpeleothemBlock.THICKNESS, thickness);
      } else {
         throw new IllegalArgumentException("Pointed speleothem block " + String.valueOf(pointedBlock) + " does not expose the required direction/thickness/waterlogged properties");
      }
   }
}
