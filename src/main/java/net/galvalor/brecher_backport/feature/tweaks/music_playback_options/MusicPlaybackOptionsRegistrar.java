/*
 * Registers a client-category feature for music options and supplies its English language entries.
 * Its gate contract gives a written justification in place of behavior tests. declareData writes
 * fixed option labels and tooltips, then one entry for each track from a list that pairs
 * translation keys with English titles. targetTrackTranslationKeys gives other code those same
 * keys in the same order.
 */
package net.galvalor.brecher_backport.feature.tweaks.music_playback_options;

import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;

public final class MusicPlaybackOptionsRegistrar implements ContentRegistrar {
    /**
     * Serves as both the feature id and the registrar id.
     */
    public static final String FEATURE = "music_playback_options";

    /**
     * Each entry pairs a sound translation key with its English display text. List.of keeps this
     * order, and it is the order in which declareData writes the entries and
     * targetTrackTranslationKeys returns the keys. The keys fall under music.game, some with
     * sub-prefixes such as creative, end, nether, swamp and water, or under music.menu.
     */
    private static final List<TrackMetadata> TARGET_TRACK_METADATA = List.of(
            track("music.game.a_familiar_room", "Aaron Cherof - A Familiar Room"),
            track("music.game.an_ordinary_day", "Kumi Tanioka - An Ordinary Day"),
            track("music.game.ancestry", "Lena Raine - Ancestry"),
            track("music.game.bromeliad", "Aaron Cherof - Bromeliad"),
            track("music.game.clark", "C418 - Clark"),
            track("music.game.comforting_memories", "Kumi Tanioka - Comforting Memories"),
            track("music.game.creative.aria_math", "C418 - Aria Math"),
            track("music.game.creative.biome_fest", "C418 - Biome Fest"),
            track("music.game.creative.blind_spots", "C418 - Blind Spots"),
            track("music.game.creative.dreiton", "C418 - Dreiton"),
            track("music.game.creative.haunt_muskie", "C418 - Haunt Muskie"),
            track("music.game.creative.taswell", "C418 - Taswell"),
            track("music.game.crescent_dunes", "Aaron Cherof - Crescent Dunes"),
            track("music.game.danny", "C418 - Danny"),
            track("music.game.deeper", "Lena Raine - Deeper"),
            track("music.game.dry_hands", "C418 - Dry Hands"),
            track("music.game.echo_in_the_wind", "Aaron Cherof - Echo in the Wind"),
            track("music.game.eld_unknown", "Lena Raine - Eld Unknown"),
            track("music.game.end.alpha", "C418 - Alpha"),
            track("music.game.end.boss", "C418 - Boss"),
            track("music.game.end.the_end", "C418 - The End"),
            track("music.game.endless", "Lena Raine - Endless"),
            track("music.game.featherfall", "Aaron Cherof - Featherfall"),
            track("music.game.floating_dream", "Kumi Tanioka - Floating Dream"),
            track("music.game.haggstrom", "C418 - Haggstrom"),
            track("music.game.infinite_amethyst", "Lena Raine - Infinite Amethyst"),
            track("music.game.key", "C418 - Key"),
            track("music.game.komorebi", "Kumi Tanioka - komorebi"),
            track("music.game.left_to_bloom", "Lena Raine - Left to Bloom"),
            track("music.game.living_mice", "C418 - Living Mice"),
            track("music.game.mice_on_venus", "C418 - Mice on Venus"),
            track("music.game.minecraft", "C418 - Minecraft"),
            track("music.game.nether.ballad_of_the_cats", "C418 - Ballad of the Cats"),
            track("music.game.nether.concrete_halls", "C418 - Concrete Halls"),
            track("music.game.nether.crimson_forest.chrysopoeia", "Lena Raine - Chrysopoeia"),
            track("music.game.nether.dead_voxel", "C418 - Dead Voxel"),
            track("music.game.nether.nether_wastes.rubedo", "Lena Raine - Rubedo"),
            track("music.game.nether.soulsand_valley.so_below", "Lena Raine - So Below"),
            track("music.game.nether.warmth", "C418 - Warmth"),
            track("music.game.one_more_day", "Lena Raine - One More Day"),
            track("music.game.oxygene", "C418 - Oxygène"),
            track("music.game.pokopoko", "Kumi Tanioka - pokopoko"),
            track("music.game.puzzlebox", "Aaron Cherof - Puzzlebox"),
            track("music.game.stand_tall", "Lena Raine - Stand Tall"),
            track("music.game.subwoofer_lullaby", "C418 - Subwoofer Lullaby"),
            track("music.game.swamp.aerie", "Lena Raine - Aerie"),
            track("music.game.swamp.firebugs", "Lena Raine - Firebugs"),
            track("music.game.swamp.labyrinthine", "Lena Raine - Labyrinthine"),
            track("music.game.sweden", "C418 - Sweden"),
            track("music.game.watcher", "Aaron Cherof - Watcher"),
            track("music.game.water.axolotl", "C418 - Axolotl"),
            track("music.game.water.dragon_fish", "C418 - Dragon Fish"),
            track("music.game.water.shuniji", "C418 - Shuniji"),
            track("music.game.wending", "Lena Raine - Wending"),
            track("music.game.wet_hands", "C418 - Wet Hands"),
            track("music.game.yakusoku", "Kumi Tanioka - yakusoku"),
            track("music.menu.beginning_2", "C418 - Beginning 2"),
            track("music.menu.floating_trees", "C418 - Floating Trees"),
            track("music.menu.moog_city_2", "C418 - Moog City 2"),
            track("music.menu.mutation", "C418 - Mutation")
    );

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // Files the feature under client features for the CHASE_THE_SKIES drop. The description
        // names the three kinds of control that the language keys in declareData label.
        return List.of(BackportFeature.builder(FEATURE, GameDrop.CHASE_THE_SKIES, FeatureCategory.CLIENT)
                .description("Adds final music frequency, pause playback, and track display controls.").build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Unlike the sculk registrar, this contract lists no behavior tests. justify records the
        // same ACTIVE_MECHANICS policy together with a text reason.
        return List.of(GateContract.builder(FEATURE).policy(GatePolicy.ACTIVE_MECHANICS)
                .justify(GatePolicy.ACTIVE_MECHANICS,
                        "Client-only option, music scheduler, audio channel, and toast behavior are covered by focused tests and two-loader focus-free live qualification.")
                .build());
    }

