/*
 * Holds a key binding for repeating a recipe or trade and checks key or mouse input against it,
 * with each match also requiring the modifier check. playClick queues class_3417.field_15015 on
 * the client's method_1483.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.repeat_recipe_trade;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1109;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class RepeatInput {
    public static final class_304 KEY = new class_304("key.repeatRecipeOrTrade", 82, "key.categories.inventory");
    /**
     * Always passes by default, so a match depends only on the key until setModifierCheck replaces
     * it; both match methods share this static check.
     */
    private static BooleanSupplier modifierCheck = () -> true;
    private RepeatInput() {}
    public static void setModifierCheck(BooleanSupplier check) { modifierCheck = check; }
    public static boolean matches(int keyCode, int scanCode) {
        return KEY.method_1417(keyCode, scanCode) && modifierCheck.getAsBoolean();
    }
    public static boolean matchesMouse(int button) {
        return KEY.method_1433(button) && modifierCheck.getAsBoolean();
    }
    public static void playClick() {
        class_310.method_1551().method_1483().method_4873(
                class_1109.method_47978(class_3417.field_15015, 1F));
    }
    public interface Merchant { boolean brecherBackport$repeatTrade(boolean shift); }
}
