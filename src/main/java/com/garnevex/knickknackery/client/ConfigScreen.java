/*
 * Builds a scrollable settings screen that turns three fixed groups of config values into on/off
 * toggles and sliders, writing and saving each change the moment the widget changes. init() lays
 * out headings and rows in content coordinates starting at zero and records each offset. layout()
 * and render() then shift those offsets by the shared scroll value into the band between TOP and
 * the footer, hiding anything that would cross it. The first two groups are disabled unless a
 * singleplayer server is running and not published.
 */
package com.garnevex.knickknackery.client;

import com.garnevex.knickknackery.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

/** In-game tuning for Knickknackery. */
public class ConfigScreen extends Screen {
    /**
     * Top edge of the scroll area; ROW is both the row spacing and the pixel size of one scroll
     * notch, and FOOTER is the strip kept for the Done button.
     */
    private static final int TOP = 24;
    private static final int ROW = 22;
    private static final int FOOTER = 36;

    private static final ModConfigSpec.BooleanValue[] WORLD = {
            Config.PVP_EFFECTS, Config.FROST_WALK_ICE, Config.LAVA_CRUST,
            Config.LIGHTNING_FIRE, Config.CLIMBING, Config.WALL_JUMP,
            Config.AUTO_SMELT, Config.ORE_SENSE, Config.BOUNCING, Config.SILENT_STEPS,
            Config.WARDEN_CALM
    };

    /**
     * Each slider setting must have a [min, max] pair in Config.RANGES, read at index 0 and 1.
     */
    private static final ModConfigSpec.DoubleValue[] BALANCE = {
            Config.LIGHTNING_COOLDOWN, Config.LIFE_STEAL, Config.ARROW_SAVE,
            Config.ROCKET_FLIGHT, Config.CLIMB_SPEED, Config.MINING_SPEED, Config.GROWTH_BOOST
    };

    /**
     * These rows are always active, whether or not a server is open.
     */
    private static final ModConfigSpec.BooleanValue[] PLAYER = {
            Config.SHOW_WORN, Config.FIRST_PERSON_GLOVES, Config.HIDE_ARMOR_BOOTS
    };

    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();
    private final List<Heading> headings = new ArrayList<>();
    /**
     * Total content height in content coordinates; scroll is the pixel offset into it, clamped by
     * layout().
     */
    private int contentHeight;
    private double scroll;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("knickknackery.configuration.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init() runs again whenever the screen is rebuilt, so old rows and headings are dropped
        // before new ones are recorded.
        rows.clear();
        headings.clear();

        boolean server = minecraft.hasSingleplayerServer()
                && !minecraft.getSingleplayerServer().isPublished();
        int x = this.width / 2 - 100;
        int y = 0; // tracker; layout() maps these to screen space around the scrollable list

        // Without an open local server the heading turns grey and shows the closed message, and
        // the rows below it are inactive.
        y = heading(Component.translatable(server ? "knickknackery.configuration.section.server"
                        : "knickknackery.configuration.server_closed"),
                server ? 0xFFFFFFFF : 0xFFA0A0A0, y);
        for (var v : WORLD) y = row(toggle(v, x), server, y);

        y = heading(Component.translatable("knickknackery.configuration.balance"), 0xFFFFFFFF, y + 4);
        for (var s : BALANCE) y = row(slider(s, x), server, y);

        y = heading(Component.translatable("knickknackery.configuration.section.client"), 0xFFFFFFFF, y + 4);
        for (var p : PLAYER) y = row(toggle(p, x), true, y);

        // With 14-pixel headings and 22-pixel rows this comes to 14+242, +4+14+154, +4+14+66 =
        // 512.
        contentHeight = y;
        // The Done button is not added to rows, so it stays fixed while the list scrolls.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .bounds(this.width / 2 - 100, this.height - 28, 200, 20).build());
        layout();
    }

    private int heading(Component text, int color, int y) {
        headings.add(new Heading(text, color, y));
        return y + 14;
    }

