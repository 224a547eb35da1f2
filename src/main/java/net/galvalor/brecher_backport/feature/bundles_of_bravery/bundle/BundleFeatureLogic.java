/*
 * Implements bundle click insertion and removal, hold-to-drop use, the fill bar and item selection
 * on top of the contents component. Every mutation follows the same order: read the component,
 * copy it into a class_9277 builder, change the builder, then write the method_57435 result back
 * with method_57379. Click mutations also broadcast the open menu afterwards. The stored component
 * is never edited in place. The selection is an index reached by casting the contents to
 * BundleSelectionAccess, and -1 means none.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

import org.apache.commons.lang3.math.Fraction;

/** Complete modern bundle behavior. */
public final class BundleFeatureLogic {
    /**
     * Used once the fill fraction reaches one; below that, BAR_COLOR is used.
     */
    private static final int FULL_BAR_COLOR = 0xFFFF5454;
    private static final int BAR_COLOR = 0xFF7087FF;

    private BundleFeatureLogic() {}

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(BundleContent.FEATURE);
    }

    /**
     * Handles clicking with the bundle onto a slot. A field_27013 click on a non-empty slot pulls
     * items from the slot into the bundle, and a field_27014 click on an empty slot moves one
     * stack out of the bundle into the slot. Both return true after writing back, even if nothing
     * moved. Any other combination returns false and leaves the bundle untouched.
     */
    public static boolean overrideStackedOnOther(class_1799 bundle, class_1735 slot, class_5536 action, class_1657 player) {
        class_9276 initial = bundle.method_57824(class_9334.field_49650);
        // Stacks that lack the contents component are not handled here.
        if (initial == null) return false;
        class_1799 other = slot.method_7677();
        class_9276.class_9277 contents = new class_9276.class_9277(initial);
        if (action == class_5536.field_27013 && !other.method_7960()) {
            // Plays the insert sound when the builder took at least one item from the slot, and
            // the fail sound otherwise.
            if (contents.method_57431(slot, player) > 0) playInsert(player); else playInsertFail(player);
            bundle.method_57379(class_9334.field_49650, contents.method_57435());
            broadcast(player);
            return true;
        }
        if (action == class_5536.field_27014 && other.method_7960()) {
            class_1799 removed = contents.method_57430();
            if (removed != null) {
                class_1799 remainder = slot.method_32756(removed);
                // If the slot takes only part of the removed stack, the leftover is put back into
                // the builder so that no items are lost. The remove sound plays only when the
                // whole stack fit.
                if (remainder.method_7947() > 0) contents.method_57432(remainder); else playRemove(player);
            }
            bundle.method_57379(class_9334.field_49650, contents.method_57435());
            broadcast(player);
            return true;
        }
        return false;
    }

    /**
     * Handles a cursor stack clicked onto the bundle in a slot. A field_27013 click with an empty
     * cursor only clears the selection and returns false. Inserting needs
     * slot.method_32754(player) to pass, and removing places the removed stack on the carried
     * access.
     */
    public static boolean overrideOtherStackedOnMe(class_1799 bundle, class_1799 other, class_1735 slot,
            class_5536 action, class_1657 player, class_5630 carried) {
        if (action == class_5536.field_27013 && other.method_7960()) {
            // Passing -1 to select always leaves -1: it either equals the current -1 or fails the
            // index check, and both cases store -1.
            select(bundle, -1);
            return false;
        }
        class_9276 initial = bundle.method_57824(class_9334.field_49650);
        if (initial == null) return false;
        class_9276.class_9277 contents = new class_9276.class_9277(initial);
        if (action == class_5536.field_27013 && !other.method_7960()) {
            // Because of the &&, the builder is not touched when the slot check fails, and that
            // case plays the fail sound.
            if (slot.method_32754(player) && contents.method_57432(other) > 0) playInsert(player);
            else playInsertFail(player);
            bundle.method_57379(class_9334.field_49650, contents.method_57435());
            broadcast(player);
            return true;
        }
        if (action == class_5536.field_27014 && other.method_7960()) {
            if (slot.method_32754(player)) {
                class_1799 removed = contents.method_57430();
                if (removed != null) {
                    playRemove(player);
                    carried.method_32332(removed);
                }
            }
            bundle.method_57379(class_9334.field_49650, contents.method_57435());
            broadcast(player);
            return true;
        }
        // Every other action also clears the selection and returns false.
        select(bundle, -1);
        return false;
    }

    public static void onUseTick(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        // Runs only on the server side and only for players.
        if (level.field_9236 || !(entity instanceof class_1657 player)) return;
        boolean firstTick = remainingUseDuration == 200;
        // With the 200-tick use duration, one stack drops at remaining 200. Nothing drops until
        // remaining falls below 190, and then one drops on every even value: 188, 186, 184 and so
        // on.
        if (firstTick || remainingUseDuration < 190 && remainingUseDuration % 2 == 0) dropOne(level, player, stack);
    }

    public static int barColor(class_1799 stack) {
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        // A missing component falls back to the field_49289 default. The bar switches to
        // FULL_BAR_COLOR when the method_57428 fraction is at or above one.
        return contents.method_57428().compareTo(Fraction.ONE) >= 0 ? FULL_BAR_COLOR : BAR_COLOR;
    }

    public static int barWidth(class_1799 stack) {
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        // The width is 1 plus the fraction scaled against 12 by method_59515, capped at 13. For
        // example, a scaled value of 6 gives a width of 7.
        return Math.min(1 + class_3532.method_59515(contents.method_57428(), 12), 13);
    }

    public static int selected(class_1799 stack) {
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        // The cast goes through Object so the contents can be viewed as BundleSelectionAccess; it
        // throws ClassCastException if the contents class does not implement that interface.
        return ((BundleSelectionAccess) (Object) contents).brecherBackport$selectedItem();
    }

    public static boolean hasSelected(class_1799 stack) {
        int selected = selected(stack);
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        // An index of -1, or one at or past the current item count, counts as no selection.
        return selected >= 0 && selected < contents.method_57426();
    }

    public static class_1799 selectedStack(class_1799 stack) {
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        int selected = selected(stack);
        // Returns field_8037 instead of null when nothing valid is selected.
        return selected >= 0 && selected < contents.method_57426() ? contents.method_57422(selected) : class_1799.field_8037;
    }

    public static int numberOfItemsToShow(class_1799 stack) {
        class_9276 contents = stack.method_57825(class_9334.field_49650, class_9276.field_49289);
        int total = contents.method_57426();
        // Sizes the shown entries in rows of four: above 12 items only 11 slots are used, and
        // partial rows reduce the count by their padding. Total 5: padding 3, min(5, 9) = 5. Total
        // 14: maxSlots 11, padding 2, min(14, 9) = 9. Total 12: padding 0, giving 12.
        int maxSlots = total > 12 ? 11 : 12;
        int remainder = total % 4;
        int padding = remainder == 0 ? 0 : 4 - remainder;
        return Math.min(total, maxSlots - padding);
    }

    public static void select(class_1799 stack, int index) {
        class_9276 initial = stack.method_57824(class_9334.field_49650);
        if (initial == null) return;
        class_9276.class_9277 mutable = new class_9276.class_9277(initial);
        BundleSelectionAccess access = (BundleSelectionAccess) (Object) mutable;
        int current = access.brecherBackport$selectedItem();
        // Choosing the already-selected index toggles it off, and an index at or past the item
        // count clears the selection.
        access.brecherBackport$selectedItem(current == index || index >= initial.method_57426() ? -1 : index);
        stack.method_57379(class_9334.field_49650, mutable.method_57435());
    }

    /**
     * Takes the slot id and index as plain ints and range-checks both. Bad slot ids are ignored,
     * the stack must be a bundle, and the index must lie in -1 to numberOfItemsToShow-1 before
     * select runs and method_7623 is called on the menu.
     */
    public static void selectServerSlot(class_3222 player, int slotId, int index) {
        class_1703 menu = player.field_7512;
        if (slotId < 0 || slotId >= menu.field_7761.size()) return;
        class_1799 bundle = menu.field_7761.get(slotId).method_7677();
        if (isBundle(bundle) && index >= -1 && index < numberOfItemsToShow(bundle)) {
            select(bundle, index);
            menu.method_7623();
        }
    }

    public static boolean isBundle(class_1799 stack) {
        if (stack.method_31574(class_1802.field_27023)) return true;
        // Dyed variants whose holder is not yet set are skipped rather than resolved.
        return BundleContent.COLORS.stream().anyMatch(entry -> entry.item().isSet() && stack.method_31574(entry.item().get()));
    }

    private static void dropOne(class_1937 level, class_1657 player, class_1799 bundle) {
        class_9276 initial = bundle.method_57824(class_9334.field_49650);
        // A bundle that is empty or lacks the component drops nothing and plays no sound.
        if (initial == null || initial.method_57429()) return;
        class_9276.class_9277 contents = new class_9276.class_9277(initial);
        class_1799 removed = contents.method_57430();
        if (removed == null) return;
        playRemove(player);
        bundle.method_57379(class_9334.field_49650, contents.method_57435());
        // Hands the removed stack to method_7328, then plays a second sound at the player's
        // position with pitch 0.8 to 1.2 and increments the statistic keyed on the bundle's item.
        player.method_7328(removed, true);
        level.method_8396(null, player.method_24515(), class_3417.field_34375, class_3419.field_15248,
                0.8F, 0.8F + level.method_8409().method_43057() * 0.4F);
        player.method_7259(class_3468.field_15372.method_14956(bundle.method_7909()));
    }

    private static void broadcast(class_1657 player) {
        // Does nothing when the player has no open menu.
        if (player.field_7512 != null) player.field_7512.method_7609(player.method_31548());
    }

    private static void playRemove(class_1297 entity) {
        // Plays at volume 0.8 with a pitch of 0.8 plus 0.4 times method_43057; playInsert uses the
        // same values.
        entity.method_5783(class_3417.field_34377, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    private static void playInsert(class_1297 entity) {
        entity.method_5783(class_3417.field_34376, 0.8F, 0.8F + entity.method_37908().method_8409().method_43057() * 0.4F);
    }

    private static void playInsertFail(class_1297 entity) {
        // Plays the sound held in ModContent.BUNDLE_INSERT_FAIL, which BundleSoundRegistrar fills,
        // at fixed volume and pitch 1.0.
        entity.method_5783(ModContent.BUNDLE_INSERT_FAIL.get(), 1.0F, 1.0F);
    }
}
