package com.garnevex.knickknackery;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Effects that apply when a matching pair of gear is worn: one piece in the feet slot and
 * one in the hands slot, each passing its side's trait test.
 */
public enum Synergy {

    /**
     * Constructor order is (gloves, boots), but pair() returns {boots, gloves}.
     */
    CEILING_CRAWL(t -> t.climb > 0, t -> t.rocketTicks > 0),
    BRUTE_FIRE(t -> t.shieldBreak, t -> t.lavaWalk),
    FROST_KNUCKLES(t -> t.windBurst > 0, t -> t.frostWalk),
    STORM_ARROWS(t -> t.drawSpeed > 0, t -> t.rocketTicks >= 40),
    TIDE_ARROWS(t -> t.drawSpeed > 0, t -> t.dolphin);

    public final String id;
    final Predicate<GearItem.Traits> gloves, boots;
    Synergy(Predicate<GearItem.Traits> gloves, Predicate<GearItem.Traits> boots) {
        // Locale.ROOT keeps the lower-casing independent of the system locale. The id feeds
        // translation keys such as "synergy.knickknackery.ceiling_crawl.riddle.gloves".
        this.id = name().toLowerCase(Locale.ROOT);
        this.gloves = gloves;
        this.boots = boots;
    }

    /** {boots, gloves} from slots, or null when not fully paired. */
    public ItemStack[] pair(LivingEntity player) {
        // Without a curios inventory nothing is filled in, so pair() returns null.
        ItemStack[] found = new ItemStack[2];
        GearItem.curios(player).ifPresent(c -> c.findCurios(s -> s.getItem() instanceof GearItem).forEach(slot -> {
            GearItem.Traits t = ((GearItem) slot.stack().getItem()).traits;
            String id = slot.slotContext().identifier();
            // The first matching stack per slot wins. A feet stack that fails the boots test can
            // never fill the gloves side, because of the "hands" check.
            if (found[0] == null && id.equals("feet") && boots.test(t)) found[0] = slot.stack();
            else if (found[1] == null && id.equals("hands") && gloves.test(t)) found[1] = slot.stack();
        }));
        return found[0] != null && found[1] != null ? found : null;
    }

    public boolean on(LivingEntity player) {
        return pair(player) != null;
    }

    /**
     * Decides which synergies count as discovered; riddles are only shown for the rest.
     */
    public static Predicate<Synergy> discovered = s -> true;

    /** Adds a riddle line for each undiscovered synergy the traits take part in, per side. */
    static void riddles(GearItem.Traits t, Consumer<Component> tooltip) {
        for (Synergy s : values()) {
            // By default every synergy counts as discovered, so no riddles appear unless this
            // predicate is replaced.
            if (discovered.test(s)) continue;
            // A piece passing both side tests gets two riddle lines, one per side.
            if (s.gloves.test(t)) tooltip.accept(riddle(s, "gloves"));
            if (s.boots.test(t)) tooltip.accept(riddle(s, "boots"));
        }
    }

    private static Component riddle(Synergy s, String side) {
        return Component.translatable("synergy.knickknackery." + s.id + ".riddle." + side)
                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC);
    }
}
