/*
 * Declares the harness feature to the mod's content framework. This covers a feature entry that
 * requires happy_ghast and a gate contract over three mirrored tags. It also registers the sounds,
 * a ride statistic and one item and creative-tab entry per colour. declareContent and declareData
 * both walk HarnessContent.COLORS, so item ids, tag members and language keys stay keyed by the
 * same colour path. declareData also copies item models, recipes and advancements from the
 * PortBundle stored under this registrar's id.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastRegistrar;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Registers the harness items, sounds, ride statistic, tags, language entries and game tests.
 */
public final class HarnessRegistrar implements ContentRegistrar {

    /**
     * These subtitle strings are package-visible and become the language values of the matching
     * subtitle keys in declareData.
     */
    static final String UNEQUIP_SUBTITLE = "Harness unequips";
    static final String GOGGLES_UP_SUBTITLE = "Happy Ghast stops";
    static final String GOGGLES_DOWN_SUBTITLE = "Happy Ghast is ready";

    /**
     * Item tag that declareData fills with every colour's harness item and then nests inside the
     * happy ghast tempt-item tag.
     */
    public static final class_6862<class_1792> HARNESSES =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("harnesses"));
    /**
     * Entity-type tag to which declareData adds only happy_ghast.
     */
    public static final class_6862<class_1299<?>> CAN_EQUIP_HARNESS =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("can_equip_harness"));

    /**
     * This id also selects the PortBundle loaded in declareData, so renaming it changes which
     * bundle is read.
     */
    @Override public String registrarId() { return "happy_ghast_harness"; }

    @Override
    public List<BackportFeature> features() {
        return List.of(BackportFeature.builder("harness", GameDrop.CHASE_THE_SKIES, FeatureCategory.ITEMS)
                .requires("happy_ghast")
                .description("Adds dyed Harnesses and four-passenger Happy Ghast flight.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder("harness")
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(HARNESSES, CAN_EQUIP_HARNESS, HappyGhastRegistrar.HAPPY_GHAST_TEMPT_ITEMS)
                .behaviorTest("happy_ghast_harness_active", "happy_ghast_harness_inert",
                        "happy_ghast_harness_persistence")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // SOUND_PATHS and SOUNDS are paired by index, so both lists must have the same order. If
        // SOUNDS is shorter, get throws IndexOutOfBoundsException.
        for (int i = 0; i < HarnessContent.SOUND_PATHS.size(); i++) {
            String path = HarnessContent.SOUND_PATHS.get(i);
            ModContent.Holder<class_3414> holder = HarnessContent.SOUNDS.get(i);
            // The supplier captures this iteration's path, so each sound event gets its own id.
            sink.add(class_7924.field_41225, path, "harness",
                    () -> class_3414.method_47908(Constants.id(path)), holder);
        }
        sink.add(class_7924.field_41263, "happy_ghast_one_cm", "harness",
                () -> Constants.id("happy_ghast_one_cm"), HarnessContent.RIDE_STAT);
        // Creative-tab positions follow COLORS iteration order: 0 for the first colour, 1 for the
        // next, and so on.
        int order = 0;
        for (HarnessContent.ColorEntry color : HarnessContent.COLORS) {
            sink.item(color.path(), "harness",
                    () -> new HarnessItem(color.color(), new class_1792.class_1793()), color.item(),
                    MigrationTarget.toVanilla("minecraft:" + color.path(), "1.21.6"));
            sink.creativeTabEntry(GameDrop.CHASE_THE_SKIES, "harness", Constants.id(color.path()), order++);
        }
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            // The payload is wrapped in a supplier, so bundle data is only read when the sink asks
            // for it.
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (HarnessContent.ColorEntry color : HarnessContent.COLORS) {
            sink.tag("harness", HARNESSES, Constants.id(color.path()));
            // The language key prefix is written out literally rather than taken from namespace().
            sink.lang("item.brecher_backport." + color.path(), title(color.path()));
        }
        // Nesting HARNESSES inside the tempt tag makes every harness colour count as a tempting
        // item.
        sink.tagReference("harness", HappyGhastRegistrar.HAPPY_GHAST_TEMPT_ITEMS, HARNESSES);
        sink.tag("harness", CAN_EQUIP_HARNESS, Constants.id("happy_ghast"));
        sink.lang("stat.brecher_backport.happy_ghast_one_cm", "Distance by Happy Ghast");
        sink.lang("subtitles.entity.happy_ghast.equip", "Harness equips");
        sink.lang("subtitles.entity.happy_ghast.unequip", UNEQUIP_SUBTITLE);
        sink.lang("subtitles.entity.happy_ghast.harness_goggles_up", GOGGLES_UP_SUBTITLE);
        sink.lang("subtitles.entity.happy_ghast.harness_goggles_down", GOGGLES_DOWN_SUBTITLE);
        sink.lang("subtitles.entity.happy_ghast.riding", "Wind rushes past");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return HarnessGameTestLogic.descriptors();
    }

    @Override
    public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.harness."
                + "HarnessClientContent");
    }

    /** Turns a snake_case path into a space-separated, capitalised display name. */
    private static String title(String path) {
        // For example, "light_blue_harness" splits into three parts and becomes "Light Blue
        // Harness". Every part must be non-empty, because an empty part (from an empty path, a
        // leading underscore or a double underscore) makes charAt(0) throw.
        StringBuilder out = new StringBuilder();
        for (String part : path.split("_")) {
            // This check adds a space only between words, never before the first one.
            if (!out.isEmpty()) out.append(' ');
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
