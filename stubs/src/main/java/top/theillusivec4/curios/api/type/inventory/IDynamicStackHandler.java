// Stand-in for Curios' IDynamicStackHandler.
package top.theillusivec4.curios.api.type.inventory;

import java.util.Arrays;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.*;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class IDynamicStackHandler {
    private final ICurioStacksHandler owner;
    private final ItemStack[] stacks;

    IDynamicStackHandler(ICurioStacksHandler owner, int size) { this.owner = owner; this.stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.EMPTY); }
    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int index) { return stacks[index]; }

    /**
     * Runs unequip and swaps attribute modifiers as soon as the stack is set; Curios does this
     * during the entity's tick, not inside setStackInSlot.
     */
    public void setStackInSlot(int index, ItemStack stack) {
        ItemStack old = stacks[index];
        SlotContext context = owner.context(index);
        if (old.getItem() instanceof ICurioItem curio) {
            curio.onUnequip(context, stack, old);
            modifiers(context, curio.getDefaultCurioAttributeModifiers(old), false);
        }
        stacks[index] = stack;
        if (stack.getItem() instanceof ICurioItem curio) modifiers(context, curio.getDefaultCurioAttributeModifiers(stack), true);
    }

    private static void modifiers(SlotContext context, CurioAttributeModifiers modifiers, boolean on) {
        for (CurioAttributeModifiers.Entry entry : modifiers.modifiers()) {
            AttributeInstance instance = context.entity().getAttribute(entry.attribute());
            if (instance == null) continue;
            AttributeModifier m = entry.modifier();
            Identifier id = Identifier.fromNamespaceAndPath(m.id().getNamespace(), m.id().getPath() + "/" + context.identifier() + "/" + context.index());
            if (on) instance.addTransientModifier(new AttributeModifier(id, m.amount(), m.operation()));
            else instance.removeModifier(id);
        }
    }
}
