// Stand-in for NeoForge's AdvancementEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.advancements.*;
import net.minecraft.world.entity.player.Player;

/**
 * The criterion name passed in is dropped, while NeoForge's progress event returns it.
 */
public abstract class AdvancementEvent extends PlayerEvent {
    private final AdvancementHolder advancement;

    protected AdvancementEvent(Player player, AdvancementHolder advancement) { super(player); this.advancement = advancement; }
    public AdvancementHolder getAdvancement() { return advancement; }

    public static class AdvancementProgressEvent extends AdvancementEvent {
        private final AdvancementProgress progress;

        public AdvancementProgressEvent(Player player, AdvancementHolder advancement, AdvancementProgress progress, String criterionName) { super(player, advancement); this.progress = progress; }
        public AdvancementProgress getAdvancementProgress() { return progress; }
    }
}
