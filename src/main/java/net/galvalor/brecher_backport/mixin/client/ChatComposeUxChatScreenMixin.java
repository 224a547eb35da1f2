/*
 * Adds stored chat drafts and chat-restriction handling to the chat screen. The constructor hook
 * may swap an empty or lone-slash request for the stored draft and set the draft flag. That flag
 * tells init, onEdited and resize whether to install the gray italic draft formatter or the normal
 * chat formatter. Key, submit and close hooks record an exit reason, and on removal the final text
 * and that reason go to ChatDraftStore.removalAction to choose between saving, discarding or doing
 * nothing. Restriction hooks block disallowed submissions, open a details screen when the prompt
 * is clicked and extend the narration.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_408;
import net.minecraft.class_423;
import net.minecraft.class_4717;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatAbilities;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatCommandFormatter;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftOptions;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftScreenState;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatDraftStore;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatInputPermissionAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionPromptAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionRuntime;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionsScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_408.class)
abstract class ChatComposeUxChatScreenMixin implements ChatDraftScreenState {
	@Shadow protected class_342 field_2382;
	@Shadow private String field_18973;
	@Shadow class_4717 field_21616;

	/**
	 * True while the field shows a restored draft nobody has edited yet. It is set from
	 * ChatDraftStore.open and cleared by the first edit or by deleting the draft.
	 */
	@Unique private boolean brecherBackport$isDraft;
	/**
	 * Copy of the draft flag taken at the head of resize and reapplied at its return, so whatever
	 * the rebuild does to the flag in between is undone.
	 */
	@Unique private boolean brecherBackport$draftBeforeResize;
	/**
	 * Starts as INTERRUPTED, so a removal not preceded by the close key, a submit or markDone
	 * counts as interrupted. The close key sets INTENTIONAL, and a submit sets DONE.
	 */
	@Unique private ChatDraftStore.ExitReason brecherBackport$exit = ChatDraftStore.ExitReason.INTERRUPTED;

	// If no specific message was requested (empty or a lone `/`), open with
	// the stored draft instead.
	@Inject(
		method = "<init>(Ljava/lang/String;)V",
		at = @At("RETURN"),
		require = 1)
	private void brecherBackport$routeDraftOpener(String requested, CallbackInfo callback) {
		if (!ChatComposeUx.draftsEnabled()) return;
		// For example, "" and "/" go on to the store, while "/tp" keeps the requested text
		// untouched.
		if (!requested.isEmpty() && !requested.equals("/")) return;

		ChatDraftStore.OpenedChat opened = ChatDraftStore.open(requested);
		// The opened text may be the stored draft or the request itself, and restoredDraft says
		// which one it is.
		this.field_18973 = opened.text();
		this.brecherBackport$isDraft = opened.restoredDraft();
	}

	// Show a restored draft in gray italics until it is edited.
	@Inject(
		method = "init()V",
		at = @At("TAIL"),
		require = 1)
	private void brecherBackport$installDraftFormatter(CallbackInfo callback) {
		if (!ChatComposeUx.draftsEnabled() || !this.brecherBackport$isDraft) return;

		// Runs at TAIL, after init has built the input field and set its own formatter, so the
		// draft formatter replaces it.
		this.field_2382.method_1854(this::brecherBackport$formatDraft);
	}

	// On the first edit, leave draft mode and switch back to the normal chat
	// formatter.
	@Inject(
		method = "onEdited(Ljava/lang/String;)V",
		at = @At("TAIL"),
		require = 1)
	private void brecherBackport$finishRestoredDraftStyling(String value, CallbackInfo callback) {
		if (!ChatComposeUx.draftsEnabled() || !this.brecherBackport$isDraft) return;

		this.brecherBackport$isDraft = false;
		// The cast works because the suggestions mixin implements ChatCommandFormatter, whose
		// invoker exposes the private formatChat.
		this.field_2382.method_1854(((ChatCommandFormatter) this.field_21616)::brecherBackport$formatChat);
	}

	// Keep draft mode and its styling when the screen is rebuilt on resize.
	@Inject(
		method = "resize(Lnet/minecraft/client/Minecraft;II)V",
		at = @At("HEAD"),
		require = 1)
	private void brecherBackport$rememberDraftAcrossResize(class_310 client, int width, int height, CallbackInfo callback) {
		this.brecherBackport$draftBeforeResize = this.brecherBackport$isDraft;
	}

	@Inject(
		method = "resize(Lnet/minecraft/client/Minecraft;II)V",
		at = @At("RETURN"),
		require = 1)
	private void brecherBackport$restoreDraftAcrossResize(class_310 client, int width, int height, CallbackInfo callback) {
		// Drafts are checked again, so a draft that was disabled mid-resize does not bring the
		// draft styling back.
		if (ChatComposeUx.draftsEnabled() && this.brecherBackport$draftBeforeResize) {
			this.brecherBackport$isDraft = true;
			this.field_2382.method_1854(this::brecherBackport$formatDraft);
		}
	}

	// Handle a few keybinds:
	// * When submitting input the current restrictions don't allow, swallow
	//   the key
	// * When closing the screen (and no suggestion list is open), mark the
	//   exit as intentional
	// * When deleting a restored draft, clear it and leave draft mode
	@Inject(
		method = "keyPressed(III)Z",
		at = @At("HEAD"),
		cancellable = true,
		require = 1)
	private void brecherBackport$handleTerminalKeys(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> callback) {
		// This check comes before the drafts check so that restrictions apply even with drafts
		// off. Setting the return value cancels the handler, so nothing is sent and the key counts
		// as handled.
		if (keyCode == 257 || keyCode == 335) {
			if (ChatComposeUx.restrictionsEnabled() && !((ChatInputPermissionAccess) this.field_21616).brecherBackport$hasAllowedInput()) {
				callback.setReturnValue(true);
				return;
			}
		}

		if (!ChatComposeUx.draftsEnabled()) return;

		if (keyCode == 256) {
			// When method_53867 reports an open suggestion list, the key only closes that list,
			// and the exit reason stays as it was.
			if (!this.field_21616.method_53867()) {
				this.brecherBackport$exit = ChatDraftStore.ExitReason.INTENTIONAL;
			}
		} else if (this.brecherBackport$isDraft && keyCode == 259) {
			this.field_2382.method_1852("");
			this.brecherBackport$isDraft = false;
			// Returning true stops the key from also running its normal handling on the now-empty
			// field.
			callback.setReturnValue(true);
		}
		// Success case on submitting a message is handled on handleChatInput
	}

	// Submitting from the regular chat screen counts as finishing the message.
	@Inject(
		method = "handleChatInput(Ljava/lang/String;Z)V",
		at = @At("HEAD"),
		require = 1)
	private void brecherBackport$markSubmitted(String message, boolean addToRecentChat, CallbackInfo callback) {
		if (!ChatComposeUx.draftsEnabled()) return;

		// Instances of the class_423 subclass do not set DONE here, so their exit reason comes
		// from markDone or the other hooks.
		if (!((Object) this instanceof class_423)) {
			this.brecherBackport$exit = ChatDraftStore.ExitReason.DONE;
		}
	}

	// Grab a copy of the input before it goes to free-land, so that we can use
	// it later to decide what kind of draft action to take.
	@Inject(
		method = "removed()V",
		at = @At("HEAD"),
		require = 1)
	private void brecherBackport$preserveCurrentInput(CallbackInfo callback) {
		if ((ChatComposeUx.draftsEnabled() || ChatComposeUx.restrictionsEnabled()) && this.field_2382 != null) {
			// The copy is stored in the string field, so the TAIL handler still has text to fall
			// back on if the input field is null by then.
			this.field_18973 = this.field_2382.method_1882();
		}
	}

	@Inject(
		method = "removed()V",
		at = @At("TAIL"),
		require = 1)
	private void brecherBackport$storeDraftOnRemoval(CallbackInfo callback) {
		if (!ChatComposeUx.draftsEnabled()) return;

		class_310 minecraft = class_310.method_1551();
		String value = this.field_2382 == null ? this.field_18973 : this.field_2382.method_1882();
		// This option says whether a draft should be kept even when the screen was closed on
		// purpose.
		boolean saveIntentional = ((ChatDraftOptions) minecraft.field_1690).brecherBackport$saveChatDrafts().method_41753();

		// Results other than DISCARD and SAVE leave the store unchanged.
		switch (ChatDraftStore.removalAction(value, this.brecherBackport$isDraft, this.brecherBackport$exit, saveIntentional)) {
			case DISCARD -> ChatDraftStore.discard();
			case SAVE -> ChatDraftStore.save(value);
			default -> {
			}
		}
	}

	@Inject(
		method = "mouseClicked(DDI)Z",
		at = @At("HEAD"),
		cancellable = true,
		require = 1)
	private void brecherBackport$openRestrictionDetails(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> callback) {
		// Only button 0 is handled. Other buttons, or restrictions turned off, fall through to the
		// normal click handling.
		if (button != 0 || !ChatComposeUx.restrictionsEnabled()) {
			return;
		}

		class_310 minecraft = class_310.method_1551();
		ChatAbilities abilities = ChatRestrictionRuntime.abilities(minecraft);
		ChatComposeUx.PromptBounds bounds = ((ChatRestrictionPromptAccess) minecraft.field_1705.method_1743()).brecherBackport$restrictionPromptBounds();
		// A null bound means there is no clickable prompt, so the click falls through.
		if (abilities.hasRestrictions() && bounds != null && bounds.contains(mouseX, mouseY)) {
			minecraft.method_1507(new ChatRestrictionsScreen((class_408) (Object) this, abilities));
			// Opening the restrictions screen consumes the click.
			callback.setReturnValue(true);
		}
	}

	/**
	 * Replaces the Component passed to the second add call (ordinal 1) in updateNarrationState.
	 * When restrictions apply, it combines that text with RESTRICTED_NARRATION through
	 * class_5244.method_37111.
	 */
	@ModifyArg(
		method = "updateNarrationState(Lnet/minecraft/client/gui/narration/NarrationElementOutput;)V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/narration/NarrationElementOutput;add(Lnet/minecraft/client/gui/narration/NarratedElementType;Lnet/minecraft/network/chat/Component;)V",
			ordinal = 1),
		index = 1,
		require = 1)
	private class_2561 brecherBackport$composeRestrictionNarration(class_2561 usage) {
		if (!ChatComposeUx.restrictionsEnabled()
			|| !ChatRestrictionRuntime.abilities(class_310.method_1551()).hasRestrictions()) {
			return usage;
		}

		return class_5244.method_37111(usage, ChatComposeUx.RESTRICTED_NARRATION);
	}

	@Override public boolean brecherBackport$isRestoredDraft() { return this.brecherBackport$isDraft; }
	/**
	 * Hands the check to the suggestions mixin, which holds the last input classification.
	 */
	@Override public boolean brecherBackport$hasAllowedInput() { return ((ChatInputPermissionAccess) this.field_21616).brecherBackport$hasAllowedInput(); }
	@Override public void brecherBackport$markDone() { this.brecherBackport$exit = ChatDraftStore.ExitReason.DONE; }

	@Unique
	private class_5481 brecherBackport$formatDraft(String text, int offset) {
		// The offset is ignored, so the whole text gets a single style built from
		// class_124.field_1080 with italics on.
		return class_5481.method_30747(text, class_2583.field_24360.method_10977(class_124.field_1080).method_10978(true));
	}
}
