/*
 * Builds extra tooltip lines that list a crossbow's charged projectiles, merging neighbouring
 * equal projectiles into one counted run. appendIfEnabled checks the client feature state, reads
 * the projectile list from the crossbow and passes it to append. The grouping overload of append
 * walks the list, tracks the current run and calls appendRun once per run. appendRun writes a
 * header line using the registrar's language keys, then lets a DetailAppender add detail lines
 * that are indented and formatted. The context-taking append supplies a DetailAppender that reuses
 * each projectile's own tooltip without its first line.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.tooltips;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9278;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/** Grouping and tooltip output for the charged-projectile display feature. */
public final class ChargedProjectileTooltips {
    private ChargedProjectileTooltips() {
    }

    /**
     * Returns false only when the feature is disabled, so the caller can keep its own output. When
     * enabled it returns true even if the crossbow has no projectile component, and in that case
     * it adds nothing.
     */
    public static boolean appendIfEnabled(
            class_1799 crossbow,
            class_1792.class_9635 context,
            List<class_2561> tooltip
    ) {
        if (!ClientFeatureState.current().isEnabled(ChargedProjectileTooltipsRegistrar.FEATURE)) return false;
        class_9278 projectiles = crossbow.method_57824(class_9334.field_49649);
        if (projectiles != null) append(projectiles.method_57437(), context, tooltip);
        return true;
    }

    static void append(List<class_1799> projectiles, class_1792.class_9635 context, List<class_2561> tooltip) {
        append(
                projectiles,
                tooltip,
                (projectile, details) -> {
                    List<class_2561> lines = projectile.method_7950(context, null, class_1836.field_41070);
                    // The first line is the item name, which the run header already shows.
                    for (int index = 1; index < lines.size(); index++) {
                        details.accept(lines.get(index));
                    }
                }
        );
    }

    /**
     * Only neighbouring entries are merged, so [A, A, B, A] gives the runs A×2, B×1 and A×1, not
     * A×3. An empty list adds no lines.
     */
    static void append(
            List<class_1799> projectiles,
            List<class_2561> tooltip,
            DetailAppender details
    ) {
        // representative stays null until the first element, which is how an empty input is
        // detected at the end.
        class_1799 representative = null;
        int count = 0;
        for (class_1799 projectile : projectiles) {
            if (representative == null) {
                representative = projectile;
                count = 1;
            } else if (class_1799.method_7973(representative, projectile)) {
                count++;
            } else {
                appendRun(tooltip, details, representative, count);
                representative = projectile;
                count = 1;
            }
        }
        // Flushes the last open run, because the loop only closes a run when it meets a different
        // projectile.
        if (representative != null) appendRun(tooltip, details, representative, count);
    }

    private static void appendRun(
            List<class_2561> tooltip,
            DetailAppender details,
            class_1799 projectile,
            int count
    ) {
        // A run of one uses SINGLE_KEY with method_7954. Larger runs pass the count and then
        // method_7964, matching "%s x %s", so three equal projectiles give "Projectile: 3 x
        // <name>".
        if (count == 1) {
            tooltip.add(class_2561.method_43469(
                    ChargedProjectileTooltipsRegistrar.SINGLE_KEY,
                    projectile.method_7954()
            ));
        } else {
            tooltip.add(class_2561.method_43469(
                    ChargedProjectileTooltipsRegistrar.MULTIPLE_KEY,
                    count,
                    projectile.method_7964()
            ));
        }
        // Each detail line follows its header, prefixed with two spaces and formatted with
        // class_124.field_1080.
        details.append(
                projectile,
                line -> tooltip.add(class_2561.method_43470("  ").method_10852(line).method_27692(class_124.field_1080))
        );
    }

    /**
     * Separates grouping from how detail lines are produced, so the grouping overload can be
     * driven with a detail source other than the item tooltip.
     */
    @FunctionalInterface
    interface DetailAppender {
        void append(class_1799 projectile, Consumer<class_2561> lineConsumer);
    }
}
