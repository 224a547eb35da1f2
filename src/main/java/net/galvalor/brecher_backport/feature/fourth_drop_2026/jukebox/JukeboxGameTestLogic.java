/*
 * Game tests for the jukebox playlist feature: descriptors registers two tests, one for playlist
 * behavior and one that checks the jukebox menu registration and model list. The playlist test
 * runs a fixed chain of checks: block-state codec round trips, save migration, swaps with
 * restricted containers, disc conservation, vibration counts, looping for each container type,
 * regression discs, double-chest exclusion, and finally chunk-load reconciliation, which finishes
 * the test from inside two nested delayed callbacks. Every step reuses one jukebox position and
 * the block above it, and each step removes or overwrites both before the next one runs.
 * JukeboxPlaylist.enabled() is read once per step and chooses which outcome each assertion
 * expects, so the same test passes with the feature on or off.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2387;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2522;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_2619;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2818;
import net.minecraft.class_2821;
import net.minecraft.class_2839;
import net.minecraft.class_2852;
import net.minecraft.class_3218;
import net.minecraft.class_3908;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5558;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5713;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7922;
import net.minecraft.class_7923;
import net.minecraft.class_9240;
import net.minecraft.class_9334;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class JukeboxGameTestLogic {
  /**
   * Jukebox block-entity SNBT from before the playlist schema existed: one music_disc_13 with
   * count 1, 42 elapsed song ticks, and no brecher_backport compound. legacySave parses it, and
   * migration asserts that exactly these values survive decode, save and reload; strip() removes
   * the text block's surrounding whitespace before parsing.
   */
  public static final String PRE_PLAYLIST_SAVE = """
      {id:"minecraft:jukebox",RecordItem:{id:"minecraft:music_disc_13",count:1},ticks_since_song_started:42L}
      """.strip();

  /**
   * Holds only static test logic and is never instantiated.
   */
  private JukeboxGameTestLogic() {
  }

  /**
   * Both tests use the same gate policy; the playlist test gets 100 and the retexture test 20 as
   * their numeric descriptor argument.
   */
  public static List<GameTestDescriptor> descriptors() {
    return List.of(
        new GameTestDescriptor(
            "jukebox_playlist",
            "jukebox_playlist_acceptance",
            GatePolicy.ACTIVE_MECHANICS,
            100,
            true,
            true,
            JukeboxGameTestLogic::playlist),
        new GameTestDescriptor(
            "jukebox_retexture",
            "jukebox_retexture_contract",
            GatePolicy.ACTIVE_MECHANICS,
            20,
            true,
            true,
            helper -> {
              JukeboxStateSchema.validateRuntime();
              // The menu looked up under the mod's "jukebox" id must be the very object held by
              // JukeboxContent.MENU (reference comparison), so a second registration or a missing
              // entry both fail.
              helper.method_46226(
                  class_7923.field_41187
                      .method_10223(Constants.id("jukebox"))
                      == JukeboxContent.MENU.get(),
                  "jukebox MenuType must exist even with either toggle disabled");
              // List equality demands exactly one model id in this order; an extra or reordered
              // entry fails the contract.
              helper.method_46226(
                  JukeboxModels.ADDITIONAL_MODELS.equals(List.of(
                      Constants.id("block/jukebox"))),
                  "namespaced terminal model contract");
              helper.method_36036();
            }));
  }

  /**
   * Runs every playlist check in sequence and completes only through loadedChunk's delayed
   * callbacks, so loadedChunk must stay the last call.
   */
  private static void playlist(class_4516 helper) {
    JukeboxStateSchema.validateRuntime();
    // All four combinations of the record flag and the playlist property are encoded to NBT and
    // parsed back. The == comparison passes only if parsing returns the same state instance, not
    // just an equal copy.
    for (boolean record : List.of(false, true)) {
      for (boolean playlist : List.of(false, true)) {
        class_2680 state = class_2246.field_10223
            .method_9564()
            .method_11657(class_2387.field_11180, record)
            .method_11657(JukeboxStateSchema.PLAYLIST_MODE, playlist);
        class_2520 encoded = class_2680.field_24734
            .encodeStart(class_2509.field_11560, state)
            .getOrThrow();
        class_2680 decoded = class_2680.field_24734
            .parse(class_2509.field_11560, encoded)
            .getOrThrow();
        helper.method_46226(state == decoded, "four-state named palette round trip");
      }
    }
    // Hand-built palette entry shaped like an older save: it carries has_record=true and no
    // playlist property, so parsing must fill PLAYLIST_MODE from its default, false.
    class_2487 oldPalette = new class_2487();
    oldPalette.method_10582("Name", "minecraft:jukebox");
    class_2487 oldProperties = new class_2487();
    oldProperties.method_10582("has_record", "true");
    oldPalette.method_10566("Properties", oldProperties);
    class_2680 oldState = class_2680.field_24734
        .parse(class_2509.field_11560, oldPalette)
        .getOrThrow();
    helper.method_46226(
        oldState.method_11654(class_2387.field_11180) && !oldState.method_11654(
            JukeboxStateSchema.PLAYLIST_MODE),
        "old palette defaults playlist false");

    class_3218 level = helper.method_35943();
    class_2338 pos = helper.method_36052(new class_2338(1, 1, 1));
    // Idle ticking and tag removal call the playlist ticker directly, so they run only when the
    // feature is enabled; the later steps cover both modes themselves.
    boolean enabled = JukeboxPlaylist.enabled();
    if (enabled) {
      verifyIdleTicks(helper, pos);
      verifyRemovedContainerTag(helper, pos);
    }
    migration(helper, pos);
    verifyRestrictedContainer(helper, pos, enabled);
    conservation(helper, pos);
    verifyRecordVibrations(helper, pos, enabled);

    // Two vanilla container blocks plus eight copper chest variants, built by prepending each
    // oxidation and wax prefix to "copper_chest" in the mod namespace; each block runs through the
    // same looping scenario below.
    List<class_2248> containers = new ArrayList<>(
        List.of(class_2246.field_10034, class_2246.field_10380));
    for (String prefix : List.of(
        "",
        "exposed_",
        "weathered_",
        "oxidized_",
        "waxed_",
        "waxed_exposed_",
        "waxed_weathered_",
        "waxed_oxidized_")) {
      containers.add(class_7923.field_41175.method_10223(
          Constants.id(prefix + "copper_chest")));
    }
    for (class_2248 block : containers) {
      // The container goes in first and the jukebox is then placed with PLAYLIST_MODE forced true,
      // as a command would set it, so the disabled branch checks that the feature gate, not the
      // stored property, decides behavior.
      level.method_8652(pos.method_10084(), block.method_9564(), 3);
      level.method_8652(
          pos,
          class_2246.field_10223.method_9564().method_11657(
              JukeboxStateSchema.PLAYLIST_MODE,
              true),
          2);
      class_2619 jukebox = (class_2619) level.method_8321(pos);
      class_1263 chest = (class_1263) level.method_8321(pos.method_10084());
      chest.method_5448();
      // Slot 0 holds an item that startup is expected to skip (the next assertion expects slot 3),
      // while slots 3 and 8 hold the two discs that the loop swaps between.
      chest.method_5447(0, new class_1799(class_1802.field_20391));
      chest.method_5447(3, new class_1799(class_1802.field_8144));
      chest.method_5447(8, new class_1799(class_1802.field_8075));
      helper.method_46226(
          JukeboxPlaylist.isInPlaylistMode(level, pos),
          "single container eligibility: " + block);
      class_1657 player = helper.method_36021(class_1934.field_9215);
      // Opens the chest's own menu provider with container id 17; only when enabled must it yield
      // a JukeboxMenu. For copper chests, opening through this path must still raise openCount to
      // 1.
      class_3908 provider = level.method_8320(pos.method_10084())
          .method_26196(level, pos.method_10084());
      class_1703 menu = provider.createMenu(17, player.method_31548(), player);
      helper.method_46226(
          (menu instanceof JukeboxMenu) == enabled,
          "single-chest menu path: " + block);
      if (chest instanceof CopperChestBlockEntity copper) {
        helper.method_46226(copper.openCount() == 1,
            "playlist menu retains copper oxidation veto");
      }
      menu.method_7595(player);

      // The ticker is requested with the current state, which says playlist true; it must be null
      // when disabled, so an empty jukebox never ticks the playlist logic behind the gate's back.
      class_5558<class_2619> ticker =
          ((class_2387) (Object) class_2246.field_10223).method_31645(
              level,
              level.method_8320(pos),
              class_2591.field_11907);
      helper.method_46226(
          (ticker != null) == enabled,
          "empty ticker must be feature gated even for commanded true");
      if (enabled) {
        // Trace: the empty jukebox takes the whole stack from slot 3, leaving it empty. The first
        // song completion puts the slot 8 disc in the jukebox and the slot 3 disc into slot 8; the
        // second completion swaps them back, showing that the loop wraps and no disc is lost.
        ticker.tick(level, pos, level.method_8320(pos), jukebox);
        helper.method_46226(
            jukebox.method_54079().method_31574(class_1802.field_8144),
            "empty startup picks slot 3");
        helper.method_46226(chest.method_5438(3).method_7960(),
            "startup consumes whole slot");
        helper.method_46226(jukebox.method_60992() > 0,
            "current-song comparator");
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            jukebox.method_54079().method_31574(class_1802.field_8075)
                && chest.method_5438(8).method_31574(class_1802.field_8144),
            "completion exchanges both whole stacks");
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            jukebox.method_54079().method_31574(class_1802.field_8144)
                && chest.method_5438(8).method_31574(class_1802.field_8075),
            "loop wraps and conserves discs");
        // A count-2 disc stack must still be offered to a one-slot container, and extracting
        // amount 1 must leave exactly 1 behind instead of taking the whole stack.
        class_1799 oversized = new class_1799(class_1802.field_8144, 2);
        jukebox.method_54077(oversized);
        helper.method_46226(
            jukebox.method_49104(new class_1277(1), 0, oversized),
            "hopper eligibility remains unchanged");
        class_1799 extractedPart = jukebox.method_5434(0, 1);
        helper.method_46226(
            extractedPart.method_7947() == 1
                && jukebox.method_54079().method_7947() == 1,
            "Container extraction honors amount on vanilla and NeoForge capability paths");
        // With a count-2 record playing, completion must leave both the jukebox stack and slot 8
        // unchanged, because writing the outgoing stack into the chest slot could shrink its
        // count.
        jukebox.method_54077(new class_1799(class_1802.field_8144, 2));
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            jukebox.method_54079().method_7947() == 2
                && chest.method_5438(8).method_31574(class_1802.field_8075),
            "overstacked command record cannot be truncated by chest setter");
        // With the chest cleared there is nothing to swap, so completion must restart the same
        // disc rather than stopping.
        jukebox.method_54077(new class_1799(class_1802.field_8144));
        chest.method_5448();
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            jukebox.method_60784().method_60754()
                && jukebox.method_54079().method_31574(class_1802.field_8144),
            "empty chest replays current disc");
        // A disc is placed in slot 5 before ejecting, so after the record slot empties, a fresh
        // tick from the empty state must pull that disc and empty slot 5.
        chest.method_5447(5, new class_1799(class_1802.field_8075));
        jukebox.method_49213();
        helper.method_46226(
            jukebox.method_54079().method_7960(),
            "ejection releases current record");
        // The ticker is fetched again with the current state, since the state after ejection may
        // differ from the one the earlier ticker was obtained for.
        ticker =
            ((class_2387) (Object) class_2246.field_10223).method_31645(
                level,
                level.method_8320(pos),
                class_2591.field_11907);
        ticker.tick(level, pos, level.method_8320(pos), jukebox);
        helper.method_46226(
            jukebox.method_54079().method_31574(class_1802.field_8075)
                && chest.method_5438(5).method_7960(),
            "ejection advances through empty-record routine");
        // Removing the record empties the slot so insertion acceptance can be checked both ways:
        // accepted while empty, refused while occupied.
        class_1799 extracted = jukebox.method_54099();
        helper.method_46226(
            jukebox.method_5437(0, extracted),
            "empty slot accepts hopper disc");
        jukebox.method_54077(extracted);
        helper.method_46226(
            !jukebox.method_5437(0, new class_1799(class_1802.field_8144)),
            "occupied slot rejects hopper insertion");
        ticker =
            ((class_2387) (Object) class_2246.field_10223).method_31645(
                level,
                level.method_8320(pos),
                class_2591.field_11907);
        ticker.tick(level, pos, level.method_8320(pos), jukebox);
        // Reference equality proves the tick kept the exact stack inserted from outside instead of
        // replacing it with a disc from the chest.
        helper.method_46226(
            jukebox.method_54079() == extracted,
            "hopper insertion is not overwritten");
        // The chest is removed without drops; the next completion must then stop playback while
        // keeping the current disc in the jukebox.
        level.method_8650(pos.method_10084(), false);
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            jukebox.method_54079() == extracted
                && !jukebox.method_60784().method_60754(),
            "container removal stops looping and preserves current disc");
      } else {
        // Disabled mode: the extraction rule, the completion behavior and the neighbor-update
        // normalization must all match the jukebox's behavior without the feature, despite the
        // forced PLAYLIST_MODE=true state.
        helper.method_46226(
            jukebox.method_49104(new class_1277(1), 0,
                new class_1799(class_1802.field_8144, 2)),
            "disabled extraction retains target behavior");
        jukebox.method_54077(new class_1799(class_1802.field_8075));
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            !jukebox.method_60784().method_60754()
                && chest.method_5438(3).method_31574(class_1802.field_8144),
            "disabled command state cannot advance on completion");
        // A neighbor update from the container above must reset the forced PLAYLIST_MODE to false
        // while the feature is off.
        level.method_8492(pos, block, pos.method_10084());
        helper.method_46226(
            !level.method_8320(pos).method_11654(
                JukeboxStateSchema.PLAYLIST_MODE),
            "disabled ordinary transition normalizes false");
      }
      // Both blocks are removed without drops so the next container starts from a fresh jukebox
      // and a fresh container entity.
      level.method_8650(pos, false);
      level.method_8650(pos.method_10084(), false);
    }

    // For three mod discs, comparator output must equal the comparator value of the song resolved
    // from the stack, and the signal queried at the jukebox must be 15, showing that the playlist
    // code leaves both outputs as before.
    level.method_8652(pos, class_2246.field_10223.method_9564(), 2);
    class_2619 regression = (class_2619) level.method_8321(pos);
    for (String disc : List.of(
        "music_disc_bounce",
        "music_disc_tears",
        "music_disc_flurry")) {
      class_1799 stack = new class_1799(class_7923.field_41178.method_10223(
          Constants.id(disc)));
      Optional<class_6880<class_9793>> song =
          class_9793.method_60753(level.method_30349(), stack);
      helper.method_46226(song.isPresent(), "registered regression disc song: " + disc);
      regression.method_54077(stack);
      helper.method_46226(
          regression.method_60992() == song.get().comp_349()
              .comp_2838(),
          "unchanged comparator: " + disc);
      helper.method_46226(
          level.method_8320(pos).method_26195(level, pos, class_2350.field_11043) == 15,
          "unchanged playing signal: " + disc);
    }
    level.method_8650(pos, false);

    // Builds the two halves of a double chest above the jukebox and beside that block; a two-block
    // chest must not enable playlist mode.
    class_2680 left = class_2246.field_10034
        .method_9564()
        .method_11657(class_2281.field_10770, class_2745.field_12574);
    class_2680 right = left.method_11657(
        class_2281.field_10770,
        class_2745.field_12571);
    level.method_8652(pos, class_2246.field_10223.method_9564(), 2);
    level.method_8652(pos.method_10084(), left, 2);
    level.method_8652(pos.method_10084().method_10078(), right, 2);
    helper.method_46226(
        !JukeboxPlaylist.isInPlaylistMode(level, pos),
        "double chest excluded from looping");
    class_1657 player = helper.method_36021(class_1934.field_9215);
    class_3908 provider = left.method_26196(level, pos.method_10084());
    class_1703 doubleMenu = provider.createMenu(18, player.method_31548(), player);
    // The combined provider must give the plain chest menu with the value 6 that a two-chest menu
    // reports, never a JukeboxMenu.
    helper.method_46226(
        doubleMenu instanceof class_1707 chestMenu
            && (!(doubleMenu instanceof JukeboxMenu))
            && chestMenu.method_17388() == 6,
        "compound menu bypasses playlist hook");
    doubleMenu.method_7595(player);

    // A block placed directly on top of the chest must still make its provider null, so the
    // playlist hook never opens an obstructed chest.
    level.method_8652(pos.method_10086(2), class_2246.field_10340.method_9564(), 3);
    helper.method_46226(
        left.method_26196(level, pos.method_10084()) == null,
        "obstructed chest stays blocked");
    level.method_8650(pos.method_10086(2), false);
    level.method_8650(pos.method_10084().method_10078(), false);
    level.method_8650(pos.method_10084(), false);
    level.method_8650(pos, false);

    loadedChunk(helper, pos);
  }

  /**
   * Counts game events of one type whose source block is the jukebox position, to check that
   * playlist insertion and advancement do not emit the block-change vibration while plain removals
   * still emit exactly one.
   */
  private static void verifyRecordVibrations(
      class_4516 helper, class_2338 pos, boolean enabled) {
    class_3218 level = helper.method_35943();
    // AtomicInteger lets the anonymous listener update the count, since captured locals must be
    // effectively final.
    var changes = new AtomicInteger();
    class_5714 listener = new class_5714() {
      public class_5707 getListenerSource() {
        return new class_5707(pos);
      }

      @Override
      public int method_32948() {
        return 8;
      }

      @Override
      public boolean method_32947(
          class_3218 sourceLevel,
          class_6880<class_5712> event,
          class_5712.class_7397 context,
          class_243 source) {
        // Only events equal to this type that originate at pos are counted; every event is still
        // reported as handled.
        if (event.equals(class_5712.field_28733)
            && class_2338.method_49638(source).equals(pos)) {
          changes.incrementAndGet();
        }
        return true;
      }

      @Override
      public class_5716 method_32946() {
        return getListenerSource();
      }
    };
    // The listener is registered in the chunk section that holds pos and unregistered in the
    // finally block, so later steps never see a stale listener counting events.
    class_5713 registry = level.method_8500(pos)
        .method_32914(class_4076.method_18675(pos.method_10264()));
    registry.method_32944(listener);
    try {
      level.method_8652(pos, class_2246.field_10223.method_9564(), 3);
      level.method_8652(pos.method_10084(), class_2246.field_10034.method_9564(), 3);
      class_2619 jukebox = (class_2619) level.method_8321(pos);
      // Each pass inserts a disc and expects 0 events when enabled and 1 when disabled; it then
      // removes the disc by ejection (first pass) or by extracting one item (second pass), and
      // each removal must produce exactly one event.
      for (boolean eject : List.of(true, false)) {
        changes.set(0);
        jukebox.method_54077(new class_1799(class_1802.field_8144));
        helper.method_46226(
            changes.getAndSet(0) == (enabled ? 0 : 1),
            "Playlist insertion vibration");

        if (eject) {
          jukebox.method_49213();
        } else {
          helper.method_46226(
              jukebox.method_5434(0, 1).method_31574(class_1802.field_8144),
              "Hopper lost the disc");
        }
        helper.method_46226(
            changes.get() == 1 && jukebox.method_54079().method_7960(),
            "Both removal paths must emit exactly one block-change vibration");
      }

      // An advancement swap must move the chest's disc into the jukebox and the old disc into slot
      // 0 with no events. Afterwards the record, chest and cursor are cleared so the next step
      // starts idle.
      if (enabled) {
        class_1263 chest = (class_1263) level.method_8321(pos.method_10084());
        chest.method_5448();
        chest.method_5447(0, new class_1799(class_1802.field_8075));
        jukebox.method_54077(new class_1799(class_1802.field_8144));
        changes.set(0);
        jukebox.method_60784().method_60755(level, jukebox.method_11010());
        helper.method_46226(
            changes.get() == 0
                && jukebox.method_54079().method_31574(class_1802.field_8075)
                && chest.method_5438(0).method_31574(class_1802.field_8144),
            "Playlist advancement lost a disc or emitted an insertion vibration");
        jukebox.method_54099();
        chest.method_5448();
        JukeboxPlaylist.state(jukebox).position(OptionalInt.empty());
      }
    } finally {
      registry.method_32945(listener);
    }
  }

  /**
   * Checks that ticking an empty playlist marks the chunk unsaved only when it actually changes
   * data: no change means no dirtying, and clearing a stale cursor dirties it once.
   */
  private static void verifyIdleTicks(
      class_4516 helper, class_2338 pos) {
    class_3218 level = helper.method_35943();
    level.method_8652(pos, class_2246.field_10223.method_9564(), 3);
    level.method_8652(
        pos.method_10084(),
        class_2246.field_10034.method_9564(),
        3);
    class_2619 jukebox = (class_2619) level.method_8321(pos);
    class_1263 chest = (class_1263) level.method_8321(pos.method_10084());
    class_2818 chunk = level.method_8500(pos);
    try {
      // The unsaved flag is cleared first so the following assertion isolates whatever this single
      // tick does.
      chunk.method_12008(false);
      JukeboxPlaylist.tickWithoutRecord(
          level,
          pos,
          jukebox.method_11010(),
          jukebox);
      helper.method_49994(
          chunk.method_12044(),
          "An empty playlist dirtied its chunk");

      // Cursor 3 is stale because the chest is empty; the tick must clear it and mark the chunk
      // unsaved.
      JukeboxPlaylist.state(jukebox).position(OptionalInt.of(3));
      JukeboxPlaylist.tickWithoutRecord(
          level,
          pos,
          jukebox.method_11010(),
          jukebox);
      helper.method_46226(
          chunk.method_12044()
              && JukeboxPlaylist.state(jukebox).position().isEmpty(),
          "Clearing the saved cursor must dirty the chunk once");

      chunk.method_12008(false);
      JukeboxPlaylist.tickWithoutRecord(
          level,
          pos,
          jukebox.method_11010(),
          jukebox);
      helper.method_49994(
          chunk.method_12044(),
          "An already-cleared cursor dirtied the chunk again");

      // Once a disc lands in slot 4, the same idle tick must pull it into the jukebox, so being
      // idle does not stop later insertions from being picked up.
      chest.method_5447(4, new class_1799(class_1802.field_8075));
      JukeboxPlaylist.tickWithoutRecord(
          level,
          pos,
          jukebox.method_11010(),
          jukebox);
      helper.method_46226(
          jukebox.method_54079().method_31574(class_1802.field_8075)
              && chest.method_5438(4).method_7960(),
          "An idle playlist must pick up the next insertion");
    } finally {
      level.method_8650(pos, false);
      level.method_8650(pos.method_10084(), false);
      // The chunk is marked unsaved again so the edits made during the test are not left flagged
      // as saved.
      chunk.method_12008(true);
    }
  }

  /**
   * The chest first qualifies and switches PLAYLIST_MODE on; the ticker is fetched while it is
   * eligible, then the tag is rebound so only a different block counts as a container.
   */
  private static void verifyRemovedContainerTag(
      class_4516 helper, class_2338 pos) {
    class_3218 level = helper.method_35943();
    level.method_8652(pos, class_2246.field_10223.method_9564(), 3);
    level.method_8652(
        pos.method_10084(),
        class_2246.field_10034.method_9564(),
        3);
    class_2619 jukebox = (class_2619) level.method_8321(pos);
    class_1263 chest = (class_1263) level.method_8321(pos.method_10084());
    chest.method_5447(0, new class_1799(class_1802.field_8075));
    class_2680 state = level.method_8320(pos);
    helper.method_46226(
        state.method_11654(JukeboxStateSchema.PLAYLIST_MODE),
        "Chest did not enable the playlist");
    class_5558<class_2619> ticker =
        ((class_2387) (Object) class_2246.field_10223).method_31645(
            level,
            state,
            class_2591.field_11907);
    try {
      withPlaylistContainerTag(class_2246.field_16328, () -> {
        // Running the previously fetched ticker must leave the disc in the chest and turn
        // PLAYLIST_MODE off, since the chest above no longer carries the tag.
        ticker.tick(level, pos, state, jukebox);
        helper.method_46226(
            jukebox.method_54079().method_7960()
                && chest.method_5438(0).method_31574(class_1802.field_8075),
            "An empty jukebox moved a disc from a chest removed from the playlist tag");
        helper.method_49994(
            level.method_8320(pos).method_11654(JukeboxStateSchema.PLAYLIST_MODE),
            "An ineligible chest left the empty playlist ticker active");
      });
    } finally {
      level.method_8650(pos, false);
      level.method_8650(pos.method_10084(), false);
    }
  }

  /**
   * Tags only the shelf block as a container, then checks swaps that the shelf refuses or accepts,
   * asserting that refused swaps move nothing and keep the cursor.
   */
  private static void verifyRestrictedContainer(
      class_4516 helper, class_2338 pos, boolean enabled) {
    class_3218 level = helper.method_35943();
    try {
      withPlaylistContainerTag(class_2246.field_40276, () -> {
        level.method_8652(
            pos,
            class_2246.field_10223.method_9564(),
            3);
        level.method_8652(
            pos.method_10084(),
            class_2246.field_40276.method_9564(),
            3);
        class_2619 jukebox = (class_2619) level.method_8321(pos);
        class_1263 shelf = (class_1263) level.method_8321(pos.method_10084());
        helper.method_46226(
            JukeboxPlaylist.isInPlaylistMode(level, pos),
            "Datapack-tagged shelf is eligible");

        class_1799 disc = new class_1799(class_1802.field_8144);
        class_1799 book = new class_1799(class_1802.field_8529);
        // The book gets a copy of one data component from the second disc, making it a non-disc
        // stack that carries that value; the shelf holds it in slot 3.
        book.method_57379(
            class_9334.field_52175,
            new class_1799(class_1802.field_8075).method_57824(
                class_9334.field_52175));
        shelf.method_5447(3, book);
        jukebox.method_54077(disc);
        JukeboxPlaylistState playlist = JukeboxPlaylist.state(jukebox);
        // Cursor 1 is set so the refusal can be shown not to touch the saved cursor.
        playlist.position(OptionalInt.of(1));
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        // The shelf refuses the outgoing disc, so neither stack may move; playback restarts only
        // when enabled.
        helper.method_46226(
            class_1799.method_7973(jukebox.method_54079(), disc)
                && class_1799.method_7973(shelf.method_5438(3), book),
            "The shelf refused the swap, but the jukebox moved an item");
        helper.method_46226(
            playlist.position().equals(OptionalInt.of(1)),
            "The refused swap changed the saved playlist cursor");
        helper.method_46226(
            jukebox.method_60784().method_60754() == enabled,
            "A refused swap should replay the current record only when enabled");

        // This book carries the component copied from the current disc. With it in the jukebox,
        // completion must swap the two books when enabled and leave both in place when disabled.
        class_1799 playableBook = new class_1799(class_1802.field_8529);
        playableBook.method_57379(
            class_9334.field_52175,
            disc.method_57824(class_9334.field_52175));
        jukebox.method_54077(playableBook);
        jukebox.method_60784().method_60755(
            level,
            level.method_8320(pos));
        helper.method_46226(
            class_1799.method_7973(jukebox.method_54079(), enabled ? book : playableBook)
                && class_1799.method_7973(
                    shelf.method_5438(3),
                    enabled ? playableBook : book),
            "An accepted swap between playable books must obey the feature gate");
      });
    } finally {
      level.method_8650(pos, false);
      level.method_8650(pos.method_10084(), false);
    }
  }

  // Temporarily rebinds the block tags so that only the given block is a playlist container.
  private static void withPlaylistContainerTag(
      class_2248 block, Runnable test) {
    class_7922<class_2248> registry = class_7923.field_41175;
    Map<class_6862<class_2248>, List<class_6880<class_2248>>> originalTags =
        new HashMap<>();
    // Every tag's holders are copied into plain lists so the original binding can be restored
    // exactly after the temporary rebinding.
    registry.method_40272().forEach(pair -> originalTags.put(
        pair.getFirst(),
        pair.getSecond().method_40239().toList()));
    var changedTags = new HashMap<>(originalTags);
    changedTags.put(
        JukeboxPlaylist.CONTAINERS,
        List.of(block.method_40142()));
    try {
      // Restoring in finally keeps a failing assertion inside the test from leaving the rebound
      // tags in place for the following steps.
      registry.method_40257(changedTags);
      test.run();
    } finally {
      registry.method_40257(originalTags);
    }
  }

  /**
   * Parses PRE_PLAYLIST_SAVE; the fixed string should always parse, so a syntax error is turned
   * into an unchecked failure.
   */
  private static class_2487 legacySave() {
    try {
      return class_2522.method_10718(PRE_PLAYLIST_SAVE);
    } catch (CommandSyntaxException exception) {
      throw new IllegalStateException(exception);
    }
  }

  private static class_2619 readJukebox(
      class_4516 helper, class_2338 pos, class_2487 tag) {
    // The block state's record flag mirrors whether the tag has a RecordItem key, matching what a
    // saved world would pair with that entity data.
    class_2586 entity = class_2586.method_11005(
        pos,
        class_2246.field_10223
            .method_9564()
            .method_11657(
                class_2387.field_11180,
                tag.method_10545("RecordItem")),
        tag,
        helper.method_35943().method_30349());
    helper.method_46226(
        entity instanceof class_2619,
        "real legacy jukebox decoder");
    return (class_2619) entity;
  }

  private static void assertLegacySong(
      class_4516 helper, class_2619 entity) {
    // The fixture's values must come back unchanged: one music_disc_13 in the record slot, and a
    // song player that has a song with 42 elapsed ticks.
    helper.method_46226(
        entity.method_54079().method_31574(class_1802.field_8144)
            && entity.method_54079().method_7947() == 1,
        "legacy fixture decodes the actual disc");
    helper.method_46226(
        entity.method_60784().method_60759() != null
            && entity.method_60784().method_60761() == 42L,
        "legacy fixture restores elapsed song ticks through the real song player");
  }

  private static void migration(class_4516 helper, class_2338 pos) {
    // Trace: the legacy save loads with no cursor; saving it keeps ticks_since_song_started=42 and
    // adds brecher_backport.schema=1; reloading that save still yields the legacy song.
    class_2619 entity = readJukebox(helper, pos, legacySave());
    assertLegacySong(helper, entity);
    helper.method_46226(
        JukeboxPlaylist.state(entity).position().isEmpty(),
        "old save has no cursor");
    class_2487 saved = entity.method_38242(
        helper.method_35943().method_30349());
    helper.method_46226(
        saved.method_10537("ticks_since_song_started") == 42L
            && saved.method_10562("brecher_backport")
                .method_10550("schema") == 1,
        "real save adds only our schema");
    class_2619 reloaded = readJukebox(helper, pos, saved);
    assertLegacySong(helper, reloaded);

    // Injects cursor 24 and an unknown key "other" into the mod's compound; loading must read the
    // cursor even when disabled, and a save/reload must keep both 24 and "other"="keep".
    class_2487 payload = saved.method_10562("brecher_backport");
    payload.method_10569("playlist_position", 24);
    payload.method_10582("other", "keep");
    saved.method_10566("brecher_backport", payload);
    class_2619 cursorEntity = readJukebox(helper, pos, saved);
    helper.method_46226(
        JukeboxPlaylist.state(cursorEntity).position().equals(OptionalInt.of(24)),
        "real entity loads cursor even when disabled");
    class_2487 cursorSave = cursorEntity.method_38242(
        helper.method_35943().method_30349());
    class_2619 cursorReload = readJukebox(helper, pos, cursorSave);
    assertLegacySong(helper, cursorReload);
    helper.method_46226(
        JukeboxPlaylist.state(cursorReload).position().equals(OptionalInt.of(24))
            && cursorSave.method_10562("brecher_backport")
                .method_10558("other")
                .equals("keep"),
        "real entity preserves cursor and opaque keys through disabled save/reload");
  }

  /**
   * Totals the two test discs across the jukebox, the block above and dropped item entities within
   * 3 blocks, so moving a disc between these places keeps the totals equal.
   */
  private static Map<class_1792, Integer> discCounts(
      class_3218 level, class_2338 pos) {
    Map<class_1792, Integer> counts = new java.util.HashMap<>();
    for (class_1792 disc : List.of(
        class_1802.field_8144,
        class_1802.field_8075)) {
      int count = 0;
      for (class_2338 inventory : List.of(pos, pos.method_10084())) {
        if (level.method_8321(inventory) instanceof class_1263 container) {
          for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (stack.method_31574(disc)) {
              count += stack.method_7947();
            }
          }
        }
      }
      for (class_1542 entity : level.method_18467(
          class_1542.class,
          new class_238(pos).method_1014(3))) {
        if (entity.method_6983().method_31574(disc)) {
          count += entity.method_6983().method_7947();
        }
      }
      counts.put(disc, count);
    }
    // An immutable copy with per-disc sums compares by value, which is what conserved relies on.
    return Map.copyOf(counts);
  }

  private static void conserved(
      class_4516 helper,
      class_2338 pos,
      Map<class_1792, Integer> before,
      String operation) {
    Map<class_1792, Integer> after = discCounts(helper.method_35943(), pos);
    helper.method_46226(
        before.equals(after),
        operation
            + " world disc totals: before=" + before
            + ", after=" + after);
  }

  // Chest that runs a one-shot callback right after its next slot write.
  private static final class CallbackChest extends class_2595 {
    /**
     * One-shot action: cleared before it runs, so writes made from inside the action do not
     * trigger it again.
     */
    Runnable callback;
    /**
     * Set once the callback fires, letting tests check whether a code path wrote into this chest
     * at all.
     */
    boolean invoked;

    CallbackChest(class_2338 pos) {
      super(pos, class_2246.field_10034.method_9564());
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
      super.method_5447(slot, stack);
      if (callback != null) {
        Runnable action = callback;
        callback = null;
        invoked = true;
        action.run();
      }
    }
  }

  /**
   * Resets the pair to a playing jukebox holding outgoing copies of the first disc and a
   * CallbackChest holding incoming copies of the second in slot 0. The custom chest replaces the
   * placed chest entity; its first slot write runs before any callback is set.
   */
  private static CallbackChest arrange(
      class_4516 helper,
      class_2338 pos,
      int outgoing,
      int incoming) {
    class_3218 level = helper.method_35943();
    level.method_8650(pos.method_10084(), false);
    level.method_8650(pos, false);
    level.method_8652(
        pos,
        class_2246.field_10223.method_9564(),
        2);
    level.method_8652(
        pos.method_10084(),
        class_2246.field_10034.method_9564(),
        3);
    CallbackChest chest = new CallbackChest(pos.method_10084());
    level.method_8500(pos.method_10084()).method_12216(chest);
    chest.method_5447(0, new class_1799(class_1802.field_8075));
    // The count is set after the write so stack sizes such as 3 can be arranged directly in the
    // slot.
    chest.method_5438(0).method_7939(incoming);
    class_2619 jukebox = (class_2619) level.method_8321(pos);
    jukebox.method_54077(new class_1799(class_1802.field_8144, outgoing));
    helper.method_46226(
        jukebox.method_60784().method_60754(),
        "conservation arrangement starts real playback");
    return chest;
  }

  /**
   * Puts an extracted stack back into the world as an item entity at the block center, so
   * discCounts still counts it; empty stacks are skipped.
   */
  private static void drop(
      class_3218 level, class_2338 pos, class_1799 stack) {
    if (!stack.method_7960()) {
      level.method_8649(new class_1542(
          level,
          pos.method_10263() + 0.5,
          pos.method_10264() + 0.5,
          pos.method_10260() + 0.5,
          stack));
    }
  }

  private static void conservation(
      class_4516 helper, class_2338 pos) {
    class_3218 level = helper.method_35943();
    boolean enabled = JukeboxPlaylist.enabled();
    CallbackChest chest = arrange(helper, pos, 1, 1);
    class_2619 jukebox = (class_2619) level.method_8321(pos);
    Map<class_1792, Integer> before = discCounts(level, pos);
    // Ejection must keep totals, and in enabled mode the empty-startup tick that follows must keep
    // them too.
    jukebox.method_49213();
    conserved(helper, pos, before, "ejection");
    if (enabled) {
      class_5558<class_2619> ticker = ((class_2387) (Object) class_2246.field_10223)
          .method_31645(level, level.method_8320(pos), class_2591.field_11907);
      ticker.tick(level, pos, level.method_8320(pos), jukebox);
      conserved(helper, pos, before, "ejection followed by empty startup");
    }

    arrange(helper, pos, 1, 1);
    before = discCounts(level, pos);
    // Breaking a playing jukebox with drops must turn its disc into an item entity without
    // changing totals.
    level.method_22352(pos, true);
    conserved(helper, pos, before, "breaking a playing jukebox");

    chest = arrange(helper, pos, 1, 1);
    jukebox = (class_2619) level.method_8321(pos);
    before = discCounts(level, pos);
    // When enabled, the chest is destroyed from inside its own slot write during the completion
    // swap; when disabled, it is destroyed beforehand, since no swap would write to it.
    if (enabled) {
      chest.callback = () -> level.method_22352(
          pos.method_10084(),
          true);
    } else {
      level.method_22352(pos.method_10084(), true);
    }
    jukebox.method_60784().method_60755(
        level,
        level.method_8320(pos));
    helper.method_46226(
        chest.invoked == enabled,
        "completion chest-destruction callback reachability");
    conserved(
        helper,
        pos,
        before,
        "chest destruction at song completion");

    // Trace: with {2,1} the outgoing count 2 blocks the swap and the jukebox keeps 2; with {1,3}
    // an enabled swap gives the jukebox the incoming 3, while disabled keeps 1. Totals must match
    // in every case.
    for (int[] sizes : List.of(new int[] { 2, 1 }, new int[] { 1, 3 })) {
      chest = arrange(helper, pos, sizes[0], sizes[1]);
      jukebox = (class_2619) level.method_8321(pos);
      before = discCounts(level, pos);
      jukebox.method_60784().method_60755(
          level,
          level.method_8320(pos));
      conserved(
          helper,
          pos,
          before,
          "oversized swap " + sizes[0] + "/" + sizes[1]);
      helper.method_46226(
          jukebox.method_54079().method_7947()
              == (enabled && sizes[0] == 1 ? sizes[1] : sizes[0]),
          "oversized swap executes, or refuses truncating outgoing stacks");
    }

    for (String action : List.of("extract", "remove", "extract_and_remove")) {
      chest = arrange(helper, pos, 1, 3);
      class_2619 target = (class_2619) level.method_8321(pos);
      Map<class_1792, Integer> total = discCounts(level, pos);
      // Runs during the chest write of a swap: totals must already balance there, then the
      // callback extracts one item (not for "remove"), breaks the jukebox (not for "extract") or
      // else takes and drops the remaining record, and checks totals again.
      chest.callback = () -> {
        conserved(helper, pos, total, "during setter callback " + action);
        if (!action.equals("remove")) {
          drop(level, pos, target.method_5434(0, 1));
        }
        if (!action.equals("extract")) {
          level.method_22352(pos, true);
        } else {
          drop(level, pos, target.method_54099());
        }
        conserved(helper, pos, total, "inside callback after " + action);
      };
      target.method_60784().method_60755(
          level,
          level.method_8320(pos));
      helper.method_46226(
          chest.invoked == enabled,
          "real setter callback must run only on playlist exchange: "
              + action);
      conserved(helper, pos, total, "callback-driven " + action);
      // With the feature off no swap happened, so the same extraction and removal are done
      // afterwards to show the totals still hold.
      if (!enabled) {
        drop(level, pos, target.method_5434(0, 1));
        conserved(helper, pos, total, "disabled extraction");
        level.method_22352(pos, true);
        conserved(
            helper,
            pos,
            total,
            "disabled removal after extraction");
      }
    }
    level.method_8650(pos.method_10084(), false);
    level.method_8650(pos, false);
  }

  private static class_2818 readDetachedChunk(
      class_4516 helper,
      class_2818 liveChunk,
      class_2487 save) {
    // Light arrays are removed from every section compound before parsing, so they play no part in
    // the chunk read.
    for (class_2520 section : save.method_10554("sections", 10)) {
      ((class_2487) section).method_10551("BlockLight");
      ((class_2487) section).method_10551("SkyLight");
    }
    class_3218 level = helper.method_35943();
    class_2839 parsed = class_2852.method_12395(
        level,
        level.method_19494(),
        new class_9240("jukebox-gametest", level.method_27983(), "chunk"),
        liveChunk.method_12004(),
        save);
    // Deserialization must produce the full-chunk wrapper; unwrapping it and running its post-load
    // hook is what drives the playlist's load handling.
    helper.method_46226(
        parsed instanceof class_2821,
        "full chunk deserializes for real post-load");
    class_2818 chunk = ((class_2821) parsed).method_12240();
    chunk.method_12206();
    return chunk;
  }

  private static void loadedChunk(
      class_4516 helper, class_2338 pos) {
    class_3218 level = helper.method_35943();
    boolean enabled = JukeboxPlaylist.enabled();
    // The chest is placed first and the jukebox after it with flag 2, then a disc is added; the
    // jukebox state must still read PLAYLIST_MODE=false, as in a chunk saved before the feature.
    level.method_8652(
        pos.method_10084(),
        class_2246.field_10034.method_9564(),
        3);
    level.method_8652(pos, class_2246.field_10223.method_9564(), 2);
    ((class_1263) level.method_8321(pos.method_10084()))
        .method_5447(0, new class_1799(class_1802.field_8144));
    helper.method_46226(
        !level.method_8320(pos).method_11654(
            JukeboxStateSchema.PLAYLIST_MODE),
        "legacy empty chunk starts with playlist_mode=false");

    class_2818 liveChunk = level.method_8500(pos);
    // The live chunk is saved with the block entities replaced by one bare jukebox entry (id and
    // coordinates only) and with empty entity and block-tick lists, giving an old empty-jukebox
    // save.
    class_2487 save = class_2852.method_12410(level, liveChunk);
    class_2499 entities = new class_2499();
    class_2487 empty = new class_2487();
    empty.method_10582("id", "minecraft:jukebox");
    empty.method_10569("x", pos.method_10263());
    empty.method_10569("y", pos.method_10264());
    empty.method_10569("z", pos.method_10260());
    entities.add(empty);
    save.method_10566("block_entities", entities);
    save.method_10566("entities", new class_2499());
    save.method_10566("block_ticks", new class_2499());
    class_2818 detached = readDetachedChunk(helper, liveChunk, save);
    class_2619 loaded = (class_2619) detached.method_12214().get(pos);
    // After post-load the loaded entity must be flagged for reconciliation, and a jukebox tick
    // must be scheduled at pos only when enabled.
    helper.method_46226(
        loaded != null
            && JukeboxPlaylist.state(loaded).needsReconciliation(),
        "post-load owns pending entity");
    helper.method_46226(
        detached.method_12013().method_8674(pos, class_2246.field_10223)
            == enabled,
        "post-load queues locally before global tick registration, only when enabled");
    // Saving the detached chunk must persist exactly one pending tick when enabled and none when
    // disabled.
    class_2487 queuedSave = class_2852.method_12410(level, detached);
    class_2499 pending = queuedSave.method_10554("block_ticks", 10);
    helper.method_46226(
        pending.size() == (enabled ? 1 : 0),
        "one persisted reconcile tick per loaded position");
    class_2818 restored = readDetachedChunk(helper, liveChunk, queuedSave);
    // After reloading and restoring pending ticks against the current game time, exactly one tick
    // must be present when enabled, so the post-load hook does not add a duplicate of the saved
    // one.
    restored.method_20530(level.method_8510());
    helper.method_46226(
        restored.method_12013().method_8674(pos, class_2246.field_10223)
            == enabled
            && restored.method_12013().method_20825()
                == (enabled ? 1 : 0),
        "reload deduplicates the saved reconciliation");

    // The old loaded entity is installed and then replaced by a fresh jukebox; after 5 ticks the
    // old one must be removed and untouched, and the replacement must stay empty with
    // PLAYLIST_MODE false.
    liveChunk.method_12216(loaded);
    level.method_8650(pos, false);
    level.method_8652(pos, class_2246.field_10223.method_9564(), 2);
    class_2619 replacement = (class_2619) level.method_8321(pos);
    helper.method_36003(5, () -> {
      helper.method_46226(
          loaded.method_11015()
              && loaded.method_54079().method_7960()
              && JukeboxPlaylist.state(loaded).needsReconciliation(),
          "removed load receives no stale reconciliation writes");
      helper.method_46226(
          replacement.method_54079().method_7960()
              && !level.method_8320(pos).method_11654(
                  JukeboxStateSchema.PLAYLIST_MODE),
          "queued old load cannot reconcile a fresh replacement");
      // The restored entity is installed next; after 5 more ticks, when enabled it must have
      // pulled the chest's disc and cleared its flag, and when disabled it stays empty and still
      // flagged.
      class_2619 current = (class_2619) restored.method_12214().get(pos);
      liveChunk.method_12216(current);
      helper.method_36003(5, () -> {
        helper.method_46226(
            current.method_54079().method_7960() != enabled,
            "old empty load starts without any neighbor update");
        helper.method_46226(
            JukeboxPlaylist.state(current).needsReconciliation() != enabled,
            "enabled load reconciles once; disabled load is untouched");
        if (enabled) {
          // Forcing PLAYLIST_MODE false and calling reconcileLoaded again must leave it false,
          // showing that reconciliation already ran for this load.
          level.method_8652(
              pos,
              level.method_8320(pos).method_11657(
                  JukeboxStateSchema.PLAYLIST_MODE,
                  false),
              2);
          JukeboxPlaylist.reconcileLoaded(level, pos);
          helper.method_46226(
              !level.method_8320(pos).method_11654(
                  JukeboxStateSchema.PLAYLIST_MODE),
              "reconciliation runs at most once per load");
        }
        helper.method_36036();
      });
    });
  }
}
