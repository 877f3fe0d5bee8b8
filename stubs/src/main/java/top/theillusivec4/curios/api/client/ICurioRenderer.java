// Stand-in for Curios' ICurioRenderer.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.SlotContext;

/**
 * register calls the supplier at once and stores the renderer in a plain static map keyed by item.
 * Curios registers renderers through CuriosRendererRegistry instead.
 */
public interface ICurioRenderer {
    Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    <S extends LivingEntityRenderState, M extends EntityModel<? super S>> void render(ItemStack stack, SlotContext slotContext, PoseStack poseStack,
            SubmitNodeCollector collector, int light, S renderState, RenderLayerParent<S, M> renderLayerParent, EntityRendererProvider.Context context,
            float limbSwing, float globalTick);

    static void register(Item item, Supplier<ICurioRenderer> renderer) { RENDERERS.put(item, renderer.get()); }
    static ICurioRenderer getRenderer(Item item) { return RENDERERS.get(item); }
}
