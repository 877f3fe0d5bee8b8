// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.util.Prediction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Holds only the 36 main slots, with none of the armor or offhand slots that Minecraft's Inventory
 * also exposes.
 */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    private final Player player;
    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];

    public Inventory(Player player) { this.player = player; java.util.Arrays.fill(items, ItemStack.EMPTY); }

    public ItemStack getItem(int slot) { return items[slot]; }

    public boolean add(ItemStack stack) {
        for (ItemStack in : items) {
            if (stack.isEmpty() || !ItemStack.isSameItemSameComponents(in, stack)) continue;
            int moved = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
            in.grow(moved); stack.shrink(moved);
        }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) { items[i] = stack.copy(); stack.setCount(0); }
        }
        return stack.isEmpty();
    }
    public void placeItemBackInInventory(ItemStack stack) { placeItemBackInInventory(stack, Prediction.SERVER_ONLY); }
    public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
        if (add(stack) || player.level().isClientSide()) return;
        player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack.copy()));
        stack.setCount(0);
    }
}
