/*
 * Defines one game test that checks the Tears jukebox song entry, the disc item's properties and
 * the Ghast loot table's disc drop. run() first reads the live registry entry and item stack. It
 * then rolls the loot table three times through generate(), each time with a different damage
 * source or player credit, and counts discs with tearsCount(). Only the first roll's expected
 * count depends on whether the feature is enabled. Each check goes through helper.method_46226
 * with a message.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.tears;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1571;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_9334;
import net.minecraft.class_9792;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** In-server Tears song and Ghast-loot behavior checks. */
final class MusicDiscTearsGameTestLogic {
    static final String TEST = "music_disc_tears_ghast_loot_gate";

    private MusicDiscTearsGameTestLogic() {}

    /**
     * The TEST name is also what MusicDiscTearsRegistrar's gate contract names as its behavior
     * test, so both refer to this check.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                "music_disc_tears",
                TEST,
                GatePolicy.NEW_ACQUISITION,
                40,
                true,
                true,
                MusicDiscTearsGameTestLogic::run));
    }

    private static void run(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(MusicDiscTearsRegistrar.FEATURE);

        class_3218 level = helper.method_35943();
        class_2378<class_9793> songRegistry = level.method_30349().method_30530(class_7924.field_52176);
        class_5321<class_9793> songKey = class_5321.method_29179(
                class_7924.field_52176,
                MusicDiscTearsRegistrar.TEARS_SONG);
        // Read from the level's dynamic registry, so this checks the entry that declareData
        // supplied, including its 175.0F length and comparator value 10.
        class_9793 song = songRegistry.method_31140(songKey);
        helper.method_46226(song.comp_2837() == 175.0F, "Tears song length was not 175 seconds");
        helper.method_46226(song.comp_2838() == 10, "Tears song comparator output was not 10");
        helper.method_46226(song.comp_2835().method_40230().orElseThrow()
                        .method_29177().equals(Constants.id("music_disc.tears")),
                "Tears song did not reference the registered recording sound event");
        helper.method_46226(song.comp_2836().equals(
                        class_2561.method_43471("jukebox_song.brecher_backport.tears")),
                "Tears song description did not use the exact translation key");

        class_1799 disc = TearsContent.MUSIC_DISC_TEARS.get().method_7854();
        helper.method_46226(disc.method_7914() == 1,
                "Tears disc max stack size was not one");
        helper.method_46226(disc.method_7932() == class_1814.field_8907,
                "Tears disc rarity was not uncommon");
        class_9792 playable = disc.method_57824(class_9334.field_52175);
        helper.method_46226(playable != null
                        && playable.comp_2833().comp_2832().equals(songKey)
                        && playable.comp_2834(),
                "Tears disc did not retain its tooltip-visible jukebox-song component");

        class_1571 ghast = require(class_1299.field_6107.method_5883(level), "Ghast");
        // The finally block removes this player from the server's player list, so it does not stay
        // behind when a check throws.
        class_3222 player = helper.method_51891();
        try {
            class_1674 fireball = require(
                    class_1299.field_6066.method_5883(level), "large fireball");
            // Fireball damage whose attacker is the player models a fireball the player sent back
            // at the Ghast; with the player also passed as last damage player, it meets both Tears
            // pool conditions.
            class_1282 reflectedFireball =
                    level.method_48963().method_48804(fireball, player);
            List<class_1799> qualifying =
                    generate(helper, ghast, reflectedFireball, player);
            int tears = tearsCount(qualifying);
            // With the feature enabled, the pool's single roll gives one disc, so 1 is expected;
            // when disabled, 0 is expected.
            helper.method_46226(tears == (enabled ? 1 : 0),
                    "reflected-fireball Ghast loot contained " + tears
                            + " Tears discs while enabled=" + enabled);

            // The same damage source without a last damage player fails the killed-by-player
            // condition, so no disc may drop.
            List<class_1799> noPlayerCredit =
                    generate(helper, ghast, reflectedFireball, null);
            helper.method_46226(tearsCount(noPlayerCredit) == 0,
                    "Ghast loot awarded Tears without killed-by-player credit");

            class_1667 arrow = require(class_1299.field_6122.method_5883(level), "arrow");
            // Arrow damage from the player keeps player credit but changes the direct entity type,
            // so the fireball condition fails.
            class_1282 playerArrow = level.method_48963().method_48803(arrow, player);
            List<class_1799> wrongProjectile =
                    generate(helper, ghast, playerArrow, player);
            helper.method_46226(tearsCount(wrongProjectile) == 0,
                    "Ghast loot awarded Tears for a non-fireball projectile");
        } finally {
            level.method_8503().method_3760().method_14611(player);
        }
        // Marks success; any failed check throws before reaching this.
        helper.method_36036();
    }

    private static List<class_1799> generate(
            class_4516 helper,
            class_1571 ghast,
            class_1282 damageSource,
            class_3222 lastDamagePlayer) {
        // Builds entity loot parameters for the Ghast. The origin is its position, and the
        // attacker and direct entity come from the damage source. The last damage player may be
        // null, which the optional setter method_51877 leaves unset.
        class_8567 params = new class_8567.class_8568(helper.method_35943())
                .method_51874(class_181.field_1226, ghast)
                .method_51874(class_181.field_24424, ghast.method_19538())
                .method_51874(class_181.field_1231, damageSource)
                .method_51877(class_181.field_1230, damageSource.method_5529())
                .method_51877(class_181.field_1227, damageSource.method_5526())
                .method_51877(class_181.field_1233, lastDamagePlayer)
                .method_51875(class_173.field_1173);
        class_52 table = helper.method_35943().method_8503().method_58576()
                .method_58295(MusicDiscTearsRegistrar.GHAST_LOOT);
        // A fixed seed makes every roll repeatable across runs, so a count reflects the conditions
        // and not chance.
        return table.method_51879(params, 92656425390924L);
    }

    private static int tearsCount(List<class_1799> stacks) {
        // Sums stack counts of Tears discs only; for example, one disc and a stack of two other
        // items give 1.
        return stacks.stream()
                .filter(stack -> stack.method_31574(TearsContent.MUSIC_DISC_TEARS.get()))
                .mapToInt(class_1799::method_7947)
                .sum();
    }

    private static <T> T require(T value, String label) {
        // Entity creation can return null; failing here with the label gives a clear test error
        // instead of a later null dereference.
        if (value == null) {
            throw new IllegalStateException(label + " could not be created");
        }
        return value;
    }
}
