package net.galvalor.brecher_backport.client.feature.tweaks.music_playback_options;

import org.jetbrains.annotations.Nullable;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * The "now playing" toast. One instance slides in at the top right when a song starts, stays for
 * the notification display time and slides out; once it has gone it stays hidden until the next
 * {@link #show}. The pause menu draws the same box, fixed at the top left, through
 * {@link #renderToast}.
 */
public final class NowPlayingToast {
    /** Base display time; the notification display time option scales it. */
    static final long DISPLAY_MILLIS = 5000L;
    static final long SLIDE_MILLIS = 600L;
    private static final int PADDING = 6;
    private static final int HEIGHT = 20;
    private static final int BACKGROUND = 0xC0101010;
    private static final int BORDER = 0xFF5A5A5A;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int NOTE_COLOR = 0xFFFFD54F;
    /** The note bobs through these offsets, one step every few ticks of {@link #tickMusicNotes}. */
    private static final int[] NOTE_BOB = {0, -1, -2, -1};

    private static int noteTicks;

    private boolean visible;
    private boolean hidden;
    private long shownAt;
    private long displayMillis = DISPLAY_MILLIS;

    public void show(class_315 options) {
        this.visible = true;
        this.hidden = false;
        this.shownAt = class_156.method_658();
        this.displayMillis = Math.round(DISPLAY_MILLIS * options.method_48191().method_41753());
    }

    public void hide() {
        this.visible = false;
    }

    public void resetHidden() {
        this.hidden = false;
    }

    /**
     * Advances the toast's clock even when it is not drawn, so a toast that was covered by a menu
     * does not pop up again later with its whole display time left.
     */
    public void updateAndRender(class_332 graphics, class_327 font, @Nullable String song, boolean draw) {
        if (song == null) {
            this.visible = false;
            return;
        }
        if (!this.visible || this.hidden) {
            return;
        }
        long elapsed = class_156.method_658() - this.shownAt;
        if (elapsed > this.displayMillis + SLIDE_MILLIS * 2) {
            this.visible = false;
            this.hidden = true;
            return;
        }
        if (!draw) {
            return;
        }
        float slide = slideProgress(elapsed, this.displayMillis);
        int width = boxWidth(font, song);
        int x = graphics.method_51421() - Math.round(width * slide);
        drawBox(graphics, font, song, x, 0);
    }

    /** 0 is fully off screen, 1 fully shown: in over SLIDE_MILLIS, hold, then out. */
    static float slideProgress(long elapsed, long displayMillis) {
        if (elapsed < SLIDE_MILLIS) {
            return elapsed / (float) SLIDE_MILLIS;
        }
        long outStart = SLIDE_MILLIS + displayMillis;
        if (elapsed < outStart) {
            return 1.0F;
        }
        return class_3532.method_15363(1.0F - (elapsed - outStart) / (float) SLIDE_MILLIS, 0.0F, 1.0F);
    }

    public static void renderToast(class_332 graphics, class_327 font, @Nullable String song) {
        if (song == null) {
            return;
        }
        drawBox(graphics, font, song, 0, 0);
    }

    public static void tickMusicNotes() {
        noteTicks++;
    }

    private static int boxWidth(class_327 font, String song) {
        return PADDING * 3 + font.method_27525(class_2561.method_43470("\u266A")) + font.method_27525(title(song));
    }

    private static void drawBox(class_332 graphics, class_327 font, String song, int x, int y) {
        int width = boxWidth(font, song);
        graphics.method_25294(x, y, x + width, y + HEIGHT, BACKGROUND);
        graphics.method_49601(x, y, width, HEIGHT, BORDER);
        int noteY = y + (HEIGHT - 8) / 2 + NOTE_BOB[noteTicks / 4 % NOTE_BOB.length];
        graphics.method_51439(font, class_2561.method_43470("\u266A"), x + PADDING, noteY, NOTE_COLOR, true);
        int textX = x + PADDING * 2 + font.method_27525(class_2561.method_43470("\u266A"));
        graphics.method_51439(font, title(song), textX, y + (HEIGHT - 8) / 2, TEXT_COLOR, true);
    }

    /** The music manager hands over the song's translation key. */
    private static class_2561 title(String song) {
        return class_2561.method_43471(song);
    }
}
