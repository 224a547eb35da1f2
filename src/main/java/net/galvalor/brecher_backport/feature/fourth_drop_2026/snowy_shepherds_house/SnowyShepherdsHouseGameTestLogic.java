/*
 * Game test that checks the snowy shepherd house correction against the untouched vanilla template
 * while the feature is forced on or off. The two descriptors share the selection method, which
 * reads the live feature state and asserts whichever outcome that state requires. Selection loads
 * the cached house template, finds the house's elements in the snowy houses pool, and for each
 * rotation compares the element's live jigsaw list with a baseline built straight from the
 * template. Last, it checks that the template's saved form did not change during the run.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snowy_shepherds_house;

import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3748;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SnowyShepherdsHouseGameTestLogic {
    private SnowyShepherdsHouseGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("snowy_shepherds_house_active", true, false),
                descriptor("snowy_shepherds_house_inert", false, true));
    }

    /**
     * The enabled and disabled flags pick which forced feature state the framework runs this test
     * under; both tests run the same selection logic.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled, boolean disabled) {
        return new GameTestDescriptor("snowy_shepherds_house_fix", name, GatePolicy.GENERATION, 20, enabled, disabled,
                SnowyShepherdsHouseGameTestLogic::selection);
    }

    private static void selection(class_4516 helper) {
        class_3485 manager = helper.method_35943().method_14183();
        class_3499 template = manager.method_15094(SnowyShepherdsHouseJigsaws.HOUSE).orElseThrow();
        // Snapshots the template's saved form so the final assertion can detect any change made to
        // the cached template during selection.
        class_2487 before = template.method_15175(new class_2487());
        class_3785 pool = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41249)
                .method_10223(class_2960.method_60656("village/snowy/houses"));
        helper.method_46226(pool != null, "vanilla snowy houses pool is missing");

        // Keeps only pool entries whose description names the house template; the pool lists an
        // element once per unit of weight, so three matches mean weight three.
        List<class_3784> elements = pool.method_16633(class_5819.method_43049(170550L)).stream()
                .filter(element -> element.toString().contains("Left[" + SnowyShepherdsHouseJigsaws.HOUSE + "]"))
                .toList();
        helper.method_46226(elements.size() == 3, "shepherd house must retain vanilla weight three");
        boolean enabled = CommonInit.features().isEnabled(SnowyShepherdsHouseRegistrar.FEATURE);
        for (class_2470 rotation : class_2470.values()) {
            // Both randoms start from the same seed: one is handed to the live element, the other
            // to the baseline reordering step.
            class_5819 random = class_5819.method_43049(170550L);
            class_5819 baselineRandom = class_5819.method_43049(170550L);
            List<class_3499.class_3501> baseline = template.method_16445(
                    class_2338.field_10980,
                    new class_3492().method_15123(rotation),
                    class_2246.field_16540);
            class_156.method_43028(baseline, baselineRandom);
            List<class_3499.class_3501> actual = elements.getFirst().method_16627(
                    manager, class_2338.field_10980, rotation, random);
            // Equal next draws show the live path used the random exactly as the baseline did, so
            // the correction adds or skips no random calls.
            helper.method_46226(random.method_43055() == baselineRandom.method_43055(),
                    "fix changed vanilla random consumption");
            // The house is expected to have two connectors: the sheep connector, named
            // minecraft:bottom, and the entrance connector.
            helper.method_46226(actual.size() == 2, "shepherd jigsaw graph changed");
            for (int index = 0; index < actual.size(); index++) {
                class_3499.class_3501 original = baseline.get(index);
                class_3499.class_3501 candidate = actual.get(index);
                helper.method_46226(candidate.comp_1341().equals(original.comp_1341())
                                && candidate.comp_1342().equals(original.comp_1342()),
                        "fix changed connector order, position or orientation");
                if (original.comp_1343().method_10558("name").equals("minecraft:bottom")) {
                    helper.method_46226(candidate.comp_1343().equals(original.comp_1343()),
                            "sheep connector was modified");
                } else {
                    // The expected entrance tag is the original with name and target replaced only
                    // when the feature is on; when off it must equal the original exactly.
                    class_2487 expected = original.comp_1343().method_10553();
                    if (enabled) {
                        expected.method_10582("name", SnowyShepherdsHouseJigsaws.TERMINAL_ENTRANCE);
                        expected.method_10582("target", SnowyShepherdsHouseJigsaws.TERMINAL_ENTRANCE);
                    }
                    helper.method_46226(expected.equals(candidate.comp_1343()),
                            "entrance metadata differs from forced feature state");
                    // Builds a road-side connector turned by a fixed rotation from the candidate,
                    // targeting the corrected entrance name, to test whether the two would attach.
                    class_2487 roadTag = new class_2487();
                    roadTag.method_10582("joint", "aligned");
                    roadTag.method_10582("target", SnowyShepherdsHouseJigsaws.TERMINAL_ENTRANCE);
                    class_3499.class_3501 road = new class_3499.class_3501(
                            candidate.comp_1341(),
                            candidate.comp_1342().method_26186(class_2470.field_11464),
                            roadTag);
                    // Attachment must succeed exactly when the feature is enabled, so with the
                    // feature off the original spelling must still fail to match.
                    helper.method_46226(class_3748.method_16546(road, candidate) == enabled,
                            "live building_entrance attachment did not follow feature state");
                }
            }
        }
        helper.method_46226(before.equals(template.method_15175(new class_2487())),
                "selection mutated the cached vanilla template");
        helper.method_36036();
    }
}
