/*
 * Checks several gameplay and command tweaks. Dialog values are rendered two ways: into command
 * text, and into a custom-action tag that must survive its stream codec. The remaining tests cover
 * the offspring collar colour taken from a loaded dye recipe, a transmute recipe that recolours a
 * box, a tag-driven piglin gold check, SNBT and JSON reading in argument types, and bubble column
 * velocity. Tests that need a running game pass the name of a static method of this class to
 * FabricServerHost.callInside. Each named method starts its own server over the same resources.
 * The AfterAll hook removes the config the start writes.
 */
package net.galvalor.brecher_backport.feature.tweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import host.fabric.FabricServerHost;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1867;
import net.minecraft.class_2178;
import net.minecraft.class_2212;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2258;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_4836;
import net.minecraft.class_4838;
import net.minecraft.class_7157;
import net.minecraft.class_7701;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9019;
import net.minecraft.class_9326;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.content.recipe.TransmuteRecipe;
import net.galvalor.brecher_backport.content.recipe.TransmuteResult;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Tags;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogActionSpec;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogCustomActionPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogTemplate;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogValue;
import net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column.BubbleColumnBehavior;
import net.galvalor.brecher_backport.feature.tweaks.systems.ParentCollarBlendBehavior;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Dialog input values on their two ways out (command text, custom-action payload), the collar blend rule and the shulker box dye recipe. */
class TweaksTest {
    /**
     * Handed both to callInside and to startServer, so the host and the server started inside it
     * read the same resource root.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");

    /** The start writes the feature config when there is none; it is not left behind. */
    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
    }

    @Test
    void dialogValuesFillTemplatesAndSurviveThePayloadCodec() {
        // The second StringValue argument separates typed text (true, escaped) from option ids
        // (false, inserted raw), as the expected command below shows.
        Map<String, DialogValue> values = new LinkedHashMap<>();
        values.put("flag", new DialogValue.BooleanValue(true, "on", "off"));
        values.put("whole", new DialogValue.FloatValue(5.0F));
        values.put("part", new DialogValue.FloatValue(2.5F));
        // Holds a quote, a backslash and a newline. In the command each becomes a two-character
        // escape (backslash-quote, backslash-backslash, backslash-n), so the quoted $(text) stays
        // one string. The payload below keeps the raw characters.
        values.put("text", new DialogValue.StringValue("a\"b\\c\n", true));
        values.put("option", new DialogValue.StringValue("x\"y", false));
        // Command text: typed text is escaped, option ids go in as they are, whole floats lose the fraction.
        assertEquals("say on 5 2.5 \"a\\\"b\\\\c\\n\" x\"y",
                DialogTemplate.parse("say $(flag) $(whole) $(part) \"$(text)\" $(option)").instantiate(values));
        // A false boolean substitutes its second text; the true value above gave its first.
        assertEquals("off", new DialogValue.BooleanValue(false, "on", "off").asTemplateSubstitution());

        // Custom action: each value becomes a typed tag over the additions, and the payload crosses the wire intact.
        class_2487 additions = new class_2487();
        // "text" collides with a dialog value and "kept" does not. The assertions below show the
        // dialog value wins the collision and the untouched addition survives.
        additions.method_10582("text", "replaced");
        additions.method_10582("kept", "k");
        // The cast only holds if resolving a Custom spec gives Resolved.Custom; otherwise a
        // ClassCastException fails the test.
        var resolved = (DialogActionSpec.Resolved.Custom) new DialogActionSpec.Custom(
                class_2960.method_60655("brecher_backport", "act"), Optional.of(additions)).resolve(values);
        class_2487 payload = resolved.payload();
        // Values keep their kinds in the tag: the boolean reads back as a boolean and 2.5F as a
        // float, not as text.
        assertEquals(true, payload.method_10577("flag"));
        assertEquals(2.5F, payload.method_10583("part"));
        assertEquals("a\"b\\c\n", payload.method_10558("text"), "the tag holds the raw text");
        assertEquals("k", payload.method_10558("kept"));
        // Revision 3 is one the decoder accepts. Decoding from the same buffer the encode just
        // filled must give back an equal revision, id and tag.
        var sent = new DialogCustomActionPayload(3L, resolved.id(), Optional.of(payload));
        class_2540 wire = new class_2540(Unpooled.buffer());
        DialogCustomActionPayload.STREAM_CODEC.encode(wire, sent);
        var received = DialogCustomActionPayload.STREAM_CODEC.decode(wire);
        assertEquals(3L, received.revision());
        assertEquals(resolved.id(), received.id());
        assertEquals(payload, received.payload().orElseThrow());

        // Errors: a revision the reader refuses, a value past the command limit, a template with no variable.
        class_2540 bad = new class_2540(Unpooled.buffer());
        // Writes a long revision 0, the id as a string capped at 256, then an empty tag. Decoding
        // must throw DecoderException because of that revision.
        bad.method_10791(0L);
        bad.method_10788("brecher_backport:act", 256);
        bad.method_10794(new class_2487());
        assertThrows(DecoderException.class, () -> DialogCustomActionPayload.STREAM_CODEC.decode(bad));
        // A value that pushes the command past its limit.
        assertThrows(IllegalArgumentException.class, () -> DialogTemplate.parse("say $(text)")
                .instantiate(Map.of("text", new DialogValue.StringValue("x".repeat(2_000_001), false))));
        // The 2,000,001-character value above fails only at instantiate. A template with no $(...)
        // variable fails already at parse.
        assertThrows(IllegalArgumentException.class, () -> DialogTemplate.parse("say nothing"));
    }

    @Test
    void collarBlendTakesTheDyeTheParentsDyesMake() throws Exception {
        // The method name and the empty parameter-type array select the static collar() below.
        FabricServerHost.callInside(RESOURCES, false, TweaksTest.class, "collar", new Class<?>[0]);
    }

    static void collar() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        // The dye recipe is installed through method_20702 before any selectedColor call, since
        // the blend is looked up among the server's recipes.
        class_3218 world = server.method_30002();
        // The recipes as the game's data loads them: red and yellow dye make orange.
        server.method_3772().method_20702(List.of(new class_8786<>(class_2960.method_60656("orange_dye_from_red_yellow"),
                new class_1867("orange_dye", class_7710.field_40251, new class_1799(class_1769.method_7803(class_1767.field_7946), 2),
                        class_2371.method_10212(class_1856.field_9017, class_1856.method_8091(class_1769.method_7803(class_1767.field_7964)),
                                class_1856.method_8091(class_1769.method_7803(class_1767.field_7947)))))));
        // The same recipe answers when the two parent colours are given in swapped order in the
        // next call. The third colour is what comes back when no blend applies.
        assertEquals(class_1767.field_7946, ParentCollarBlendBehavior.selectedColor(true, world,
                class_1767.field_7964, class_1767.field_7947, class_1767.field_7963), "red and yellow parents");
        assertEquals(class_1767.field_7946, ParentCollarBlendBehavior.selectedColor(true, world,
                class_1767.field_7947, class_1767.field_7964, class_1767.field_7963), "either order");
        // No recipe mixes the pair, or the feature is off: the offspring keeps its colour.
        assertEquals(class_1767.field_7963, ParentCollarBlendBehavior.selectedColor(true, world,
                class_1767.field_7964, class_1767.field_7964, class_1767.field_7963));
        // This call uses the pair that blended above, but the first argument is false, so the
        // third colour comes back. The call before it passes two identical parents, which the
        // loaded recipe's two different ingredients cannot match.
        assertEquals(class_1767.field_7963, ParentCollarBlendBehavior.selectedColor(false, world,
                class_1767.field_7964, class_1767.field_7947, class_1767.field_7963));
    }

    @Test
    void shulkerBoxDyeRecipeRecoloursTheBoxInTheGrid() {
        // Called before the field_41178 lookups below. Unlike the hosted tests, this one runs
        // without a server.
        class_2966.method_12851();
        class_1792 white = class_7923.field_41178.method_10223(class_2960.method_60656("white_shulker_box"));
        class_1792 red = class_7923.field_41178.method_10223(class_2960.method_60656("red_shulker_box"));
        // The input accepts either box item and the material is one field_8264 item. The result is
        // one red box with field_49588 as its component patch.
        TransmuteRecipe recipe = new TransmuteRecipe("shulker_box_dye", class_7710.field_40251, class_1856.method_8091(white, red),
                class_1856.method_8091(class_1802.field_8264), new TransmuteResult(red.method_40131(), 1, class_9326.field_49588));
        // A 3x1 grid with an empty middle slot: box plus material still matches, and assemble
        // gives the red box item.
        class_9694 grid = class_9694.method_59986(3, 1, List.of(new class_1799(white), class_1799.field_8037, new class_1799(class_1802.field_8264)));
        assertTrue(recipe.matches(grid, null));
        assertEquals(red, recipe.assemble(grid, null).method_7909());
        // A box already red would come out unchanged; dye alone has no box to recolour.
        assertFalse(recipe.matches(class_9694.method_59986(2, 1, List.of(new class_1799(red), new class_1799(class_1802.field_8264))), null));
        assertFalse(recipe.matches(class_9694.method_59986(2, 1, List.of(new class_1799(class_1802.field_8264), new class_1799(class_1802.field_8264))), null));
    }

    @Test
    void piglinsTakePiglinSafeArmorForGold() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TweaksTest.class, "piglinSafeArmor", new Class<?>[0]);
    }

    /**
     * PiglinAi.isWearingGold asks the piglin_safe_armor tag of each worn piece (the feature is on),
     * so whatever a data pack puts in the tag counts; paper here, an item the start registers.
     */
    static void piglinSafeArmor() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        // Binds PIGLIN_SAFE_ARMOR to a list holding only the field_8407 item's holder, before any
        // piglin is checked.
        class_7923.field_41178.method_40257(Map.of(VanillaTags1212Tags.PIGLIN_SAFE_ARMOR,
                List.of(class_7923.field_41178.method_47983(class_1802.field_8407))));
        // The piglin is created from its entity type and never added to the world; method_24719
        // reads only its worn items.
        class_4836 piglin = (class_4836) class_1299.field_22281.method_5883(server.method_30002());
        assertFalse(class_4838.method_24719(piglin), "nothing worn");
        // A single tagged piece in slot field_6169 is enough to turn the check true.
        piglin.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8407));
        assertTrue(class_4838.method_24719(piglin), "a tagged item worn");
    }

    @Test
    void componentArgumentReadsSnbtAndStillJson() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TweaksTest.class, "snbtComponent", new Class<?>[0]);
    }

    static void snbtComponent() throws Exception {
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        // One argument instance is built from the server's registries with field_40182 and reads
        // both inputs below. The single-quoted SNBT with \s must give "a b".
        class_2178 argument = class_2178.method_9281(class_7157.method_46722(server.method_30611(), class_7701.field_40182));
        // "\\s" (a space) is an escape only SNBT has, "\\/" one only JSON has.
        assertEquals("a b", argument.method_9283(new StringReader("{text:'a\\sb'}")).getString());
        // Only JSON reads \/ as a slash, so this result shows the same argument still accepts JSON
        // after SNBT.
        assertEquals("a/b", argument.method_9283(new StringReader("{\"text\":\"a\\/b\"}")).getString());
    }

    @Test
    void tagAndStyleArgumentsReadModernSnbt() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TweaksTest.class, "snbtTagAndStyle", new Class<?>[0]);
    }

    static void snbtTagAndStyle() throws Exception {
        // "0x FF" must read as int 255 despite the space after the prefix. The next input has a
        // backslash before a space followed by a stray quote, and must be a syntax error rather
        // than a string.
        MinecraftServer server = FabricServerHost.startServer(RESOURCES, false);
        // A spaced hex and bool(1) are forms only the newer SNBT reads.
        assertEquals(255, ((class_2487) class_2212.method_9389().parse(new StringReader("{hex:0x FF}"))).method_10550("hex"));
        // A backslash before a space is no escape, so it must not swallow the quote after the space.
        assertThrows(CommandSyntaxException.class, () -> class_2212.method_9389().parse(new StringReader("{s:\"a\\ \"\"}")));
        // The style argument must accept single-quoted 'red' and bool(1), and the parsed style's
        // method_10984 must report true.
        assertTrue(class_9019.method_55446(class_7157.method_46722(server.method_30611(), class_7701.field_40182))
                .parse(new StringReader("{color:'red',bold:bool(1)}")).method_10984());
    }

    @Test
    void bubbleColumnDragsDownOrLiftsHarderAtTheSurface() throws Exception {
        FabricServerHost.callInside(RESOURCES, false, TweaksTest.class, "bubbleColumn", new Class<?>[0]);
    }

    /** The column's drag picks the current's way; under water it is the inner current, under air the surface one. */
    static void bubbleColumn() throws Exception {
        class_3218 world = FabricServerHost.startServer(RESOURCES, false).method_30002();
        // The block above pos is rewritten for every case, so earlier cases leave nothing behind
        // that affects later ones.
        class_2338 pos = new class_2338(0, 80, 0);
        // The entity is never added to the world; apply is handed it directly and only its
        // velocity is read back.
        class_1297 stand = class_1299.field_6131.method_5883(world);
        for (boolean drag : List.of(true, false)) {
            // Both values of field_10680 are tried against both blocks above, four cases in all.
            class_2680 column = class_2246.field_10422.method_9564().method_11657(class_2258.field_10680, drag);
            for (class_2248 above : List.of(class_2246.field_10382, class_2246.field_10124)) {
                world.method_8652(pos.method_10084(), above.method_9564(), 3);
                // Velocity is zeroed each pass, so the y speed checked afterwards comes from this
                // one apply alone.
                stand.method_18800(0.0, 0.0, 0.0);
                BubbleColumnBehavior.apply(column, world, pos, stand);
                // Expected y speed: -0.03 with drag whatever is above. Without drag it is 0.06
                // under field_10382 and 0.1 under field_10124, compared within 1e-9.
                assertEquals(drag ? -0.03 : above == class_2246.field_10382 ? 0.06 : 0.1, stand.method_18798().field_1351, 1.0E-9,
                        "drag " + drag + " under " + above);
            }
        }
    }
}
