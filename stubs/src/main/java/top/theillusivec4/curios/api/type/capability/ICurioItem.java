// Stand-in for Curios' ICurioItem.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.entity.monster.Enderman;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.*;

public interface ICurioItem {
    default void curioTick(SlotContext slotContext, ItemStack stack) {}
    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {}
    default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }
    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return false; }
    default CurioAttributeModifiers getDefaultCurioAttributeModifiers(ItemStack stack) { return CurioAttributeModifiers.EMPTY; }
    default boolean isEnderMask(SlotContext slotContext, Enderman enderMan, ItemStack stack) { return false; }
    default boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) { return false; }
}
