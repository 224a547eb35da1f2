/*
 * Declares three Elytra features and their gate contracts, and emits block-tag data and a subtitle
 * string. Each contract uses the ACTIVE_MECHANICS policy. The cancellation and glide-through
 * contracts point at ElytraGameTestLogic's tests, and the subtitle contract carries a written
 * justification in place of a test. The glide tag is built from five direct block ids plus a
 * reference to the cave_vines tag, which gives the seven states the test checks.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.elytra;

import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ElytraRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "tweaks_elytra";
    public static final String CLIMBABLE_CANCEL = "elytra_climbable_cancel";
    /**
     * Gates the subtitle language entry, as the description and justification below show.
     */
    public static final String START_ENDS_SPRINT = "elytra_start_ends_sprint";
    public static final String THROUGH_CAVE_VINES = "elytra_through_cave_vines";
    public static final String SUBTITLE_KEY = "subtitles.item.elytra.flying";
    /**
     * Block tag with id can_glide_through in the default namespace, which the test messages print
     * as #minecraft:can_glide_through.
     */
    public static final class_6862<class_2248> CAN_GLIDE_THROUGH = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("can_glide_through"));
    public static final class_6862<class_2248> CAVE_VINES = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60656("cave_vines"));

    /**
     * Five members are listed directly; cave vines join the tag only through CAVE_VINES.
     */
    private static final List<String> DIRECT_GLIDE_THROUGH = List.of(
            "vine", "twisting_vines", "twisting_vines_plant",
            "weeping_vines", "weeping_vines_plant");

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public String portBundleNamespace() {
        // Data declared here goes under the minecraft namespace, which matches the tag ids the
        // test looks up.
        return "minecraft";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(CLIMBABLE_CANCEL, GameDrop.SPRING_TO_LIFE, FeatureCategory.MECHANICS)
                        .description("Ends Elytra flight when a player reaches a climbable block.").build(),
                BackportFeature.builder(START_ENDS_SPRINT, GameDrop.GARDEN_AWAKENS, FeatureCategory.CLIENT)
                        .description("Adds the surviving Swoosh subtitle to Elytra flight audio.").build(),
                BackportFeature.builder(THROUGH_CAVE_VINES,
                                GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MECHANICS)
                        .requires(CLIMBABLE_CANCEL)
                        .description("Lets gliding players pass through the terminal vine tag.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(CLIMBABLE_CANCEL).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(ElytraGameTestLogic.CLIMBABLE_CANCEL_TEST).build(),
                GateContract.builder(START_ENDS_SPRINT).policy(GatePolicy.ACTIVE_MECHANICS)
                        .justify(GatePolicy.ACTIVE_MECHANICS, "Client-only subtitle filtering is covered by "
                                + "focused declaration and source tests plus mandatory two-loader focus-free "
                                + "qualification; audio has no dedicated-server GameTest surface.")
                        .build(),
                GateContract.builder(THROUGH_CAVE_VINES).policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(CAN_GLIDE_THROUGH)
                        .behaviorTest(ElytraGameTestLogic.GLIDE_THROUGH_TEST).build());
    }

    @Override
    public void declareContent(ContentSink sink) {}

    @Override
    public void declareData(DataFragmentSink sink) {
        // Each tag entry is filed under THROUGH_CAVE_VINES's id, while the lang entry below
        // carries no feature id.
        for (String member : DIRECT_GLIDE_THROUGH) {
            sink.tag(THROUGH_CAVE_VINES, CAN_GLIDE_THROUGH, class_2960.method_60656(member));
        }
        sink.tagReference(THROUGH_CAVE_VINES, CAN_GLIDE_THROUGH, CAVE_VINES);
        // Maps SUBTITLE_KEY to the text "Swoosh".
        sink.lang(SUBTITLE_KEY, "Swoosh");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return ElytraGameTestLogic.descriptors();
    }
}
