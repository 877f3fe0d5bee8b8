// Stand-in for Curios' ICuriosItemHandler.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.*;

/**
 * Curios ticks worn curios itself, while here curioTick runs only when tick() is called, once for
 * each non-empty stack whose item is an ICurioItem.
 */
public class ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity entity, Map<String, Integer> slotSizes) { slotSizes.forEach((id, size) -> curios.put(id, new ICurioStacksHandler(entity, id, size))); }
    public Map<String, ICurioStacksHandler> getCurios() { return curios; }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> out = new ArrayList<>();
        for (ICurioStacksHandler handler : curios.values()) {
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                if (!stack.isEmpty() && filter.test(stack)) out.add(new SlotResult(handler.context(i), stack));
            }
        }
        return out;
    }

    public List<SlotResult> findCurios(String... identifiers) { return findCurios(stack -> true).stream().filter(r -> List.of(identifiers).contains(r.slotContext().identifier())).toList(); }

    public void tick() {
        for (SlotResult worn : findCurios(stack -> stack.getItem() instanceof ICurioItem))
            ((ICurioItem) worn.stack().getItem()).curioTick(worn.slotContext(), worn.stack());
    }
}
