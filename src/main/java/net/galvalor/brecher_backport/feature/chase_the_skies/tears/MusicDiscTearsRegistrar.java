/*
 * Declares the Tears feature, its gate contract, content, data and game test. declareContent fills
 * TearsContent's holders with the sound event and the item. declareData adds lang strings, the
 * jukebox song entry, item models from the PortBundle, and a pool built by tearsPool for the
 * vanilla Ghast loot table. MusicDiscTearsGameTestLogic asserts these same values, so a change to
 * the song, the item or the conditions must also be made there.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.tears;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_141;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_190;
import net.minecraft.class_2022;
import net.minecraft.class_2048;
import net.minecraft.class_221;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_8129;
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

/**
 * Backports the Tears music disc and its Ghast drop for kills by a
 * player-reflected fireball. Registration goes through ContentSink: the item,
 * sound event, jukebox-song registry entry, lang, item models and loot pool.
 */
public final class MusicDiscTearsRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "music_disc_tears";
    public static final String FEATURE = "music_disc_tears";

    /**
     * Id of the jukebox song entry; the item's playable component, the gate contract and
     * declareData all use it.
     */
    static final class_2960 TEARS_SONG =
            Constants.id("tears");
    static final class_5321<class_52> GHAST_LOOT =
            class_5321.method_29179(class_7924.field_50079,
                    class_2960.method_60656("entities/ghast"));
    /**
     * Id under which the disc pool is injected into GHAST_LOOT.
     */
    static final class_2960 GHAST_POOL_INJECTION =
            Constants.id("music_disc_tears_ghast");

    @Override public String registrarId() { return REGISTRAR_ID; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.CHASE_THE_SKIES,
                        FeatureCategory.ITEMS)
                .description("Adds the Tears music disc and its reflected-fireball " +
                        "Ghast drop.")
                .build());
    }

    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .dynamicRegistryEntry(new RegistryEntryId(
                        class_7924.field_52176, TEARS_SONG))
                .behaviorTest(MusicDiscTearsGameTestLogic.TEST)
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // Registers TearsContent.TEARS_SOUND under music_disc.tears and fills
        // MUSIC_DISC_TEARS_SOUND; the song entry in declareData looks the sound up by this same
        // id.
        sink.add(class_7924.field_41225, "music_disc.tears", FEATURE,
                () -> TearsContent.TEARS_SOUND,
                TearsContent.MUSIC_DISC_TEARS_SOUND);

        // Stack size 1, uncommon rarity and the Tears song key are exactly what the game test
        // asserts on the disc stack.
        sink.item(FEATURE, "music_disc_tears",
                () -> new class_1792(new class_1792.class_1793()
                        .method_7889(1)
                        .method_7894(class_1814.field_8907)
                        .method_60745(class_5321.method_29179(
                                class_7924.field_52176, TEARS_SONG))),
                TearsContent.MUSIC_DISC_TEARS,
                MigrationTarget.toVanilla("minecraft:music_disc_tears", "1.21.6"));
        sink.creativeTabEntry(GameDrop.CHASE_THE_SKIES, FEATURE,
                Constants.id("music_disc_tears"), 0);
    }

    @Override public void declareData(DataFragmentSink sink) {
        sink.lang("item.brecher_backport.music_disc_tears", "Music Disc");
        sink.lang("item.brecher_backport.music_disc_tears.desc",
                "Amos Roddy - Tears");
        sink.lang("jukebox_song.brecher_backport.tears",
                "Amos Roddy - Tears");
        // The sound id, description key, 175.0F length and comparator value 10 set here are each
        // checked by the game test.
        sink.dynamicRegistryEntry("music_disc_tears", class_7924.field_52176,
                TEARS_SONG, class_9793.field_52027,
                () -> new class_9793(Services.platform().registryHolder(
                        class_7924.field_41225, Constants.id("music_disc.tears")),
                        class_2561.method_43471("jukebox_song.brecher_backport.tears"),
                        175.0F,
                        10));
        // Adds the disc pool to the vanilla Ghast loot table.
        sink.lootPoolInjection("music_disc_tears", GHAST_LOOT,
                GHAST_POOL_INJECTION, MusicDiscTearsRegistrar::tearsPool);
        // Registers one item model for each ITEM_MODEL entry in the bundle; the payload is read
        // only when the supplier is called.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry :
                bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
    }

    /**
     * Builds one roll with a single disc entry of count 1. All pool conditions must hold, so a
     * player-credited fireball kill gives exactly one disc, and failing either condition gives
     * none.
     */
    static class_55 tearsPool() {
        class_55.class_56 pool =
                class_55.method_347().method_352(class_44.method_32448(1.0F));
        for (class_5341 condition : tearsConditions()) {
            // Each condition is already built, so the supplier only returns it.
            pool.method_356(() -> condition);
        }
        return pool.method_351(class_77.method_411(TearsContent.MUSIC_DISC_TEARS.get()))
                .method_353(class_141.method_621(class_44.method_32448(1.0F)))
                .method_355();
    }

    static List<class_5341> tearsConditions() {
        // Damage-source condition: the source must pass the class_8103 tag check, and its direct
        // entity must be of type field_6066, the type the game test spawns as its large fireball,
        // so arrow damage fails.
        class_2022.class_2023 reflectedGhastFireball =
                class_2022.class_2023.method_8855()
                .method_48785(class_8129.method_48965(class_8103.field_42247))
                .method_8854(class_2048.class_2049.method_8916()
                        .method_8921(class_1299.field_6066));
        // The second condition needs killed-by-player credit, which the test's null last damage
        // player removes.
        return List.of(
                class_190.method_837(reflectedGhastFireball).build(),
                class_221.method_939().build());
    }

    @Override public List<GameTestDescriptor> gameTests() {
        return MusicDiscTearsGameTestLogic.descriptors();
    }
}
