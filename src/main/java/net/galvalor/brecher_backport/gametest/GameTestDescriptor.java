package net.galvalor.brecher_backport.gametest;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.minecraft.class_4516;
import net.minecraft.class_4529;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.platform.Services;

/**
 * One game test owned by a feature, declared as data.
 *
 * <p>A descriptor pairs the test body with the {@link GatePolicy} it proves and the feature-state legs
 * it runs on: {@link #runWhenEnabled()} and {@link #runWhenDisabled()} decide whether the test is
 * scheduled when the owning feature is enabled or disabled. At least one of them must be set.
 *
 * <p>The body is a {@link Consumer Consumer}{@code <class_4516>} run on the platform's empty structure.
 */
public record GameTestDescriptor(
        String owningFeatureId,
        String testName,
        GatePolicy policy,
        int timeoutTicks,
        boolean runWhenEnabled,
        boolean runWhenDisabled,
        Consumer<class_4516> body) {

    /**
     * The legal shape of a {@link #testName() test name} before the {@code brecher_backport:} prefix is
     * applied: lowercase letters, digits and underscores, starting with a letter.
     */
    public static final Pattern TEST_NAME_PATTERN = Pattern.compile("[a-z][a-z0-9_]*");

    /**
     * The compact constructor runs for every instance, so a malformed descriptor fails when it is
     * built, not later when it would be scheduled.
     */
    public GameTestDescriptor {
        Objects.requireNonNull(owningFeatureId, "owningFeatureId");
        Objects.requireNonNull(testName, "testName");
        Objects.requireNonNull(policy, "policy");
        Objects.requireNonNull(body, "body");
        // The check applies to the bare name, before the prefix is added. matches() needs the
        // whole string to fit, so "resin_clump_placement" passes, while "Resin", "1st" and ""
        // throw.
        if (!TEST_NAME_PATTERN.matcher(testName).matches()) {
            throw new IllegalArgumentException(
                    "GameTest name '" + testName + "' must match " + TEST_NAME_PATTERN
                            + " (feature '" + owningFeatureId + "')");
        }
        // A descriptor with both legs false would be dropped by GameTestGateway.applicable under
        // every feature state.
        if (!runWhenEnabled && !runWhenDisabled) {
            throw new IllegalArgumentException(
                    "GameTest '" + testName + "' (feature '" + owningFeatureId + "') would never run: "
                            + "runWhenEnabled and runWhenDisabled are both false");
        }
    }

    /** Projects the descriptor onto the loader-native test function. */
    public class_4529 toTestFunction() {
        // Uses the same argument layout as GameTestGateway.audit. The owning feature id fills the
        // slot the audits fill with "audit", and "resin_clump_placement" becomes
        // "brecher_backport:resin_clump_placement".
        return new class_4529(
                owningFeatureId,
                "brecher_backport:" + testName,
                Services.platform().emptyGameTestStructure(),
                timeoutTicks,
                0,
                true,
                body);
    }
}
