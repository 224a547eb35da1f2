/*
 * Declares the four command features of command pack A, their gate contracts, the language strings
 * their command output uses, and their game tests. Each feature id in features() appears again as
 * a literal in gateContracts(), where contract() binds it to one named behaviour test. gameTests()
 * gathers the descriptors published by the four test-logic classes into one list. Renaming a
 * feature or a test means updating the literal here as well as the matching constant in its logic
 * or behaviour class.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a;

import java.util.ArrayList;
import java.util.List;

import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.attribute.AttributeResetGameTestLogic;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.extensions.CommandExtensionsGameTestLogic;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.stopwatch.StopwatchGameTestLogic;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_a.strict.StrictBlockCommandGameTestLogic;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Feature, gate, language and game-test declarations for command pack A. */
public final class CommandPackARegistrar implements ContentRegistrar {
    /**
     * Kept apart from every feature id: the pack registers under one id but declares four
     * features.
     */
    public static final String REGISTRAR_ID = "command_pack_a";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public List<BackportFeature> features() {
        // The feature ids are string literals repeated in gateContracts(). The first one equals
        // AttributeResetCommandBehavior.FEATURE_ID, so a rename must change every copy.
        return List.of(
                BackportFeature.builder(
                                "attribute_base_reset_command",
                                GameDrop.GARDEN_AWAKENS,
                                FeatureCategory.MECHANICS
                        )
                        .description("Adds attribute base reset and modifier-ID suggestions.")
                        .build(),
                BackportFeature.builder(
                                "strict_block_commands",
                                GameDrop.SPRING_TO_LIFE,
                                FeatureCategory.MECHANICS
                        )
                        .description("Adds strict setblock, fill, and clone placement semantics.")
                        .build(),
                BackportFeature.builder(
                                "stopwatch_command",
                                GameDrop.MOUNTS_OF_MAYHEM,
                                FeatureCategory.MECHANICS
                        )
                        .description("Adds persistent real-time command stopwatches.")
                        .build(),
                BackportFeature.builder(
                                "command_extensions_1_21_11",
                                GameDrop.MOUNTS_OF_MAYHEM,
                                FeatureCategory.MECHANICS
                        )
                        .description("Adds terminal execute, world-border time, and suggestion behavior.")
                        .build()
        );
    }

    @Override
    public List<GateContract> gateContracts() {
        // Only the attribute contract takes its test name from a constant,
        // AttributeResetGameTestLogic.TEST. The other three pass literals of the form
        // "<feature>_contract".
        return List.of(
                contract(
                        "attribute_base_reset_command",
                        AttributeResetGameTestLogic.TEST
                ),
                contract(
                        "strict_block_commands",
                        "strict_block_commands_contract"
                ),
                contract("stopwatch_command", "stopwatch_command_contract"),
                contract(
                        "command_extensions_1_21_11",
                        "command_extensions_1_21_11_contract"
                )
        );
    }

    @Override
    public void declareContent(ContentSink sink) {
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The reset message takes the attribute, the entity and the value, in the order
        // AttributeResetCommandBehavior.reset passes them.
        sink.lang(
                "commands.attribute.base_value.reset.success",
                "The base value for attribute %s for entity %s reset to default %s"
        );
        // The stopwatch strings take the stopwatch name. The query string also takes the elapsed
        // amount, followed by a literal "s".
        sink.lang("commands.stopwatch.already_exists", "Stopwatch '%s' already exists");
        sink.lang("commands.stopwatch.create.success", "Created stopwatch '%s'");
        sink.lang("commands.stopwatch.does_not_exist", "Stopwatch '%s' does not exist");
        sink.lang("commands.stopwatch.query", "Stopwatch '%s' has run for %ss");
        sink.lang("commands.stopwatch.remove.success", "Removed stopwatch '%s'");
        sink.lang("commands.stopwatch.restart.success", "Restarted stopwatch '%s'");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Collected in a mutable list first because each logic class returns its own list.
        List<GameTestDescriptor> tests = new ArrayList<>();
        tests.addAll(AttributeResetGameTestLogic.descriptors());
        tests.addAll(StrictBlockCommandGameTestLogic.descriptors());
        tests.addAll(StopwatchGameTestLogic.descriptors());
        tests.addAll(CommandExtensionsGameTestLogic.descriptors());
        // Returns an unmodifiable copy, so callers cannot change the registrar's set of tests.
        return List.copyOf(tests);
    }

    /**
     * Passes the same name to behaviorTest twice, so each contract is ACTIVE_MECHANICS backed by
     * that single test.
     */
    private static GateContract contract(String feature, String test) {
        return GateContract.builder(feature)
                .policy(GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest(test, test)
                .build();
    }
}
