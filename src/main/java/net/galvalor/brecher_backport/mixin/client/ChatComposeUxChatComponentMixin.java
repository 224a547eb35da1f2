/*
 * After each chat render, draws a chat-restriction prompt line and records its hit bounds, which
 * other code reads through ChatRestrictionPromptAccess. The bounds are cleared at the start of
 * every render. They are set only when chat is focused, restrictions are enabled, the current
 * screen is a class_408, and ChatRestrictionRuntime reports restrictions, so a prompt that is no
 * longer drawn cannot stay clickable. Layout comes from ChatComposeUx.promptLayout. A prompt that
 * is too wide is cut and ends with class_5244.field_39678, and hovering it shows the full text.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.List;

import net.minecraft.class_2477;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_408;
import net.minecraft.class_5244;
import net.minecraft.class_5348;
import net.minecraft.class_5481;
import net.galvalor.brecher_backport.client.feature.tweaks.allow_cursor_changes.AllowCursorChangesCursorManager;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatComposeUx;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionPromptAccess;
import net.galvalor.brecher_backport.client.feature.tweaks.chat_compose_ux.ChatRestrictionRuntime;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the chat-restriction prompt while the chat screen is open and remembers its on-screen
 * bounds so the prompt can be hovered and clicked.
 */
@Mixin(class_338.class)
abstract class ChatComposeUxChatComponentMixin implements ChatRestrictionPromptAccess {
    @Shadow
    @Final
    private class_310 field_2062;

    @Shadow
    @Final
    private List<class_303.class_7590> field_2064;

    @Shadow
    private int field_2066;

    /**
     * Bounds of the prompt drawn by the most recent render, in the same coordinates as the mouse
     * position passed to render; null when nothing was drawn.
     */
    @Unique
    @Nullable
    private ChatComposeUx.PromptBounds brecherBackport$restrictionPromptBounds;

    @Shadow public abstract int method_1811();
    @Shadow public abstract int method_1813();
    @Shadow public abstract double method_1814();

    @Inject(
            method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIIZ)V",
            at = @At("RETURN"),
            require = 1
    )
    private void brecherBackport$renderRestrictionPrompt(
            class_332 guiGraphics,
            int ticks,
            int mouseX,
            int mouseY,
            boolean focused,
            CallbackInfo ci
    ) {
        brecherBackport$restrictionPromptBounds = null;
        if (!focused
                || !ChatComposeUx.restrictionsEnabled()
                || !(field_2062.field_1755 instanceof class_408)
                || !ChatRestrictionRuntime.abilities(field_2062).hasRestrictions()) {
            return;
        }

        // The scale from method_1814 is applied both to the drawing below and to the hit width,
        // which keeps the clickable box matched to the visible text.
        double scale = method_1814();
        ChatComposeUx.PromptLayout layout = ChatComposeUx.promptLayout(
                guiGraphics.method_51443(),
                scale,
                method_1811(),
                field_2062.field_1690.method_42546().method_41753(),
                method_1813(),
                field_2064.size(),
                field_2066,
                field_2062.field_1772.method_27525(ChatComposeUx.RESTRICTED_PROMPT)
        );
        class_5481 displayed = brecherBackport$displayedPrompt(layout);
        // The hit area follows the displayed, possibly clipped, text width at chat scale.
        int displayedWidth = field_2062.field_1772.method_30880(displayed);
        // Examples: a displayed width of 121 at scale 0.75 gives ceil(90.75) = 91. Math.max keeps
        // the width at 1 or more even when the text measures 0.
        brecherBackport$restrictionPromptBounds = new ChatComposeUx.PromptBounds(
                layout.bounds().x(),
                layout.bounds().y(),
                Math.max(1, (int) Math.ceil(displayedWidth * scale)),
                layout.bounds().height()
        );

        guiGraphics.method_51448().method_22903();
        // After scaling, the 4-unit shift puts the text's local x of 0 four scaled units in. The
        // background spans -2 to maxWidth + 8, which covers the text with a margin on each side.
        guiGraphics.method_51448().method_22905((float) scale, (float) scale, 1.0F);
        guiGraphics.method_51448().method_46416(4.0F, 0.0F, 0.0F);
        guiGraphics.method_25294(
                -2,
                layout.lineTop(),
                layout.maxWidth() + 8,
                layout.lineTop() + layout.entryHeight(),
                field_2062.field_1690.method_19344(Integer.MIN_VALUE)
        );
        guiGraphics.method_35720(field_2062.field_1772, displayed, 0, layout.textY(), -43691);
        guiGraphics.method_51448().method_22909();
        // The hand cursor is requested only inside the recorded bounds. The full prompt, wrapped
        // at 210 by method_1728, appears as a tooltip only when the layout was clipped, since
        // otherwise the whole text is already shown.
        if (brecherBackport$restrictionPromptBounds.contains(mouseX, mouseY)) {
            AllowCursorChangesCursorManager.request(AllowCursorChangesCursorManager.Shape.POINTING_HAND);
            if (layout.clipped()) {
                guiGraphics.method_51447(
                        field_2062.field_1772,
                        field_2062.field_1772.method_1728(ChatComposeUx.RESTRICTED_PROMPT, 210),
                        mouseX,
                        mouseY
                );
            }
        }
    }

    /**
     * Returns the whole prompt when it fits. Otherwise it cuts the prompt to maxWidth minus the
     * suffix width and appends field_39678, so prefix plus suffix fit maxWidth. Example: maxWidth
     * 100 with a 9-wide suffix leaves 91 for the prefix. If the suffix alone is wider than
     * maxWidth, the prefix width floors at 0.
     */
    @Unique
    private class_5481 brecherBackport$displayedPrompt(ChatComposeUx.PromptLayout layout) {
        if (!layout.clipped()) {
            return ChatComposeUx.RESTRICTED_PROMPT.method_30937();
        }

        int prefixWidth = Math.max(
                0,
                layout.maxWidth() - field_2062.field_1772.method_27525(class_5244.field_39678)
        );
        class_5348 prefix = field_2062.field_1772.method_1714(
                ChatComposeUx.RESTRICTED_PROMPT,
                prefixWidth
        );
        // method_30934 turns the joined text into the same class_5481 type that the unclipped
        // branch returns.
        return class_2477.method_10517().method_30934(class_5348.method_29433(
                prefix,
                class_5244.field_39678
        ));
    }

    @Nullable
    @Override
    public ChatComposeUx.PromptBounds brecherBackport$restrictionPromptBounds() {
        return brecherBackport$restrictionPromptBounds;
    }
}
