// Stand-in for Minecraft 1.21.1's CommandManager (net.minecraft.server.command.CommandManager, intermediary class_2170).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Holds the command dispatcher and runs command lines for a source. As the game's, the constructor
 * registers the vanilla commands the mod builds on: attribute, clone, effect, execute, fill,
 * setblock, summon, teleport (and tp) and worldborder.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2170.class_5364 environment;
    private final class_7157 registryAccess;

    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        // The game uses this environment to decide what to register: dedicated-only commands such
        // as ban and op, and the integrated-only publish command. This stub only stores the value
        // and registers the same commands in every environment.
        this.environment = environment;
        this.registryAccess = registryAccess;
        registerAttribute(dispatcher, registryAccess);
        registerClone(dispatcher, registryAccess);
        class_3043.register(dispatcher, registryAccess);
        registerExecute(dispatcher, registryAccess);
        registerFill(dispatcher, registryAccess);
        registerSetBlock(dispatcher, registryAccess);
        class_3138.register(dispatcher, registryAccess);
        class_3143.register(dispatcher);
        class_3158.register(dispatcher);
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
            // The game runs parsed commands through its own execution context, which applies the
            // maxCommandChainLength and maxCommandForkCount game rules. This stub passes them
            // straight to Brigadier's dispatcher, so no such limits apply.
            dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            // Brigadier's getMessage joins the raw message with the input position and the text
            // before it. The game instead sends the raw message and that context as two lines,
            // with the context line clickable.
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            // The game shows a generic failure message and puts the exception's message in hover
            // text. This stub appends the exception's toString to the text instead.
            source.method_9213(class_2561.method_43469("command.failed").method_27693(": " + e));
        }
    }

    // --- /execute: run, as, at, positioned, in, if/unless entity|block ---

    private static final SimpleCommandExceptionType CONDITIONAL_FAIL = new SimpleCommandExceptionType(class_2561.method_43471("commands.execute.conditional.fail"));

    /** A test of an execute condition; it may fail with a command error. */
    @FunctionalInterface
    private interface Condition {
        boolean test(CommandContext<class_2168> context) throws CommandSyntaxException;
    }

    private static void registerExecute(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        LiteralCommandNode<class_2168> root = dispatcher.register(method_9247("execute").requires(source -> source.method_9259(2)));
        // The game's /execute also has align, anchored, facing, rotated, on, summon and store,
        // plus further if/unless tests such as score, data and predicate. Only the branches below
        // are registered here.
        dispatcher.register(method_9247("execute")
                .requires(source -> source.method_9259(2))
                .then(method_9247("run").redirect(dispatcher.getRoot()))
                .then(conditions(root, method_9247("if"), true, registryAccess))
                .then(conditions(root, method_9247("unless"), false, registryAccess))
                .then(method_9247("as").then(method_9244("targets", class_2186.method_9306()).fork(root, context -> {
                    List<class_2168> sources = new ArrayList<>();
                    for (class_1297 entity : optionalEntities(context, "targets")) sources.add(context.getSource().method_9232(entity));
                    return sources;
                })))
                .then(method_9247("at").then(method_9244("targets", class_2186.method_9306()).fork(root, context -> {
                    List<class_2168> sources = new ArrayList<>();
                    for (class_1297 entity : optionalEntities(context, "targets")) {
                        class_2168 source = context.getSource().method_9208(entity.method_19538())
                                .method_9216(new class_241(entity.method_36455(), entity.method_36454()));
                        if (entity.method_37908() instanceof class_3218 world) source = source.method_9227(world);
                        sources.add(source);
                    }
                    return sources;
                })))
                .then(method_9247("positioned").then(method_9244("pos", class_2277.method_9737()).redirect(root,
                        context -> context.getSource().method_9208(class_2277.method_9736(context, "pos")).method_9218(class_2183.class_2184.field_9853))))
                .then(method_9247("in").then(method_9244("dimension", class_2181.method_9288()).redirect(root,
                        context -> context.getSource().method_9227(class_2181.method_9289(context, "dimension"))))));
    }

    /** The entities a selector argument finds, possibly none. */
    private static Collection<? extends class_1297> optionalEntities(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9816(context.getSource());
    }

    /** "if|unless entity <entities>" and "if|unless block <pos> <block>", each ending the command or going on. */
    private static LiteralArgumentBuilder<class_2168> conditions(LiteralCommandNode<class_2168> root, LiteralArgumentBuilder<class_2168> branch,
            boolean positive, class_7157 registryAccess) {
        branch.then(method_9247("entity").then(conditional(root, method_9244("entities", class_2186.method_9306()), positive,
                context -> !optionalEntities(context, "entities").isEmpty())));
        branch.then(method_9247("block").then(method_9244("pos", class_2262.method_9698()).then(conditional(root,
                method_9244("block", class_2252.method_9645(registryAccess)), positive,
                context -> class_2252.method_9644(context, "block").test(new class_2694(context.getSource().method_9225(),
                        class_2262.method_9696(context, "pos"), true))))));
        return branch;
    }

    private static ArgumentBuilder<class_2168, ?> conditional(LiteralCommandNode<class_2168> root, ArgumentBuilder<class_2168, ?> argument,
            boolean positive, Condition condition) {
        RedirectModifier<class_2168> modifier = context -> condition.test(context) == positive
                ? Collections.singleton(context.getSource()) : Collections.emptyList();
        return argument.fork(root, modifier).executes(context -> {
            if (condition.test(context) == positive) {
                context.getSource().method_9226(() -> class_2561.method_43471("commands.execute.conditional.pass"), false);
                return 1;
            }
            throw CONDITIONAL_FAIL.create();
        });
    }

    // --- /attribute <target> <attribute> get|base get|base set|modifier add|remove|value get ---

    private static final DynamicCommandExceptionType ATTRIBUTE_NOT_LIVING = new DynamicCommandExceptionType(
            entity -> class_2561.method_54159("commands.attribute.failed.entity", entity));
    private static final Dynamic2CommandExceptionType ATTRIBUTE_NONE = new Dynamic2CommandExceptionType(
            (entity, attribute) -> class_2561.method_54159("commands.attribute.failed.no_attribute", entity, attribute));

    /** A command error made of one translated message. */
    private static CommandSyntaxException error(String key, Object... args) {
        return new SimpleCommandExceptionType(class_2561.method_54159(key, args)).create();
    }

    private static void registerAttribute(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        RequiredArgumentBuilder<class_2168, Double> value = method_9244("value", DoubleArgumentType.doubleArg());
        for (class_1322.class_1323 operation : class_1322.class_1323.values()) {
            value.then(method_9247(operation.method_15434()).executes(context -> addModifier(context.getSource(), class_2186.method_9313(context, "target"),
                    class_7733.method_45601(context, "attribute"), class_2232.method_9443(context, "id"),
                    DoubleArgumentType.getDouble(context, "value"), operation)));
        }
        dispatcher.register(method_9247("attribute")
                .requires(source -> source.method_9259(2))
                .then(method_9244("target", class_2186.method_9309())
                        .then(method_9244("attribute", class_7733.method_45603(registryAccess, class_7924.field_41251))
                                .then(method_9247("get")
                                        .executes(context -> getValue(context, 1.0))
                                        .then(method_9244("scale", DoubleArgumentType.doubleArg())
                                                .executes(context -> getValue(context, DoubleArgumentType.getDouble(context, "scale")))))
                                .then(method_9247("base")
                                        .then(method_9247("set").then(method_9244("value", DoubleArgumentType.doubleArg())
                                                .executes(context -> setBase(context, DoubleArgumentType.getDouble(context, "value")))))
                                        .then(method_9247("get")
                                                .executes(context -> getBase(context, 1.0))
                                                .then(method_9244("scale", DoubleArgumentType.doubleArg())
                                                        .executes(context -> getBase(context, DoubleArgumentType.getDouble(context, "scale"))))))
                                .then(method_9247("modifier")
                                        .then(method_9247("add").then(method_9244("id", class_2232.method_9441()).then(value)))
                                        .then(method_9247("remove").then(method_9244("id", class_2232.method_9441())
                                                .executes(context -> removeModifier(context.getSource(), class_2186.method_9313(context, "target"),
                                                        class_7733.method_45601(context, "attribute"), class_2232.method_9443(context, "id")))))
                                        .then(method_9247("value").then(method_9247("get").then(method_9244("id", class_2232.method_9441())
                                                .executes(context -> getModifierValue(context, 1.0))
                                                .then(method_9244("scale", DoubleArgumentType.doubleArg())
                                                        .executes(context -> getModifierValue(context, DoubleArgumentType.getDouble(context, "scale")))))))))));
    }

    private static class_2561 attributeName(class_6880<class_1320> attribute) {
        return class_2561.method_43471(attribute.comp_349().method_26830());
    }

    private static class_1324 attributeInstance(class_1297 target, class_6880<class_1320> attribute) throws CommandSyntaxException {
        if (!(target instanceof class_1309 living)) throw ATTRIBUTE_NOT_LIVING.create(target.method_5477());
        class_1324 instance = living.method_6127().method_45329(attribute);
        if (instance == null) throw ATTRIBUTE_NONE.create(target.method_5477(), attributeName(attribute));
        return instance;
    }

    private static int getValue(CommandContext<class_2168> context, double scale) throws CommandSyntaxException {
        class_1297 target = class_2186.method_9313(context, "target");
        class_6880<class_1320> attribute = class_7733.method_45601(context, "attribute");
        double value = attributeInstance(target, attribute).method_6194();
        context.getSource().method_9226(() -> class_2561.method_43469("commands.attribute.value.get.success", attributeName(attribute), target.method_5477(), value), false);
        return (int) (value * scale);
    }

    private static int getBase(CommandContext<class_2168> context, double scale) throws CommandSyntaxException {
        class_1297 target = class_2186.method_9313(context, "target");
        class_6880<class_1320> attribute = class_7733.method_45601(context, "attribute");
        double value = attributeInstance(target, attribute).method_6201();
        context.getSource().method_9226(() -> class_2561.method_43469("commands.attribute.base_value.get.success", attributeName(attribute), target.method_5477(), value), false);
        return (int) (value * scale);
    }

    private static int setBase(CommandContext<class_2168> context, double value) throws CommandSyntaxException {
        class_1297 target = class_2186.method_9313(context, "target");
        class_6880<class_1320> attribute = class_7733.method_45601(context, "attribute");
        attributeInstance(target, attribute).method_6192(value);
        context.getSource().method_9226(() -> class_2561.method_43469("commands.attribute.base_value.set.success", attributeName(attribute), target.method_5477(), value), false);
        return 1;
    }

    private static int addModifier(class_2168 source, class_1297 target, class_6880<class_1320> attribute, class_2960 id, double value,
            class_1322.class_1323 operation) throws CommandSyntaxException {
        class_1324 instance = attributeInstance(target, attribute);
        if (instance.method_6196(id)) throw error("commands.attribute.failed.modifier_already_present", id, attributeName(attribute), target.method_5477());
        instance.method_26837(new class_1322(id, value, operation));
        source.method_9226(() -> class_2561.method_43469("commands.attribute.modifier.add.success", id, attributeName(attribute), target.method_5477()), false);
        return 1;
    }

    private static int removeModifier(class_2168 source, class_1297 target, class_6880<class_1320> attribute, class_2960 id) throws CommandSyntaxException {
        class_1324 instance = attributeInstance(target, attribute);
        if (!instance.method_6200(id)) throw error("commands.attribute.failed.no_modifier", attributeName(attribute), target.method_5477(), id);
        source.method_9226(() -> class_2561.method_43469("commands.attribute.modifier.remove.success", id, attributeName(attribute), target.method_5477()), false);
        return 1;
    }

    private static int getModifierValue(CommandContext<class_2168> context, double scale) throws CommandSyntaxException {
        class_1297 target = class_2186.method_9313(context, "target");
        class_6880<class_1320> attribute = class_7733.method_45601(context, "attribute");
        class_2960 id = class_2232.method_9443(context, "id");
        class_1322 modifier = attributeInstance(target, attribute).method_6199(id);
        if (modifier == null) throw error("commands.attribute.failed.no_modifier", attributeName(attribute), target.method_5477(), id);
        double value = modifier.comp_2449();
        context.getSource().method_9226(() -> class_2561.method_43469("commands.attribute.modifier.value.get.success", id, attributeName(attribute), target.method_5477(), value), false);
        return (int) (value * scale);
    }

    // --- /setblock, /fill, /clone ---

    private static final SimpleCommandExceptionType SETBLOCK_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.setblock.failed"));
    private static final SimpleCommandExceptionType FILL_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.fill.failed"));
    private static final Dynamic2CommandExceptionType FILL_TOO_BIG = new Dynamic2CommandExceptionType(
            (limit, size) -> class_2561.method_54159("commands.fill.toobig", limit, size));
    private static final SimpleCommandExceptionType CLONE_FAILED = new SimpleCommandExceptionType(class_2561.method_43471("commands.clone.failed"));
    private static final SimpleCommandExceptionType CLONE_OVERLAP = new SimpleCommandExceptionType(class_2561.method_43471("commands.clone.overlap"));
    private static final Dynamic2CommandExceptionType CLONE_TOO_BIG = new Dynamic2CommandExceptionType(
            (limit, size) -> class_2561.method_54159("commands.clone.toobig", limit, size));

    /** How setblock and fill treat the blocks already there. */
    private enum Mode { REPLACE, KEEP, DESTROY, HOLLOW, OUTLINE }

    private static void registerSetBlock(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(method_9247("setblock")
                .requires(source -> source.method_9259(2))
                .then(method_9244("pos", class_2262.method_9698())
                        .then(method_9244("block", class_2257.method_9653(registryAccess))
                                .executes(context -> setBlock(context, Mode.REPLACE))
                                .then(method_9247("destroy").executes(context -> setBlock(context, Mode.DESTROY)))
                                .then(method_9247("keep").executes(context -> setBlock(context, Mode.KEEP)))
                                .then(method_9247("replace").executes(context -> setBlock(context, Mode.REPLACE))))));
    }

    private static int setBlock(CommandContext<class_2168> context, Mode mode) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        class_2338 pos = class_2262.method_9696(context, "pos");
        class_2247 block = class_2257.method_9655(context, "block");
        if (mode == Mode.KEEP && !world.method_8320(pos).method_26215()) throw SETBLOCK_FAILED.create();
        // DESTROY places the same way as REPLACE here. The game first breaks the old block with
        // drops for DESTROY, and for other modes clears the old block entity's contents. It also
        // updates neighbours after placing, which this stub does not do.
        if (!block.method_9495(world, pos, 2)) throw SETBLOCK_FAILED.create();
        source.method_9226(() -> class_2561.method_43469("commands.setblock.success", pos.method_10263(), pos.method_10264(), pos.method_10260()), true);
        return 1;
    }

    private static void registerFill(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(method_9247("fill")
                .requires(source -> source.method_9259(2))
                .then(method_9244("from", class_2262.method_9698())
                        .then(method_9244("to", class_2262.method_9698())
                                .then(method_9244("block", class_2257.method_9653(registryAccess))
                                        .executes(context -> fill(context, Mode.REPLACE, null))
                                        .then(method_9247("replace")
                                                .executes(context -> fill(context, Mode.REPLACE, null))
                                                .then(method_9244("filter", class_2252.method_9645(registryAccess))
                                                        .executes(context -> fill(context, Mode.REPLACE, class_2252.method_9644(context, "filter")))))
                                        .then(method_9247("keep").executes(context -> fill(context, Mode.KEEP, null)))
                                        .then(method_9247("outline").executes(context -> fill(context, Mode.OUTLINE, null)))
                                        .then(method_9247("hollow").executes(context -> fill(context, Mode.HOLLOW, null)))
                                        .then(method_9247("destroy").executes(context -> fill(context, Mode.DESTROY, null)))))));
    }

    private static long volume(class_3341 box) {
        return (long) box.method_35414() * box.method_14660() * box.method_14663();
    }

    private static int fill(CommandContext<class_2168> context, Mode mode, Predicate<class_2694> filter) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        class_3341 box = class_3341.method_34390(class_2262.method_9696(context, "from"), class_2262.method_9696(context, "to"));
        class_2247 block = class_2257.method_9655(context, "block");
        long volume = volume(box);
        int limit = world.method_8450().method_8356(class_1928.field_41766);
        if (volume > limit) throw FILL_TOO_BIG.create(limit, volume);
        class_2680 air = class_2246.field_10124.method_9564();
        int changed = 0;
        for (class_2338 pos : class_2338.method_10094(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418(), box.method_35419(), box.method_35420())) {
            pos = pos.method_10062();
            if (filter != null && !filter.test(new class_2694(world, pos, true))) continue;
            boolean edge = pos.method_10263() == box.method_35415() || pos.method_10263() == box.method_35418()
                    || pos.method_10264() == box.method_35416() || pos.method_10264() == box.method_35419()
                    || pos.method_10260() == box.method_35417() || pos.method_10260() == box.method_35420();
            boolean placed;
            switch (mode) {
                case KEEP -> placed = world.method_8320(pos).method_26215() && block.method_9495(world, pos, 2);
                case OUTLINE -> placed = edge && block.method_9495(world, pos, 2);
                case HOLLOW -> placed = edge ? block.method_9495(world, pos, 2) : world.method_8652(pos, air, 2);
                // DESTROY falls into this branch, so it places like REPLACE. The game's fill
                // breaks each old block with drops first, clears old block entities' contents, and
                // updates neighbours after the loop. This stub does none of these.
                default -> placed = block.method_9495(world, pos, 2);
            }
            if (placed) changed++;
        }
        if (changed == 0) throw FILL_FAILED.create();
        int count = changed;
        source.method_9226(() -> class_2561.method_43469("commands.fill.success", count), true);
        return count;
    }

    /** Gives the level a clone reads from or writes to. */
    @FunctionalInterface
    private interface LevelArgument {
        class_3218 get(CommandContext<class_2168> context) throws CommandSyntaxException;
    }

    /** Gives the filter of a clone. */
    @FunctionalInterface
    private interface FilterArgument {
        Predicate<class_2694> get(CommandContext<class_2168> context) throws CommandSyntaxException;
    }

    private static void registerClone(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(method_9247("clone")
                .requires(source -> source.method_9259(2))
                .then(cloneRegion(registryAccess, context -> context.getSource().method_9225()))
                .then(method_9247("from").then(method_9244("sourceDimension", class_2181.method_9288())
                        .then(cloneRegion(registryAccess, context -> class_2181.method_9289(context, "sourceDimension"))))));
    }

    private static ArgumentBuilder<class_2168, ?> cloneRegion(class_7157 registryAccess, LevelArgument from) {
        return method_9244("begin", class_2262.method_9698()).then(method_9244("end", class_2262.method_9698())
                .then(cloneDestination(registryAccess, from, context -> context.getSource().method_9225()))
                .then(method_9247("to").then(method_9244("targetDimension", class_2181.method_9288())
                        .then(cloneDestination(registryAccess, from, context -> class_2181.method_9289(context, "targetDimension"))))));
    }

    private static ArgumentBuilder<class_2168, ?> cloneDestination(class_7157 registryAccess, LevelArgument from, LevelArgument to) {
        FilterArgument all = context -> state -> true;
        FilterArgument masked = context -> state -> !state.method_11681().method_26215();
        return method_9244("destination", class_2262.method_9698())
                .executes(context -> clone(context, from, to, all.get(context), CloneMode.NORMAL))
                .then(cloneModes(method_9247("replace"), from, to, all))
                .then(cloneModes(method_9247("masked"), from, to, masked))
                .then(method_9247("filtered").then(cloneModes(method_9244("filter", class_2252.method_9645(registryAccess)), from, to,
                        context -> class_2252.method_9644(context, "filter"))));
    }

    private static ArgumentBuilder<class_2168, ?> cloneModes(ArgumentBuilder<class_2168, ?> builder, LevelArgument from, LevelArgument to, FilterArgument filter) {
        builder.executes(context -> clone(context, from, to, filter.get(context), CloneMode.NORMAL));
        for (CloneMode mode : CloneMode.values()) {
            builder.then(method_9247(mode.name().toLowerCase(java.util.Locale.ROOT)).executes(context -> clone(context, from, to, filter.get(context), mode)));
        }
        return builder;
    }

    /** Whether a clone may overlap its source and whether it clears the source. */
    private enum CloneMode { FORCE, MOVE, NORMAL }

    private static int clone(CommandContext<class_2168> context, LevelArgument fromLevel, LevelArgument toLevel, Predicate<class_2694> filter,
            CloneMode mode) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3218 from = fromLevel.get(context);
        class_3218 to = toLevel.get(context);
        class_2338 begin = class_2262.method_48298(context, from, "begin");
        class_2338 end = class_2262.method_48298(context, from, "end");
        class_2338 destination = class_2262.method_48298(context, to, "destination");
        class_3341 sourceBox = class_3341.method_34390(begin, end);
        class_2338 destinationEnd = destination.method_10081(sourceBox.method_14659());
        class_3341 destinationBox = class_3341.method_34390(destination, destinationEnd);
        if (mode == CloneMode.NORMAL && from == to && destinationBox.method_14657(sourceBox)) throw CLONE_OVERLAP.create();
        long volume = volume(sourceBox);
        int limit = source.method_9225().method_8450().method_8356(class_1928.field_41766);
        if (volume > limit) throw CLONE_TOO_BIG.create(limit, volume);
        if (!from.method_22343(begin, end) || !to.method_22343(destination, destinationEnd)) throw class_2262.field_10703.create();
        class_2382 offset = new class_2382(destinationBox.method_35415() - sourceBox.method_35415(),
                destinationBox.method_35416() - sourceBox.method_35416(), destinationBox.method_35417() - sourceBox.method_35417());
        // Read everything first, so an overlapping copy reads the blocks as they were.
        List<class_2338> sources = new ArrayList<>();
        List<class_2680> states = new ArrayList<>();
        List<class_2487> data = new ArrayList<>();
        for (class_2338 pos : class_2338.method_10094(sourceBox.method_35415(), sourceBox.method_35416(), sourceBox.method_35417(),
                sourceBox.method_35418(), sourceBox.method_35419(), sourceBox.method_35420())) {
            pos = pos.method_10062();
            class_2694 cached = new class_2694(from, pos, false);
            if (!filter.test(cached)) continue;
            class_2586 blockEntity = from.method_8321(pos);
            sources.add(pos);
            states.add(cached.method_11681());
            data.add(blockEntity == null ? null : blockEntity.method_58692(source.method_30497()));
        }
        if (mode == CloneMode.MOVE) {
            class_2680 air = class_2246.field_10124.method_9564();
            for (class_2338 pos : sources) from.method_8652(pos, air, 2);
        }
        int changed = 0;
        // This stub places blocks in scan order in a single pass. The game places full solid
        // blocks first, then blocks with block entities, then the rest. It then updates neighbours
        // and copies scheduled block ticks to the destination, which this stub omits.
        for (int i = 0; i < sources.size(); i++) {
            class_2338 target = sources.get(i).method_10081(offset);
            if (to.method_8652(target, states.get(i), 2)) changed++;
            class_2586 blockEntity = data.get(i) == null ? null : to.method_8321(target);
            if (blockEntity != null) {
                blockEntity.method_58691(data.get(i), to.method_30349());
                blockEntity.method_5431();
            }
        }
        if (changed == 0) throw CLONE_FAILED.create();
        int count = changed;
        source.method_9226(() -> class_2561.method_43469("commands.clone.success", count), true);
        return count;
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
