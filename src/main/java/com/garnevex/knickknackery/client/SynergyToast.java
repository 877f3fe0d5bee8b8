package com.garnevex.knickknackery.client;

import com.garnevex.knickknackery.Synergy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

/**
 * Celebratory toast for a synergy. Two flavours:
 * <ul>
 *   <li><b>Full</b> ({@code compact == false}) — a sparkling, gilded card with a chime and the
 *       combination's effect text.</li>
 *   <li><b>Compact</b> ({@code compact == true}) — a small, quiet reminder with no sound and no
 *       effect text.</li>
 * </ul>
 * Everything is hand-painted from solid colours, gradients, text and item renders.
 */
public class SynergyToast implements Toast {
    /** Horizontal text offset leaving room for the two item icons. */
    private static final int TEXT_X = 62;

    // RGB palette; alpha is added at draw time.
    private static final int GOLD = 0xF2C14E;
    private static final int PALE_GOLD = 0xFFE9A8;
    private static final int DEEP_GOLD = 0x8A5A1A;
    private static final int LAVENDER = 0xD9C9FF;

    private final ItemStack boots;
    private final ItemStack glove;
    private final Component names;
    private final Component effect;
    private final boolean compact;
    private final int width;
    private final int height;
    private final int showMs;

    private SynergyToast(Synergy synergy, ItemStack boots, ItemStack glove, boolean compact) {
        // The stacks are copied so later changes to the caller's stacks do not alter what the
        // toast renders.
        this.boots = boots.copy();
        this.glove = glove.copy();
        this.compact = compact;
        this.names = Component.empty().append(boots.getHoverName()).append(" + ").append(glove.getHoverName());
        this.effect = Component.translatable("synergy.knickknackery." + synergy.id + ".effect");

        Font font = Minecraft.getInstance().font;
        if (compact) {
            // Single line, wide enough to fit the item names without wrapping.
            this.width = Math.max(160, 60 + font.width(this.names));
            this.height = 32;
            this.showMs = 3000;
        } else {
            this.width = 240;
            // Wraps at the width paint() wraps at, so the height matches the drawn lines.
            int lines = font.split(this.names, width - TEXT_X - 6).size() + font.split(this.effect, width - TEXT_X - 6).size();
            // Text starts at y 19, each line takes 9 px, plus 5 px bottom padding, rounded up to a
            // multiple of 32 with a floor of 64. For example, 2 name lines and 3 effect lines give
            // 19 + 45 + 5 = 69, which rounds up to 96.
            this.height = Math.max(64, Mth.positiveCeilDiv(19 + lines * 9 + 5, 32) * 32);
            this.showMs = 7000;
        }
    }

