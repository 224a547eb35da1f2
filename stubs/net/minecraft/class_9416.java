// Stand-in for Minecraft 1.21.1's NbtParsingRule (net.minecraft.command.argument.packrat.NbtParsingRule, intermediary class_9416).
package net.minecraft;

/** The packrat rule that reads SNBT inside component arguments; the stand-in reads with {@link class_2522}. */
public class class_9416 {
    private final class_2522 reader;

    public class_9416(com.mojang.brigadier.StringReader stringReader) {
        this.reader = new class_2522(stringReader);
    }

    public class_2520 method_58459() throws com.mojang.brigadier.exceptions.CommandSyntaxException {  // parse
        return reader.method_10723();
    }
}
