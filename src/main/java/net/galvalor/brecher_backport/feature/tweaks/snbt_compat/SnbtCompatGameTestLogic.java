/*
 * Runs one game test that checks the snbt_1_21_5 gate at several command argument types, and picks
 * its checks by whether the feature is enabled when the test runs. Both branches first check that
 * legacy byte literals still parse. The enabled branch then expects spaced hex, uuid(), bool() and
 * single-quoted component and style input to be accepted. The disabled branch expects legacy and
 * JSON forms to parse and those newer forms to be rejected. An exception thrown inside a branch
 * becomes one failure message and ends the test, and method_36036 is reached only when neither
 * branch returned early.
 */
package net.galvalor.brecher_backport.feature.tweaks.snbt_compat;

import com.mojang.brigadier.StringReader;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2178;
import net.minecraft.class_2212;
import net.minecraft.class_2293;
import net.minecraft.class_2481;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_4516;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_9019;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SnbtCompatGameTestLogic {
    /**
     * Test name that SnbtCompatRegistrar also uses in its gate contract, so the contract resolves
     * to this descriptor.
     */
    static final String TEST = "snbt_compat_contract";

    private SnbtCompatGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        // A single descriptor tied to the feature id under the active-mechanics policy, with
        // verifyGate as its body.
        return List.of(new GameTestDescriptor(SnbtCompatRegistrar.FEATURE,
            TEST, GatePolicy.ACTIVE_MECHANICS, 20, true, true,
            SnbtCompatGameTestLogic::verifyGate));
    }

    private static void verifyGate(class_4516 helper) {
        // Because the flag is read at test time, one descriptor covers both configurations, and
        // the branch taken follows the feature state.
        boolean enabled =
            CommonInit.features().isEnabled(
                SnbtCompatRegistrar.FEATURE);
        // Built from the level's registry access and class_7701.field_40182, then passed to every
        // argument type below that needs registries.
        class_7157 context =
            class_7157.method_46722(
                helper.method_35943()
                    .method_30349(),
                class_7701.field_40182);
        if (enabled) {
            try {
                verifyEnabledTargetArguments(
                    helper, context);
            } catch (Exception exception) {
                // An exception here means a parser rejected input that should have been accepted;
                // the message carries the exception text, and the return skips method_36036.
                helper.method_35995(
                    "enabled target argument "
                        + "rejected compatibility "
                        + "syntax: "
                        + exception
                            .getMessage());
                return;
            }
        } else {
            try {
                verifyDisabledTargetArguments(
                    helper, context);
            } catch (Exception exception) {
                helper.method_35995(
                    "disabled target argument did "
                        + "not preserve legacy syntax: "
                        + exception
                            .getMessage());
                return;
            }
        }
        helper.method_36036();
    }

    private static void verifyEnabledTargetArguments(
        class_4516 helper, class_7157 context
    ) throws Exception {
        // Runs first in both branches, so the legacy byte literals are checked whatever the flag
        // is.
        verifyLegacyByteZeroArguments(helper);
        // '0x FF' has a space after the prefix and must still read as 255, and uuid('...') must
        // yield a class_2495 tag.
        var parsed = (class_2487)
            class_2212.method_9389()
                .method_9388(new StringReader(
                    "{hex:0x FF,uuid:uuid("
                        + "'123e4567-e89b-12d3-"
                        + "a456-426614174000')}"
                ));
        helper.method_46226(
            parsed.method_10550("hex") == 255,
            "NbtTagArgument lost a spaced hex"
                + " literal");
        helper.method_46226(
            parsed.method_10580("uuid")
                instanceof class_2495,
            "NbtTagArgument did not create a UUID"
                + " int array");

        class_2561 component =
            class_2178.method_9281(context)
                .method_9283(new StringReader(
                    "{text:'hello',color:'green'}"
                ));
        helper.method_46226(
            component.getString().equals("hello"),
            "ComponentArgument did not decode modern"
                + " SNBT");
        // The Java literal holds {"text":"a\/b"}, and the JSON escape \/ must decode to a plain
        // slash, giving a/b.
        class_2561 jsonComponent =
            class_2178.method_9281(context)
                .method_9283(new StringReader(
                    "{\"text\":\"a\\/b\"}"
                ));
        helper.method_46226(
            jsonComponent.getString()
                .equals("a/b"),
            "ComponentArgument did not fall back"
                + " to JSON-only slash escaping");

        // Modern style input with a single-quoted value and bool(1); the following check needs
        // method_10984 of the decoded style to be true.
        class_2583 style =
            class_9019.method_55446(context)
                .method_55447(new StringReader(
                    "{color:'red',bold:bool(1)}"
                ));
        helper.method_46226(style.method_10984(),
            "StyleArgument did not decode modern"
                + " SNBT");
        class_2583 jsonStyle =
            class_9019.method_55446(context)
                .method_55447(new StringReader(
                    "{\"insertion\":\"a\\/b\"}"
                ));
        helper.method_46226(
            "a/b".equals(
                jsonStyle.method_10955()),
            "StyleArgument did not fall back to"
                + " JSON-only slash escaping");

        // '0x 1' is a spaced hex count of 1, so the predicate must match a one-item stack of
        // class_1802.field_8600.
        var predicate =
            class_2293.method_9801(context)
                .method_9800(new StringReader(
                    "*[count=0x 1]"
                ));
        helper.method_46226(
            predicate.test(new class_1799(
                class_1802.field_8600
            )),
            "TagParseRule did not decode modern"
                + " SNBT through"
                + " ItemPredicateArgument");
    }

    private static void verifyDisabledTargetArguments(
        class_4516 helper, class_7157 context
    ) throws Exception {
        verifyLegacyByteZeroArguments(helper);
        // Under the legacy parser, {value:1} must give the int 1.
        var legacy = (class_2487)
            class_2212.method_9389()
                .method_9388(new StringReader(
                    "{value:1}"
                ));
        helper.method_46226(
            legacy.method_10550("value") == 1,
            "disabled NbtTagArgument did not retain"
                + " legacy parsing");
        // bool(1) must make the argument throw when the flag is off.
        expectRejected(helper,
            "NbtTagArgument",
            () -> class_2212
                .method_9389()
                .method_9388(
                    new StringReader(
                        "{value:bool(1)}"
                    )
                ));

        class_2561 component =
            class_2178.method_9281(context)
                .method_9283(new StringReader(
                    "{\"text\":\"a\\/b\"}"
                ));
        helper.method_46226(
            component.getString()
                .equals("a/b"),
            "disabled ComponentArgument did not"
                + " retain JSON parsing");
        // Single-quoted, unquoted-key input like {text:'hello'} must be rejected with the flag
        // off, while the JSON form above still parses.
        expectRejected(helper,
            "ComponentArgument",
            () -> class_2178
                .method_9281(context)
                .method_9283(
                    new StringReader(
                        "{text:'hello'}"
                    )
                ));

        class_2583 style =
            class_9019.method_55446(context)
                .method_55447(new StringReader(
                    "{\"insertion\":\"a\\/b\"}"
                ));
        helper.method_46226(
            "a/b".equals(
                style.method_10955()),
            "disabled StyleArgument did not"
                + " retain JSON parsing");
        expectRejected(helper,
            "StyleArgument",
            () -> class_9019.method_55446(
                    context)
                .method_55447(
                    new StringReader(
                        "{color:'red'}"
                    )
                ));

        var legacyPredicate =
            class_2293.method_9801(context)
                .method_9800(new StringReader(
                    "*[count=1]"
                ));
        helper.method_46226(
            legacyPredicate.test(new class_1799(
                class_1802.field_8600
            )),
            "disabled ItemPredicateArgument did"
                + " not retain legacy"
                + " TagParseRule parsing");
        // The legacy '*[count=1]' must match, while the spaced hex form '*[count=0x 1]' must
        // throw.
        expectRejected(helper,
            "ItemPredicateArgument",
            () -> class_2293.method_9801(
                    context)
                .method_9800(
                    new StringReader(
                        "*[count=0x 1]"
                    )
                ));
    }

    private static void verifyLegacyByteZeroArguments(
        class_4516 helper
    ) throws Exception {
        // Mixes 1b, 0b and a typed [B; array holding 0b and 0B, so both suffix cases are covered
        // in one compound.
        var entity = (class_2487)
            class_2212.method_9389()
                .method_9388(new StringReader(
                    "{PersistenceRequired:1b,"
                        + "active_effects:[{id:"
                        + "'minecraft:resistance',"
                        + "amplifier:4,duration:20,"
                        + "show_particles:0b}],"
                        + "bytes:[B;0b,0B]}"
                ));
        // method_10554 with type 10 reads the list as compound elements, and index 0 is the single
        // effect entry.
        var effect = entity
            .method_10554("active_effects",
                10)
            .method_10602(0);
        // The check compares by equals against class_2481.field_21026, so an int tag with the same
        // number would fail.
        helper.method_46226(
            class_2481.field_21026.equals(
                effect.method_10580(
                    "show_particles")),
            "NbtTagArgument rejected or changed the"
                + " datapack's legacy byte zero");
        // Both 0b and 0B must become 0 in a two-element byte array; any other length or value
        // fails Arrays.equals.
        helper.method_46226(
            Arrays.equals(
                new byte[]{0, 0},
                entity.method_10547(
                    "bytes")
            ),
            "NbtTagArgument did not preserve byte zeros"
                + " in a typed array");
    }

    private static void expectRejected(
        class_4516 helper,
        String boundary,
        ThrowingParse parse
    ) {
        // Only a thrown exception counts as rejection; a parse that returns any value, even an odd
        // one, fails the check.
        boolean rejected = false;
        try {
            parse.run();
        } catch (Exception expected) {
            rejected = true;
        }
        helper.method_46226(rejected,
            "disabled " + boundary
                + " accepted terminal-only SNBT");
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions such as CommandSyntaxException, so
     * parser calls fit in a lambda.
     */
    @FunctionalInterface
    private interface ThrowingParse {
        void run() throws Exception;
    }
}
