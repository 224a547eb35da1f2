/*
 * Registers the wolves-eat-fish feature with its description, a gate contract naming the mirrored
 * tag and the two behaviour tests, and those tests. It adds no content, and it contributes one tag
 * entry per extra food. ADDED_FOODS is the one list read both when writing tag data and, through
 * WolvesEatFishBehavior, when masking those items at runtime, so the two stay in step.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.wolves_eat_fish;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_3489;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class WolvesEatFishRegistrar implements ContentRegistrar {
    public static final String FEATURE = "wolves_eat_fish";

    /**
     * Seven items. Adding one here both puts it in the tag data and makes it subject to the mask
     * applied while the feature is off. It is package-private so the behaviour and test logic can
     * read it.
     */
    static final List<class_1792> ADDED_FOODS = List.of(
            class_1802.field_8429,
            class_1802.field_8373,
            class_1802.field_8209,
            class_1802.field_8509,
            class_1802.field_8846,
            class_1802.field_8323,
            class_1802.field_8308
    );

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.BUNDLES_OF_BRAVERY, FeatureCategory.MOBS)
                .description("Lets wolves heal and breed with fish and rabbit stew.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(class_3489.field_49936)
                .behaviorTest(WolvesEatFishGameTestLogic.ACTIVE_TEST, WolvesEatFishGameTestLogic.INERT_TEST)
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        for (class_1792 item : ADDED_FOODS) {
            // Each item goes into the same tag passed to vanillaMirroredTag. The entry is keyed by
            // the item's registry id and recorded under FEATURE.
            sink.tag(FEATURE, class_3489.field_49936, class_7923.field_41178.method_10221(item));
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return WolvesEatFishGameTestLogic.descriptors();
    }
}
