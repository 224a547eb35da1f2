/*
 * Extends the command suggestion helper to classify the current input and to add restriction
 * warnings to its usage lines. Both update hooks reclassify the field's text with ChatInputRules,
 * using field_21601 and whether the parse holds a message argument. Each then appends red warnings
 * for the abilities it lacks. hasAllowedInput reads the stored kind, and the chat screen mixin
 * calls it before letting a submit through. An invoker exposes the private formatChat so the
 * screen can restore normal formatting after a draft.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedArgument;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2172;
import net.minecraft.class_2196;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_4717;
import net.minecraft.class_5481;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatAbilities;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatCommandFormatter;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatInputPermissionAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatInputRules;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionRuntime;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4717.class)
abstract class ChatComposeUxCommandSuggestionsMixin implements ChatCommandFormatter, ChatInputPermissionAccess {
	@Shadow @Final private class_342 field_21599;
	@Shadow @Final private class_327 field_21600;
	@Shadow @Final private boolean field_21601;
	@Shadow @Final private List<class_5481> field_21607;
	@Shadow private int field_21608;
	@Shadow private int field_21609;
	@Shadow @Nullable private ParseResults<class_2172> field_21610;

	/**
	 * The last kind computed by either update hook. It stays stale while restrictions are off,
	 * because the hooks return early, but hasAllowedInput returns true in that case anyway.
	 */
	@Unique
	private ChatInputRules.Kind brecherBackport$inputKind = ChatInputRules.Kind.BLANK;

	@Override
	@Invoker("formatChat")
	public abstract class_5481 brecherBackport$formatChat(String text, int position);

	@Inject(
		method = "updateCommandInfo()V",
		at = @At("RETURN"),
		require = 1)
	private void brecherBackport$showMessageRestriction(CallbackInfo callback) {
		if (!ChatComposeUx.restrictionsEnabled()) {
			return;
		}

		// Recomputed here because updateUsageInfo may not have run for the current text.
		this.brecherBackport$inputKind = ChatInputRules.classify(
			this.field_21599.method_1882(),
			this.field_21601,
			brecherBackport$hasMessageArgument(this.field_21610));
		// This hook only warns for plain messages. A kind that is a command returns here and is
		// handled in the updateUsageInfo hook.
		if (!this.brecherBackport$inputKind.isMessage() || this.brecherBackport$inputKind.isCommand()) {
			return;
		}

		ChatAbilities abilities = ChatRestrictionRuntime.abilities(class_310.method_1551());
		if (!abilities.canSendMessages()) {
			this.brecherBackport$addUsage("chat_screen.messages_not_allowed");
		}
	}

	@Inject(
		method = "updateUsageInfo()V",
		at = @At("RETURN"),
		require = 1)
	private void brecherBackport$showCommandRestriction(CallbackInfo callback) {
		if (!ChatComposeUx.restrictionsEnabled()) {
			return;
		}

		this.brecherBackport$inputKind = ChatInputRules.classify(
			this.field_21599.method_1882(),
			this.field_21601,
			brecherBackport$hasMessageArgument(this.field_21610));
		if (!this.brecherBackport$inputKind.isCommand()) {
			return;
		}

		ChatAbilities abilities = ChatRestrictionRuntime.abilities(class_310.method_1551());
		if (!abilities.canSendCommands()) {
			this.brecherBackport$addUsage("chat_screen.commands_not_allowed");
		}
		// A command can also count as a message, for example one carrying a message argument.
		// Either warning, or both, can then show for the same input.
		if (this.brecherBackport$inputKind.isMessage() && !abilities.canSendMessages()) {
			this.brecherBackport$addUsage("chat_screen.messages_not_allowed");
		}
	}

	private void brecherBackport$addUsage(String translationKey) {
		// Builds the warning from a translation key, styled with class_124.field_1061, and turns
		// it into the type the usage list holds.
		class_5481 warning = class_2561.method_43471(translationKey)
			.method_27692(class_124.field_1061)
			.method_30937();
		this.field_21607.add(warning);
		// Resets field_21608 to 0. field_21609 grows to the warning's width measured by
		// field_21600, but it never shrinks, so earlier lines still fit.
		this.field_21608 = 0;
		this.field_21609 = Math.max(this.field_21609, this.field_21600.method_30880(warning));
	}

	@Override
	public boolean brecherBackport$hasAllowedInput() {
		if (!ChatComposeUx.restrictionsEnabled()) {
			return true;
		}

		ChatAbilities abilities = ChatRestrictionRuntime.abilities(class_310.method_1551());
		// The input kind decides which abilities it needs. Blank input, the starting kind, is
		// judged by the same allowedBy rule.
		return this.brecherBackport$inputKind.allowedBy(abilities);
	}

	// Whether any node of the parsed command carries a chat message argument.
	@Unique
	private static boolean brecherBackport$hasMessageArgument(@Nullable ParseResults<class_2172> parse) {
		// A null parse, when no command has been parsed, means no message argument.
		if (parse == null) {
			return false;
		}

		// Follows getChild links, so arguments in each chained context are checked, not only the
		// root one.
		for (CommandContextBuilder<class_2172> context = parse.getContext(); context != null; context = context.getChild()) {
			for (ParsedArgument<class_2172, ?> argument : context.getArguments().values()) {
				// The first argument whose parsed result is a class_2196.class_2197 ends the
				// search.
				if (argument.getResult() instanceof class_2196.class_2197) {
					return true;
				}
			}
		}

		return false;
	}
}
