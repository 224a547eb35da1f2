/*
 * Supplies three bundle game-test descriptors: a mechanics check run once with the feature on and
 * once with it off, and a codec round trip. Each test body fails the helper with a message at the
 * first mismatch and calls method_36036 only when every check passes.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2509;
import net.minecraft.class_4516;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Game test contracts for bundle behavior. */
public final class BundleGameTestLogic {
    private BundleGameTestLogic() {}

    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                pair("bundle_mechanics_active", true, helper -> mechanics(helper, true)),
                pair("bundle_mechanics_inert", false, helper -> mechanics(helper, false)),
                new GameTestDescriptor(BundleContent.FEATURE, "bundle_contents_persist", GatePolicy.ACTIVE_MECHANICS,
                        40, true, true, BundleGameTestLogic::contentsPersist));
    }

    /**
     * After the 40-tick value, the two booleans are passed as feature and !feature, so the active
     * and inert variants get opposite values. contentsPersist passes true and true instead.
     */
    private static GameTestDescriptor pair(String name, boolean feature, Consumer<class_4516> body) {
        return new GameTestDescriptor(BundleContent.FEATURE, name, GatePolicy.ACTIVE_MECHANICS, 40,
                feature, !feature, body);
    }

    private static void mechanics(class_4516 helper, boolean enabled) {
        // The expected results differ by feature state, so a run under the other state fails at
        // once instead of checking the wrong thing.
        if (CommonInit.features().isEnabled(BundleContent.FEATURE) != enabled) {
            helper.method_35995("bundle descriptor ran under the wrong feature state");
            return;
        }
        class_1799 bundle = new class_1799(BundleContent.item(class_1767.field_7964).get());
        class_9276.class_9277 mutable = new class_9276.class_9277(class_9276.field_49289);
        class_1799 stack = new class_1799(class_1802.field_8279, 3);
        // Three items go into an empty builder; fewer than 3 accepted means the component itself
        // rejected them.
        if (mutable.method_57432(stack) != 3) {
            helper.method_35995("bundle component rejected a legal stack");
            return;
        }
        bundle.method_57379(class_9334.field_49650, mutable.method_57435());
        if (enabled) {
            // With one stack stored, selecting 0 must give a valid selection of that stack.
            // numberOfItemsToShow must return 1: total 1, padding 3, min(1, 9).
            BundleFeatureLogic.select(bundle, 0);
            if (!BundleFeatureLogic.hasSelected(bundle)
                    || !BundleFeatureLogic.selectedStack(bundle).method_31574(class_1802.field_8279)
                    || BundleFeatureLogic.numberOfItemsToShow(bundle) != 1) {
                helper.method_35995("enabled bundle selection semantics mismatch");
                return;
            }
        } else if (bundle.method_57824(class_9334.field_49650).method_57429()) {
            helper.method_35995("disabled persistent bundle lost its contents");
            return;
        }
        helper.method_36036();
    }

    private static void contentsPersist(class_4516 helper) {
        class_9276.class_9277 mutable = new class_9276.class_9277(class_9276.field_49289);
        mutable.method_57432(new class_1799(class_1802.field_20412, 16));
        class_9276 input = mutable.method_57435();
        // Encodes with field_49290 through class_2509.field_11560 and parses the result back;
        // orElseThrow turns a failure in either direction into an exception.
        class_9276 output = class_9276.field_49290.parse(class_2509.field_11560,
                class_9276.field_49290.encodeStart(class_2509.field_11560, input).result().orElseThrow())
                .result().orElseThrow();
        // The parsed contents must keep one stack of 16 with a selection of -1, which shows that
        // the selected index is not carried through the codec.
        if (output.method_57426() == 1 && output.method_57422(0).method_7947() == 16
                && ((BundleSelectionAccess) (Object) output).brecherBackport$selectedItem() == -1) {
            helper.method_36036();
        } else {
            helper.method_35995("bundle contents codec or transient-selection contract drifted");
        }
    }
}