    /**
     * Adds nothing to the content sink; this registrar's output comes from declareData.
     */
    @Override
    public void declareContent(ContentSink sink) {
    }

    /**
     * The option keys come in two groups. options.music_frequency has three values plus a tooltip.
     * options.musicToast has three choices, and each choice has its own tooltip key.
     */
    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("options.music_frequency", "Music Frequency");
        sink.lang("options.music_frequency.constant", "Constant");
        sink.lang("options.music_frequency.default", "Default");
        sink.lang("options.music_frequency.frequent", "Frequent");
        sink.lang("options.music_frequency.tooltip", "Changes how frequently music plays while in a game world.");
        sink.lang("options.musicToast", "Music Toast");
        sink.lang("options.musicToast.never", "Never");
        sink.lang("options.musicToast.never.tooltip", "No music toast is shown.");
        sink.lang("options.musicToast.pauseMenu", "Pause Menu");
        sink.lang("options.musicToast.pauseMenu.tooltip", "A music toast is constantly displayed in the in-game pause menu while a song is playing.");
        sink.lang("options.musicToast.pauseMenuAndToast", "Pause Menu and Toast");
        sink.lang("options.musicToast.pauseMenuAndToast.tooltip", "Displays a toast when a song starts playing. The same toast is constantly displayed in the in-game pause menu while a song is playing.");
        // Track entries are written after the option entries, one sink.lang call per list entry,
        // in list order.
        TARGET_TRACK_METADATA.forEach(track -> sink.lang(track.key(), track.englishValue()));
    }

    /**
     * Returns only the keys and drops the English text; Stream.toList gives an unmodifiable list
     * in the same order as the track list.
     */
    public static List<String> targetTrackTranslationKeys() {
        return TARGET_TRACK_METADATA.stream().map(TrackMetadata::key).toList();
    }

    /**
     * Short factory so the list above reads as plain key and title pairs.
     */
    private static TrackMetadata track(String key, String englishValue) {
        return new TrackMetadata(key, englishValue);
    }

    /**
     * The record is private, so outside code can reach the keys only through
     * targetTrackTranslationKeys.
     */
    private record TrackMetadata(String key, String englishValue) {
    }
}