    /**
     * Show the celebration for a completed synergy. The full toast comes with a chime; the compact
     * reminder plays no sound.
     */
    public static void show(Synergy synergy, ItemStack boots, ItemStack glove, boolean compact) {
        Minecraft minecraft = Minecraft.getInstance();
        SynergyToast toast = new SynergyToast(synergy, boots, glove, compact);
        minecraft.gui.toastManager().addToast(toast);
        // Only the full toast plays the chime.
        if (!compact) {
            minecraft.getSoundManager()
                    .play(SimpleSoundInstance.forUI(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, 1.0F, 1.0F));
        }
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    private Visibility visibility = Visibility.SHOW;

    @Override
    public Visibility getWantedVisibility() {
        return visibility;
    }

    @Override
    public void update(ToastManager manager, long time) {
        // The toast hides once elapsed time reaches showMs scaled by the player's notification
        // display-time multiplier.
        visibility = time >= (long) showMs * manager.getNotificationDisplayTimeMultiplier()
                ? Visibility.HIDE
                : Visibility.SHOW;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, Font font, long time) {
        paint(new Painter() {
            @Override
            public void fill(int x0, int y0, int x1, int y1, int color) {
                graphics.fill(x0, y0, x1, y1, color);
            }

            @Override
            public void gradient(int x0, int y0, int x1, int y1, int top, int bottom) {
                graphics.fillGradient(x0, y0, x1, y1, top, bottom);
            }

            @Override
            public void text(FormattedCharSequence text, int x, int y, int color) {
                graphics.text(font, text, x, y, color, true);
            }

            @Override
            public void item(ItemStack stack, int x, int y) {
                graphics.item(stack, x, y);
            }
        }, font, time);
    }

    /** ARGB with the given byte alpha over a 0xRRGGBB colour. */
    private static int argb(int alpha, int rgb) {
        // Clamping keeps out-of-range alphas from spilling into the RGB bits.
        return (Mth.clamp(alpha, 0, 255) << 24) | (rgb & 0xFFFFFF);
    }

    /** Linear blend of two 0xRRGGBB colours at {@code t} in [0,1]. */
    private static int lerp(float t, int from, int to) {
        int r = (int) Mth.lerp(t, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
        int g = (int) Mth.lerp(t, (from >> 8) & 0xFF, (to >> 8) & 0xFF);
        int b = (int) Mth.lerp(t, from & 0xFF, to & 0xFF);
        // The result carries no alpha; pass it through argb before drawing.
        return (r << 16) | (g << 8) | b;
    }

    /** Draws the full card, or hands off to the compact layout. */
    private void paint(Painter p, Font font, long time) {
        // pulse swings between 0 and 1 with a period of about 1.63 s (2π × 260 ms).
        float pulse = 0.5F + 0.5F * Mth.sin(time / 260.0F); // 0→1
        int frame = lerp(pulse, GOLD, PALE_GOLD);

        if (compact) {
            paintCompact(p, font, frame);
            return;
        }

        // Dark gilded card.
        p.gradient(0, 0, width, height, 0xF2281238, 0xF20E0718);

        // Animated pulsing border (single outer ring).
        p.fill(0, 0, width, 1, argb(255, frame));
        p.fill(0, height - 1, width, height, argb(255, frame));
        p.fill(0, 0, 1, height, argb(255, frame));
        p.fill(width - 1, 0, width, height, argb(255, frame));
        // Inner hairline of deep gold for depth.
        p.fill(1, 1, width - 1, 2, argb(200, DEEP_GOLD));
        p.fill(1, height - 2, width - 1, height - 1, argb(200, DEEP_GOLD));
        p.fill(1, 2, 2, height - 2, argb(200, DEEP_GOLD));
        p.fill(width - 2, 2, width - 1, height - 2, argb(200, DEEP_GOLD));
        // Four-point star accents in the corners.
        for (int[] c : new int[][] {{3, 3}, {width - 4, 3}, {3, height - 4}, {width - 4, height - 4}}) {
            p.fill(c[0] - 1, c[1], c[0] + 2, c[1] + 1, argb(255, frame));
            p.fill(c[0], c[1] - 1, c[0] + 1, c[1] + 2, argb(255, frame));
        }

        // A vertical sheen band that sweeps across the card periodically.
        long sweep = time % 2500L; // 0..2500ms, sweep active in the first 900ms
        if (sweep < 900L) {
            // x runs from -24 to width + 24 over 900 ms, so the 16-px band starts and ends fully
            // off the card. With width 240 and sweep 450, x = -24 + 288 * 0.5 = 120.
            int x = (int) (-24.0F + (width + 48) * sweep / 900.0F);
            for (int k = 0; k < 16; k++) {
                int col = x + k;
                // This skips columns that would overdraw the two-pixel border.
                if (col < 2 || col >= width - 2) {
                    continue;
                }
                // Opacity peaks at the band centre, k = 7.5. k = 0 gives 0.0625, and k = 7 or 8
                // gives 0.9375.
                float falloff = 1.0F - Math.abs(k - 7.5F) / 8.0F;
                p.fill(col, 2, col + 1, height - 2, argb((int) (70 * falloff), 0xFFFFFF));
            }
        }

        // Twinkling star points scattered across the card.
        for (int i = 0; i < 14; i++) {
            // Positions come from a fixed formula, so the stars stay put between frames. The
            // modulo keeps x within 6..width-7 and y within 4..height-5.
            int x = 6 + (i * 97 + 13) % (width - 12);
            int y = 4 + (i * 53 + 7) % (height - 8);
            float phase = Mth.sin(time / 180.0F + i * 1.7F); // twinkle
            if (phase <= 0.3F) {
                continue;
            }
            // Alpha ramps from 0 to 200 as phase rises from 0.3 to 1.
            int alpha = (int) (200 * ((phase - 0.3F) / 0.7F));
            p.fill(x, y, x + 1, y + 1, argb(alpha, PALE_GOLD));
            if (phase > 0.8F) {
                p.fill(x - 1, y, x, y + 1, argb(alpha / 2, PALE_GOLD));
                p.fill(x + 1, y, x + 2, y + 1, argb(alpha / 2, PALE_GOLD));
                p.fill(x, y - 1, x + 1, y, argb(alpha / 2, PALE_GOLD));
                p.fill(x, y + 1, x + 1, y + 2, argb(alpha / 2, PALE_GOLD));
            }
        }

        // Header, centred above the item row.
        FormattedCharSequence header = Component.translatable("toast.knickknackery.synergy").getVisualOrderText();
        p.text(header, (width - font.width(header)) / 2, 5, argb(255, frame));

        // Gold rule under the header (thins toward the ends).
        for (int x = 8; x < width - 8; x += 4) {
            // fade is 1 at the card centre and falls to 0 at x 8. Here |x - width/2| never exceeds
            // width/2 - 8, so fade never goes negative.
            float fade = 1.0F - Math.abs(x - width / 2.0F) / (width / 2.0F - 8.0F);
            p.fill(x, 15, x + 4, 16, argb((int) (180 * fade), GOLD));
        }

        // Icon slots — a soft plate behind each item.
        p.fill(7, 23, 29, 45, argb(90, 0x000000));
        p.fill(35, 23, 57, 45, argb(90, 0x000000));
        p.item(boots, 10, 26);
        p.item(glove, 38, 26);
        // Gilded "+" linking the two icons, pulsing bright.
        p.text(Component.literal("+").getVisualOrderText(), 30, 30,
                argb(255, lerp(pulse, GOLD, 0xFFFFFF)));

        // Names (white, may wrap) then the effect (lavender), cut off at the bottom edge.
        List<FormattedCharSequence> lines = new ArrayList<>(font.split(names, width - TEXT_X - 6));
        // Lines before this index are names (white); the rest are effect text (lavender).
        int nameLines = lines.size();
        lines.addAll(font.split(effect, width - TEXT_X - 6));
        int y = 19;
        // Drawing stops before a line would cross into the bottom border, so long effect text is
        // cut rather than overflowing.
        for (int i = 0; i < lines.size() && y < height - 9; i++, y += 9) {
            p.text(lines.get(i), TEXT_X, y, argb(255, i < nameLines ? 0xFFFFFF : LAVENDER));
        }
    }

    /** Compact layout: icons, "+", then the header over the item names. No effect text. */
    private void paintCompact(Painter p, Font font, int frame) {
        // Smaller gilded card with a single pulsing border.
        p.gradient(0, 0, width, height, 0xF2281238, 0xF20E0718);
        p.fill(0, 0, width, 1, argb(255, frame));
        p.fill(0, height - 1, width, height, argb(255, frame));
        p.fill(0, 0, 1, height, argb(255, frame));
        p.fill(width - 1, 0, width, height, argb(255, frame));

        p.item(boots, 6, 8);
        p.text(Component.literal("+").getVisualOrderText(), 24, 12, argb(255, frame));
        p.item(glove, 30, 8);
        p.text(Component.translatable("toast.knickknackery.synergy_active").getVisualOrderText(), 52, 7,
                argb(255, frame));
        p.text(names.getVisualOrderText(), 52, 18, argb(255, 0xFFFFFF));
    }

    /** Draw callbacks the layout code paints through. */
    private interface Painter {
        void fill(int x0, int y0, int x1, int y1, int color);

        void gradient(int x0, int y0, int x1, int y1, int top, int bottom);

        void text(FormattedCharSequence text, int x, int y, int color);

        void item(ItemStack stack, int x, int y);
    }
}