    private int row(AbstractWidget widget, boolean active, int y) {
        widget.active = active;
        rows.add(new Row(addRenderableWidget(widget), y));
        return y + ROW;
    }

    private int viewBottom() {
        return this.height - FOOTER;
    }

    private void layout() {
        // With height 300, the view is 264-24 = 240, so scroll is capped at 512-240 = 272; content
        // shorter than the view gives a negative cap, which the outer max turns into 0.
        scroll = Math.max(0, Math.min(scroll, contentHeight - (viewBottom() - TOP)));
        for (Row r : rows) {
            int sy = TOP + r.y() - (int) scroll;
            r.widget().setY(sy);
            // A row is shown only if its whole 20-pixel height fits inside the band.
            r.widget().visible = sy >= TOP && sy + 20 <= viewBottom();
        }
    }

    // Both the old and the new scroll signatures feed the vertical scroll.
    private boolean scrollBy(double notches) {
        // A positive notch (scrolling up) lowers the offset by 22 pixels; returning true marks the
        // event handled.
        scroll -= notches * ROW;
        layout();
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        return scrollBy(amount);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return scrollBy(scrollY);
    }

    private static Component name(ModConfigSpec.ConfigValue<?> value) {
        // Only the last segment of the config path is used as the translation key suffix.
        return Component.translatable("knickknackery.configuration." + value.getPath().get(value.getPath().size() - 1));
    }

    private static CycleButton<Boolean> toggle(ModConfigSpec.BooleanValue value, int x) {
        // Created at y 0; layout() moves it to its real row position.
        return CycleButton.onOffBuilder(Config.on(value)).create(x, 0, 200, 20, name(value),
                (button, on) -> {
                    value.set(on);
                    value.save();
                });
    }

    private static AbstractSliderButton slider(ModConfigSpec.DoubleValue setting, int x) {
        double min = Config.RANGES.get(setting)[0], max = Config.RANGES.get(setting)[1];
        // Start position is normalised to 0..1, e.g. range 0.5..3 with a current scale of 1.0
        // gives 0.5/2.5 = 0.2.
        return new AbstractSliderButton(x, 0, 200, 20, Component.empty(), (Config.scale(setting) - min) / (max - min)) {
            {
                // The constructor is given an empty message, so the label is filled in once at
                // creation.
                updateMessage();
            }

            private double current() {
                // rounded to one decimal place
                return Math.round((min + value * (max - min)) * 10.0) / 10.0;
            }

            @Override
            protected void updateMessage() {
                setMessage(Component.empty().append(name(setting)).append(": " + current() + "x"));
            }

            @Override
            protected void applyValue() {
                // The rounded value is stored, so the saved setting matches the label.
                setting.set(current());
                setting.save();
            }
        };
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xC0101010);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 10, 0xFFFFFFFF);
        for (Heading h : headings) {
            // Headings are drawn 3 pixels into their 14-pixel slot and shown only if the 9-pixel
            // text fits in the band.
            int sy = TOP + h.y() - (int) scroll + 3;
            if (sy >= TOP && sy + 9 <= viewBottom())
                graphics.drawCenteredString(this.font, h.text(), this.width / 2, sy, h.color());
        }
        graphics.fill(0, viewBottom(), this.width, viewBottom() + 1, 0x60FFFFFF);

        int view = viewBottom() - TOP;
        if (contentHeight > view) {
            // Thumb length is proportional to the visible share, at least 16, e.g. 240*240/512 =
            // 112; its top moves over the remaining 128 pixels as scroll goes from 0 to 272.
            int bar = Math.max(16, view * view / contentHeight);
            int at = TOP + (int) ((view - bar) * scroll / (contentHeight - view));
            graphics.fill(this.width / 2 + 106, at, this.width / 2 + 108, at + bar, 0xA0FFFFFF);
        }
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    private record Row(AbstractWidget widget, int y) {}

    private record Heading(Component text, int color, int y) {}
}
