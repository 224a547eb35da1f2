/*
 * Runs one game test that checks the compute command against its feature gate and then, when the
 * feature is on, against its syntax tree, permission level and expected integer results. verify
 * builds a dispatcher and an operator-level source centred at relative (2,2,2), then sends command
 * strings through three helpers: assertResult compares the returned integer,
 * expectValidationFailure requires a syntax exception carrying the validation message key, and
 * expectRejected only requires that execution throws. Midway it installs test snapshots in the
 * provider reload manager and puts the saved one back in a finally block. The storage, entities
 * and scoreboard objective it creates are cleared once their checks are done.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_266;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class ComputeCommandGameTestLogic {
    /**
     * Test name shared with the registrar's gate contract, so both refer to the same behavior
     * test.
     */
    public static final String TEST = "compute_command_contract";

    private ComputeCommandGameTestLogic() {}

    /**
     * Supplies the single descriptor for this test, registered under the compute_command feature
     * id with verify as its body.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor("compute_command", TEST, GatePolicy.ACTIVE_MECHANICS,
                20, true, true, ComputeCommandGameTestLogic::verify));
    }

    private static void verify(class_4516 helper) {
        // Reads the same feature id the registrar declares; the root lookup below must agree with
        // it, since the command has to be present exactly when the feature is enabled.
        boolean enabled = CommonInit.features().isEnabled("compute_command");
        CommandNode<class_2168> compute = helper.method_35943().method_8503().method_3734()
                .method_9235().getRoot().getChild("compute");
        helper.method_46226(compute != null == enabled,
                "compute command discovery did not match the feature gate");
        CommandDispatcher<class_2168> dispatcher = helper.method_35943().method_8503()
                .method_3734().method_9235();
        // Source at permission level 4, centred on the block at relative (2,2,2); the canUse
        // checks further down derive level 1 and level 2 variants from it.
        class_2168 source = helper.method_35943().method_8503().method_3739()
                .method_9227(helper.method_35943()).method_9208(class_243.method_24953(
                        helper.method_36052(new class_2338(2, 2, 2)))).method_9206(4).method_9217();
        // With the feature off only rejection is checked, because compute is null and the child
        // lookups below would have nothing to walk.
        if (!enabled) {
            expectRejected(helper, dispatcher, source, "compute default integer 7");
            helper.method_36036();
            return;
        }
        // Each argument path must exist under the compute node; child returns null as soon as any
        // segment is missing.
        helper.method_46226(child(compute, "default", "integer", "provider") != null,
                "default integer syntax was absent");
        helper.method_46226(child(compute, "default", "float", "provider", "scale") != null,
                "default float syntax was absent");
        helper.method_46226(child(compute, "block", "computePos", "integer", "provider") != null,
                "block context syntax was absent");
        helper.method_46226(child(compute, "entity", "computeTarget", "float", "provider") != null,
                "entity context syntax was absent");
        // Level 1 must be refused and level 2 allowed, which pins the required level at exactly 2.
        helper.method_46226(!compute.canUse(source.method_9206(1)),
                "compute command did not retain the level-two permission gate");
        helper.method_46226(compute.canUse(source.method_9206(2)),
                "compute command rejected the level-two permission boundary");
        assertResult(helper, dispatcher, source, "compute default integer 7", 7);
        // A constant provider carrying an unresolved condition id is still expected to return its
        // value 1.
        assertResult(helper, dispatcher, source,
                "compute default integer {type:'minecraft:constant',value:1,condition:'test:missing'}",
                1);
        // The float 2.75 with scale argument 2 is expected to produce the integer result 5.
        assertResult(helper, dispatcher, source, "compute default float 2.75f 2", 5);
        // A provider given only by id is resolved from loaded data; the expected value is 20.
        assertResult(helper, dispatcher, source,
                "compute default integer minecraft:brewing/uses_default", 20);
        // Providers that need a context the default form lacks, such as a target entity's score or
        // an enchantment level, must fail validation instead of running.
        expectValidationFailure(helper, dispatcher, source,
                "compute default integer {type:'minecraft:score',target:'target_entity',score:'missing'}");
        expectValidationFailure(helper, dispatcher, source,
                "compute default float {type:'minecraft:enchantment_level',amount:1}");
        // Only the selected branch matters: the default context has no matching block, so on_false
        // 19 is returned, and the attacker-dependent on_true branch must not cause a validation
        // failure.
        assertResult(helper, dispatcher, source,
                "compute default integer {type:'minecraft:conditional',condition:{type:'minecraft:match_block',blocks:'minecraft:stone'},on_true:{type:'minecraft:score',target:'attacker',score:'missing'},on_false:19}",
                19);
        // Writes 31 under path value in command storage so the storage provider reads it back
        // instead of its fallback -1.
        class_2960 storageId = class_2960.method_60654("brecher_backport:compute_test");
        class_2487 storage = new class_2487();
        storage.method_10569("value", 31);
        helper.method_35943().method_8503().method_22827().method_22547(storageId, storage);
        assertResult(helper, dispatcher, source,
                "compute default integer {type:'minecraft:storage',storage:'" + storageId
                        + "',path:'value',fallback:-1}",
                31);
        // Replaces the storage with an empty compound so the test value does not linger for later
        // checks.
        helper.method_35943().method_8503().method_22827().method_22547(storageId, new class_2487());
        // The default context has no interacting entity, and the expected result 13 is the on_true
        // branch.
        String noInteractingEntity = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'interacting_entity'},on_true:13,on_false:0}";
        assertResult(helper, dispatcher, source, "compute default integer " + noInteractingEntity,
                13);
        // An enchantment_active_check with active:false is expected to choose on_false 12.
        String noEnchantmentActive = "{type:'minecraft:conditional',condition:{type:'minecraft:enchantment_active_check',active:false},on_true:1,on_false:12}";
        assertResult(helper, dispatcher, source,
                "compute default integer " + noEnchantmentActive, 12);
        // Both damage source checks, one with no predicate and one with an empty predicate, are
        // expected to take on_false (16 and 17) in this context.
        String absentDamagePredicate = "{type:'minecraft:conditional',condition:{type:'minecraft:damage_source_properties'},on_true:0,on_false:16}";
        assertResult(helper, dispatcher, source,
                "compute default integer " + absentDamagePredicate, 16);
        String presentDamagePredicate = "{type:'minecraft:conditional',condition:{type:'minecraft:damage_source_properties',predicate:{}},on_true:0,on_false:17}";
        assertResult(helper, dispatcher, source,
                "compute default integer " + presentDamagePredicate, 17);
        // The cloud height attribute value 192.33 must match for the result to be 14.
        String environmentCheck = "{type:'minecraft:conditional',condition:{type:'minecraft:environment_attribute_check',attribute:'minecraft:visual/cloud_height',value:192.33f},on_true:14,on_false:0}";
        assertResult(helper, dispatcher, source,
                "compute default integer " + environmentCheck, 14);
        // The overworld's current time, cast to int, is embedded in the time_check so that it
        // matches and returns 15.
        long overworldTime = helper.method_35943().method_8503()
                .method_3847(class_1937.field_25179).method_8532();
        String timeCheck = "{type:'minecraft:conditional',condition:{type:'minecraft:time_check',clock:'minecraft:overworld',value:"
                + (int) overworldTime + "},on_true:15,on_false:0}";
        assertResult(helper, dispatcher, source,
                "compute default integer " + timeCheck, 15);
        // blockPos is the absolute position of relative (4,2,4), where stone is placed; its
        // coordinates feed the block form, whose match_block condition then selects 9.
        class_2338 blockPos = helper.method_36052(new class_2338(4, 2, 4));
        helper.method_35984(new class_2338(4, 2, 4), class_2246.field_10340);
        String blockProvider = "{type:'minecraft:conditional',condition:{type:'minecraft:match_block',blocks:'minecraft:stone'},on_true:9,on_false:4}";
        assertResult(helper, dispatcher, source,
                "compute block " + blockPos.method_10263() + " " + blockPos.method_10264() + " "
                        + blockPos.method_10260() + " integer " + blockProvider,
                9);
        // Keeps the loaded snapshot so the finally block below can reinstall it.
        var previousSnapshot = ComputeProviderReloadManager.current();
        class_2960 fastCooking = class_2960.method_60654("minecraft:block/fast_cooking");
        // Overrides the named predicate block/fast_cooking with an int_value_check comparing value
        // 0 to test 1, while copying all other predicates.
        class_2487 falsePredicate = new class_2487();
        falsePredicate.method_10582("type", "minecraft:int_value_check");
        falsePredicate.method_10569("value", 0);
        falsePredicate.method_10569("test", 1);
        LinkedHashMap<class_2960, class_2520> predicates =
                new LinkedHashMap<>(previousSnapshot.predicates());
        predicates.put(fastCooking, falsePredicate);
        // Each installed snapshot gets a generation above the saved one (+1, +2, +3).
        ComputeProviderReloadManager.installForTests(new ComputeProviderReloadManager.Snapshot(
                previousSnapshot.generation() + 1L, previousSnapshot.intProviders(),
                previousSnapshot.floatProviders(), predicates));
        // A named int provider whose score needs a target entity, used to show that validation
        // also applies to providers resolved by id.
        class_2960 validationProvider = class_2960.method_60654("brecher_backport:compute_validation");
        LinkedHashMap<class_2960, class_2520> ints = new LinkedHashMap<>(previousSnapshot.intProviders());
        class_2487 incompatible = new class_2487();
        incompatible.method_10582("type", "minecraft:score");
        incompatible.method_10582("target", "target_entity");
        incompatible.method_10582("score", "missing");
        ints.put(validationProvider, incompatible);
        ComputeProviderReloadManager.installForTests(new ComputeProviderReloadManager.Snapshot(
                previousSnapshot.generation() + 2L, ints, previousSnapshot.floatProviders(),
                predicates));
        // The finally block reinstalls the saved snapshot even if a check throws, so the test
        // predicate and provider do not leak into later checks.
        try {
            expectValidationFailure(helper, dispatcher, source,
                    "compute default integer " + validationProvider);
            // The shared ints map is changed to the constant 37 and installed as a new snapshot,
            // after which the same id must run and return 37.
            ints.put(validationProvider, class_2497.method_23247(37));
            ComputeProviderReloadManager.installForTests(new ComputeProviderReloadManager.Snapshot(
                    previousSnapshot.generation() + 3L, ints, previousSnapshot.floatProviders(),
                    predicates));
            assertResult(helper, dispatcher, source,
                    "compute default integer " + validationProvider, 37);
            // The block at (4,2,4) is replaced, and the condition is given only by the id of the
            // overridden predicate; the expected on_false 4 follows from that installed test
            // predicate.
            helper.method_35984(new class_2338(4, 2, 4), class_2246.field_16334);
            String namedCondition = "{type:'minecraft:conditional',condition:'minecraft:block/fast_cooking',on_true:9,on_false:4}";
            assertResult(helper, dispatcher, source,
                    "compute block " + blockPos.method_10263() + " " + blockPos.method_10264()
                            + " " + blockPos.method_10260() + " integer " + namedCondition,
                    4);
        } finally {
            ComputeProviderReloadManager.installForTests(previousSnapshot);
        }
        // An armor stand at relative (6,2,6) tagged brecher_compute_target serves as the entity
        // context; if it cannot be created the test fails and stops here.
        class_1531 target = class_1299.field_6131
                .method_5883(helper.method_35943());
        if (target == null) {
            helper.method_35995("could not create compute entity-context target");
            return;
        }
        target.method_33574(class_243.method_24953(helper.method_36052(new class_2338(6, 2, 6))));
        target.method_5780("brecher_compute_target");
        helper.method_35943().method_8649(target);
        class_2995 scoreboard = helper.method_35943().method_14170();
        String objectiveName = "bp_compute_gt";
        // Reuses the objective when it already exists, otherwise creates it; the target's score is
        // then set to 23.
        class_266 objective = scoreboard.method_1170(objectiveName);
        if (objective == null) objective = scoreboard.method_1168(objectiveName,
                class_274.field_1468, class_2561.method_43470(objectiveName),
                class_274.class_275.field_1472, false, null);
        scoreboard.method_1180(target, objective).method_55410(23);
        // The score provider reads 23 from the target, with fallback -1 used only if the score is
        // missing.
        String entityProvider = "{type:'minecraft:score',target:'target_entity',score:'"
                + objectiveName + "',fallback:-1}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + entityProvider, 23);
        // Entity type and tag predicates on the armor stand are expected to pass, giving 29 and
        // 30.
        String dispatchedEntityCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:entity_type':'minecraft:armor_stand'}},on_true:29,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + dispatchedEntityCondition, 29);
        String entityTagCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:entity_type':'minecraft:armor_stand','minecraft:entity_tags':{all_of:['brecher_compute_target']}}},on_true:30,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + entityTagCondition, 30);
        // A second armor stand made to ride the target lets passenger and vehicle predicates be
        // checked from both sides.
        class_1531 passenger = class_1299.field_6131
                .method_5883(helper.method_35943());
        if (passenger == null) {
            helper.method_35995("could not create nested compute entity predicate target");
            return;
        }
        passenger.method_33574(target.method_19538());
        passenger.method_5780("brecher_compute_passenger");
        helper.method_35943().method_8649(passenger);
        helper.method_46226(passenger.method_5873(target, true),
                "could not attach nested compute entity predicate target");
        // Evaluated on the target, whose passenger carries the passenger tag, giving 34.
        String nestedPassengerCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:passenger':{'minecraft:entity_tags':{all_of:['brecher_compute_passenger']}}}},on_true:34,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + nestedPassengerCondition, 34);
        // Evaluated on the passenger, whose vehicle carries the target tag, giving 35.
        String nestedVehicleCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:vehicle':{'minecraft:entity_tags':{all_of:['brecher_compute_target']}}}},on_true:35,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + passenger.method_5667()
                + " integer " + nestedVehicleCondition, 35);
        // Predicates specific to sheep and raider cannot both match an armor stand, so on_false 31
        // is expected.
        String multipleSpecificCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:type_specific/sheep':{},'minecraft:type_specific/raider':{}}},on_true:0,on_false:31}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + multipleSpecificCondition, 31);
        // The score bounds are themselves providers: min is add of 20 and 3, which is 23, and max
        // is floor_mod(-1, 25), which is 24, so the score 23 lies in 23..24 and the result is 33.
        String entityScoreCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_scores',entity:'target_entity',scores:{"
                + objectiveName
                + ":{min:{type:'minecraft:add',inputs:[20,3]},max:{type:'minecraft:floor_mod',left:-1,right:25}}}},on_true:33,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + target.method_5667()
                + " integer " + entityScoreCondition, 33);
        // The same entity-score provider must fail validation in the default and block forms,
        // which have no target entity.
        expectValidationFailure(helper, dispatcher, source,
                "compute default integer " + entityProvider);
        expectValidationFailure(helper, dispatcher, source,
                "compute block " + blockPos.method_10263() + " " + blockPos.method_10264() + " "
                        + blockPos.method_10260() + " integer " + entityProvider);
        // Removes both armor stands and the objective before the sheep check.
        passenger.method_31472();
        target.method_31472();
        scoreboard.method_1194(objective);
        // A sheared sheep at relative (7,2,7) must satisfy the sheep-specific predicate, giving
        // 32.
        class_1472 sheep = class_1299.field_6115
                .method_5883(helper.method_35943());
        if (sheep == null) {
            helper.method_35995("could not create compute sheep predicate target");
            return;
        }
        sheep.method_33574(class_243.method_24953(helper.method_36052(new class_2338(7, 2, 7))));
        sheep.method_6635(true);
        helper.method_35943().method_8649(sheep);
        String sheepCondition = "{type:'minecraft:conditional',condition:{type:'minecraft:entity_properties',entity:'target_entity',predicate:{'minecraft:type_specific/sheep':{sheared:true}}},on_true:32,on_false:0}";
        assertResult(helper, dispatcher, source, "compute entity " + sheep.method_5667()
                + " integer " + sheepCondition, 32);
        sheep.method_31472();
        // Pins the arithmetic helpers: -5 % 3 is -2 in Java, the floor modulus of -5 by 3 is 1,
        // and (-2) cubed is -8.
        helper.method_46226(ComputeProviderEvaluator.signedModulus(-5, 3) == -2,
                "signed modulus drifted from Java remainder");
        helper.method_46226(ComputeProviderEvaluator.signedFloorModulus(-5, 3) == 1,
                "floor modulus drifted from the terminal provider");
        helper.method_46226(ComputeProviderEvaluator.exactPower(-2, 3) == -8,
                "exact integer power drifted from the terminal provider");
        helper.method_36036();
    }

    /**
     * Runs the command and checks its return value; a syntax exception is reported as a failure
     * together with its message.
     */
    private static void assertResult(class_4516 helper,
            CommandDispatcher<class_2168> dispatcher, class_2168 source, String command,
            int expected) {
        try {
            int result = dispatcher.execute(command, source);
            helper.method_46226(result == expected,
                    command + " returned " + result + " instead of " + expected);
        } catch (CommandSyntaxException exception) {
            helper.method_35995(command + " failed: " + exception.getMessage());
        }
    }

    /**
     * Inverts the usual outcome: a successful run fails the test, and a thrown exception must
     * carry the key argument.resource.validation_failed, the same key the registrar gives a lang
     * entry.
     */
    private static void expectValidationFailure(class_4516 helper,
            CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
            helper.method_35995("context-invalid compute provider remained executable: "
                    + command);
        } catch (CommandSyntaxException expected) {
            helper.method_46226(
                    expected.getRawMessage() instanceof class_2561 component
                            && component.method_10851() instanceof class_2588 message
                            && message.method_11022().equals(
                                    "argument.resource.validation_failed"),
                    "compute validation did not use upstream's message key: " + expected);
        }
    }

    /**
     * Only requires that execution throws; the exception itself is not inspected.
     */
    private static void expectRejected(class_4516 helper,
            CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
            helper.method_35995("disabled compute command remained executable");
        } catch (CommandSyntaxException ignored) {
        }
    }

    /**
     * Walks the path one child at a time and returns null once a segment is missing, or the root
     * itself for an empty path; for example child(compute, "default", "integer", "provider")
     * reaches the provider argument node.
     */
    private static CommandNode<?> child(CommandNode<?> root, String... path) {
        CommandNode<?> cursor = root;
        for (String segment : path) {
            if (cursor == null) return null;
            cursor = cursor.getChild(segment);
        }
        return cursor;
    }
}
