/*
 * Rewrites the entrance jigsaws of one snowy village house template, replacing the name and target
 * TARGET_ENTRANCE with TERMINAL_ENTRANCE. The public correct reads the feature state and delegates
 * to the package-private overload, which the game test logic can also call with an explicit flag.
 * Changes are copy-on-write: the input list and its tags are never written, and if nothing matches
 * the same list instance comes back.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snowy_shepherds_house;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.galvalor.brecher_backport.CommonInit;

/** Side-effect-free correction of the misspelled entrance jigsaws in the existing shepherd house. */
public final class SnowyShepherdsHouseJigsaws {
    public static final class_2960 HOUSE =
            class_2960.method_60656("village/snowy/houses/snowy_shepherds_house_1");
    static final String TARGET_ENTRANCE = "minecraft:buidling_entrance";
    static final String TERMINAL_ENTRANCE = "minecraft:building_entrance";

    private SnowyShepherdsHouseJigsaws() {
    }

    public static List<class_3499.class_3501> correct(class_2960 template, List<class_3499.class_3501> jigsaws) {
        // The template check runs first, so the feature state is only read for this one house.
        if (!HOUSE.equals(template)) {
            return jigsaws;
        }
        return correct(template, jigsaws,
                CommonInit.features().isEnabled(SnowyShepherdsHouseRegistrar.FEATURE));
    }

    static List<class_3499.class_3501> correct(
            class_2960 template, List<class_3499.class_3501> jigsaws, boolean enabled) {
        // Returns the input untouched when the feature is off or the template is another one.
        if (!enabled || !HOUSE.equals(template)) {
            return jigsaws;
        }
        // Stays null until the first matching connector, so a list with no misspelled entries is
        // returned as is without copying.
        List<class_3499.class_3501> corrected = null;
        for (int index = 0; index < jigsaws.size(); index++) {
            class_3499.class_3501 info = jigsaws.get(index);
            // Connectors without a tag have nothing to correct and keep their slot unchanged.
            if (info.comp_1343() == null) {
                continue;
            }
            boolean nameTypo = TARGET_ENTRANCE.equals(info.comp_1343().method_10558("name"));
            boolean targetTypo = TARGET_ENTRANCE.equals(info.comp_1343().method_10558("target"));
            if (!nameTypo && !targetTypo) {
                continue;
            }
            if (corrected == null) {
                corrected = new ArrayList<>(jigsaws);
            }
            // Edits a copy of the tag, because the original belongs to the cached template, which
            // the game test checks is unchanged afterwards.
            class_2487 tag = info.comp_1343().method_10553();
            // Name and target are checked separately: a connector whose name matches but whose
            // target differs gets only its name replaced.
            if (nameTypo) {
                tag.method_10582("name", TERMINAL_ENTRANCE);
            }
            if (targetTypo) {
                tag.method_10582("target", TERMINAL_ENTRANCE);
            }
            // The replacement keeps the original position and orientation at the same index, so
            // connector order is preserved.
            corrected.set(index, new class_3499.class_3501(
                    info.comp_1341(), info.comp_1342(), tag));
        }
        return corrected == null ? jigsaws : corrected;
    }
}
