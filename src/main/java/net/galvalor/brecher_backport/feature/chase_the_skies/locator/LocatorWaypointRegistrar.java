/*
 * Declares the locator bar and waypoint command features, with the command depending on the bar,
 * and gives each a gate contract that names its behaviour test. It also registers the two range
 * attributes under the locator bar feature, adds the English strings for the attributes, command
 * messages and gamerule, and hands out the game tests built by LocatorWaypointGameTestLogic.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.List;

import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Declares both locator_bar (behavioural) and waypoint_command (operator command). */
public final class LocatorWaypointRegistrar implements ContentRegistrar {
    public static final String REGISTRAR_ID = "locator_waypoint";
    /**
     * These ids are the keys the game tests pass to CommonInit.features().isEnabled, so they must
     * match the ids declared in features().
     */
    public static final String LOCATOR_BAR = "locator_bar";
    public static final String WAYPOINT_COMMAND = "waypoint_command";

    @Override
    public String registrarId() {
        return REGISTRAR_ID;
    }

    @Override
    public String portBundleNamespace() {
        return "minecraft";
    }

    /**
     * Because of requires(LOCATOR_BAR), the waypoint command feature depends on the locator bar
     * feature.
     */
    @Override
    public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(LOCATOR_BAR, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS)
                        .description("Shows eligible players in the contextual locator bar.").build(),
                BackportFeature.builder(WAYPOINT_COMMAND, GameDrop.CHASE_THE_SKIES, FeatureCategory.MECHANICS)
                        .requires(LOCATOR_BAR)
                        .description("Adds operator waypoint inspection and icon customization.").build());
    }

    /**
     * Each behaviour test name comes from the test class's constants, so a gate and its test
     * cannot drift apart by spelling.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(LOCATOR_BAR).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(LocatorWaypointGameTestLogic.LOCATOR_TEST).build(),
                GateContract.builder(WAYPOINT_COMMAND).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest(LocatorWaypointGameTestLogic.COMMAND_TEST).build());
    }

    /**
     * Both range entries are tied to LOCATOR_BAR rather than the command feature and are built by
     * their factory methods, with the LocatorAttributes constants passed alongside.
     */
    @Override
    public void declareContent(ContentSink sink) {
        sink.add(class_7924.field_41251, "waypoint_transmit_range", LOCATOR_BAR, LocatorAttributes::createTransmitRange,
                LocatorAttributes.TRANSMIT_RANGE);
        sink.add(class_7924.field_41251, "waypoint_receive_range", LOCATOR_BAR, LocatorAttributes::createReceiveRange,
                LocatorAttributes.RECEIVE_RANGE);
    }

    /**
     * The %s placeholders in the command strings are filled in by whatever code formats these
     * keys; their number and order must match its arguments.
     */
    @Override
    public void declareData(DataFragmentSink sink) {
        sink.lang("attribute.name.waypoint_receive_range", "Waypoint Receive Range");
        sink.lang("attribute.name.waypoint_transmit_range", "Waypoint Transmit Range");
        sink.lang("argument.waypoint.invalid", "That entity is not an active waypoint");
        sink.lang("commands.waypoint.list.empty", "No waypoints in dimension %s");
        sink.lang("commands.waypoint.list.success", "%s waypoints in %s: %s");
        sink.lang("commands.waypoint.modify.color", "Changed waypoint color to %s");
        sink.lang("commands.waypoint.modify.color.reset", "Reset waypoint color");
        sink.lang("commands.waypoint.modify.style", "Changed waypoint style");
        sink.lang("gamerule.locatorBar", "Locator Bar");
    }

    /**
     * The list comes straight from the test class, the same source whose names the gate contracts
     * use.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return LocatorWaypointGameTestLogic.descriptors();
    }
}
