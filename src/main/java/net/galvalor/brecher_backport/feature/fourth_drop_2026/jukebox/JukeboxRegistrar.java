/*
 * Describes the jukebox playlist and retexture features to the mod's content system, which calls
 * the overrides here. Both features belong to GameDrop.FOURTH_DROP_2026 and use the
 * ACTIVE_MECHANICS gate policy, and the registrar itself is keyed by PLAYLIST. declareData does
 * most of the work. It links the minecraft-namespace container tags to legacy tags built from
 * Constants.id, fills those legacy tags with chest and copper chest ids, and turns port bundle
 * entries into ported block models.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_6862;
import net.minecraft.class_7701;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class JukeboxRegistrar implements ContentRegistrar {
    public static final String PLAYLIST = "jukebox_playlist";
    public static final String RETEXTURE = "jukebox_retexture";

    /**
     * Item tag that reuses the CONTAINERS id, so the block and item tags share one name. The
     * PLAYLIST gate contract pairs the two as a mirrored tag.
     */
    private static final class_6862<class_1792> CONTAINER_ITEMS =
            class_6862.method_40092(
                    class_7924.field_41197,
                    JukeboxPlaylist.CONTAINERS.comp_327()
            );

    @Override
    public String registrarId() {
        // The registrar id equals the PLAYLIST feature id, and declareData passes it to
        // PortBundle.load.
        return PLAYLIST;
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(
                                PLAYLIST,
                                GameDrop.FOURTH_DROP_2026,
                                FeatureCategory.MECHANICS
                        )
                        .description(
                                "Jukeboxes play discs from a single chest above them."
                        )
                        .build(),
                BackportFeature.builder(
                                RETEXTURE,
                                GameDrop.FOURTH_DROP_2026,
                                FeatureCategory.CLIENT
                        )
                        .description(
                                "Use the Deep Freeze jukebox artwork."
                        )
                        .build()
        );
    }

    @Override
    public List<String> capabilities() {
        // jukebox_playlist_state is also the capability under which declareData adds members to
        // the legacy tags.
        return List.of("jukebox_playlist_state", JukeboxModels.CAPABILITY);
    }

    @Override
    public List<String> stateSchemaDeclarations() {
        // The declaration string and the runtime check both come from JukeboxStateSchema, so a
        // change to the property is made there once.
        return List.of(JukeboxStateSchema.DECLARATION);
    }

    @Override
    public void validateRuntimeSchemas() {
        JukeboxStateSchema.validateRuntime();
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Registered under the path jukebox in class_7924.field_41207, gated by PLAYLIST, built
        // from JukeboxMenu::new with class_7701.field_40182, and bound to JukeboxContent.MENU.
        sink.add(
                class_7924.field_41207,
                "jukebox",
                PLAYLIST,
                () -> new class_3917<>(
                        JukeboxMenu::new,
                        class_7701.field_40182
                ),
                JukeboxContent.MENU
        );
    }

    @Override
    public List<String> clientContentClasses() {
        // Named by a string rather than a class literal, so this class holds no direct reference
        // to it.
        return List.of(
                "net.galvalor.brecher_backport.client.model."
                        + "feature_gated.JukeboxClientContent"
        );
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang(
                "record.playingNext",
                "Playing Next"
        );

        // The legacy block and item tags share one id, built by Constants.id from the same
        // jukebox_containers path.
        class_2960 legacyId = Constants.id("jukebox_containers");
        class_6862<class_2248> legacyBlocks =
                class_6862.method_40092(class_7924.field_41254, legacyId);
        class_6862<class_1792> legacyItems =
                class_6862.method_40092(class_7924.field_41197, legacyId);
        // Links each container tag to its legacy twin under the PLAYLIST feature, blocks first and
        // then items.
        sink.tagReference(
                PLAYLIST,
                JukeboxPlaylist.CONTAINERS,
                legacyBlocks
        );
        sink.tagReference(
                PLAYLIST,
                CONTAINER_ITEMS,
                legacyItems
        );
        // Members of the legacy container tags: vanilla chests and every
        // copper chest variant.
        for (String path : List.of(
                "chest",
                "trapped_chest"
        )) {
            // chest and trapped_chest use method_60656 ids and go into both legacy tags.
            class_2960 standard =
                    class_2960.method_60656(path);
            sink.capabilityTag(
                    "jukebox_playlist_state",
                    legacyBlocks,
                    standard
            );
            sink.capabilityTag(
                    "jukebox_playlist_state",
                    legacyItems,
                    standard
            );
        }
        // Eight prefixes: four unwaxed names and their waxed_ counterparts. For example,
        // waxed_exposed_ yields the path waxed_exposed_copper_chest, which is added to both legacy
        // tags.
        for (String copperPrefix : List.of(
                "",
                "exposed_",
                "weathered_",
                "oxidized_",
                "waxed_",
                "waxed_exposed_",
                "waxed_weathered_",
                "waxed_oxidized_"
        )) {
            class_2960 copperChest =
                    Constants.id(copperPrefix + "copper_chest");
            sink.capabilityTag(
                    "jukebox_playlist_state",
                    legacyBlocks,
                    copperChest
            );
            sink.capabilityTag(
                    "jukebox_playlist_state",
                    legacyItems,
                    copperChest
            );
        }

        PortBundle bundle =
                PortBundle.load(registrarId(), namespace());
        // BLOCK_MODEL entries are declared with a supplier, so the payload is read only when that
        // supplier is called. TEXTURE entries are skipped. Any other family stops declaration with
        // IllegalStateException.
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                case BLOCK_MODEL ->
                        sink.portedBlockModel(
                                entry.targetId(),
                                () -> bundle.payload(entry)
                        );
                // Textures are not declared as data here.
                case TEXTURE -> {
                }
                default -> throw new IllegalStateException(
                        "Unexpected jukebox bundle family " + entry.family()
                );
            }
        }
    }

    @Override
    public List<GateContract> gateContracts() {
        // PLAYLIST mirrors the CONTAINERS block tag with CONTAINER_ITEMS and names its acceptance
        // test. RETEXTURE names only its contract test.
        return List.of(
                GateContract.builder(PLAYLIST)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(
                                JukeboxPlaylist.CONTAINERS,
                                CONTAINER_ITEMS
                        )
                        .behaviorTest("jukebox_playlist_acceptance")
                        .build(),
                GateContract.builder(RETEXTURE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("jukebox_retexture_contract")
                        .build()
        );
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return JukeboxGameTestLogic.descriptors();
    }
}
