// Stand-in for Minecraft's ItemCooldowns: ticks of cooldown left per item.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) { cooldowns.put(stack.getItem(), ticks); }
    public int getCooldownTicks(ItemStack stack) { return cooldowns.getOrDefault(stack.getItem(), 0); }
    public void tick() { cooldowns.replaceAll((item, t) -> t - 1); cooldowns.values().removeIf(t -> t <= 0); }
}
