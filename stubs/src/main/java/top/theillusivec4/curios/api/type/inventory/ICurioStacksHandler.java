// Stand-in for Curios' ICurioStacksHandler.
package top.theillusivec4.curios.api.type.inventory;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.SlotContext;

public class ICurioStacksHandler {
    private final LivingEntity entity;
    private final String identifier;
    private final IDynamicStackHandler stacks;
    private final List<Boolean> renders;

    public ICurioStacksHandler(LivingEntity entity, String identifier, int size) { this.entity = entity; this.identifier = identifier; this.stacks = new IDynamicStackHandler(this, size); this.renders = new ArrayList<>(Collections.nCopies(size, true)); }
    public IDynamicStackHandler getStacks() { return stacks; }
    public List<Boolean> getRenders() { return renders; }
    /**
     * Always builds a non-cosmetic context, since this stub keeps no cosmetic stacks, unlike
     * Curios.
     */
    public SlotContext context(int index) { return new SlotContext(identifier, entity, index, false, renders.get(index)); }
}
