/*
 * Declares three backport features, their gate contracts, and the content and data each one
 * contributes. declareContent registers the disc's sound event, the item and its creative tab
 * entry. declareData adds translations, a jukebox song entry and a painting variant entry, a tag
 * entry, a zombie loot pool injection and ported item models. Each fragment is keyed by its
 * feature id. The song finds its sound event through the id that declareContent used.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.misc.content;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1535;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2040;
import net.minecraft.class_2048;
import net.minecraft.class_215;
import net.minecraft.class_221;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_7406;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;

/** Registrar for the Lava Chicken disc, the Dennis painting and the version command. */
public final class ChaseMiscContentRegistrar implements ContentRegistrar {
    /**
     * These ids key features, gate contracts and data fragments, and they are also passed to the
     * isEnabled checks in the test and predicate classes.
     */
    public static final String REGISTRAR_ID = "chase_misc_content";
    public static final String MUSIC_DISC_LAVA_CHICKEN = "music_disc_lava_chicken";
    public static final String PAINTING_DENNIS = "painting_dennis";
    public static final String VERSION_COMMAND = "version_command";

    static final class_2960 LAVA_CHICKEN_SONG = Constants.id("lava_chicken");
    /**
     * Equals DennisPaintingBehavior.DENNIS_ID but is built separately; the placement filter only
     * matches while the two stay equal.
     */
    static final class_2960 DENNIS = Constants.id("dennis");
    /**
     * Vanilla-namespaced loot table that receives the injected pool.
     */
    static final class_5321<class_52> ZOMBIE_LOOT =
            class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("entities/zombie"));
    static final class_2960 ZOMBIE_POOL_INJECTION =
            Constants.id("music_disc_lava_chicken_zombie");

    @Override public String registrarId() { return REGISTRAR_ID; }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(MUSIC_DISC_LAVA_CHICKEN, GameDrop.CHASE_THE_SKIES,
                                FeatureCategory.ITEMS)
                        .description("Adds the Lava Chicken music disc and its chicken-jockey drop.")
                        .build(),
                BackportFeature.builder(PAINTING_DENNIS, GameDrop.CHASE_THE_SKIES, FeatureCategory.ITEMS)
                        .description("Adds Sarah Boeving's 3x3 Dennis painting.")
                        .build(),
                BackportFeature.builder(VERSION_COMMAND, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS)
                        .description("Adds vanilla's server version diagnostic command.")
                        .build());
    }

    /**
     * The disc is gated through its song entry; Dennis also has active mechanics, a mirrored tag
     * and a written justification; the command has only active mechanics and a behaviour test.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(MUSIC_DISC_LAVA_CHICKEN)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .dynamicRegistryEntry(new RegistryEntryId(class_7924.field_52176, LAVA_CHICKEN_SONG))
                        .build(),
                GateContract.builder(PAINTING_DENNIS)
                        .policy(GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .dynamicRegistryEntry(new RegistryEntryId(class_7924.field_41209, DENNIS))
                        .vanillaMirroredTag(class_7406.field_38929)
                        .justify(GatePolicy.NEW_ACQUISITION,
                                "The unconditioned placeable tag preserves the dynamic registry definition; "
                                        + "the Painting candidate hook filters Dennis before random placement "
                                        + "while disabled.")
                        .behaviorTest(ChaseMiscContentGameTestLogic.DENNIS_TEST)
                        .build(),
                GateContract.builder(VERSION_COMMAND)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(ChaseMiscContentGameTestLogic.VERSION_TEST)
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // This sound event id must match the one passed to registryHolder in declareData.
        sink.add(class_7924.field_41225, "music_disc.lava_chicken", MUSIC_DISC_LAVA_CHICKEN,
                () -> ChaseMiscContent.LAVA_CHICKEN_SOUND,
                ChaseMiscContent.MUSIC_DISC_LAVA_CHICKEN_SOUND);
        // The item refers to its song by the same key as the dynamic entry in declareData, and the
        // migration target maps it onto the vanilla item id.
        sink.item(MUSIC_DISC_LAVA_CHICKEN, "music_disc_lava_chicken",
                () -> new class_1792(new class_1792.class_1793()
                        .method_7889(1)
                        .method_7894(class_1814.field_8903)
                        .method_60745(class_5321.method_29179(class_7924.field_52176, LAVA_CHICKEN_SONG))),
                ChaseMiscContent.MUSIC_DISC_LAVA_CHICKEN,
                MigrationTarget.toVanilla("minecraft:music_disc_lava_chicken", "1.21.7"));
        sink.creativeTabEntry(GameDrop.CHASE_THE_SKIES, "music_disc_lava_chicken",
                Constants.id("music_disc_lava_chicken"), 0);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("item.brecher_backport.music_disc_lava_chicken", "Music Disc");
        sink.lang("item.brecher_backport.music_disc_lava_chicken.desc",
                "Hyper Potions - Lava Chicken");
        sink.lang("jukebox_song.brecher_backport.lava_chicken",
                "Hyper Potions - Lava Chicken");
        sink.lang("painting.brecher_backport.dennis.title", "Dennis");
        sink.lang("painting.brecher_backport.dennis.author", "Sarah Boeving");

        // Output keys for the version command; the protocol line takes two arguments and the
        // others take one.
        sink.lang("commands.version.header", "Server version info:");
        sink.lang("commands.version.id", "id = %s");
        sink.lang("commands.version.name", "name = %s");
        sink.lang("commands.version.data", "data = %s");
        sink.lang("commands.version.series", "series = %s");
        sink.lang("commands.version.protocol", "protocol = %s (%s)");
        sink.lang("commands.version.build_time", "build_time = %s");
        sink.lang("commands.version.pack.resource", "pack_resource = %s");
        sink.lang("commands.version.pack.data", "pack_data = %s");
        sink.lang("commands.version.stable.yes", "stable = yes");
        sink.lang("commands.version.stable.no", "stable = no");

        // The song is built lazily and reaches its sound event through a registry lookup by id,
        // not through the ChaseMiscContent field.
        sink.dynamicRegistryEntry(MUSIC_DISC_LAVA_CHICKEN, class_7924.field_52176, LAVA_CHICKEN_SONG,
                class_9793.field_52027,
                () -> new class_9793(Services.platform().registryHolder(
                        class_7924.field_41225, Constants.id("music_disc.lava_chicken")),
                        class_2561.method_43471("jukebox_song.brecher_backport.lava_chicken"),
                        134.0F, 9));
        // The 3x3 size is what the test's geometry check and its nine-block wall expect.
        sink.dynamicRegistryEntry(PAINTING_DENNIS, class_7924.field_41209, DENNIS,
                class_1535.field_51596, () -> new class_1535(3, 3, DENNIS));
        // Puts Dennis in the placeable tag under the Dennis feature key; the test expects the tag
        // entry in both states, and the gate contract mirrors this tag.
        sink.tag(PAINTING_DENNIS, class_7406.field_38929, DENNIS);
        // The pool is built on demand by lavaChickenPool, under its own injection id.
        sink.lootPoolInjection(MUSIC_DISC_LAVA_CHICKEN, ZOMBIE_LOOT, ZOMBIE_POOL_INJECTION,
                ChaseMiscContentRegistrar::lavaChickenPool);

        // Registers one item model for each ITEM_MODEL entry in the bundle; the payload is read
        // only when a supplier runs.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
    }

    /**
     * Each condition is added as its own supplier. The single entry reads the disc through
     * ChaseMiscContent's holder when the pool is built, not at class load.
     */
    static class_55 lavaChickenPool() {
        class_55.class_56 pool = class_55.method_347().method_352(class_44.method_32448(1.0F));
        lavaChickenConditions().forEach(condition -> pool.method_356(() -> condition));
        return pool.method_351(class_77.method_411(ChaseMiscContent.MUSIC_DISC_LAVA_CHICKEN.get()))
                .method_355();
    }

    /**
     * Only the second condition names the chicken jockey; it matches a context entity whose
     * vehicle has one specific entity type.
     */
    static List<class_5341> lavaChickenConditions() {
        class_2048 chickenJockey = class_2048.class_2049.method_8916()
                .method_8919(class_2040.class_2041.method_8897().method_29935(true))
                .method_27971(class_2048.class_2049.method_8916().method_8921(class_1299.field_6132))
                .method_8920();
        return List.of(
                class_221.method_939().build(),
                class_215.method_27865(class_47.class_50.field_935, chickenJockey).build());
    }

    /**
     * Delegates so that the descriptors and the test ids are declared in one class.
     */
    @Override public List<GameTestDescriptor> gameTests() { return ChaseMiscContentGameTestLogic.descriptors(); }
}
