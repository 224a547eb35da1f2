// Stand-in for Minecraft 1.21.1's CommandManager (net.minecraft.server.command.CommandManager, intermediary class_2170).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Holds the command dispatcher and runs command lines for a source. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2170.class_5364 environment;
    private final class_7157 registryAccess;

    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        this.environment = environment;
        this.registryAccess = registryAccess;
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }  // getDispatcher

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {  // literal
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {  // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command line (a leading '/' is dropped); errors go to the source as feedback. */
    public void method_44252(class_2168 source, String command) {  // executeWithPrefix
        String line = command.startsWith("/") ? command.substring(1) : command;
        method_9249(dispatcher.parse(line, source), line);
    }

    public void method_9249(ParseResults<class_2168> parseResults, String command) {  // execute
        class_2168 source = parseResults.getContext().getSource();
        try {
            dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43469("command.failed").method_27693(": " + e));
        }
    }

    /** RegistrationEnvironment. */
    public enum class_5364 {
        field_25419(true, true),  // ALL
        field_25420(false, true),  // DEDICATED
        field_25421(true, false);  // INTEGRATED

        final boolean integrated;
        final boolean dedicated;

        class_5364(boolean integrated, boolean dedicated) {
            this.integrated = integrated;
            this.dedicated = dedicated;
        }
    }
}
