/*
 * Supports the client feature that repeats the last selected recipe or trade, and provides the
 * static predicates that decide when the repeat input applies. The registrar declares one feature,
 * a gate contract bound to the input test, no content, and one lang entry. Its game test evaluates
 * the predicates against the live feature state.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.repeat_recipe_trade;

import java.util.List;

import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class RepeatRecipeTradeRegistrar implements ContentRegistrar {
    /**
     * Only declareData translates this key, giving it its display name.
     */
    public static final String FEATURE = "repeat_recipe_trade";
    public static final String KEY = "key.repeatRecipeOrTrade";
    private static final String TEST = "repeat_recipe_trade_input_contract";

    /**
     * Repeat is allowed only when something is selected, no text input is captured, and the
     * feature is on. For example, selected=true with captured=true returns false whatever the
     * state.
     */
    public static boolean canRepeat(FeatureState state, boolean selected,
                                    boolean textInputCaptured) {
        return selected && !textInputCaptured && state.isEnabled(FEATURE);
    }

    /**
     * True only when recipe_book_tweaks is on and this feature is off, so the two key schemes
     * never apply together.
     */
    public static boolean usesLegacySelectionKeys(FeatureState state) {
        return state.isEnabled("recipe_book_tweaks") && !state.isEnabled(FEATURE);
    }

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.FOURTH_DROP_2026,
                        FeatureCategory.CLIENT)
                .description("Repeat the last selected recipe or trade with an inventory key binding.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(TEST).build());
    }

    /**
     * Declares nothing because the feature adds only a key name and input handling.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang(KEY, "Repeat Recipe/Trade");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // The first check ties the positive case to the flag, so it passes whether the feature is
        // enabled or not. The second requires both negative cases to be false regardless of the
        // flag.
        return List.of(new GameTestDescriptor(FEATURE, TEST, GatePolicy.ACTIVE_MECHANICS, 20,
                true, true, helper -> {
                    var state = CommonInit.features();
                    helper.method_46226(canRepeat(state, true, false)
                                    == state.isEnabled(FEATURE),
                            "Selected action did not follow feature state");
                    helper.method_46226(!canRepeat(state, false, false)
                                    && !canRepeat(state, true, true),
                            "Missing selection or captured text consumed repeat input");
                    helper.method_36036();
                }));
    }
}
