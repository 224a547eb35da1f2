// Stand-in for Minecraft 1.21.1's Texts (net.minecraft.text.Texts, intermediary class_2564).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Optional;

public class class_2564 {
    private class_2564() {
    }

    public static class_5250 method_10881(class_2168 source, class_2561 text, class_1297 sender, int depth) throws CommandSyntaxException {  // parse
        if (depth > 100) return text.method_27661();
        class_5250 out = text.method_10851().method_10890(source, sender, depth + 1);
        for (class_2561 sibling : text.method_10855()) out.method_10852(method_10881(source, sibling, sender, depth + 1));
        // The style is applied unchanged; Minecraft also resolves the text inside the style's
        // hover event, which this stub's style does not carry.
        return out.method_27696(text.method_10866());
    }

    public static Optional<class_5250> method_36330(class_2168 source, Optional<class_2561> text, class_1297 sender, int depth) throws CommandSyntaxException {  // parse
        return text.isPresent() ? Optional.of(method_10881(source, text.get(), sender, depth)) : Optional.empty();
    }
}
